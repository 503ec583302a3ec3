/*
 * Checks the app's local stores under Robolectric: per-user drafts, saved accounts, friends filed
 * under friend groups, and the last-version values that later syncs send. Each test builds
 * entities with the small factories below and checks them through the stores' shared singleton
 * instances.
 */
package com.chat.base

import com.chat.base.config.WKAccountHelper
import com.chat.base.entity.DraftData
import com.chat.base.entity.SyncFriend
import com.chat.base.entity.SyncFriendGroup
import com.chat.base.entity.UserAccountData
import com.chat.base.entity.WKDraftHelper
import com.chat.base.manager.FriendManager
import com.chat.base.manager.PinnedConversationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDataTest {
    private fun draft(channel: String, text: String) = DraftData().apply { channelId = channel; draft = text }
    private fun account(uid: String, name: String) = UserAccountData().apply { userUID = uid; userName = name }
    /**
     * The third constructor argument of both SyncFriendGroup and SyncFriend carries the version,
     * as the last-version test shows, so here the group's id also serves as the group's version
     * and each member's version.
     */
    private fun group(id: Long, vararg uids: String) =
        SyncFriendGroup(id, "g$id", id, 0, 0, uids.map { SyncFriend(it, it, id, 0) }, 0)

    @Test
    fun draftsRoundTripPerUserNewestFirst() {
        val drafts = WKDraftHelper.getInstance()
        drafts.addItem("u1", draft("c1", "a"))
        // Adding a second draft for c1 replaces the first one and moves c1 ahead of c2, so the
        // list comes back newest first as "c1:c" then "c2:b".
        drafts.addItem("u1", draft("c2", "b"))
        drafts.addItem("u1", draft("c1", "c"))
        // Stored under u2, so neither the list nor the removal below touches it.
        drafts.addItem("u2", draft("c1", "other user"))
        assertEquals(listOf("c1:c", "c2:b"), drafts.getList("u1").map { it.channelId + ":" + it.draft })
        drafts.removeItemById("u1", "c1")
        assertNull(drafts.getItemByChannelId("u1", "c1"))
        assertEquals("b", drafts.getItemByChannelId("u1", "c2").draft)
        assertEquals("other user", drafts.getItemByChannelId("u2", "c1").draft)
    }

    @Test
    fun savedAccountsRoundTripNewestFirst() {
        val accounts = WKAccountHelper.getInstance()
        accounts.addItem("", account("a", "Ann"))
        accounts.addItem("", account("b", "Bob"))
        // Adding uid "a" again replaces Ann's entry and puts it ahead of Bob.
        accounts.addItem("", account("a", "Ann 2"))
        assertEquals(listOf("Ann 2", "Bob"), accounts.getList("").map { it.userName })
        accounts.removeItemById("", "b")
        assertNull(accounts.getItemByUserUID("", "b"))
        assertEquals("Ann 2", accounts.getItemByUserUID("", "a").userName)
    }

    @Test
    fun bothInsertPathsFileAFriendUnderItsGroupAndAGroupLoadsItsId() {
        val friends = FriendManager.getInstance()
        friends.insertGroup(group(2))
        friends.insertFriends(listOf(group(2, "u1")))
        // The batch writes one friend, and the call returns that count.
        assertEquals(1, friends.batchInsertOrUpdateFriends(listOf(group(3, "u2")), false))
        assertEquals(listOf("u1"), friends.getFriendsByGroupId(2, 0).map { it.uid })
        assertEquals(listOf("u2"), friends.getFriendsByGroupId(3, 0).map { it.uid })
        assertEquals(2L, friends.getGroupById(2).group_id)
    }

    @Test
    fun lastVersionsAreReadWholeAndAnEmptyPinnedStoreStartsAtZero() {
        // The pinned store answers the string "0" before anything is stored.
        assertEquals("0", PinnedConversationManager.getInstance().lastVersion)
        val friends = FriendManager.getInstance()
        // Both versions are above Int.MAX_VALUE (2_147_483_647), so a version read back as a
        // 32-bit value would fail the two checks below.
        val group = SyncFriendGroup(2, "g2", 3_000_000_000, 0, 0, listOf(SyncFriend("u1", "u1", 3_000_000_001, 0)), 0)
        friends.insertGroup(group)
        friends.insertFriends(listOf(group))
        assertEquals(3_000_000_000, friends.groupLastVersion)
        assertEquals(3_000_000_001, friends.friendLastVersion)
    }

    @Test
    fun batchOfGroupsCountsEachGroupWritten() {
        val friends = FriendManager.getInstance()
        assertEquals(2, friends.batchInsertOrUpdateGroups(listOf(group(1), group(2))))
        // Writing the same two groups again still counts 2, so updates count the same as inserts.
        assertEquals(2, friends.batchInsertOrUpdateGroups(listOf(group(1), group(2))))
    }
}
