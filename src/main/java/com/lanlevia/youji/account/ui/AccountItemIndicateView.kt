/*
 * A display row showing a name, a value text and an icon. XML attributes set the name and icon
 * when the view is built, and setContent, setHint and setImg change them later. Null strings
 * passed to setContent or setHint leave the current text unchanged.
 */
package com.lanlevia.youji.account.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lanlevia.youji.account.R
import com.lanlevia.youji.business_common.widget.BaseView

class AccountItemIndicateView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
):BaseView(context,attrs,defStyleAttr) {
     /**
      * These initializers run before the init block, so the attribute code below can fill the
      * views.
      */
     val hint = mRootView.findViewById<AppCompatTextView>(R.id.name)
     val content = mRootView.findViewById<AppCompatTextView>(R.id.content)
     val img = mRootView.findViewById<AppCompatImageView>(R.id.img)
    init {
        if (attrs != null) {
            val typedArray = this.context.obtainStyledAttributes(
                attrs,
                R.styleable.account_item_indicate
            )
            val hintText = typedArray.getString(R.styleable.account_item_indicate_account_name) ?: ""
            hint.text = hintText
            // getDrawable gives null when the icon attribute is missing, and setting null leaves
            // the image empty.
            val drawable = typedArray.getDrawable(R.styleable.account_item_indicate_account_icon)
            img.setImageDrawable(drawable)
            typedArray.recycle()
        }
    }

    override fun getLayoutId(): Int = R.layout.account_view_item_dicate

    /**
     * A null value is ignored rather than clearing the text; pass an empty string to blank it.
     */
    public fun setContent(data:String?) {
        if (data != null) {
            content.text = data
        }
    }

    public fun setImg(drawable:Drawable){
        img.setImageDrawable(drawable)

    }

    public fun setHint(data:String?) {
        if (data != null) {
            hint.text = data
        }

    }
}
