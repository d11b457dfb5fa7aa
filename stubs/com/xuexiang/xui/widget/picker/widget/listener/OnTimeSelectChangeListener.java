// Stand-in for XUI's time picker change listener, for this build.
package com.xuexiang.xui.widget.picker.widget.listener;

import java.util.Date;

/** Told of a date while the user is still choosing. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
