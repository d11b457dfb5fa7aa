// Stand-in for XUI's TimePickerView: a small replacement built on Android's own DatePickerDialog, for this build.
package com.xuexiang.xui.widget.picker.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;
import java.util.Calendar;

/** Shows a DatePickerDialog and hands the listener the picked day at local midnight. */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final String title;
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, String title, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.date = date != null ? date : Calendar.getInstance();
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            listener.onTimeSelected(picked.getTime(), view);
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }
}
