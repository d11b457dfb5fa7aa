/*
 * Robolectric tests that drive the login, register and password-change screens by filling their
 * fields and clicking, then wait for the toast that names the refused field. Every attempt changes
 * one field from otherwise good input, so the expected message shows which rule fired. One test
 * points the HTTP proxy at a port nothing listens on to get the network error. Another checks that
 * the server's refusals reach the screens and leave the stored id at -1. The last two call the
 * version and plugin helpers directly.
 */
package com.lanlevia.youji.account

import android.view.View
import android.widget.EditText
import com.lanlevia.youji.account.ui.LoginActivity
import com.lanlevia.youji.account.ui.PasswordActivity
import com.lanlevia.youji.account.ui.RegistActivity
import com.lanlevia.youji.account.vm.MyVH
import com.lanlevia.youji.business_common.http.BusinessNetWorkManager
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

/** The rules, refusals and error paths that the jobs rest on. */
class RulesTest : AppTest() {

    /**
     * Opens a fresh login screen, fills both fields and clicks login, but does not wait, so each
     * caller must wait for the outcome itself.
     */
    private fun login(phone: String, password: String): LoginActivity = open(LoginActivity::class.java).also {
        it.edtPhone.setText(phone)
        it.edtPassword.setText(password)
        it.findViewById<View>(R.id.btn_login).performClick()
    }

    @Test
    fun loginChecksEachFieldBeforeAsking() {
        login("", "abc123"); waitToast("请输入手机号码")
        // Ten digits starting with 2 breaks the phone rule on both length and leading digit.
        login("2380000000", "abc123"); waitToast("请检查手机号是否为11位 且 起始为1，且手机号只能为纯数字")
        login("13800000000", ""); waitToast("请输入密码")
        // Five characters with an underscore breaks both the 6-16 length and the
        // letters-and-digits rule of login.
        login("13800000000", "ab_12"); waitToast("请检查密码是否小于6位 或 大于16位，且密码只能为字母与数字")
    }

    @Test
    fun registerChecksEachFieldBeforeAsking() {
        val regist = open(RegistActivity::class.java)
        // One screen serves every attempt, so each call sets all three fields and no earlier value
        // carries into the next check.
        fun attempt(phone: String, code: String, password: String, message: String) {
            regist.edtPhone.setText(phone)
            regist.edtCode.setText(code)
            regist.edtPassword.setText(password)
            regist.findViewById<View>(R.id.btn_regist).performClick()
            waitToast(message)
        }
        attempt("", "123456", "abcd", "请输入手机号")
        attempt("1380000000", "123456", "abcd", "请检查手机号是否为11位")
        attempt("13800000000", "", "abcd", "请输入验证码")
        attempt("13800000000", "12345", "abcd", "请检查验证码是否为6位")
        attempt("13800000000", "123456", "", "请输入密码")
        // Register accepts 4-16 characters, so "abcd" above passes and three is refused, unlike
        // login's 6-16.
        attempt("13800000000", "123456", "abc", "请检查密码是否为4-16位")
    }

    @Test
    fun passwordChangeChecksBeforeAsking() {
        val screen = open(PasswordActivity::class.java)
        fun attempt(old: String, new: String, again: String, message: String) {
            screen.findViewById<EditText>(R.id.edt_password).setText(old)
            screen.findViewById<EditText>(R.id.edt_new_password).setText(new)
            screen.findViewById<EditText>(R.id.edt_renew_password).setText(again)
            screen.findViewById<View>(R.id.business_common_txt_menu).performClick()
            waitToast(message)
        }
        // Only the mismatch is at fault here, since both passwords are six characters and inside
        // 4-16.
        attempt("abc123", "new789", "new780", "请确认两次输入密码相同")
        attempt("abc", "new789", "new789", "请确认旧密码是否为4-16位")
        // Seventeen characters is one past the limit, and both entries match, so only the length
        // rule fails.
        attempt("abc123", "n".repeat(17), "n".repeat(17), "请确认新密码是否为4-16位")
    }

    @Test
    fun aStoppedServerGivesTheNetworkMessage() {
        // Saved so the finally block can put the proxy setting back for the tests that follow.
        val port = System.getProperty("http.proxyPort")
        // ServerSocket(0) takes a free port, and use closes it at once, so connecting is refused.
        // Pooled connections are then evicted so that no open connection skips the new proxy.
        System.setProperty("http.proxyPort", ServerSocket(0).use { it.localPort.toString() })
        (BusinessNetWorkManager.retrofit().callFactory() as OkHttpClient).connectionPool().evictAll()
        try {
            login("13800000000", "abc123")
            // Only the prefix is compared, and any text after the network message is ignored.
            waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("登录失败\n本地网络连接服务器错误") == true }
        } finally {
            System.setProperty("http.proxyPort", port)
        }
    }

    @Test
    fun theServersRefusalsReachTheScreens() {
        // A fresh phone keeps this user apart from other tests, and abc124 differs from the stored
        // abc123 only in its last character.
        val user = newUser(newPhone(), "abc123")
        login(user.phone, "abc124")
        waitToast("登录失败\n服务器返回异常信息，原因：密码错误")
        val regist = open(RegistActivity::class.java)
        regist.edtPhone.setText(user.phone)
        // No code was requested for this phone, so 000000 is refused by the server. Since "abcd"
        // meets the 4-16 rule, the refusal cannot come from the screen.
        regist.edtCode.setText("000000")
        regist.edtPassword.setText("abcd")
        regist.findViewById<View>(R.id.btn_regist).performClick()
        waitToast("注册失败：验证码错误")
        // Expecting -1 shows that neither the failed login nor the failed register stored an id.
        assertEquals(-1L, storedId())
    }

    @Test
    fun versionsCompareByEachPart() {
        val vh = MyVH()
        // Each part is padded to five digits, so string order follows numeric order: 9 becomes
        // 00009, which sorts below 00010.
        assertTrue(vh.splitStrAndExpand("1.9.0") < vh.splitStrAndExpand("1.10.0"))
        // The first parts, 00001 and 00002, decide the order before the differing lengths matter.
        assertTrue(vh.splitStrAndExpand("1.2.3") < vh.splitStrAndExpand("2.0"))
        assertEquals("000010000200003", vh.splitStrAndExpand("1.2.3"))
        // An empty version still gives one padded part.
        assertEquals("00000", vh.splitStrAndExpand(""))
    }

    @Test
    fun newestLocalPluginIsOfTheSamePackageAndMode() {
        val files = listOf("p\$1\$2.apk", "p\$1\$7.apk", "p\$0\$9.apk", "q\$1\$8.apk", "p\$1\$x.apk", "p\$1\$3_temp.apk")
        // 7 is expected, because the higher 8 and 9 belong to another package or mode.
        assertEquals(7, TestPluginManager.getVersionMax("p", 1, files))
        assertEquals(9, TestPluginManager.getVersionMax("p", 0, files))
        // When no file matches the package, the expected answer is 0.
        assertEquals(0, TestPluginManager.getVersionMax("r", 1, files))
    }
}
