package com.lanlevia.youji.account.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.account.R
import com.lanlevia.youji.common.BaseActivity
import com.lanlevia.youji.mediator.home.HomeRouterService
import com.lanlevia.youji.mediator.util.MediatorServiceFactory

/**
 * Shown once the terms are agreed: its button stores BANNER and opens home, so SplashActivity goes
 * straight home on the next start.
 */
class BannerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_act_banner)
        findViewById<View>(R.id.btnEnter).setOnClickListener {
            AccountSharedSetting.putBoolean(AccountSharedSetting.BANNER, true)
            startActivity(Intent(this, MediatorServiceFactory.getInstance().get(HomeRouterService::class.java)?.actHome))
            finish()
        }
    }
}
