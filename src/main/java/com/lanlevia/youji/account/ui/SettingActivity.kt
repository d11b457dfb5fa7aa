/*
 * Settings screen that shows the user's nickname, birthday and sex from the LiveData held by
 * UserInfoManager and sends each edit elsewhere. The observers are tied to this activity's
 * lifecycle, so the rows refresh whenever those values change, including after returning from the
 * sex, nickname or password screens. A birthday edit goes through a date picker whose result is
 * passed to SettingVH.setBirth. Logout closes the screen and clears the stored user info.
 */
package com.lanlevia.youji.account.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lanlevia.youji.account.R
import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.vm.SettingVH
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SettingActivity : AccountBaseNavbarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavTitle("设置")
        setNavContent(R.layout.account_act_setting)
        settingVH = ViewModelProvider(this).get(SettingVH::class.java)
        settingVH.setView(this)
        // These lookups only work because setNavContent has already inflated the layout. The
        // lateinit fields are assigned here, before any listener or observer that uses them.
        btnLogout = findViewById(R.id.btn_logout)
        btnNickname = findViewById(R.id.btn_nickname)
        btnBirth = findViewById(R.id.btn_birth)
        btnSex = findViewById(R.id.btn_sex)
        btnSex.setOnClickListener({
            val intent = Intent(this, SexActivity::class.java)
            startActivity(intent)
        })
        findViewById<AccountItemIndicateView>(R.id.btn_password).setOnClickListener {
            val intent = Intent(this, PasswordActivity::class.java)
            startActivity(intent)
        }

        // The birthday is a millisecond count, formatted as yyyy-MM-dd in the default locale. A
        // new formatter is built on each update.
        UserInfoManager.liveDataBirthday.observe(this, Observer {
            btnBirth.setContent(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(it))
        })
        UserInfoManager.liveDataSex.observe(this, Observer {
            // A code of 1 shows 男 and -1 shows 女. A code of 0, null or any other value shows 保密.
            // These match the codes SexActivity sends.
            if (it != null && it == 1) {
                btnSex.setContent("男")
            } else if (it != null && it == -1) {
                btnSex.setContent("女")
            } else {
                btnSex.setContent("保密")
            }
        })
        UserInfoManager.liveDataNickname.observe(this, Observer {
            btnNickname.setContent(it)
        })

        btnLogout.setOnClickListener({
            // Logout only closes this screen and clears UserInfoManager. No other screen is opened
            // here.
            finish()
            UserInfoManager.clearUserInfo()
        })
        findViewById<View>(R.id.btn_nickname).setOnClickListener(View.OnClickListener {
            val intent = Intent(this, NickActivity::class.java)
            startActivity(intent)
        })
        findViewById<View>(R.id.btn_birth).setOnClickListener(View.OnClickListener {
            var date = UserInfoManager.liveDataBirthday.value;
            // The picker opens only when a birthday is already set. With no value, the click does
            // nothing.
            if (date != null) {
                val calendar =
                    Calendar.getInstance().also { it.timeInMillis = date }
                // The callback's date parameter shadows the outer one. It is the picked Date, and
                // its time in milliseconds is passed to setBirth.
                TimePickerBuilder(this
                ) { date, _: View? ->
                    settingVH.setBirth(date.time)


                }
                    .setTimeSelectChangeListener {
                    }
                    .setTitleText("日期选择")

                    .setDate(calendar)
                    .build()
                    .show()
            }
        })
    }

    lateinit var settingVH: SettingVH
    private lateinit var btnLogout: AccountItemIndicateView
    private lateinit var btnNickname: AccountItemIndicateView
    private lateinit var btnBirth: AccountItemIndicateView
    private lateinit var btnSex: AccountItemIndicateView
}
