/*
 * Sends two log entries, one after another, on one background task: first the stored install ID,
 * then that ID joined with the app version name. Only the first result's message reaches the debug
 * log.
 */
package com.lanlevia.youji.account.vm

import android.util.Log
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.ui.splash.SplashActivity
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.CommonSharedSetting
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.common.util.AppUtil

class SplashVH : BaseViewHelper<SplashActivity>(){

    /**
     * 上报设备ID和版本号日志
     */
    fun logDeviceId() {
        ThreadPool.networkPool.execute {
            Log.d("SplashVH","start")
          val result =  NetUtil.execute(AccountTask.mobileLog("account_deviceId", CommonSharedSetting.getString("INSTALL_ID", "unknown")))
            // Sent as ID_versionName, with "unknown" as the ID part when no install ID is stored;
            // this result is not read.
            NetUtil.execute(AccountTask.mobileLog("account_version", "${CommonSharedSetting.getString("INSTALL_ID", "unknown")}_${AppUtil.getAppVersionName()}"))
            Log.d("SplashVH",result.msg.toString())
        }
    }

}
