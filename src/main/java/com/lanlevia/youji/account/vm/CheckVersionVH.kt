/*
 * Asks the server on the network pool whether a newer version exists. On the UI thread it offers
 * that version in a confirm dialog. OK starts an APK download, and Cancel remembers the refusal
 * for that version.
 */
package com.lanlevia.youji.account.vm

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.util.DownloadUtils
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ContextProvider
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.common.UiTask
import com.xuexiang.xui.widget.dialog.DialogLoader

class CheckVersionVH : BaseViewHelper<AppCompatActivity>() {

    /**
     * 检查新版
     */
    fun checkVersion() {
        ThreadPool.networkPool.execute {
            val response = NetUtil.execute(AccountTask.checkVersion())
            val bizData = response.data
            if (null != bizData && bizData.hasNew == true) {
                // The flag key carries the version, e.g. version 2.1 uses CHECK_VERSION + "_2.1",
                // so refusing one release does not hide later ones.
                var has = AccountSharedSetting.getBoolean(AccountSharedSetting.CHECK_VERSION + "_" + bizData.version, false)
                if (!has) {
                    UiTask.post {
                        // The dialog is shown only while a view is still attached to this helper.
                        v?.also {
                            DialogLoader.getInstance().showConfirmDialog(it, "更新：" + bizData.version, bizData.description, "确定",
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        DownloadUtils(ContextProvider.get(), bizData.url ?: "", "有记-" + bizData.version + ".apk")
                                        BizToastUtil.showAsInfo("请关注通知栏下载进度")
                                        dialog.dismiss()
                                    }, "取消",
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        dialog.dismiss()
                                        // Only Cancel writes the flag; confirming leaves it unset,
                                        // so the same version is offered again on the next check.
                                        AccountSharedSetting.putBoolean(AccountSharedSetting.CHECK_VERSION + "_" + bizData.version, true)
                                    })
                        }
                    }
                }
            }
        }
    }

}
