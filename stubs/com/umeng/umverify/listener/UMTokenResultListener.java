// Stand-in for the Umeng one-key sign-in SDK's token listener, for this build.
package com.umeng.umverify.listener;

/** Receives the sign-in token result as a JSON string. */
public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
