/*
 * Makes the view fit system windows and requests insets again, so its padding updates at once.
 */
package com.lanlevia.youji.business_common.util;

import android.view.View;

/** Status bar helpers. */
public class StatusBarUtil {
    public static void setViewFitSystemWindow(View view) {
        view.setFitsSystemWindows(true);
        view.requestApplyInsets();
    }
}
