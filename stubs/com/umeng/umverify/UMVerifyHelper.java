// Stand-in for the Umeng one-key sign-in SDK's UMVerifyHelper, for this build: it answers from the
// JVM system property "umverify.phone" (the number the operator would report), read at each call,
// and calls back synchronously on the calling thread.
package com.umeng.umverify;

import android.content.Context;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** One-key sign-in: the token is the Base64 of the phone number set in "umverify.phone". */
public class UMVerifyHelper {

    public static final String PHONE_PROPERTY = "umverify.phone";
    private static final String VENDOR = "{\"code\":\"600000\",\"vendor\":\"stub\"}";
    private static final String NO_NUMBER = "无法获取本机号码";

    private final UMTokenResultListener tokenListener;

    private UMVerifyHelper(UMTokenResultListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    /** A fresh helper reporting to the given listener. */
    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    /** Succeeds when a number is set, fails otherwise. */
    public void accelerateLoginPage(int timeoutMs, UMPreLoginResultListener listener) {
        if (phone() != null) {
            listener.onTokenSuccess(VENDOR);
        } else {
            listener.onTokenFailed(VENDOR, NO_NUMBER);
        }
    }

    /** Hands the token listener {"code":600000,"token":...} or {"code":600011,"msg":...}. */
    public void getLoginToken(Context context, int timeoutMs) {
        String phone = phone();
        if (phone != null) {
            String token = Base64.getEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8));
            tokenListener.onTokenSuccess("{\"code\":600000,\"token\":\"" + token + "\"}");
        } else {
            tokenListener.onTokenFailed("{\"code\":600011,\"msg\":\"" + NO_NUMBER + "\"}");
        }
    }

    /** No real auth page here: nothing to close. */
    public void quitLoginPage() {
    }

    /** No real loading view here: nothing to hide. */
    public void hideLoginLoading() {
    }

    private static String phone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return phone == null || phone.trim().isEmpty() ? null : phone.trim();
    }
}
