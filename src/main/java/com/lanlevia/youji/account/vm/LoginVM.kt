/*
 * Logs in from the LoginActivity form on the network pool. It reads the phone and password and
 * checks them in order. On a successful server reply it stores the profile and token, and posts
 * which books exist to UserInfoManager.liveDataLogin. It then replaces the login screen with the
 * home screen from HomeRouterService.
 */
package com.lanlevia.youji.account.vm

import android.content.Intent
import android.text.TextUtils
import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.account.data.AccountLoginDataImpl
import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.ui.LoginActivity
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.mediator.home.HomeRouterService
import com.lanlevia.youji.mediator.util.MediatorServiceFactory

class LoginVM : BaseViewHelper<LoginActivity>() {

    private val homeRouterService: HomeRouterService? = MediatorServiceFactory.getInstance().get(HomeRouterService::class.java)

    fun login() {
        ThreadPool.networkPool.execute {
            // Inputs default to empty strings, so a detached view falls into the empty-phone
            // branch rather than sending a request.
            var phoneNum = ""
            var password = ""
            v?.also {
                phoneNum = it.edtPhone?.text?.toString() ?: ""
                password = it.edtPassword?.text?.toString() ?: ""
            }
            when {
                TextUtils.isEmpty(phoneNum) -> {
                    v?.also {
                        BizToastUtil.showAsInfo("请输入手机号码")
                    }
                }
                // The phone needs exactly 11 digits starting with 1: 12345678901 passes, while
                // 1234567890 (ten digits) or a number with a dash fails.
                !phoneNum.matches(Regex("^1\\d{10}$")) -> {
                    v?.also {
                        BizToastUtil.showAsInfo("请检查手机号是否为11位 且 起始为1，且手机号只能为纯数字")
                    }
                }
                TextUtils.isEmpty(password) -> {
                    v?.also {
                        BizToastUtil.showAsInfo("请输入密码")
                    }
                }
                // The password needs six to sixteen ASCII letters or digits: abc123 passes, abc12
                // is too short and abc_123 has a disallowed character.
                !password.matches(Regex("^[A-Za-z0-9]{6,16}$")) -> {
                    v?.also {
                        BizToastUtil.showAsInfo("请检查密码是否小于6位 或 大于16位，且密码只能为字母与数字")
                    }
                }
                else -> {
                    v?.asyncShowProgress("正在登录")
                    val netPack = NetUtil.execute(AccountTask.login(phoneNum, password))
                    // Progress is hidden whatever the result, before the reply is inspected.
                    v?.asyncHideProgress()
                    val bo = netPack.data
                    // Null data means no usable reply reached the app, and the NetUtil message is
                    // reported. A reply with result false carries the server's reason in msg.
                    if (null != bo) {
                        if (bo.result) {
                            BizToastUtil.showAsSuccess("登录成功")
                            UserInfoManager.setId(bo.id)
                            UserInfoManager.setAvatar(bo.avatar)
                            UserInfoManager.setNickname(bo.nickname)
                            // An absent birth skips the setter, keeping whatever was stored
                            // before.
                            bo.birth?.also {
                                UserInfoManager.setBirthDay(it)
                            }
                            UserInfoManager.setSex(bo.sex)
                            AccountSharedSetting.putString(AccountSharedSetting.PHONE, bo.phone)
                            AccountSharedSetting.putString(AccountSharedSetting.TOKEN, bo.token)
                            UserInfoManager.liveDataLogin.postValue(AccountLoginDataImpl().apply {
                                this.data.isBook = bo.hasAccountBook
                                this.data.isNoteBook = bo.hasNoteBook
                            })
                            v?.also {
                                // Finishing before starting home keeps the login screen off the
                                // back stack.
                                it.finish()
                                it.startActivity(Intent(it, homeRouterService?.actHome))
                            }
                        } else {
                            v?.also {
                                BizToastUtil.showAsError("登录失败\n服务器返回异常信息，原因：${bo.msg}")
                            }
                        }
                    } else {
                        v?.also {
                            BizToastUtil.showAsError("登录失败\n本地网络连接服务器错误，原因：${netPack.msg}")
                        }
                    }
                }
            }
        }
    }

}
