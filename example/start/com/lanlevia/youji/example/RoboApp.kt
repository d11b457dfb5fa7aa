package com.lanlevia.youji.example

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * The example Application as Robolectric runs it: Android creates the manifest's content providers
 * before Application.onCreate, which Robolectric leaves undone, so this does that first.
 */
class RoboApp : ExampleApp() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it)
        }
        super.onCreate()
    }
}
