package com.lanlevia.youji.mediator.util;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Plugin bookkeeping: versions, environment codes, the plugin worker, loaded plugins and their folder. */
public final class PluginFileManager {
    public static final int ENV_DEBUG = 1;
    public static final int ENV_RELEASE = 0;

    public static final ExecutorService executorService = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "plugin-file");
        t.setDaemon(true);
        return t;
    });

    /** The plugins the app has loaded: plugin name to package name. */
    public static final Map<String, String> hashMap = new ConcurrentHashMap<>();

    /** The folder of downloaded plugins, set by MediatorCreateProvider at app start. */
    public static volatile File DIR_BACK_PATH;

    private PluginFileManager() {
    }

    public static String getBizCommonVersion() {
        return "1.0.0";
    }

    public static String getMediatorVersion() {
        return "1.0.0";
    }
}
