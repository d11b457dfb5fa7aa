// Stand-in for XUI's MaterialSpinner: a small replacement built on Android's own TextView and AlertDialog, for this build.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView showing the chosen entry of android:entries; a click opens a list to choose from. */
public class MaterialSpinner extends TextView {

    private CharSequence[] entries = new CharSequence[0];

    public MaterialSpinner(Context context) {
        this(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] read = a.getTextArray(0);
            a.recycle();
            if (read != null) {
                entries = read;
            }
        }
        if (entries.length > 0) {
            setText(entries[0]);
        }
        setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setItems(entries, (dialog, which) -> setText(entries[which]))
                .show());
    }
}
