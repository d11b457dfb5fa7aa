/*
 * Keeps a list of the app's live activities, newest last. init registers lifecycle callbacks on
 * the Application. Each created activity is then appended as a weak reference, and each destroyed
 * activity is removed. The list stays empty until init has run. Because only weak references are
 * held, the list never keeps a destroyed or collected activity in memory.
 */
package com.lanlevia.youji.account

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the app's activities: sActivitysWRef holds weak references to the live ones, newest last.
 */
object ActivityManager {

    /**
     * A copy-on-write list lets callers iterate it while the callbacks add or remove entries. An
     * entry's get() can return null once its activity has been collected.
     */
    val sActivitysWRef = CopyOnWriteArrayList<WeakReference<Activity>>()

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                sActivitysWRef.add(WeakReference(activity))
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Each destroy also drops entries whose activity was already collected, so stale
                // references do not pile up.
                sActivitysWRef.removeAll { it.get() == null || it.get() === activity }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
