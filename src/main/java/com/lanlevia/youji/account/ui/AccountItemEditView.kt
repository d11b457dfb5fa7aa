/*
 * A labelled text input built on BaseView: a label view and an editable field come from the layout
 * returned by getLayoutId, then XML attributes set the label, the field's hint and a length limit.
 * Callers read the typed text with getContentText and can later change the label, input type or
 * limit.
 */
package com.lanlevia.youji.account.ui

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.lanlevia.youji.account.R
import com.lanlevia.youji.business_common.widget.BaseView

class AccountItemEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
):BaseView(context,attrs,defStyleAttr) {
    /**
     * Property initializers run before the init block, so both views exist when the attributes are
     * applied.
     */
    val hint = mRootView.findViewById<AppCompatTextView>(R.id.itemHintHint)
    val content = mRootView.findViewById<AppCompatEditText>(R.id.itemHintContent)
    init {
        if (attrs != null) {
            val typedArray = this.context.obtainStyledAttributes(
                attrs,
                R.styleable.ItemEditView
            )
            // The attribute named content fills the field's hint, while the attribute named hint
            // (read below) fills the label.
            val hintText = typedArray.getString(R.styleable.ItemEditView_content) ?: ""
            // Without the max length attribute the field accepts 50 characters; with a value of
            // 11, typing stops at 11.
            val maxLength = typedArray.getInteger(R.styleable.ItemEditView_account_max_length, 50)
            content.hint = hintText

            content.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(maxLength)
            )
            typedArray.getBoolean(R.styleable.ItemEditView_account_single_line, false)
            val titleText = typedArray.getString(R.styleable.ItemEditView_hint) ?: ""
            hint.text = titleText
            // Recycling comes after every read, because the TypedArray must not be used once it
            // has been recycled.
            typedArray.recycle()
        }
    }

    override fun getLayoutId(): Int = R.layout.account_view_item_hint

    public fun getContentText(): String {
        return content.text.toString()
    }

    public fun setHint(data:String){
        hint.text = data
    }

    public fun setInputType(type:Int) {
        content.inputType = type
    }

    /**
     * Replaces every current input filter, including the one set from XML, with this single length
     * limit.
     */
    public fun setMaxLength(maxLength:Int) {
        content.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength)
        )
    }

}
