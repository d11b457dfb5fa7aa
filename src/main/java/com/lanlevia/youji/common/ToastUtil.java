/*
 * Posts the toast to the main thread using the application context, so callers on any thread need
 * no activity.
 */
package com.lanlevia.youji.common;

import android.widget.Toast;

/** Shows toasts from any thread. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void asyncShow(String msg) {
        UiTask.post(() -> Toast.makeText(ContextProvider.get(), msg, Toast.LENGTH_SHORT).show());
    }
}
