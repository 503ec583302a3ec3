/*
 * Drives WKCommonModel's sync of friend groups, pinned conversations and groups against a stub
 * server. It then checks what lands in FriendManager and PinnedConversationManager, using
 * idleUntil to wait for the asynchronous writes. The first test reaches the sync through a
 * signed-in launch. The second calls the sync methods directly, changes the stub's data, and syncs
 * again to see that only changed entries are applied.
 */
package com.chat.base.common

import com.chat.base.config.WKApiConfig
import com.chat.base.config.WKConfig
import com.chat.base.config.WKSharedPreferencesUtil
import com.chat.base.entity.UserInfoEntity
import com.chat.base.manager.FriendManager
import com.chat.base.manager.PinnedConversationManager
import com.chat.uikit.TabActivity
import com.google.gson.JsonObject
import com.lorvevan.im.idleUntil
import com.lorvevan.im.launch
import com.lorvevan.im.nextStarted
import com.lorvevan.im.StubServerRule
import com.lorvevan.wukongim.WKIM
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class WKCommonModelSyncTest {
    // a fresh server state per test: the second test changes it
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server

    private val model get() = WKCommonModel.getInstance()
    /**
     * Each group is shown as its name followed by its member uids in sorted order, which makes the
     * assertions independent of store order.
     */
    private fun groups() = model.localSyncFriendGroups.map { g -> g.group_name + g.members.map { it.uid }.sorted() }
    /**
     * Each pin is shown as channel:sort_order; the assertions show the list coming back with the
     * highest sort_order first.
     */
    private fun pinned() = PinnedConversationManager.getInstance().getQueryAll(0).map { it.channel_id + ":" + it.sort_order }

    @Test
    fun launchOfASignedInUserSyncsFriendGroupsPinnedConversationsAndGroups() {
        WKSharedPreferencesUtil.getInstance().putBoolean("show_agreement_dialog", false)
        // A stored user with a token makes launch lead to TabActivity, which the assertion below
        // checks.
        WKConfig.getInstance().saveUserInfo(UserInfoEntity().apply { uid = "me"; name = "Me"; token = "t" })
        WKIM.getInstance().cmdManager.rsaPublicKey = "key"
        val activity = launch().get()

        // One wait covers all three syncs, because they finish in no fixed order.
        assertTrue(idleUntil { model.localSyncFriendGroups.size == 3 && pinned().size == 2 && model.localGroupsData.joined_groups.isNotEmpty() })
        assertEquals(TabActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        assertEquals(listOf("系统默认[u1]", "同事[u2]", "家人[u1, u3]"), groups())
        assertEquals(listOf("g1:2", "u1:1"), pinned())
        assertEquals("g1", model.localGroupsData.joined_groups[0].group_no)
        assertEquals("g2", model.localGroupsData.managed_groups[0].group_no)
    }

    @Test
    fun secondSyncSendsTheStoredVersionAndAppliesOnlyChanges() {
        // This test never launches the app, so the API base URL is pointed at the stub's default
        // port on loopback by hand.
        WKApiConfig.initBaseURLIncludeIP("http://127.0.0.1:${StubServer.DEFAULT_PORT}/")
        model.syncFriendGroups()
        model.syncPinnedConversation()
        assertTrue(idleUntil { groups().size == 3 && pinned().size == 2 })
        // kept only here: a sync that sent everything again would overwrite it
        FriendManager.getInstance().updateGroup(FriendManager.getInstance().getGroupById(1).apply { group_name = "local" })

        // Index 2 is the group shown as 家人 above; its first listed friend is u3, as the result
        // 亲人[u1] below shows.
        val family = server.data.getAsJsonArray("friend_groups")[2].asJsonObject
        family.addProperty("group_name", "亲人")
        val cai = family.getAsJsonArray("friend_uids")[0].asJsonObject
        cai.addProperty("is_deleted", 1)
        val pin = JsonObject().apply {
            addProperty("channel_id", "u2"); addProperty("channel_type", 1)
            addProperty("sort_order", 3); addProperty("is_deleted", 0)
        }
        server.data.getAsJsonArray("pinned_conversations").add(pin)
        // Group 1 keeps its local name "local" below, so the second sync applied only these
        // entries and did not send group 1 again.
        server.changed(family, cai, pin)
        model.syncFriendGroups()
        model.syncPinnedConversation()

        assertTrue(idleUntil { groups().contains("亲人[u1]") && pinned().size == 3 })
        assertEquals(listOf("系统默认[u1]", "local[u2]", "亲人[u1]"), groups())
        assertEquals(listOf("u2:3", "g1:2", "u1:1"), pinned())
        // The stored group version moves to 4 after the changed entries are applied.
        assertEquals(4L, FriendManager.getInstance().groupLastVersion)
    }
}
