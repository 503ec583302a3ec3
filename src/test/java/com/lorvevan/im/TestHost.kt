package com.lorvevan.im

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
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
