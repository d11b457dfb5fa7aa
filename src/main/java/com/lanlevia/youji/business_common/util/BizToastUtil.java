package com.lanlevia.youji.business_common.util;

import android.content.Context;
import android.widget.Toast;

import com.lanlevia.youji.common.ToastUtil;

/** Toasts for the business screens, callable from any thread. */
public class BizToastUtil {
    public static void showAsInfo(String msg) {
        ToastUtil.asyncShow(msg);
    }

    public static void showAsError(String msg) {
        ToastUtil.asyncShow(msg);
    }

    public static void showAsSuccess(String msg) {
        ToastUtil.asyncShow(msg);
    }

    /** Called on the main thread. */
    public static void showLoading(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
