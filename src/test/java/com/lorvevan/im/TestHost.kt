package com.lorvevan.im

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.chat.login.service.LoginModel
import com.chat.login.ui.WKLoginActivity
import com.chat.uikit.TabActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** Idles the main looper until [done] holds (replies of the stub server come from other threads). */
fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** Starts the app the way the launcher does. */
fun launch(): ActivityController<MainActivity> {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<MainActivity>
    return Robolectric.buildActivity(activityClass, intent).setup()
}

/** The open dialog whose message contains [text], once the looper has brought it up. */
fun dialogWith(text: String): Dialog? {
    var found: Dialog? = null
    idleUntil {
        val d = ShadowDialog.getLatestDialog()
        found = d?.takeIf { it.isShowing && message(it).contains(text) }
        found != null
    }
    return found
}

/** Launches the app and agrees to the consent dialog; the launched activity. */
fun agree(): MainActivity {
    val main = launch().get()
    (dialogWith("《用户协议》") as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** Signs 13800000001 in as the login screen does; the status it answers. */
fun signIn(): Int {
    var status = 0
    LoginModel.getInstance().login("13800000001", "secret1") { code, _ -> status = code }
    idleUntil { status != 0 }
    return status
}

/** From the launch through the consent dialog and the login screen to the tabs it opens. */
fun signInThroughScreens(account: String = "13800000001", pwd: String = "secret1"): ActivityController<TabActivity> {
    val login = Robolectric.buildActivity(WKLoginActivity::class.java, nextStarted(agree())).setup().get()
    login.findViewById<EditText>(com.chat.login.R.id.nameEt).setText(account)
    login.findViewById<EditText>(com.chat.login.R.id.pwdEt).setText(pwd)
    login.findViewById<View>(com.chat.login.R.id.loginBtn).performClick()
    idleUntil { shadowOf(login).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(TabActivity::class.java, nextStarted(login)).setup()
}

fun message(dialog: Dialog): String =
    dialog.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

/** The stub server, with a fresh state, around a test class (@ClassRule) or a test (@Rule). */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer.start(StubServer.DEFAULT_PORT)
    }

    override fun after() = server.stop()
}
