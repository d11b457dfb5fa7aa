/*
 * Login screen on the navbar shell. When no account id is stored, it shows progress, starts a
 * quick-login check and waits on that LiveData; otherwise it shows only the phone and password
 * form. The login button hands off to LoginVM, which gets this activity through setView. The
 * register and forget buttons both open RegistActivity, and the forget button adds a true value
 * through IntentValueManager.
 */
package com.lanlevia.youji.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanlevia.youji.account.AccountSharedSetting
import com.lanlevia.youji.account.QuickLoginManager
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.vm.LoginVM
import com.lanlevia.youji.common.IntentValueManager
import com.xuexiang.xui.widget.button.roundbutton.RoundButton

class LoginActivity : AccountBaseNavbarActivity() {
    lateinit var edtPhone: EditText
    lateinit var edtPassword: EditText

    private lateinit var loginVM: LoginVM
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavContent(R.layout.account_act_login)
        setNavTitle("登录或注册账号")

        // Any stored id below zero, including the default -1 when none is saved, counts as no
        // account, so the quick-login check runs.
        if (AccountSharedSetting.getLong(AccountSharedSetting.ID, -1) < 0L){
            asyncShowProgress()
            QuickLoginManager.checkLogin()
            // observer is declared further down but is already set here, because property
            // initializers run at construction, before onCreate.
            QuickLoginManager.liveDataShowLoginButton
                .observe(this,observer)
        }

        edtPhone = findViewById<EditText>(R.id.edt_phone)
        edtPassword = findViewById<EditText>(R.id.edt_password)
        loginVM = ViewModelProvider(this).get(LoginVM::class.java)
        loginVM.setView(this)

        findViewById<View>(R.id.btn_login).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                loginVM.login()
            }

        })

        findViewById<RoundButton>(R.id.btn_regist).setOnClickListener{
            startActivity(Intent(this@LoginActivity,RegistActivity::class.java))
        }

        findViewById<RoundButton>(R.id.btn_forget).setOnClickListener{
            startActivity(Intent(this@LoginActivity,RegistActivity::class.java).also {
                IntentValueManager.putValue(it,true)
            })
        }
    }



    /**
     * It handles a single emission: it hides the progress, opens the quick-login screen only for
     * true, and then removes every observer this activity holds on that LiveData, so later values
     * are ignored.
     */
    val observer = object : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            asyncHideProgress()
            if (t == true){
                QuickLoginManager.openActivity()
            }
            QuickLoginManager.liveDataShowLoginButton.removeObservers(this@LoginActivity)
        }

    }
}
