package com.lorvevan.im

import android.content.Intent
import android.os.Looper
import com.chat.base.config.WKApiConfig
import com.chat.base.config.WKSharedPreferencesUtil
import com.chat.base.net.MinioHostAutoSwitchInterceptor
import com.chat.base.net.OkHttpUtils
import com.chat.base.utils.WKFileUtils
import com.fm.openinstall.OpenInstall
import com.google.gson.JsonArray
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import okhttp3.Request
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.FileServer
import stubserver.StubServer
import java.io.File
import java.time.Duration
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class HostFailoverPushAndAttributionTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = StubServerRule()
        val server get() = stub.server
    }

    @Test
    fun aChatRequestToAHostThatCantConnectGoesToTheNextAndTheBaseUrlFollows() {
        // nothing listens on a second loopback address
        val dead = "http://127.0.0.2:${StubServer.DEFAULT_PORT}/"
        val domain = server.data.getAsJsonArray("domains")[0].asJsonObject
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
            idleUntil { MinioHostAutoSwitchInterceptor.minioServerUrls.size == 2 }
            files[0].stop()
            val request = Request.Builder().url(WKApiConfig.getShowUrl("avatar/u100.png")).build()
            val bytes = OkHttpUtils.getInstance().okHttpClient.newCall(request).execute().use { it.body!!.bytes() }
            val avatar = server.data.getAsJsonObject("files")["avatar/u100.png"].asString
            assertArrayEquals(Base64.getDecoder().decode(avatar), bytes)
            assertEquals("http://127.0.0.4:18091", WKApiConfig.baseAvatarUrl)
            assertEquals(WKApiConfig.baseAvatarUrl, WKSharedPreferencesUtil.getInstance().getSP("baseAvatarUrl"))
            assertEquals("http://127.0.0.4:18091/avatar/u100.png?auto-switch=true", WKApiConfig.getShowUrl("avatar/u100.png"))
        } finally {
            files.forEach { runCatching { it.stop() } }
        }
    }

    @Test
    fun aRegistrationBroadcastPutsTheDeviceTokenOnTheStub() {
        agree()
        assertEquals(200, signIn())
        val context = RuntimeEnvironment.getApplication()
        context.sendBroadcast(Intent(OpenClientPushMessageReceiver.ACTION_RECEIVE).setPackage(context.packageName)
            .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "reg-1"))
        val user = server.data.getAsJsonArray("users")[0].asJsonObject
        idleUntil { user.has("device") }
        assertEquals("reg-1", user["device"].asJsonObject["device_token"].asString)
        assertEquals(context.packageName, user["device"].asJsonObject["bundle_id"].asString)
    }

    @Test
    fun aFileDroppedIntoTheCrashFolderIsOnTheStubAfterTheNextScanAndIsNotSentAgain() {
        agree()
        assertEquals(200, signIn())
        val folder = WKFileUtils.getInstance().getNormalFileSavePath("wkCrash")
        val files = server.data.getAsJsonObject("files")
        /** Drops a crash file; its name on the stub. */
        fun drop(name: String, text: String) = File(folder, name).apply { writeText(text) }
            .readBytes().toByteString().sha256().hex() + ".log"
        /** Lets a minute pass between idles, so the scheduler scans again and again, until [done]. */
        fun scansUntil(seconds: Int = 10, done: () -> Boolean) =
            idleUntil(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); done() }

        val first = drop("crash-1.log", "java.lang.IllegalStateException: one")
        assertTrue(scansUntil { files.has(first) })
        assertEquals("java.lang.IllegalStateException: one", String(Base64.getDecoder().decode(files[first].asString)))
        // the stub forgets it: sent again, it would be stored again
        files.remove(first)
        val second = drop("crash-2.log", "java.lang.IllegalStateException: two")
        assertTrue(scansUntil { files.has(second) })
        assertFalse(scansUntil(1) { files.has(first) })
    }

    @Test
    fun theAttributionSdkIsPreparedAskedForTheWakeUpAndStarted() {
        agree()
        assertEquals(listOf("preInit", "getWakeUp", "init"), OpenInstall.calls.distinct())
    }
}
