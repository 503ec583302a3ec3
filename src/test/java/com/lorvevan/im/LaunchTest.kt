package com.lorvevan.im

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.chat.base.config.WKApiConfig
import com.chat.base.config.WKConfig
import com.chat.base.config.WKSharedPreferencesUtil
import com.chat.login.ui.WKLoginActivity
import com.google.gson.JsonArray
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer.start(StubServer.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val domain get() = server.data.getAsJsonArray("domains")[0].asJsonObject

    private fun hosts(vararg hosts: String) {
        domain.add("hosts", JsonArray().apply { hosts.forEach { add(it) } })
    }

    @After
    fun restore() {
        hosts("")
        domain.addProperty("code", "lorvevan")
    }

    @Test
    fun firstLaunchAgreesAndOpensLoginOnTheHostThatAnswered() {
        val activity = launch().get()
        val consent = dialogWith("《用户协议》") as AlertDialog
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WKLoginActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        assertTrue(activity.isFinishing)
        val host = "http://127.0.0.1:${StubServer.DEFAULT_PORT}/"
        assertEquals(host, WKSharedPreferencesUtil.getInstance().getSP("api_base_url"))
        assertEquals(host, WKApiConfig.baseUrl)
        assertFalse(WKSharedPreferencesUtil.getInstance().getBoolean("show_agreement_dialog"))
        assertEquals(1, WKConfig.getInstance().appConfig.invite_system_account_join_group_on)
    }

    @Test
    fun disagreeingCloses() {
        val activity = launch().get()
        val consent = dialogWith("《用户协议》") as AlertDialog
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertTrue(WKSharedPreferencesUtil.getInstance().getBoolean("show_agreement_dialog"))
    }

    @Test
    fun unknownCodeOrNoHostAsksToRetryAndRetryFindsTheServer() {
        domain.addProperty("code", "other")
        val activity = launch().get()
        val retry = dialogWith(activity.getString(R.string.connect_server_fail)) as AlertDialog
        domain.addProperty("code", "lorvevan")
        hosts()
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val again = dialogWith(activity.getString(R.string.connect_server_fail)) as AlertDialog
        hosts("")
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertNotNull(dialogWith("《用户协议》"))
    }

    @Test
    fun noHostAnsweringInTimeAsksToRetryOrCloses() {
        hosts("down/")
        val activity = launch().get()
        idleUntil(2) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val retry = dialogWith("测试服务器失败") as AlertDialog
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals("", WKConfig.getInstance().token)
    }
}
