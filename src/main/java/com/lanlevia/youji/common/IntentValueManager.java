package com.lanlevia.youji.common;

import android.content.Intent;

import com.google.gson.Gson;

/** Passes one value through an Intent as Gson JSON. */
public final class IntentValueManager {
    private static final String KEY = "com.lanlevia.youji.common.IntentValueManager.value";
    private static final Gson GSON = new Gson();

    private IntentValueManager() {
    }

    public static void putValue(Intent intent, Object value) {
        intent.putExtra(KEY, GSON.toJson(value));
    }

    public static <T> T getValue(Intent intent, Class<T> clazz) {
        String json = intent == null ? null : intent.getStringExtra(KEY);
        if (json == null) {
            return null;
        }
        // Gson reads a primitive class (boolean.class) as its boxed type.
        return GSON.fromJson(json, clazz);
    }
}
