package com.lanlevia.youji.common;

/** The app-wide settings, read by key with a default for an unset key. */
public final class CommonSharedSetting {
    private static final Store STORE = new Store();

    private CommonSharedSetting() {
    }

    public static String getString(String key, String def) {
        return STORE.getString(key, def);
    }

    private static final class Store extends SharedSetting {
    }
}
