package com.lanlevia.youji.account

import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.ui.*
import com.lanlevia.youji.account.ui.splash.BannerActivity
import com.lanlevia.youji.account.ui.splash.SplashActivity
import com.lanlevia.youji.account.vm.RequestsVH
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.common.IntentValueManager
import com.lanlevia.youji.example.HomeActivity
import com.lanlevia.youji.example.StubServer
import com.lanlevia.youji.mediator.account.AccountMethodService
import com.lanlevia.youji.mediator.account.AccountRouterService
import com.lanlevia.youji.mediator.util.MediatorServiceFactory
import com.lanlevia.youji.mediator.util.PluginFileManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar

/** One short test a job, through the module's own screens against the server stub. */
class JobsTest : AppTest() {

    @Test
    fun startRegistersTheModulesServices() {
        val factory = MediatorServiceFactory.getInstance()
        assertTrue(factory.get(AccountMethodService::class.java) is AccountMethodServiceImpl)
        assertEquals(MyFragment::class.java, factory.get(AccountRouterService::class.java)!!.frgMy)
    }

    @Test
    fun firstStartShowsTermsThenBannerThenHome() {
        open(SplashActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        val terms = dialog.findViewById<TextView>(R.id.content).text.toString()
        assertTrue(Regex("《.+》").matches(terms.substring(26, 42)) && Regex("《.+》").matches(terms.substring(121, 137)))
        dialog.findViewById<View>(R.id.btnAgree).performClick()
        val toBanner = started()!!
        assertEquals(BannerActivity::class.java.name, toBanner.component!!.className)
        open(BannerActivity::class.java, toBanner).findViewById<View>(R.id.btnEnter).performClick()
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)
        val again = open(SplashActivity::class.java)
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun passwordLoginStoresUserAndOpensHome() {
        val user = newUser(newPhone(), "abc123")
        val login = open(LoginActivity::class.java)
        login.edtPhone.setText(user.phone)
        login.edtPassword.setText("abc123")
        login.findViewById<View>(R.id.btn_login).performClick()
        waitUntil { login.isFinishing }
        assertEquals(user.id, storedId())
        assertEquals(user.phone, AccountSharedSetting.getString(AccountSharedSetting.PHONE))
        assertEquals(HomeActivity::class.java.name, started()!!.component!!.className)
        // The password travels in the body, not in the URL that servers and proxies log.
        assertEquals(null, AccountTask.login(user.phone, "abc123").request().url().queryParameter("password"))
    }

    @Test
    fun oneKeyLoginStoresTheOperatorsNumber() {
        val phone = newPhone()
        System.setProperty("umverify.phone", phone)
        open(LoginActivity::class.java)
        waitUntil { AccountSharedSetting.getString(AccountSharedSetting.PHONE) == phone }
        assertTrue(storedId() >= 0)
    }

    @Test
    fun registerAfterCodeStoresUser() {
        val phone = newPhone()
        val regist = open(RegistActivity::class.java)
        regist.edtPhone.setText(phone)
        regist.btnCode.performClick()
        waitUntil { regist.btnCode.text.endsWith("秒") }
        regist.edtCode.setText(smsCode(phone))
        regist.edtPassword.setText("pass1234")
        regist.findViewById<View>(R.id.btn_regist).performClick()
        waitUntil { AccountSharedSetting.getString(AccountSharedSetting.PHONE) == phone }
        assertTrue(storedId() >= 0)
        assertEquals(null, AccountTask.regist(phone, "000000", "pass1234").request().url().queryParameter("password"))
    }

    @Test
    fun passwordResetSetsTheNewPassword() {
        val user = newUser(newPhone(), "old123")
        val reset = open(RegistActivity::class.java, Intent().also { IntentValueManager.putValue(it, true) })
        assertEquals("找回密码", reset.findViewById<TextView>(R.id.business_common_txt_title).text)
        reset.edtPhone.setText(user.phone)
        reset.btnCode.performClick()
        reset.edtCode.setText(smsCode(user.phone))
        reset.edtPassword.setText("new456")
        reset.findViewById<View>(R.id.btn_regist).performClick()
        waitUntil { reset.isFinishing }
        assertTrue(NetUtil.execute(AccountTask.login(user.phone, "new456")).data!!.result)
    }

    @Test
    fun myPageShowsTheUserOrAsksForLogin() {
        open(HomeActivity::class.java).findViewById<View>(R.id.btnSetting).performClick()
        waitToast("请先登录账号")
        val user = loginAs()
        val my = open(HomeActivity::class.java)
        assertEquals(user.nickname, my.findViewById<TextView>(R.id.txt_nickname).text)
        assertEquals(user.phone.take(3) + "****" + user.phone.drop(7), my.findViewById<TextView>(R.id.txt_phone).text)
        my.findViewById<View>(R.id.btnSetting).performClick()
        assertEquals(SettingActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun settingsStoreTheBirthdayAndLogOut() {
        val user = loginAs()
        val settings = open(SettingActivity::class.java)
        assertEquals(user.nickname, settings.findViewById<AccountItemIndicateView>(R.id.btn_nickname).content.text)
        settings.findViewById<View>(R.id.btn_birth).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2000, 0, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val day = Calendar.getInstance().apply { clear(); set(2000, 0, 2) }.timeInMillis
        waitUntil { AccountSharedSetting.getLong(AccountSharedSetting.BIRTH, 0) == day }
        var logouts = 0
        AccountMethodServiceImpl().logoutSender.observeForever { logouts++ }
        val before = logouts
        settings.findViewById<View>(R.id.btn_logout).performClick()
        waitUntil { logouts > before }
        assertEquals(-1L, storedId())
    }

    @Test
    fun sexIsSavedThroughItsScreen() {
        val user = loginAs()
        val sex = open(SexActivity::class.java)
        sex.findViewById<View>(R.id.btn_woman).performClick()
        waitUntil { sex.isFinishing }
        assertEquals(-1, AccountSharedSetting.getInt(AccountSharedSetting.SEX, 0))
        assertEquals(-1, NetUtil.execute(AccountTask.refresh(user.id)).data!!.data!!.sex)
    }

    @Test
    fun nicknameIsSavedThroughItsScreen() {
        loginAs()
        val nick = open(NickActivity::class.java)
        nick.findViewById<AccountItemEditView>(R.id.edt_nickname).content.setText("小明")
        nick.findViewById<View>(R.id.business_common_txt_menu).performClick()
        waitUntil { nick.isFinishing }
        assertEquals("小明", AccountSharedSetting.getString(AccountSharedSetting.NICKNAME))
    }

    @Test
    fun passwordChangeThroughItsScreen() {
        val user = loginAs()
        val screen = open(PasswordActivity::class.java)
        screen.findViewById<EditText>(R.id.edt_password).setText("abc123")
        screen.findViewById<EditText>(R.id.edt_new_password).setText("new789")
        screen.findViewById<EditText>(R.id.edt_renew_password).setText("new789")
        screen.findViewById<View>(R.id.business_common_txt_menu).performClick()
        waitUntil { screen.isFinishing }
        assertTrue(NetUtil.execute(AccountTask.login(user.phone, "new789")).data!!.result)
        assertEquals(null, AccountTask.setPassword("abc123", "new789").request().url().query())
    }

    @Test
    fun submittedFeedbackIsListedAndOpens() {
        val title = "反馈" + System.nanoTime()
        val option = open(OptionActivity::class.java)
        option.findViewById<EditText>(R.id.edt_option_title).setText(title)
        option.edtOption!!.setText("内容")
        option.findViewById<View>(R.id.business_common_txt_menu).performClick()
        waitToast("反馈成功")
        val requests = open(RequestsActivity::class.java)
        val list = requests.findViewById<RecyclerView>(R.id.list)
        var row: View? = null
        waitUntil {
            list.layout(0, 0, 480, 800)
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.txtTitle).text == title }
            row != null
        }
        row!!.performClick()
        val detail = open(RequestDetailActivity::class.java, started())
        assertEquals(title, detail.findViewById<TextView>(R.id.txtTitle).text)
        assertEquals("内容", detail.findViewById<TextView>(R.id.txtContent).text)
        // A reload changes the adapter's list only on the main thread, where the RecyclerView reads it.
        NetUtil.execute(AccountTask.reportOption("需求建议", "再一条", "内容"))
        val vh = ViewModelProvider(requests).get(RequestsVH::class.java)
        val shown = vh.data.size
        vh.getOptions()
        val end = System.currentTimeMillis() + 1000
        while (vh.data.size == shown && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(shown, vh.data.size)
        waitUntil { vh.data.size == shown + 1 }
    }

    @Test
    fun updateCheckHandsTheNewVersionToTheDownloadManager() {
        val about = open(AboutActivity::class.java)
        MediatorServiceFactory.getInstance().get(AccountMethodService::class.java)!!.checkVersion(about)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("更新：" + StubServer.NEWEST_VERSION, shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(shadowOf(about.getSystemService(DownloadManager::class.java)).getRequest(0))
        assertTrue(request.uri.toString().endsWith("app-${StubServer.NEWEST_VERSION}.apk"))
    }

    @Test
    fun pluginCheckFetchesTheNewerPluginAndDropsOlderOnes() {
        val env = if (TestPluginManager.isApkDebugable(RuntimeEnvironment.getApplication())) PluginFileManager.ENV_DEBUG else PluginFileManager.ENV_RELEASE
        val prefix = "com.lanlevia.youji.account\$$env\$"
        File(PluginFileManager.DIR_BACK_PATH, prefix + "1.apk").writeText("old")
        val offered = File(StubServer.pluginDir, prefix + "3.apk").apply { writeText("plugin 3") }
        try {
            TestPluginManager.checkPluginRefresh(false)
            waitUntil { File(PluginFileManager.DIR_BACK_PATH, prefix + "3.apk").exists() }
            assertEquals(listOf(prefix + "3.apk"), PluginFileManager.DIR_BACK_PATH.list()!!.toList())
        } finally {
            offered.delete()
        }
    }

    @Test
    fun anExpiredTokenClearsTheStoredUser() {
        loginAs()
        AccountSharedSetting.putString(AccountSharedSetting.TOKEN, "expired")
        open(SexActivity::class.java).findViewById<View>(R.id.btn_man).performClick()
        waitUntil { storedId() == -1L }
        assertEquals(null, UserInfoManager.liveDataId.value.takeIf { it != -1L })
    }
}
