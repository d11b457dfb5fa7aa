/*
 * One cached pool creates threads on demand and reuses idle ones. Every thread is named
 * network-pool and is a daemon, so it does not keep the JVM running.
 */
package com.lanlevia.youji.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared pool of daemon threads for network work. */
public final class ThreadPool {
    public static final ExecutorService networkPool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "network-pool");
        t.setDaemon(true);
        return t;
    });

    private ThreadPool() {
    }

    public static ExecutorService getNetworkPool() {
        return networkPool;
    }
}
