/*
 * Exposes the account module to other modules through AccountMethodService. It reads login state
 * from AccountSharedSetting and hands out the shared login and logout LiveData held by
 * UserInfoManager, where onKeyLogin posts its results. A stored ID of -1 marks a signed-out user.
 */
package com.lanlevia.youji.account

import android.app.Activity
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.ui.LoginActivity
import com.lanlevia.youji.account.vm.CheckVersionVH
import com.lanlevia.youji.mediator.account.AccountMethodService
import com.lanlevia.youji.mediator.account.data.IAccountLoginData

class AccountMethodServiceImpl : AccountMethodService {
    override fun getId(): Long {
        return AccountSharedSetting.getLong(AccountSharedSetting.ID, -1L)
    }

    override fun getLogoutSender(): MutableLiveData<Void> {
        return UserInfoManager.liveDataLogout
    }

    override fun getLoginSender(): MutableLiveData<IAccountLoginData> {
        return UserInfoManager.liveDataLogin
    }

    /**
     * Logged in means the stored ID differs from the -1 default, so this always agrees with getId.
     */
    override fun isLogin(): Boolean {
        return AccountSharedSetting.getLong(AccountSharedSetting.ID, -1L) != -1L
    }

    override fun showLogin(activity: Activity) {
        val intent = Intent()
        intent.setClass(activity, LoginActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * A new CheckVersionVH is made on each call, and setView runs before checkVersion so the check
     * works against this activity.
     */
    override fun checkVersion(appCompatActivity: AppCompatActivity) {
        val checkVersionVH = CheckVersionVH()
        checkVersionVH.setView(appCompatActivity)
        checkVersionVH.checkVersion()
    }

}
