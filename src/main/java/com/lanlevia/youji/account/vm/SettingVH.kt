/*
 * Sends profile edits from the settings screen. Each setter runs its request on a network-pool
 * thread with progress shown around it. The local UserInfoManager copy is updated only when the
 * server answers true, and the outcome is shown in a toast.
 */
package com.lanlevia.youji.account.vm

import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.ui.SettingActivity
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.common.ToastUtil

class SettingVH : BaseViewHelper<SettingActivity>() {
    fun setSex(sex: Int) {
        ThreadPool.networkPool.execute {
            v?.asyncShowProgress()

            val netPack = NetUtil.execute<Boolean>(AccountTask.setSex(sex))

            // Comparing with true treats both null data (a failed request) and false as failure,
            // and the local sex is then left unchanged.
            if (netPack.data == true) {
                UserInfoManager.setSex(sex)
                ToastUtil.asyncShow("性别修改成功")
            } else {
                ToastUtil.asyncShow("性别修改失败：${netPack.msg}")
            }

            // Hidden after the toast in either branch.
            v?.asyncHideProgress()
        }
    }

    fun setBirth(birth: Long) {
        ThreadPool.networkPool.execute {
            v?.asyncShowProgress("正在修改生日")

            val netPack = NetUtil.execute<Boolean>(AccountTask.setBirth(birth))

            // The same rule applies here: only a true answer updates the cached birthday.
            if (netPack.data == true) {
                UserInfoManager.setBirthDay(birth)
                BizToastUtil.showAsSuccess("生日修改成功")
            } else {
                BizToastUtil.showAsError("生日修改失败：${netPack.msg}")
            }

            v?.asyncHideProgress()
        }
    }
}
