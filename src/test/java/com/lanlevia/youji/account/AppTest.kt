package com.lanlevia.youji.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.lanlevia.youji.account.manager.UserInfoManager
import com.lanlevia.youji.account.net.AccountTask
import com.lanlevia.youji.account.net.model.LoginInfo
import com.lanlevia.youji.business_common.http.NetUtil
import com.lanlevia.youji.common.ThreadPool
import com.lanlevia.youji.example.RoboApp
import com.lanlevia.youji.example.StubServer
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.OutputStream
import java.io.PrintStream
import java.util.concurrent.ThreadPoolExecutor
import kotlin.random.Random

/** The app as the example host joins it, with the server stub in this JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RoboApp::class)
abstract class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (System.getProperty("youji.sms") == null) {
                System.setProperty("youji.sms", "on")
                // The stub prints each SMS code on its console as "code <phone> <code>"
                val console = System.out
                System.setOut(PrintStream(object : OutputStream() {
                    val line = StringBuilder()
                    override fun write(b: Int) {
                        console.write(b)
                        if (b != '\n'.code) line.append(b.toChar()) else {
                            Regex("^code (\\d+) (\\d+)").find(line)?.let { System.setProperty("sms." + it.groupValues[1], it.groupValues[2]) }
                            line.setLength(0)
                        }
                    }
                }, true))
            }
            StubServer.start()
        }
    }

    @Before
    fun noUser() {
        System.clearProperty("umverify.phone")
        AccountSharedSetting.putString(AccountSharedSetting.TOKEN, "-")
        UserInfoManager.clearUserInfo()
        idle()
    }

    /**
     * Lets the test's network work end and its posts reach the main thread before Robolectric
     * clears the looper; a LiveData whose post is cleared never posts again.
     */
    @After
    fun networkDone() = waitUntil { (ThreadPool.networkPool as ThreadPoolExecutor).activeCount == 0 }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    fun waitToast(text: String) = waitUntil { ShadowToast.showedToast(text) }

    fun newPhone() = "13" + Random.nextInt(100000000, 999999999)

    fun smsCode(phone: String): String {
        waitUntil { System.getProperty("sms.$phone") != null }
        return System.clearProperty("sms.$phone")
    }

    fun newUser(phone: String, password: String = "abc123"): LoginInfo {
        NetUtil.execute(AccountTask.getCode(phone))
        return NetUtil.execute(AccountTask.regist(phone, smsCode(phone), password)).data!!
    }

    /** Stores a fresh user as a login does. */
    fun loginAs(phone: String = newPhone()): LoginInfo = newUser(phone).also {
        UserInfoManager.setId(it.id)
        UserInfoManager.setNickname(it.nickname)
        AccountSharedSetting.putString(AccountSharedSetting.PHONE, it.phone)
        AccountSharedSetting.putString(AccountSharedSetting.TOKEN, it.token)
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun storedId() = AccountSharedSetting.getLong(AccountSharedSetting.ID, -1L)
}
