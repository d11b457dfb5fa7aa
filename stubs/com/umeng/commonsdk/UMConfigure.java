// Stand-in for the Umeng common SDK's UMConfigure, for this build: init keeps nothing and does nothing.
package com.umeng.commonsdk;

import android.content.Context;

/** Umeng SDK set-up: a no-op here. */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
