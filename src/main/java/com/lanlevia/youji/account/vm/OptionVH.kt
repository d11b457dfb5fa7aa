/*
 * Sends user feedback from OptionActivity. On the network pool it reads the spinner type, the
 * title field and the body field, and requires a non-blank title. It then executes
 * AccountTask.reportOption, and on success posts a UI task that empties both text fields. Any view
 * missing at read time turns its value into an empty string.
 */
package com.lanlevia.youji.account.vm

import androidx.appcompat.widget.AppCompatEditText
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.ui.OptionActivity
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.business_common.util.BizToastUtil
import com.lanlevia.youji.common.BaseViewHelper
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.common.UiTask
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner

class OptionVH : BaseViewHelper<OptionActivity>() {
    public fun reportOption() {
        ThreadPool.networkPool.execute {
            val option: String = v?.edtOption?.text?.toString() ?: ""
            val type =
                v?.findViewById<MaterialSpinner>(R.id.spinner)?.text?.toString()
                    ?: ""
            val title =
                v?.findViewById<AppCompatEditText>(R.id.edt_option_title)?.text?.toString()
                    ?: ""

            // Only the title is checked, so a blank type or body still goes through.
            if (title.trim().isEmpty()){
                BizToastUtil.showAsInfo("你没有输入标题，请输入标题")
                return@execute
            }

            v?.asyncShowProgress("正在提交反馈")

            val pack = NetUtil.execute(AccountTask.reportOption(type,title, option))

            // The progress is hidden before the result is inspected, so it disappears on success
            // and failure alike.
            v?.asyncHideProgress()

            // data is a nullable Boolean, and comparing it to true treats null like false.
            if (pack.data == true) {
                BizToastUtil.showAsSuccess("反馈成功")
                // 清理edt的记录
                UiTask.post {
                    // The field edits go through UiTask.post because this block runs on the pool
                    // thread.
                    v?.findViewById<AppCompatEditText>(R.id.edt_option_title)?.setText("")
                    v?.edtOption?.setText("")
                }
            } else {
                BizToastUtil.showAsError("反馈失败:" + pack.msg)
            }
        }
    }
}
