/*
 * Builds the change-password screen: a navbar page with three password fields and a save action.
 * On save, the two new-password entries are compared. A mismatch shows an info toast, and a match
 * passes the old and new password to PasswordVH.
 */
package com.lanlevia.youji.account.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.vm.PasswordVH
import com.lanlevia.youji.business_common.util.BizToastUtil

class PasswordActivity : AccountBaseNavbarActivity() {
    private lateinit var edtPassword:EditText
    private lateinit var edtNewPassword:EditText
    private lateinit var edtReNewPassword:EditText
    private lateinit var passwordVH:PasswordVH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity-scoped provider returns the same PasswordVH after recreation, and setView
        // is called on every onCreate with the current activity instance.
        passwordVH= ViewModelProvider(this).get(PasswordVH::class.java)
        passwordVH.setView(this)
        setNavTitle("修改密码")
        setNavContent(R.layout.account_act_password)
        // The fields are looked up only after setNavContent inflates the layout, so they can be
        // found.
        edtPassword = findViewById<EditText>(R.id.edt_password)
        edtNewPassword = findViewById<EditText>(R.id.edt_new_password)
        edtReNewPassword = findViewById<EditText>(R.id.edt_renew_password)

        setNavMenu("保存",View.OnClickListener {
            val password: String = edtPassword.text.toString()
            val newPassword: String = edtNewPassword.text.toString()
            val reNewPassword: String = edtReNewPassword.text.toString()
            // Only the two new entries are compared, so "abc" against "abd" shows the toast and
            // nothing is sent; the re-entered value itself is never passed on.
            if (reNewPassword != newPassword) {
                BizToastUtil.showAsInfo("请确认两次输入密码相同")

            } else {
                passwordVH.setPassword(password, newPassword)
            }

        })
    }
}
