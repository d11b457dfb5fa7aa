/*
 * Lets the user edit their nickname. A NickVH view model is bound to this activity, and the "save"
 * menu reads the nickname field at tap time and passes its text to setNickname.
 */
package com.lanlevia.youji.account.ui

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.vm.NickVH

class NickActivity : AccountBaseNavbarActivity() {

    private lateinit var nickVH: NickVH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nickVH = ViewModelProvider(this).get(NickVH::class.java)
        nickVH.setView(this@NickActivity)
        setNavTitle("昵称")
        setNavContent(R.layout.account_act_nick)
        setNavMenu("保存") {
            // The content layout is set before any tap can happen, so this lookup finds the field.
            val text = findViewById<AccountItemEditView>(R.id.edt_nickname).getContentText()
            nickVH.setNickname(text)
        }
    }
}
