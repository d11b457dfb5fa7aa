package com.lanlevia.youji.example

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlevia.youji.account.ui.splash.SplashActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The program's start (not a test): starts the server stub, then launches the app under Robolectric
 * as Android's launcher would (the example Application, then SplashActivity) and prints the texts
 * that the first screen shows. Run by `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RoboApp::class)
class ExampleStart {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StubServer.start()
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = ShadowDialog.getLatestDialog()?.window?.decorView ?: activity.window.decorView
        println("---- first screen ----")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
