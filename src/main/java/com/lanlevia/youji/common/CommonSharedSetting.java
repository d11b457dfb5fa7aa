package com.lanlevia.youji.common;

import java.util.UUID;

/** The app-wide settings; INSTALL_ID is a random id made once per install. */
public final class CommonSharedSetting {
    private static final String INSTALL_ID = "INSTALL_ID";
    private static final Store STORE = new Store();

    private CommonSharedSetting() {
    }

    public static String getString(String key, String def) {
        if (INSTALL_ID.equals(key)) {
            synchronized (STORE) {
                if (!STORE.containsKey(INSTALL_ID)) {
                    STORE.putString(INSTALL_ID, UUID.randomUUID().toString());
                }
            }
        }
        return STORE.getString(key, def);
    }

    private static final class Store extends SharedSetting {
    }
}
