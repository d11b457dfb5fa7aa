/*
 * Wraps AccountService so callers do not touch Retrofit setup, and adjusts some arguments on the
 * way through. The service instance is built once, when the object is first used, from the shared
 * retrofit client. Each method forwards to the matching endpoint and returns the Call without
 * running it. The caller must execute or enqueue it, and a Retrofit Call can be run only once.
 */
package com.lanlevia.youji.account.net

import com.lanlevia.youji.account.net.model.AppVersionBO
import com.lanlevia.youji.account.net.model.CodeGet
import com.lanlevia.youji.account.net.model.FeedBack
import com.lanlevia.youji.account.net.model.LoginInfo
import com.lanlevia.youji.account.net.model.NicknameBO
import com.lanlevia.youji.account.net.model.PasswordBO
import com.lanlevia.youji.business_common.http.BusinessNetWorkManager
import com.lanlevia.youji.business_common.http.NetResponse
import com.lanlevia.youji.business_common.net.model.NetModel
import com.lanlevia.youji.common.util.AppUtil
import com.lanlevia.youji.common.util.Md5Util
import retrofit2.Call

object AccountTask {

    /**
     * Shared by every method. It depends on BusinessNetWorkManager being ready when AccountTask is
     * first touched.
     */
    private val service = BusinessNetWorkManager.retrofit().create(AccountService::class.java)

    /**
     * The password is sent as its MD5 hash. If hashing returns null, an empty string is sent
     * instead.
     */
    fun login(phoneNum: String, password: String): Call<LoginInfo> = service.login(phoneNum, Md5Util.stringToMd5(password) ?: "")

    fun oneKeylogin(token: String): Call<LoginInfo> = service.oneKeyLogin(token)

    fun getCode(phoneNum: String): Call<CodeGet> = service.getCode(phoneNum)

    /**
     * The password is forwarded exactly as received.
     */
    fun regist(phoneNum: String, code: String, password: String): Call<LoginInfo> = service.regist(phoneNum, code, password)

    fun refresh(id: Long): Call<NetResponse<LoginInfo>> = service.refresh(id)

    fun setAvatar(avatar: String, id: Long): Call<NetModel<String>> = service.setAvatar(avatar, id)

    fun setNickname(nickname: String): Call<NicknameBO> = service.setNickname(nickname)

    fun setSex(sex: Int): Call<Boolean> = service.setSex(sex)

    fun setBirth(birth: Long): Call<Boolean> = service.setBirth(birth)

    /**
     * Both passwords are forwarded exactly as received.
     */
    fun setPassword(oldPassword: String, newPassword: String): Call<PasswordBO> = service.setPassword(oldPassword, newPassword)

    fun reportOption(type: String, title: String, content: String): Call<Boolean> = service.reportOption(type, title, content)

    fun getFeedback(): Call<List<FeedBack>> = service.getFeedBack()

    /**
     * The current app version name is sent, or an empty string when it cannot be read.
     */
    fun checkVersion(): Call<AppVersionBO> = service.checkVersion(AppUtil.getAppVersionName() ?: "")

    fun mobileLog(tag: String, msg: String): Call<Any> = service.mobileLog(tag, msg)
}
