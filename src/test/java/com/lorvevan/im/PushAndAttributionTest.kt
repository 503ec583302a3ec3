package com.lorvevan.im

import android.content.Intent
import com.fm.openinstall.OpenInstall
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushAndAttributionTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = StubServerRule()
        val server get() = stub.server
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
    fun theAttributionSdkIsPreparedAskedForTheWakeUpAndStarted() {
        agree()
        assertEquals(listOf("preInit", "getWakeUp", "init"), OpenInstall.calls.distinct())
    }
}
