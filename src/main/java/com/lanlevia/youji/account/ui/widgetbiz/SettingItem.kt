/*
 * Compound settings row: a LinearLayout that inflates its own title and content labels into itself
 * at construction and lets callers replace their text.
 */
package com.lanlevia.youji.account.ui.widgetbiz

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlevia.youji.account.R

class SettingItem(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var txtTitle: TextView? = null
    private var txtContent: TextView? = null

    init {
        // Inflating with this as root attaches the layout's children directly, so the lookups
        // below find them.
        inflate(context, R.layout.account_widget_biz_setting_item, this)
        setBackgroundResource(R.drawable.account_bg_biz_setting_item)
        txtTitle = findViewById(R.id.txt_title)
        txtContent = findViewById(R.id.txt_content)
    }

    fun setTitle(string: String) {
        txtTitle?.text = string
    }

    fun setContent(string: String) {
        txtContent?.text = string
    }

}
