/*
 * Submits a nickname change from NickActivity on the network pool. An empty name only raises a
 * toast. Otherwise a progress indicator is shown and AccountTask.setNickname is executed. The
 * outcome is then posted to the UI thread, which either stores the nickname and finishes the
 * activity or shows an error toast.
 */
package com.lanlevia.youji.account.vm

import android.text.TextUtils
import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.ui.NickActivity
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.common.UiTask

class NickVH : BaseViewHelper<NickActivity>() {
    public fun setNickname(nickname: String){
        ThreadPool.networkPool.execute {
            if (TextUtils.isEmpty(nickname)){
                BizToastUtil.showAsInfo("没有输入昵称，请重新填写")
            }
            else{
                v?.asyncShowProgress("保存昵称中")

                val pack = NetUtil.execute(AccountTask.setNickname(nickname))
                val nicknameBO = pack.data
                // Success needs both a response body and its result flag, so a missing body counts
                // as failure.
                if (nicknameBO!=null&&nicknameBO.result){
                    UiTask.post {
                        // UserInfoManager takes the nickname returned by the server, and only when
                        // it is non-null.
                        pack.data?.data?.let {
                            UserInfoManager.setNickname(it)
                        }
                        BizToastUtil.showAsSuccess("昵称修改成功")
                        v?.finish()
                    }
                }
                else{
                    UiTask.post {
                        // The envelope message wins over the body's msg when both exist.
                        BizToastUtil.showAsError("昵称修改失败："+(pack.msg?:pack.data?.msg))
                    }
                }
                // This is queued after the success or failure post, so the progress is hidden
                // after the toast and finish. v? skips the call if the view reference is gone by
                // then.
                UiTask.post {
                    v?.hideProgress()
                }
            }
        }
    }
}
