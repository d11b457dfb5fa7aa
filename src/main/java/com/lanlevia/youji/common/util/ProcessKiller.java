/*
 * killProcess ends the current process at once. restartApp first starts the app's launch intent in
 * a fresh task that clears the old one, then kills the current process.
 */
package com.lanlevia.youji.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

/** Ends the app's process, or restarts the app. */
public final class ProcessKiller {
    private ProcessKiller() {
    }

    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }

    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // The process is killed even when the package has no launch intent, in which case nothing
        // restarts.
        killProcess();
    }
}
