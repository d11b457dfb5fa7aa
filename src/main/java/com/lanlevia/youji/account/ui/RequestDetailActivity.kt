/*
 * Shows one feedback entry read-only, filling the title, content and callback views from the
 * FeedBack object passed in the intent, as RequestsActivity does on an item click.
 */
package com.lanlevia.youji.account.ui

import android.os.Bundle
import android.widget.TextView
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.net.model.FeedBack
import com.lanlevia.youji.common.IntentValueManager

class RequestDetailActivity : AccountBaseNavbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavTitle("意见反馈")
        setNavContent(R.layout.account_act_request_detail)
        // If no FeedBack is found, ?. passes null to each setText, and the TextViews show empty
        // text.
        var feedBack=IntentValueManager.getValue(intent,FeedBack::class.java)
        findViewById<TextView>(R.id.txtTitle).setText(feedBack?.title)
        findViewById<TextView>(R.id.txtContent).setText(feedBack?.content)
        findViewById<TextView>(R.id.txtCallback).setText(feedBack?.callback)
    }
}
