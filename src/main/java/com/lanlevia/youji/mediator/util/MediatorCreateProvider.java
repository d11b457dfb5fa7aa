package com.lanlevia.youji.mediator.util;

import android.content.Context;

import com.lanlevia.youji.common.ContextProvider;

import java.io.File;

/** Captures the application context at app start and makes the plugin folder. */
public class MediatorCreateProvider extends ContextProvider {
    public static Context context;

    @Override
    public boolean onCreate() {
        super.onCreate();
        context = getContext().getApplicationContext();
        PluginFileManager.DIR_BACK_PATH = new File(context.getFilesDir(), "plugins");
        PluginFileManager.DIR_BACK_PATH.mkdirs();
        return true;
    }
}
