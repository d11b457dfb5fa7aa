/*
 * One screen serves both registration and password recovery, chosen by a Boolean read from the
 * launching intent. That flag sets the title and button text, and decides whether the main button
 * calls regist or forget on RegistVH. The code button always calls getCode.
 */
package com.lanlevia.youji.account.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.vm.RegistVH
import com.lanlevia.youji.common.IntentValueManager

class RegistActivity : AccountBaseNavbarActivity() {
    /**
     * These public lateinit fields are assigned only after registVH.setView(this) runs, so reading
     * them during setView would throw UninitializedPropertyAccessException.
     */
    lateinit var btnCode: Button
    lateinit var edtPhone: EditText
    lateinit var edtCode: EditText
    lateinit var edtPassword: EditText
    private var btnRegist:Button?=null
    private lateinit var registVH: RegistVH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavContent(R.layout.account_act_regist)
        btnRegist=findViewById(R.id.btn_regist)
        // The value is looked up by the primitive boolean class, and a null result falls back to
        // false, which selects the registration mode.
        var forget = IntentValueManager.getValue(intent, Boolean::class.javaPrimitiveType) ?: false
        if(forget){
            setNavTitle("找回密码")
            btnRegist?.setText("找回密码")
        }else{
            setNavTitle("注册")
            btnRegist?.setText("注册")
        }
        registVH= ViewModelProvider(this).get(RegistVH::class.java)
        registVH.setView(this)
        btnCode=findViewById(R.id.btn_code)
        edtPhone=findViewById(R.id.edt_phonenum)
        edtCode=findViewById(R.id.edt_code)
        edtPassword=findViewById(R.id.edt_password)

        btnCode.setOnClickListener {
            registVH.getCode()
        }
        btnRegist?.setOnClickListener {
            // This uses the forget value captured once in onCreate, so the branch matches the
            // title and button text set above.
            if(!forget) {
                registVH.regist()
            }else{
                registVH.forget()
            }
        }
    }
}
