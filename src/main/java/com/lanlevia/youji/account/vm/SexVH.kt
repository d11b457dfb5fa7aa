/*
 * Sends the chosen sex to the server on the network thread pool, showing progress around the
 * request. Only when the server replies with true data does it update the locally stored user
 * info, show a success toast and close the screen; otherwise it shows an error toast with the
 * server message.
 */
package com.lanlevia.youji.account.vm

import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.ui.SexActivity
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ThreadPool

class SexVH : BaseViewHelper<SexActivity>(){

    fun setSex(sex:Int){
        ThreadPool.networkPool.execute {
            v?.asyncShowProgress("正在修改性别")
            val executed = NetUtil.execute(AccountTask.setSex(sex))
            // Any data value other than true, including null, takes the failure branch.
            if (executed.data == true) {
                UserInfoManager.setSex(sex)
                BizToastUtil.showAsSuccess("性别修改成功")
                v?.finish()
            } else {
                BizToastUtil.showAsError("性别修改失败：${executed.msg}")
            }
            v?.asyncHideProgress()
        }


    }

}
