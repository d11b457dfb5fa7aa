// Stand-in for XUI's time picker select listener, for this build.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;
import java.util.Date;

/** Told the picked day (midnight, local time) and the picker view. */
public interface OnTimeSelectListener {
    void onTimeSelected(Date date, View v);
}
