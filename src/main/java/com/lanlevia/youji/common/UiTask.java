package com.lanlevia.youji.common;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class UiTask {
    private UiTask() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
