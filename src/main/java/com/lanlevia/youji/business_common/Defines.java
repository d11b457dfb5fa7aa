package com.lanlevia.youji.business_common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlevia.youji.common.ContextProvider;

/** The server's base URL, online or qa, as chosen at the last start. */
public class Defines {
    private static final String ONLINE_URL = "http://api.example/youji/";
    private static final String QA_URL = "http://qa.api.example/youji/";
    private static final String PREFS = "business_common_defines";
    private static final String KEY_QA = "qa";

    public static String baseUrl;

    static {
        baseUrl = prefs().getBoolean(KEY_QA, false) ? QA_URL : ONLINE_URL;
    }

    /** Stores the choice for the next start; the running process keeps its baseUrl. */
    public static void changeQa(boolean qa) {
        prefs().edit().putBoolean(KEY_QA, qa).commit();
    }

    private static SharedPreferences prefs() {
        return ContextProvider.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
