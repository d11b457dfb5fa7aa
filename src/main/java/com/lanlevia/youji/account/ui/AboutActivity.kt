package com.lanlevia.youji.account.ui

import android.os.Bundle
import android.widget.TextView
import com.lanlevia.youji.account.R
import com.lanlevia.youji.common.util.AppUtil

/**
 * The about page: the app's name and version on the module's nav bar.
 */
class AboutActivity : AccountBaseNavbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavTitle("关于")
        setNavContent(R.layout.account_act_about)
        findViewById<TextView>(R.id.txtVersion).text = "版本 ${AppUtil.getAppVersionName() ?: ""}"
    }
}
