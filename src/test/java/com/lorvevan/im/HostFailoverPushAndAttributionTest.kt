/*
 * Covers a set of app behaviours against the stub, one per test: moving to the next host when one
 * fails, sharing files between file servers, a push registration reaching the server, crash files
 * being uploaded, and the attribution SDK starting up. The stub is a class rule shared by all five
 * tests, and server is a shortcut to it. Most tests run agree() and signIn() first and then poll
 * with idleUntil, advancing the main looper's clock where the app works on timers. Changes a test
 * makes to the stub's data are undone in finally blocks where later tests could see them.
 */
package com.lorvevan.im

import android.content.Intent
import android.net.Uri
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chat.base.config.WKApiConfig
import com.chat.base.config.WKSharedPreferencesUtil
import com.chat.base.net.MinioHostAutoSwitchInterceptor
import com.chat.base.ui.components.AvatarView
import com.chat.base.utils.WKFileUtils
import com.chat.uikit.chat.GroupJoinNotificationActivity
import com.fm.openinstall.OpenInstall
import com.google.gson.JsonArray
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.FileServer
import stubserver.StubServer
import java.io.File
import java.time.Duration
import java.util.Base64
import com.chat.uikit.R as UikitR

@RunWith(RobolectricTestRunner::class)
class HostFailoverPushAndAttributionTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = StubServerRule()
        /**
         * A getter, so it always reads the rule's current server.
         */
        val server get() = stub.server
    }

    @Test
    fun aChatRequestToAHostThatCantConnectGoesToTheNextAndTheBaseUrlFollows() {
        // nothing listens on a second loopback address
        val dead = "http://127.0.0.2:${StubServer.DEFAULT_PORT}/"
        val domain = server.data.getAsJsonArray("domains")[0].asJsonObject
        // Only during agree() does the first domain list the unreachable address first. The
        // finally block restores a single entry even if agree() throws.
        domain.add("hosts", JsonArray().apply { add(dead); add("") })
        try {
            agree()
        } finally {
            domain.add("hosts", JsonArray().apply { add("") })
        }
        // the launch keeps whichever probe answered first (the first host's probe fails over too)
        WKApiConfig.initBaseURLIncludeIP(dead)
        assertEquals(200, signIn())
        assertEquals("http://127.0.0.1:${StubServer.DEFAULT_PORT}/", WKApiConfig.baseUrl)
    }

    @Test
    fun anAvatarWhoseFirstFileServerIsDownLoadsFromTheSecondAndTheAvatarBaseFollows() {
        val files = FileServer.startAll(server)
        try {
            agree()
            assertEquals(200, signIn())
            // The second file server must be known before the first is stopped, so there is an
            // address to move to.
            idleUntil { MinioHostAutoSwitchInterceptor.minioServerUrls.size == 2 }
            files[0].stop()
            // the inbox shows the invitee's picture through Glide
            server.data.getAsJsonArray("group_invites")[0].asJsonObject.addProperty("avatar", "avatar/u100.png")
            val inbox = Robolectric.buildActivity(GroupJoinNotificationActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), GroupJoinNotificationActivity::class.java)).setup().get()
            val rows = inbox.findViewById<RecyclerView>(UikitR.id.recyclerView)
            val looper = shadowOf(Looper.getMainLooper())
            // Each poll advances the looper 20 ms and lays the list out, until the first row's
            // avatar holds a BitmapDrawable, meaning the image was loaded.
            assertTrue(idleUntil {
                looper.idleFor(Duration.ofMillis(20))
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
                rows.layout(0, 0, 1080, 5000)
                rows.getChildAt(0)?.findViewById<AvatarView>(UikitR.id.avatarView)?.imageView?.drawable is BitmapDrawable
            })
            assertEquals("http://127.0.0.4:18091", WKApiConfig.baseAvatarUrl)
            // The avatar base that was switched to is also stored in shared preferences under
            // baseAvatarUrl.
            assertEquals(WKApiConfig.baseAvatarUrl, WKSharedPreferencesUtil.getInstance().getSP("baseAvatarUrl"))
            // getShowUrl builds avatar links on the new base and appends the auto-switch query
            // parameter.
            assertEquals("http://127.0.0.4:18091/avatar/u100.png?auto-switch=true", WKApiConfig.getShowUrl("avatar/u100.png"))
        } finally {
            // runCatching is there because the first server was already stopped inside the try.
            files.forEach { runCatching { it.stop() } }
        }
    }

    @Test
    fun aRegistrationBroadcastPutsTheDeviceTokenOnTheStub() {
        agree()
        assertEquals(200, signIn())
        val context = RuntimeEnvironment.getApplication()
        // The broadcast is sent to the app's own package with registration id reg-1, as the push
        // SDK would deliver it.
        context.sendBroadcast(Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(context.packageName)
            .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "reg-1"))
        val user = server.data.getAsJsonArray("users")[0].asJsonObject
        idleUntil { user.has("device") }
        // The stub stores the token and the app's package name as the bundle id on the first
        // user's device.
        assertEquals("reg-1", user["device"].asJsonObject["device_token"].asString)
        assertEquals(context.packageName, user["device"].asJsonObject["bundle_id"].asString)
    }

    @Test
    fun aFileDroppedIntoTheCrashFolderIsOnTheStubAfterTheNextScanAndIsNotSentAgain() {
        agree()
        assertEquals(200, signIn())
        // Uploaded files are keyed on the stub by their name, which is the SHA-256 hex of the
        // content plus .log, as drop computes it.
        val folder = WKFileUtils.getInstance().getNormalFileSavePath("wkCrash")
        val files = server.data.getAsJsonObject("files")
        /** Drops a crash file; its name on the stub. */
        fun drop(name: String, text: String) = File(folder, name).apply { writeText(text) }
            .readBytes().toByteString().sha256().hex() + ".log"
        /** Lets a minute pass between idles, so the scheduler scans again and again, until [done]. */
        fun scansUntil(seconds: Int = 10, done: () -> Boolean) =
            idleUntil(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); done() }

        // a thread of the app dies: its name and stack trace are left in the folder
        Thread({ throw IllegalStateException("one") }, "worker").apply { start(); join() }
        // The thread's death must leave exactly one file in the folder, or single() throws.
        val crash = File(folder).listFiles()!!.single()
        val first = crash.readBytes().toByteString().sha256().hex() + ".log"
        assertTrue(scansUntil { files.has(first) })
        // The stub keeps the content as Base64. Decoded, it begins with the thread name, a
        // newline, then the exception and its first stack frame.
        assertTrue(String(Base64.getDecoder().decode(files[first].asString)).startsWith("worker\njava.lang.IllegalStateException: one\n\tat "))
        // the stub forgets it: sent again, it would be stored again
        files.remove(first)
        val second = drop("crash-2.log", "java.lang.IllegalStateException: two")
        assertTrue(scansUntil { files.has(second) })
        // Even with the stub no longer holding the first file, scans for another second don't send
        // it again, so the app remembers what it has sent.
        assertFalse(scansUntil(1) { files.has(first) })
    }

    @Test
    fun theAttributionSdkIsPreparedAskedForTheWakeUpAndStarted() {
        agree()
        // distinct() keeps the first time each call was made, so the SDK was prepared, asked for
        // the wake-up, and then initialised, in that order.
        assertEquals(listOf("preInit", "getWakeUp", "init"), OpenInstall.calls.distinct())
        // a link that reaches the running app is the intent its wake-up reads
        val main = launch()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lorvevan://wake?channel=c2&data=d2"))
        main.newIntent(link)
        // The running activity takes the link as its current intent, which is what the wake-up
        // reads.
        assertEquals(link.data, main.get().intent.data)
    }
}
