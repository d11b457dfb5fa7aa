package com.lanlevia.youji.business_common.util;

import android.content.Context;
import android.widget.Toast;

import com.lanlevia.youji.common.ContextProvider;
import com.lanlevia.youji.common.UiTask;

/** Toasts for the business screens, callable from any thread. */
public class BizToastUtil {
    public static void showAsInfo(String msg) {
        show(msg);
    }

    public static void showAsError(String msg) {
        show(msg);
    }

    public static void showAsSuccess(String msg) {
        show(msg);
    }

    /** Called on the main thread. */
    public static void showLoading(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private static void show(String msg) {
        UiTask.post(() -> Toast.makeText(ContextProvider.get(), msg, Toast.LENGTH_SHORT).show());
    }
}
