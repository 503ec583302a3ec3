/*
 * Checks the group management screens for the stub's group g1: the blacklist and its member
 * chooser, the tip and history switches, the menu entry leading to the blacklist, and the response
 * to a group the server doesn't have. The stub is a class rule, started once for every test in the
 * class, and each test first signs in and waits until the SDK holds g1's blacklisted members. The
 * g1, stubStatus and setting helpers read the stub's JSON for g1, and localExtra reads the SDK's
 * copy of the channel. This lets a test check that a switch reached both the server and the local
 * store.
 */
package com.lorvevan.im

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chat.groupmanage.ui.ChooseNormalMembersActivity
import com.chat.groupmanage.ui.GroupBlacklistActivity
import com.chat.groupmanage.ui.GroupTipSettingActivity
import com.chat.groupmanage.ui.HistorySettingActivity
import com.chat.uikit.chat.openChat
import com.chat.uikit.chat.pickFromMenu
import com.chat.groupmanage.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKChannelMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import wkgroupmanager.adapter.GroupMemberAdapter
import wkgroupmanager.databinding.GroupTipSettingBinding
import wkgroupmanager.databinding.HistorySettingBinding

/** The group screens the group chat's menu opens (extra groupId), against the stub's group g1. */
@RunWith(RobolectricTestRunner::class)
class GroupManageTest {
    companion object {
        /**
         * A class rule rather than a per-test rule, so the stub is started once for all the tests
         * here instead of around each one.
         */
        @get:ClassRule
        @JvmStatic
        val stub = StubServerRule()
    }

    private fun g1(key: String) = stub.server.data.getAsJsonObject("groups").getAsJsonObject("g1").get(key)

    /**
     * Finds the first member of g1 on the stub with that uid and returns its status. A uid not
     * among the members makes first() throw.
     */
    private fun stubStatus(uid: String) =
        g1("members").asJsonArray.map { it.asJsonObject }.first { it.get("uid").asString == uid }.get("status").asInt

    /**
     * Null when the SDK has no g1 channel of type 2, so callers compare with ?. and poll.
     */
    private fun localExtra() = WKIM.getInstance().channelManager.getChannel("g1", 2.toByte())?.localExtra
    private fun setting(key: String) = g1("setting").asJsonObject.get(key).asInt

    /** Launch, consent, and sign in as the login screen does; the groups' members reach the SDK. */
    @Before
    fun signIn() {
        agree()
        assertEquals(200, com.lorvevan.im.signIn())
        // Status 2 is the value the blacklist test sees on the stub for a member just blacklisted.
        // Members with it in the SDK show that the group's members have synced.
        assertTrue(idleUntil { WKIM.getInstance().channelMembersManager.getWithStatus("g1", 2, 2).isNotEmpty() })
    }

    /**
     * Without an intent, the screen is opened for g1 through the groupId extra.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls).putExtra("groupId", "g1"))
            .setup().get()

    private fun row(activity: Activity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is laid out at 1080 by 1920 so view holders exist. A position beyond the bound
        // rows makes the !! throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The dialog holding the text must be an AlertDialog, or the cast throws. Its positive button
     * confirms.
     */
    private fun confirm(text: String) =
        (dialogWith(text) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** A tap by the user (the screens act only on a pressed switch). */
    private fun tap(switch: CompoundButton) {
        // The pressed flag is cleared afterwards so a later change of the switch from code is not
        // taken for a tap.
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
    }

    @Test
    fun blacklistedMemberIsRemovedAndAnotherAddedThroughTheChooser() {
        val blacklist = open(GroupBlacklistActivity::class.java)
        val adapter = blacklist.findViewById<RecyclerView>(R.id.recyclerView).adapter as GroupMemberAdapter
        fun names() = adapter.data.map { it.channelMember?.memberName }
        // The trailing null is the list entry with no member, which the test later taps to add
        // one.
        assertEquals(listOf("Bob", null), names())

        row(blacklist, 0).findViewById<View>(R.id.removeIv).performClick()
        confirm("Bob")
        assertTrue(idleUntil { names() == listOf(null) })
        // A member taken off the blacklist has status 1 on the stub.
        assertEquals(1, stubStatus("u2"))

        row(blacklist, 0).performClick()
        val chooser = open(ChooseNormalMembersActivity::class.java, nextStarted(blacklist)!!)
        // Tapping the entry with no member opens the chooser with type 1.
        assertEquals(1, chooser.intent.getIntExtra("type", 0))
        // Bob, just taken off the blacklist (status 0 here), is offered again beside Cai
        val offered = chooser.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf("Bob", "Cai"), offered.data.map { (it as WKChannelMember).memberName })
        row(chooser, 1).performClick()
        confirm("Cai")
        assertTrue(idleUntil { chooser.isFinishing })
        assertEquals(listOf("Cai", null), names())
        // Cai, chosen and confirmed, now heads the blacklist and has status 2 on the stub.
        assertEquals(2, stubStatus("u3"))
    }

    @Test
    fun tipSwitchesChangeTheStubAndShowSoAfterReopening() {
        var screen = GroupTipSettingBinding.bind(content(open(GroupTipSettingActivity::class.java)))
        // On opening, the invite hint is on and the hide hint is off, as loaded for g1.
        assertTrue(idleUntil { screen.showGroupInviteHintSwitch.isChecked })
        assertFalse(screen.hideGroupHintSwitch.isChecked)
        tap(screen.hideGroupHintSwitch)
        tap(screen.showGroupInviteHintSwitch)
        assertTrue(idleUntil { setting("hide_group_hint") == 1 && setting("show_group_invite_hint") == 0 })
        // Each tap must reach the stub's setting and the SDK's local extra of the channel.
        assertTrue(idleUntil { localExtra()?.get("hide_group_hint") == 1 && localExtra()?.get("show_group_invite_hint") == 0 })

        // A fresh screen reads the new values, so the switches show the changed state.
        screen = GroupTipSettingBinding.bind(content(open(GroupTipSettingActivity::class.java)))
        assertTrue(screen.hideGroupHintSwitch.isChecked)
        assertFalse(screen.showGroupInviteHintSwitch.isChecked)
    }

    @Test
    fun historySwitchesShowVisibilityAndMediaNeedsMessagesOn() {
        var screen = HistorySettingBinding.bind(content(open(HistorySettingActivity::class.java)))
        // History messages must be visible before history media can be shown. Turning media off
        // first, then messages, leaves both hidden.
        assertTrue(idleUntil { screen.viewHistoryMsgSwitch.isChecked && screen.viewHistoryMediaSwitch.isChecked })
        tap(screen.viewHistoryMediaSwitch)
        assertTrue(idleUntil { setting("hide_history_media_msg") == 1 })
        tap(screen.viewHistoryMsgSwitch)
        assertTrue(idleUntil { setting("hide_history_msg") == 1 })
        assertTrue(idleUntil { localExtra()?.get("hide_history_media_msg") == 1 && localExtra()?.get("hide_history_msg") == 1 })

        // The toasts are reset so the toast checked below can only come from the refused tap.
        ShadowToast.reset()
        tap(screen.viewHistoryMediaSwitch)
        // The condition never holds, so this only runs the loop for the timeout given.
        idleUntil(1) { false }
        assertEquals("请先开启新成员可查看历史消息", ShadowToast.getTextOfLatestToast())
        // The refused tap leaves the media setting hidden on the stub.
        assertEquals(1, setting("hide_history_media_msg"))

        screen = HistorySettingBinding.bind(content(open(HistorySettingActivity::class.java)))
        assertFalse(screen.viewHistoryMsgSwitch.isChecked)
        assertFalse(screen.viewHistoryMediaSwitch.isChecked)
    }

    @Test
    fun theGroupChatsMenuOpensTheGroupsBlacklist() {
        // The menu is opened from the title bar's right icon of the group chat, and its blacklist
        // entry is picked by the string shown.
        val chat = openChat("g1", 2)
        chat.findViewById<View>(com.chat.uikit.R.id.titleRightIv).performClick()
        pickFromMenu(chat.getString(R.string.black_list))
        val intent = shadowOf(chat).nextStartedActivity
        assertEquals(GroupBlacklistActivity::class.java.name, intent.component!!.className)
        assertEquals("g1", intent.getStringExtra("groupId"))
    }

    @Test
    fun aSettingOfAGroupGoneFromTheServerClosesTheScreenAndTheOpenGroupChat() {
        val chat = openChat("g1", 2)
        val app = RuntimeEnvironment.getApplication()
        // g9 is not a group on the stub. Tapping a switch for it must finish this screen and also
        // the chat open for g1.
        val tip = open(GroupTipSettingActivity::class.java, Intent(app, GroupTipSettingActivity::class.java).putExtra("groupId", "g9"))
        tap(GroupTipSettingBinding.bind(content(tip)).hideGroupHintSwitch)
        assertTrue(idleUntil { tip.isFinishing && chat.isFinishing })
    }

    /**
     * The first child of the content frame is the layout root that the bind calls expect.
     */
    private fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
}
