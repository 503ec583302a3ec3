package com.lorvevan.im

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.chat.base.config.WKApiConfig
import com.chat.base.config.WKConfig
import com.chat.base.config.WKSharedPreferencesUtil
import android.text.Spanned
import android.webkit.WebView
import android.widget.TextView
import com.chat.base.act.WKWebViewActivity
import com.chat.base.entity.UserInfoEntity
import com.chat.base.ui.components.NormalClickableSpan
import com.chat.op.WKOpManager
import com.chat.login.ui.PerfectUserInfoActivity
import com.chat.login.ui.WKLoginActivity
import com.chat.uikit.TabActivity
import com.lorvevan.wukongim.WKIM
import org.robolectric.Robolectric
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = StubServerRule()
        val server get() = stub.server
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
        assertTrue(WKOpManager.inited)
    }

    @Test
    fun linkOpensItsPageAndDisagreeingCloses() {
        val activity = launch().get()
        val consent = dialogWith("《用户协议》") as AlertDialog
        val text = consent.findViewById<TextView>(android.R.id.message)!!.text as Spanned
        text.getSpans(0, text.length, NormalClickableSpan::class.java)[0].onClick(consent.window!!.decorView)
        val page = nextStarted(activity)!!
        assertEquals(activity.getString(R.string.user_agreement_url), page.getStringExtra("url"))
        val web = Robolectric.buildActivity(WKWebViewActivity::class.java, page).setup().get()
        assertEquals(page.getStringExtra("url"), shadowOf(web.findViewById<WebView>(com.chat.base.R.id.webView)).lastLoadedUrl)
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertTrue(WKSharedPreferencesUtil.getInstance().getBoolean("show_agreement_dialog"))
    }

    @Test
    fun signedInUserIsRoutedByNameAndKeyAndGetsTheFindTab() {
        WKSharedPreferencesUtil.getInstance().putBoolean("show_agreement_dialog", false)
        WKConfig.getInstance().saveUserInfo(UserInfoEntity().apply { token = "t"; uid = "u1" })
        fun routed(): String? {
            val activity = launch().get()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            return nextStarted(activity)?.component?.className
        }
        assertEquals(PerfectUserInfoActivity::class.java.name, routed())
        WKConfig.getInstance().saveUserInfo(UserInfoEntity().apply { token = "t"; uid = "u1"; name = "Ann" })
        WKIM.getInstance().cmdManager.rsaPublicKey = ""
        assertEquals(WKLoginActivity::class.java.name, routed())
        WKIM.getInstance().cmdManager.rsaPublicKey = "key"
        assertEquals(TabActivity::class.java.name, routed())
        assertTrue(WKSharedPreferencesUtil.getInstance().getSP("wk_find_config").contains("发现"))
        WKIM.getInstance().cmdManager.rsaPublicKey = ""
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
