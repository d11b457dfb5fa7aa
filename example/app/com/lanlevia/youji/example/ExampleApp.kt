package com.lanlevia.youji.example

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lanlevia.youji.account.PluginIniter
import com.lanlevia.youji.mediator.account.AccountRouterService
import com.lanlevia.youji.mediator.home.HomeRouterService
import com.lanlevia.youji.mediator.share.IShareData
import com.lanlevia.youji.mediator.share.IShareService
import com.lanlevia.youji.mediator.util.MediatorServiceFactory
import com.lanlevia.youji.mediator.util.PluginFileManager

/**
 * The example host: does the host app's part for the account module and no more. It records the
 * module as a loaded plugin, starts it, and registers the two host services the module calls.
 */
open class ExampleApp : Application() {
    override fun onCreate() {
        super.onCreate()
        PluginFileManager.hashMap["account"] = "com.lanlevia.youji.account"
        PluginIniter.init()
        MediatorServiceFactory.getInstance().put(HomeRouterService::class.java, ExampleHomeRouter::class.java)
        MediatorServiceFactory.getInstance().put(IShareService::class.java, ExampleShare::class.java)
    }
}

/** The host's home module: its home activity. */
class ExampleHomeRouter : HomeRouterService {
    override fun getActHome(): Class<out Activity> = HomeActivity::class.java
}

/** The host's home screen: shows the module's My page. */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(this)
        frame.id = android.R.id.custom
        setContentView(frame)
        if (savedInstanceState == null) {
            val frgMy = MediatorServiceFactory.getInstance().get(AccountRouterService::class.java)!!.getFrgMy()
            supportFragmentManager.beginTransaction().add(frame.id, frgMy.newInstance()).commitNow()
        }
    }
}

/** The host's share module: Android's share sheet with the data's title, description and URL. */
class ExampleShare : IShareService {
    override fun openShare(activity: Activity, data: IShareData) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, data.title)
            .putExtra(Intent.EXTRA_TEXT, "${data.title}：${data.description} ${data.shareUrl}")
        activity.startActivity(Intent.createChooser(send, data.title))
    }
}
