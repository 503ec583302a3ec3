package com.lorvevan.im

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.chat.base.config.WKConfig
import com.chat.base.endpoint.EndpointManager
import org.robolectric.RuntimeEnvironment
import com.chat.login.ui.PerfectUserInfoActivity
import com.chat.login.ui.WKLoginActivity
import com.chat.uikit.TabActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = StubServerRule()
        val server get() = stub.server
    }

    /** From the LAUNCHER intent through the consent dialog to the screen it opens. */
    private fun agreeAndOpenLogin(): WKLoginActivity =
        Robolectric.buildActivity(WKLoginActivity::class.java, nextStarted(agree())).setup().get()

    /** Fills the fields, taps the button, and waits for a toast or the next screen. */
    private fun submit(activity: Activity, button: Int, vararg fields: Pair<Int, String>): String? {
        ShadowToast.reset()
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
        activity.findViewById<TextView>(button).performClick()
        idleUntil { ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    private inline fun <reified T : Activity> next(activity: Activity): T {
        val intent = nextStarted(activity)!!
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun signInOpensBothTabsAndASecondLaunchGoesStraightThere() {
        val login = agreeAndOpenLogin()
        assertEquals("账号不能为空", submit(login, com.chat.login.R.id.loginBtn))
        assertEquals("密码不能为空", submit(login, com.chat.login.R.id.loginBtn, com.chat.login.R.id.nameEt to "13800000001"))
        assertEquals("账号或密码错误", submit(login, com.chat.login.R.id.loginBtn, com.chat.login.R.id.pwdEt to "wrong"))
        submit(login, com.chat.login.R.id.loginBtn, com.chat.login.R.id.pwdEt to "secret1")
        val tabs = next<TabActivity>(login)

        val tabLayout = tabs.findViewById<TabLayout>(com.chat.uikit.R.id.tabLayout)
        assertEquals(2, tabLayout.tabCount)
        tabLayout.getTabAt(1)!!.select()
        idleUntil { tabs.findViewById<TextView>(com.chat.uikit.R.id.nameTv)?.text == "Ann" }
        assertEquals(1, tabs.findViewById<ViewPager2>(com.chat.uikit.R.id.viewPager).currentItem)
        assertEquals("Ann", tabs.findViewById<TextView>(com.chat.uikit.R.id.nameTv).text.toString())

        val again = launch().get()
        idleUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(TabActivity::class.java.name, nextStarted(again)!!.component!!.className)

        EndpointManager.getInstance().invoke("exit_login", null)
        assertEquals("", WKConfig.getInstance().token)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(WKLoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun aUserWithNoNameSetsOneFirst() {
        val login = agreeAndOpenLogin()
        submit(login, com.chat.login.R.id.loginBtn, com.chat.login.R.id.nameEt to "13800000002", com.chat.login.R.id.pwdEt to "secret2")
        val perfect = next<PerfectUserInfoActivity>(login)
        assertEquals("名字不能为空", submit(perfect, com.chat.login.R.id.sureBtn, com.chat.login.R.id.nameEt to " "))
        submit(perfect, com.chat.login.R.id.sureBtn, com.chat.login.R.id.nameEt to "Bob")
        next<TabActivity>(perfect)
        assertEquals("Bob", WKConfig.getInstance().userInfo.name)
        assertEquals("Bob", server.data.getAsJsonArray("users")[1].asJsonObject.get("name").asString)
    }
}
