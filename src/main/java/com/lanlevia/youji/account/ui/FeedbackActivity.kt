/*
 * Feedback menu screen on the navbar shell: it loads its content, then gives two setting rows
 * titles and click handlers, one opening RequestsActivity and one opening OptionActivity.
 */
package com.lanlevia.youji.account.ui

import android.content.Intent
import android.os.Bundle
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.ui.widgetbiz.SettingItem

class FeedbackActivity : AccountBaseNavbarActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be inflated first, because the rows below are found by id inside it.
        setNavContent(R.layout.account_act_feedback)
        setNavTitle("意见反馈")

        with(findViewById<SettingItem>(R.id.btnOptions)){
            this.setTitle("需求进展")
            this.setOnClickListener {
                startActivity(Intent(this@FeedbackActivity,RequestsActivity::class.java))
            }
        }

        with(findViewById<SettingItem>(R.id.btnSubmit)){
            this.setTitle("提交反馈")
            this.setOnClickListener {

                startActivity(Intent(this@FeedbackActivity,OptionActivity::class.java))
            }
        }


    }
}
