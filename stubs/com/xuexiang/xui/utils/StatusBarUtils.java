// Stand-in for XUI's StatusBarUtils: a small replacement built on Android's own window flags, for this build.
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.view.WindowManager;

/** Status bar helper: only the translucent switch the module calls. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Makes the activity's status bar translucent. */
    public static void translucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
