/*
 * Android creates a manifest-declared ContentProvider before Application.onCreate. This provider's
 * onCreate therefore captures the application context early, and get() hands it to static helpers
 * such as SharedSetting and ToastUtil. The query, insert, update and delete methods return null or
 * 0 and store nothing.
 */
package com.lanlevia.youji.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Captures the application context when the app starts and hands it out statically. */
public class ContextProvider extends ContentProvider {
    private static volatile Context context;

    /**
     * Returns null until the provider's onCreate has run.
     */
    public static Context get() {
        return context;
    }

    @Override
    public boolean onCreate() {
        // Stores the application context rather than the provider's own, so no shorter-lived
        // context is held statically.
        context = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
