/*
 * Drives carrier one-key login through the Umeng verify SDK. checkLogin prefetches on mobile data
 * and posts whether to show the quick-login button, and openActivity styles and opens the
 * authorization page. The token listener passes a good token to onKeyLogin, which swaps it with
 * the server on a network thread. On success it saves the profile and auth token, broadcasts the
 * login and opens the home screen. All state sits in this singleton, whose init sets up the SDK on
 * first access.
 */
package com.lanlevia.youji.account

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.lanlevia.youji.account.data.AccountLoginDataImpl
import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.CacheMutableLiveData
import com.lanlevia.youji.common.ContextProvider
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.common.UiTask
import com.lanlevia.youji.mediator.home.HomeRouterService
import com.lanlevia.youji.mediator.util.MediatorServiceFactory
import com.umeng.commonsdk.UMConfigure
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.view.UMAuthUIConfig
import org.json.JSONObject

object QuickLoginManager {

    //定义LiveData
    val liveDataShowLoginButton: CacheMutableLiveData<Boolean> = CacheMutableLiveData()

    /**
     * Receives the result of getLoginToken. It is declared above the init block because Kotlin
     * runs property initializers and init blocks in source order, so the helper is created with
     * this listener already set.
     */
    val mTokenListener: UMTokenResultListener =
        object : UMTokenResultListener {
            override fun onTokenSuccess(s: String?) {
                try {
                    // Code 600000 carries the token and starts the server login. Any code above
                    // 600001 shows the SDK message, or the fallback text when it is empty, and
                    // closes the auth page. Other codes do nothing here, and a parse failure or a
                    // missing field lands in the empty catch, so no toast appears.
                    if (JSONObject(s ?: "").getInt("code") == 600000) {
                        val token = JSONObject(s ?: "").getString("token")
                        onKeyLogin(token)
                    }
                    if (JSONObject(s ?: "").getInt("code") > 600001) {
                        var message = JSONObject(s ?: "").getString("msg")
                        if (message.isNullOrEmpty()) {
                            message = "建议使用账号密码登录"
                        }
                        BizToastUtil.showAsError("快捷登录失败，$message")
                        umVerifyHelper?.quitLoginPage()
                    }
                } catch (ignore: Exception) {

                }
            }

            override fun onTokenFailed(s: String?) {
                try {
                    // The auth page is closed after the error toast unless reading msg throws, in
                    // which case the catch swallows the error and the page stays open.
                    var message = JSONObject(s ?: "").getString("msg")
                    if (message.isNullOrEmpty()) {
                        message = "建议使用账号密码登录"
                    }
                    BizToastUtil.showAsError("快捷登录失败，$message")
                    umVerifyHelper?.quitLoginPage()
                } catch (ignore: Exception) {

                }
            }
        }

    //申明一个授权页面辅助类
    var umVerifyHelper: UMVerifyHelper? = null

    /**
     * Runs once, on the first use of QuickLoginManager. UMConfigure.init comes before the helper
     * instance is fetched, and the SDK info is set before any prefetch or token request.
     */
    init {
        UMConfigure.init(
            ContextProvider.get(), "YOUR_UMENG_APP_KEY"
            , "umeng", UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        umVerifyHelper = UMVerifyHelper.getInstance(ContextProvider.get(), mTokenListener)
        //在友盟申请的应用信息
        umVerifyHelper?.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
    }

    /**
     * 首先检测当前网络情况，是否能够通过闪验登陆
     */
    fun checkLogin() {
        val connectivityManager =
            ContextProvider.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetInfo = connectivityManager.activeNetworkInfo
        // With no network the type is null, so both no connection and Wi-Fi take the else branch
        // and post false without calling the SDK.
        if (activeNetInfo?.type == ConnectivityManager.TYPE_MOBILE)
            // Prefetches with a 5000 ms timeout. The outcome only decides whether the quick-login
            // button is shown and logs no one in.
            umVerifyHelper?.accelerateLoginPage(5000, object : UMPreLoginResultListener {
                override fun onTokenSuccess(s: String?) {
                    liveDataShowLoginButton.postValue(true)

                }

                override fun onTokenFailed(s: String?, s1: String?) {
                    liveDataShowLoginButton.postValue(false)

                }
            })
        else {
            liveDataShowLoginButton.postValue(false)
        }

    }

    fun openActivity() {

        // Sets appearance only; the checkbox is hidden and the privacy state is preset to true, so
        // the user never ticks an agreement.
        val authUIConfig = UMAuthUIConfig.Builder()
            //设置授权页面状态栏颜色
            .setStatusBarColor(ContextCompat.getColor(ContextProvider.get(), R.color.main))
            //设置授权页面状态栏字体颜色是否为亮色
            .setLightColor(false)
            // 设置授权页面标题栏背景颜色
            .setNavColor(ContextCompat.getColor(ContextProvider.get(), R.color.main))
            //返回图标
            .setNavReturnImgPath("business_common_ic_back")
            .setNavReturnImgHeight(40)
            .setNavReturnImgWidth(40)
            .setNavReturnScaleType(ImageView.ScaleType.FIT_XY)
            //标题文字设置
            .setNavTextColor(ContextCompat.getColor(ContextProvider.get(), R.color.color_bbbbbb))
            .setNavTextSize(16)
            //LOGO图标
            .setLogoImgPath("app_logo")
            .setLogoOffsetY(62)
            .setLogoWidth(60)
            .setLogoHeight(60)
            //设置宣传语
            .setSloganText("由运营商提供认证服务")
            .setSloganTextSize(14)
            .setSloganOffsetY(154)
            .setSloganTextColor(ContextCompat.getColor(ContextProvider.get(), R.color.main))
            //手机号字体颜色
            .setNumberColor(ContextCompat.getColor(ContextProvider.get(), R.color.main_revert))
            .setNumberSize(16)
            //设置登录按钮
            .setLogBtnText("一键登录")
            .setLogBtnWidth(375)
            .setLogBtnHeight(40)
            .setLogBtnTextSize(18)
            .setLogBtnTextColor(ContextCompat.getColor(ContextProvider.get(), R.color.main_revert))
            //设置切换登录方式按钮
            .setSwitchAccText("切换其他登录方式")
            .setSwitchAccTextSize(14)
            .setSwitchAccTextColor(ContextCompat.getColor(ContextProvider.get(), R.color.color_666666))
            //禁止最下方勾选框
            .setCheckboxHidden(true)
            //协议隐私政策勾选框默认勾选
            .setPrivacyState(true)
            .create()
        // The config has to be applied before getLoginToken, which opens the page with these
        // settings and reports back through mTokenListener.
        umVerifyHelper?.setAuthUIConfig(authUIConfig)

        //获取登录Token，拉起授权页
        umVerifyHelper?.getLoginToken(ContextProvider.get(), 4000)
    }

    /**
     * 使用闪验获取的Token进行一键登录
     */
    fun onKeyLogin(token: String) {
        // Called from mTokenListener; it hides the SDK spinner so that the app's own loading toast
        // takes its place.
        umVerifyHelper?.hideLoginLoading()
        // The server call runs synchronously on the network pool. Only the loading toast is posted
        // to the UI thread, and it is skipped when the last tracked activity is gone.
        ThreadPool.getNetworkPool().execute {
            UiTask.post {
                val context = ActivityManager.sActivitysWRef.lastOrNull()?.get()
                if (context != null) {
                    BizToastUtil.showLoading(context, "正在登录中")
                }
            }
            // The token is always sent ending in "==": "abc" becomes "abc==", while "abc==" is
            // sent unchanged.
            val returnPack = NetUtil.execute(
                AccountTask.oneKeylogin(
                    if (token.endsWith("=="))
                        token
                    else
                        "${token}=="
                )
            )
            val loginInfo = returnPack.data
            // Null data means the request failed and is reported with returnPack.msg. Data with
            // result false is a server refusal, reported with loginInfo.msg.
            if (loginInfo != null) {
                if (loginInfo.result) {
                    BizToastUtil.showAsSuccess("登录成功")
                    UserInfoManager.setId(loginInfo.id)
                    UserInfoManager.setAvatar(loginInfo.avatar)
                    UserInfoManager.setNickname(loginInfo.nickname)
                    loginInfo.birth?.let {
                        UserInfoManager.setBirthDay(it)
                    }
                    UserInfoManager.setSex(loginInfo.sex)
                    AccountSharedSetting.putString(AccountSharedSetting.PHONE, loginInfo.phone)
                    AccountSharedSetting.putString(AccountSharedSetting.TOKEN, loginInfo.token)
                    val accountLoginDataImpl = AccountLoginDataImpl()
                    accountLoginDataImpl.data.isBook = loginInfo.hasAccountBook
                    accountLoginDataImpl.data.isNoteBook = loginInfo.hasNoteBook
                    // Observers learn whether the account has an account book and a notebook;
                    // postValue is used because this runs off the main thread.
                    UserInfoManager.liveDataLogin.postValue(accountLoginDataImpl)
                    umVerifyHelper?.quitLoginPage()
                    val intent = Intent(
                        ContextProvider.get(),
                        MediatorServiceFactory.getInstance().get(HomeRouterService::class.java)?.actHome
                    )
                    // The start goes through ContextProvider.get() rather than an activity, and
                    // Android needs NEW_TASK to start an activity from a non-activity context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ContextProvider.get().startActivity(intent)
                } else {
                    BizToastUtil.showAsError("快捷登录失败，服务器返回异常信息，原因：${loginInfo.msg}")
                }
            } else {
                BizToastUtil.showAsError("快捷登录失败，网络问题，原因：${returnPack.msg}")
            }
            // Runs on every path, so the auth page is closed after a success, a server refusal or
            // a network failure alike.
            umVerifyHelper?.quitLoginPage()
        }
    }

}
