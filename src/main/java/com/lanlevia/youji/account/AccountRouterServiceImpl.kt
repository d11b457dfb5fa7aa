/*
 * Maps the account screens to their classes, so other modules can open them through
 * AccountRouterService without referring to the UI types directly.
 */
package com.lanlevia.youji.account

import android.app.Activity

import androidx.fragment.app.Fragment

import com.lanlevia.youji.account.ui.LoginActivity
import com.lanlevia.youji.account.ui.MyFragment
import com.lanlevia.youji.account.ui.splash.SplashActivity
import com.lanlevia.youji.mediator.account.AccountRouterService

class AccountRouterServiceImpl : AccountRouterService {

    /**
     * Returns the class, not an instance, so the caller creates the fragment.
     */
    override fun getFrgMy(): Class<out Fragment> {
        return MyFragment::class.java
    }

    override fun getActSplash(): Class<out Activity> {
        return SplashActivity::class.java
    }

    override fun getActLogin(): Class<out Activity> {
        return LoginActivity::class.java
    }

}
