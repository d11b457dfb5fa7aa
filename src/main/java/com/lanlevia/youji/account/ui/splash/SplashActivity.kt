/*
 * Decides the first screen from two stored flags: BANNER opens the home activity supplied by
 * HomeRouterService, RULE alone opens BannerActivity, and with neither set SplashDialog asks for
 * agreement to the terms.
 */
package com.lanlevia.youji.account.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.account.vm.SplashVH
import com.lanlevia.youji.common.BaseActivity
import com.lanlevia.youji.mediator.home.HomeRouterService
import com.lanlevia.youji.mediator.util.MediatorServiceFactory

class SplashActivity : BaseActivity() {

    var splashVH: SplashVH? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashVH = ViewModelProvider(this).get(SplashVH::class.java)
        splashVH?.setView(this)
        splashVH?.logDeviceId()
        // BANNER is checked before RULE, so it wins when both are true; finish() keeps this screen
        // off the back stack.
        if (AccountSharedSetting.getBoolean(AccountSharedSetting.BANNER, false)) {
            startActivity(Intent(this, MediatorServiceFactory.getInstance().get(HomeRouterService::class.java)?.actHome))
            finish()
        } else if (AccountSharedSetting.getBoolean(AccountSharedSetting.RULE, false)) {
            // 已同意过用户协议
            startActivity(Intent(this, BannerActivity::class.java))
            finish()
        } else {
            SplashDialog(this).show()
        }
    }

}
