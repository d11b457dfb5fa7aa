/*
 * Lets the user choose a sex by tapping one of three rows. Each row passes an integer code to
 * SexVH.setSex: 1, -1 or 0, the codes SettingActivity shows as 男, 女 and 保密.
 */
package com.lanlevia.youji.account.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.vm.SexVH

class SexActivity : AccountBaseNavbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is bound before the layout is inflated. The buttons are looked up only
        // after setNavContent.
        sexVH = ViewModelProvider(this).get(SexVH::class.java)
        sexVH.setView(this)
        setNavTitle("性别")
        setNavContent(R.layout.account_act_sex)
        btnMan = findViewById(R.id.btn_man)
        btnWoman = findViewById(R.id.btn_woman)
        btnSecret = findViewById(R.id.btn_secret)
        btnMan?.setOnClickListener({
            sexVH.setSex(1)
        })
        btnWoman?.setOnClickListener({
            sexVH.setSex(-1)
        })
        btnSecret?.setOnClickListener({
            sexVH.setSex(0)
        })
    }

    private lateinit var sexVH: SexVH
    private var btnMan: View? = null
    private var btnWoman: View? = null
    private var btnSecret: View? = null

}
