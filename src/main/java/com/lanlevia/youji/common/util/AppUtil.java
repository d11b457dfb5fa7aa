/*
 * Reads the version name from the package manager through the captured application context. Any
 * failure, including a context that has not yet been captured, returns null instead of throwing.
 */
package com.lanlevia.youji.common.util;

import android.content.Context;

import com.lanlevia.youji.common.ContextProvider;

/** Facts about the installed app. */
public final class AppUtil {
    private AppUtil() {
    }

    public static String getAppVersionName() {
        try {
            Context context = ContextProvider.get();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
