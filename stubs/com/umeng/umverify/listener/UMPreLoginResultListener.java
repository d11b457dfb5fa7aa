// Stand-in for the Umeng one-key sign-in SDK's pre-login listener, for this build.
package com.umeng.umverify.listener;

/** Receives the pre-login result: a vendor string, and on failure also the reason. */
public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String msg);
}
