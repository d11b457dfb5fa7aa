/*
 * Each subclass reads and writes its own private preferences file, named after its fully qualified
 * runtime class, so two subclasses never share keys. Every call fetches the preferences through
 * ContextProvider, so that provider must have been created before the first call.
 */
package com.lanlevia.youji.common;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value settings stored in SharedPreferences named after the concrete class. */
public class SharedSetting {

    public SharedSetting() {
    }

    private SharedPreferences prefs() {
        // getClass() returns the runtime subclass; for example, the store inside Defines gets the
        // file "com.lanlevia.youji.business_common.Defines$Store".
        return ContextProvider.get().getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Returns null when the key is unset.
        return prefs().getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the value is on disk when the method returns, at the
        // cost of blocking the calling thread.
        prefs().edit().putString(key, value).commit();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public void removeKey(String key) {
        prefs().edit().remove(key).commit();
    }
}
