/*
 * Backs MyFragment with two jobs run on ThreadPool.networkPool. refresh copies the profile for the
 * stored user ID into UserInfoManager. checkVersion asks the server for a newer release and posts
 * a confirm dialog to the UI thread. The dialog's confirm handler compares the installed version
 * name with a fixed local string through splitStrAndExpand, then either opens the store page or
 * builds a DownloadUtils APK download. Both jobs reach the fragment through the nullable v, so
 * each UI step checks it first.
 */
package com.lanlevia.youji.account.vm

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.lanlevia.youji.account.TestPluginManager
import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.net.model.AppVersionBO
import com.lanlevia.youji.account.ui.MyFragment
import com.lanlevia.youji.account.util.DownloadUtils
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ContextProvider
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.common.UiTask
import com.lanlevia.youji.common.util.AppUtil
import com.xuexiang.xui.widget.dialog.DialogLoader

class MyVH : BaseViewHelper<MyFragment>() {
    public fun refresh(){
        ThreadPool.networkPool.execute {
            // -1 is the fallback when no ID is stored; the request is only sent for IDs of 0 or
            // more.
            val userId = AccountSharedSetting.getLong(AccountSharedSetting.ID, -1)
            if (userId>=0){
                val pack = NetUtil.execute(AccountTask.refresh(userId))
                // A missing envelope body or a missing profile ends the job silently and leaves
                // UserInfoManager untouched.
                val response = pack.data ?: return@execute
                val info = response.data ?: return@execute
                UserInfoManager.setNickname(info.nickname)
                UserInfoManager.setAvatar(info.avatar)
                // The birthday is only overwritten when the server sends one; nickname, avatar and
                // sex are always written.
                info.birth?.let { UserInfoManager.setBirthDay(it) }
                UserInfoManager.setSex(info.sex)
            }
        }
    }

    fun checkVersion() {
        // This is the comparison target for the installed version name in the confirm handler
        // below.
        val localVersion = "1.2.3"
        ThreadPool.networkPool.execute {
            val pack = NetUtil.execute(AccountTask.checkVersion())
            val bo: AppVersionBO? = pack.data
            if (bo != null) {
                // hasNew is nullable; null is treated like false and falls through to the info
                // toast with bo.msg.
                if (bo.hasNew == true) {
                    UiTask.post {
                        // The post may run after the fragment has detached, so the dialog is
                        // skipped when v is null.
                        val view = v ?: return@post
                        DialogLoader.getInstance().showConfirmDialog(
                            view.requireContext(),
                            "更新：" + bo.version,
                            bo.description,
                            "确定",
                            { dialog: DialogInterface?, _: Int ->
                                val currentVersionCode = AppUtil.getAppVersionName() ?: ""
                                // Both sides are padded per segment, so string order follows
                                // numeric order. For example, "1.10.0" gives 000010001000000,
                                // which sorts above 000010000200003 from "1.2.3". An installed
                                // version at or below the local string opens the store page, and a
                                // newer one downloads the APK. A null version name becomes "" and
                                // then 00000, which sorts below, so it goes to the store.
                                if (splitStrAndExpand(currentVersionCode) <= splitStrAndExpand(localVersion)) {
                                    val uri =
                                        Uri.parse("market://details?id=" + ContextProvider.get().packageName)
                                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                                    // Starting the activity throws when nothing handles market
                                    // URIs, so the toast replaces a crash.
                                    try {
                                        v?.startActivity(goToMarket)
                                    } catch (e: Exception) {
                                        BizToastUtil.showAsInfo("尚未安装应用市场，无法评分")
                                    }
                                    dialog?.dismiss()
                                } else {
                                    // The object is only constructed and no reference is kept. A
                                    // missing URL becomes an empty string, and the file name is
                                    // built from the server's version.
                                    DownloadUtils(
                                        ContextProvider.get(),
                                        bo.url ?: "",
                                        "有记-" + bo.version + ".apk"
                                    )
                                    BizToastUtil.showAsInfo("请关注通知栏下载进度")
                                    dialog?.dismiss()
                                }
                            },
                            "取消",
                            { dialog: DialogInterface?, _: Int ->
                                dialog?.dismiss()
                            })
                    }
                } else {
                    BizToastUtil.showAsInfo(bo.msg ?: "")
                }
            } else {
                // With no body at all, the envelope's own msg is shown as an error.
                BizToastUtil.showAsError(pack.msg ?: "")
            }
        }

        // This runs on the calling thread right after the version job is queued and does not wait
        // for its result.
        TestPluginManager.checkPluginRefresh()
    }

    /**
     * Left-pads each dot-separated segment with zeros to width 5 and joins the segments, so
     * "1.2.3" becomes 000010000200003. A segment longer than 5 gets no padding because expandSize
     * goes negative and the loop is skipped, and "" yields 00000. Results only compare numerically
     * when both inputs have the same segment count.
     */
    fun splitStrAndExpand(str: String): String {
        val splits = str.split(".")
        var expandStr = ""
        for (split in splits) {
            val expandSize = 5 - split.length
            for (i in 0 until expandSize) {
                expandStr += "0"
            }
            expandStr += split
        }
        return expandStr
    }
}
