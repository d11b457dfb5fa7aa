/*
 * Changes the password from PasswordActivity on the network pool after checking both lengths.
 * Progress is shown around AccountTask.setPassword, and the activity is finished only when the
 * server reports success.
 */
package com.lanlevia.youji.account.vm

import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.ui.PasswordActivity
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ThreadPool

class PasswordVH : BaseViewHelper<PasswordActivity>() {
    public fun setPassword(oldPassword: String, newPassword: String) {
        ThreadPool.networkPool.execute {
            // The bounds are inclusive: 4 and 16 characters pass, while 3 or 17 stop here with a
            // toast, no request and no progress.
            if (oldPassword.length !in 4..16) {
                BizToastUtil.showAsInfo("请确认旧密码是否为4-16位")
                return@execute
            }

            if (newPassword.length !in 4..16) {
                BizToastUtil.showAsInfo("请确认新密码是否为4-16位")
                return@execute
            }

            v?.asyncShowProgress("正在修改密码")

            val netPack = NetUtil.execute(AccountTask.setPassword(oldPassword, newPassword))
            // A body with result false shows the body's msg, and no body at all falls through to
            // the envelope's msg.
            netPack.data?.let {
                if (it.result) {
                    BizToastUtil.showAsSuccess("修改密码成功")
                    v?.finish()

                } else {
                    BizToastUtil.showAsError("修改密码失败：${it.msg}")
                }
            } ?: run {
                BizToastUtil.showAsError("修改密码失败：${netPack.msg}")
            }

            // This runs after every outcome, including after finish on success.
            v?.asyncHideProgress()

        }
    }
}
