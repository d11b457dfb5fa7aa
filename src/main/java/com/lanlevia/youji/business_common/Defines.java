package com.lanlevia.youji.business_common;

import com.lanlevia.youji.common.SharedSetting;

/** The server's base URL, online or qa, as chosen at the last start. */
public class Defines {
    private static final String ONLINE_URL = "http://api.example/youji/";
    private static final String QA_URL = "http://qa.api.example/youji/";
    private static final String KEY_QA = "qa";
    private static final Store STORE = new Store();

    public static String baseUrl;

    static {
        baseUrl = STORE.getBoolean(KEY_QA, false) ? QA_URL : ONLINE_URL;
    }

    /** Stores the choice for the next start; the running process keeps its baseUrl. */
    public static void changeQa(boolean qa) {
        STORE.putBoolean(KEY_QA, qa);
    }

    private static final class Store extends SharedSetting {
    }
}
