/*
 * Provides a shared screen shell for account pages: onCreate makes the status bar translucent,
 * loads a layout holding a top bar with back button, title and menu text plus a content container,
 * and makes the back button finish the activity. Subclasses must call super.onCreate before
 * setNavTitle, setNavMenu or setNavContent, because those methods look up views in that layout.
 */
package com.lanlevia.youji.account.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import com.lanlevia.youji.account.R
import com.lanlevia.youji.business_common.BizBaseActivity
import com.lanlevia.youji.business_common.util.StatusBarUtil
import com.xuexiang.xui.utils.StatusBarUtils

/**
 * 自定义顶部导航栏
 */
abstract class AccountBaseNavbarActivity :BizBaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucent(this)
        setContentView(R.layout.account_act_base_nav)
        // Fitting the top stub to system windows keeps the bar below the status bar, which is now
        // translucent and drawn over the content.
        StatusBarUtil.setViewFitSystemWindow(findViewById<FrameLayout>(R.id.stubTop))
        findViewById<AppCompatImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

    }

    //设置标题
    open fun setNavTitle(charSequence:CharSequence) {
        findViewById<TextView>(R.id.business_common_txt_title).text = charSequence
    }
    //设置菜单
    open fun setNavMenu(charSequence:CharSequence,onClickListener:View.OnClickListener) {
        findViewById<TextView>(R.id.business_common_txt_menu).text = charSequence
        findViewById<TextView>(R.id.business_common_txt_menu).setOnClickListener(onClickListener)
    }
    //设置页面布局
    open fun setNavContent(@LayoutRes id:Int) {
        // Inflates the given layout into viewContainer and attaches it there, so each call adds
        // another child instead of replacing the previous one.
        View.inflate(this,id,findViewById<ViewGroup>(R.id.viewContainer))
    }

}
