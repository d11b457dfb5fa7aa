/*
 * Drives the registration screen: each action reads the phone, code and password fields on a
 * network-pool thread and rejects bad input with a toast. It then runs a blocking request with
 * progress shown around it. getCode asks for an SMS code and, on success, starts a shared
 * countdown that relabels the code button once a second. regist stores the returned profile, phone
 * and token, opens the home screen and posts a login event. forget sends the same fields and
 * closes the screen on success, and the countdown is cancelled when the helper is cleared.
 */
package com.lanlevia.youji.account.vm

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.account.data.AccountLoginDataImpl
import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.net.model.CodeGet
import com.lanlevia.youji.account.net.model.LoginInfo
import com.lanlevia.youji.account.ui.RegistActivity
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.common.UiTask
import com.lanlevia.youji.mediator.home.HomeRouterService
import com.lanlevia.youji.mediator.util.MediatorServiceFactory

class RegistVH : BaseViewHelper<RegistActivity>() {
    //首页 路由
    private var homeRouterService: HomeRouterService? = null

    init {
        // Looked up once, when the helper is created; regist later takes actHome from it to build
        // the Intent for the home screen.
        homeRouterService = MediatorServiceFactory.getInstance()[HomeRouterService::class.java]
    }

    /**
     * The timer runs for 60300 ms in 1000 ms steps. The first tick reports about 60300 ms, which
     * onTick shows as 60秒 by integer division, then 59秒 and so on down to onFinish. One instance
     * is shared by every getCode call.
     */
    private val countDownTimer = RegistCountDownTimer(60300, 1000)

    fun getCode() {
        ThreadPool.networkPool.execute {
            // A missing view or field gives an empty string, which the next check rejects.
            val phone = v?.edtPhone?.text?.toString() ?: ""

            if (TextUtils.isEmpty(phone)) {
                BizToastUtil.showAsInfo("请输入手机号")
                // return@execute leaves only this pool task, so nothing is sent.
                return@execute
            }

            // Only the length is checked: exactly 11 characters passes, while 10 or 12 is
            // rejected.
            if (phone.length != 11) {
                BizToastUtil.showAsInfo("请检查手机号是否为11位")
                return@execute
            }

            v?.asyncShowProgress()
            // NetUtil.execute blocks this pool thread until the request ends, and progress is
            // hidden right after on both outcomes.
            val netPack = NetUtil.execute<CodeGet>(AccountTask.getCode(phone))
            v?.asyncHideProgress()

            val codeGet = netPack.data
            // Null data means the request itself failed, so the pack's msg is shown; non-null data
            // with result false is a refusal, so the response's own msg is shown.
            if (codeGet != null) {
                if (codeGet.result) {
                    BizToastUtil.showAsSuccess("验证码发送成功")
                    // The countdown starts only after a confirmed send.
                    countDownTimer.start()
                } else {
                    BizToastUtil.showAsError("验证码发送失败：${codeGet.msg}")
                }
            } else {
                BizToastUtil.showAsError("验证码发送失败：${netPack.msg}")
            }
        }
    }

    /**
     * Checks the phone, then the code, then the password, stopping at the first bad field, so only
     * one toast appears per attempt.
     */
    fun regist() {
        ThreadPool.networkPool.execute {
            val phone = v?.edtPhone?.text?.toString() ?: ""

            if (TextUtils.isEmpty(phone)) {
                BizToastUtil.showAsInfo("请输入手机号")
                return@execute
            }

            if (phone.length != 11) {
                BizToastUtil.showAsInfo("请检查手机号是否为11位")
                return@execute
            }


            val code = v?.edtCode?.text?.toString() ?: ""

            if (TextUtils.isEmpty(code)) {
                BizToastUtil.showAsInfo("请输入验证码")
                return@execute
            }

            // The code must be exactly 6 characters long.
            if (code.length != 6) {
                BizToastUtil.showAsInfo("请检查验证码是否为6位")
                return@execute
            }


            val password = v?.edtPassword?.text?.toString() ?: ""

            if (TextUtils.isEmpty(password)) {
                BizToastUtil.showAsInfo("请输入密码")
                return@execute
            }

            // The range is inclusive: 4 and 16 pass, while 3 or 17 are rejected.
            if (password.length !in 4..16) {
                BizToastUtil.showAsInfo("请检查密码是否为4-16位")
                return@execute
            }

            v?.asyncShowProgress()
            val netPack = NetUtil.execute<LoginInfo>(AccountTask.regist(phone, code, password))
            v?.asyncHideProgress()

            val loginInfo = netPack.data
            if (loginInfo != null) {
                if (loginInfo.result) {
                    BizToastUtil.showAsSuccess("注册成功")

                    // On success the profile fields from the response are written to
                    // UserInfoManager before the home screen is opened.
                    UserInfoManager.setId(loginInfo.id)
                    UserInfoManager.setAvatar(loginInfo.avatar)
                    UserInfoManager.setNickname(loginInfo.nickname)
                    // birth may be null in the response, and then the stored birthday is not
                    // touched.
                    loginInfo.birth?.let {
                        UserInfoManager.setBirthDay(it)
                    }
                    UserInfoManager.setSex(loginInfo.sex)

                    // Phone and token are kept in AccountSharedSetting under their own keys.
                    AccountSharedSetting.putString(
                        AccountSharedSetting.PHONE,
                        loginInfo.phone
                    )

                    AccountSharedSetting.putString(
                        AccountSharedSetting.TOKEN,
                        loginInfo.token
                    )

                    v?.let { view ->
                        view.startActivity(Intent(view, homeRouterService?.actHome))
                    }
                    // postValue is needed because this runs on the pool thread. The event tells
                    // observers whether the user already has an account book and a note book.
                    UserInfoManager.liveDataLogin.postValue(AccountLoginDataImpl().apply {
                        data.isBook = loginInfo.hasAccountBook
                        data.isNoteBook = loginInfo.hasNoteBook
                    })
                } else {
                    BizToastUtil.showAsError("注册失败：${loginInfo.msg}")
                }
            } else {
                BizToastUtil.showAsError("注册失败：${netPack.msg}")
            }
        }
    }

    /**
     * Runs the same input checks as regist. Success stores nothing and only toasts and closes the
     * screen.
     */
    fun forget() {
        ThreadPool.networkPool.execute {
            val phone = v?.edtPhone?.text?.toString() ?: ""

            if (TextUtils.isEmpty(phone)) {
                BizToastUtil.showAsInfo("请输入手机号")
                return@execute
            }

            if (phone.length != 11) {
                BizToastUtil.showAsInfo("请检查手机号是否为11位")
                return@execute
            }


            val code = v?.edtCode?.text?.toString() ?: ""

            if (TextUtils.isEmpty(code)) {
                BizToastUtil.showAsInfo("请输入验证码")
                return@execute
            }

            if (code.length != 6) {
                BizToastUtil.showAsInfo("请检查验证码是否为6位")
                return@execute
            }


            val password = v?.edtPassword?.text?.toString() ?: ""

            if (TextUtils.isEmpty(password)) {
                BizToastUtil.showAsInfo("请输入密码")
                return@execute
            }

            if (password.length !in 4..16) {
                BizToastUtil.showAsInfo("请检查密码是否为4-16位")
                return@execute
            }

            v?.asyncShowProgress()
            val netPack = NetUtil.execute<LoginInfo>(AccountTask.regist(phone, code, password))
            v?.asyncHideProgress()

            val loginInfo = netPack.data
            if (loginInfo != null) {
                if (loginInfo.result) {
                    BizToastUtil.showAsSuccess("找回密码成功")
                    // The screen closes only on success, so after a failure the inputs stay filled
                    // for another try.
                    v?.finish()
                } else {
                    BizToastUtil.showAsError("找回密码失败：${loginInfo.msg}")
                }
            } else {
                BizToastUtil.showAsError("找回密码失败：${netPack.msg}")
            }
        }
    }

    /**
     * Declared inner so the callbacks can reach the outer helper's v. Each callback posts to the
     * UI thread before touching btnCode.
     */
    private inner class RegistCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            UiTask.post {
                v?.btnCode?.text = "${(millisUntilFinished / 1000)}秒"
            }
        }

        override fun onFinish() {
            UiTask.post {
                v?.btnCode?.text = "获取验证码"
            }
        }
    }

    override fun onVHCleared() {
        super.onVHCleared()

        // Stops further ticks, so they stop writing to the button once the helper is cleared.
        countDownTimer.cancel()
    }
}
