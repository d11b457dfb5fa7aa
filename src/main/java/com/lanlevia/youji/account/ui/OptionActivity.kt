/*
 * Collects user feedback. The "submit" menu calls reportOption on an OptionVH view model, which is
 * handed this activity, and edtOption is public so code outside this class can read the typed
 * text.
 */
package com.lanlevia.youji.account.ui

import android.os.Bundle
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.vm.OptionVH

class OptionActivity : AccountBaseNavbarActivity() {

    var edtOption: EditText? = null
    private var optionVH: OptionVH? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavTitle("意见反馈")
        setNavMenu("提交") {
            // The safe call makes a tap before the view model is assigned do nothing.
            optionVH?.reportOption()
        }
        setNavContent(R.layout.account_act_option)
        edtOption = findViewById<EditText>(R.id.edt_option)
        optionVH = ViewModelProvider(this).get(OptionVH::class.java)
        optionVH?.setView(this)
    }
}
