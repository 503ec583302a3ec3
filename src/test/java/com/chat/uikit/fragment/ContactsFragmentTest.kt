/*
 * Drives the contacts tab of the signed-in tab screen against the stub server and checks what its
 * list shows and where its taps lead. Each test starts with signIn, which stores the activity
 * controller in tabs. The list and adapter getters then read the live RecyclerView and
 * FriendAdapter from that activity. The rows, row and hasText helpers turn the adapter data and
 * bound views into names, which the tests compare with the stub's friends, friend groups and
 * groups. Changes made in other screens are checked by pausing and resuming the tabs, then polling
 * the rows until the tab has reloaded.
 */
package com.chat.uikit.fragment

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.base.entity.GroupDetail
import com.chat.uikit.R
import com.chat.uikit.TabActivity
import com.chat.uikit.chat.ChatActivity
import com.chat.uikit.chat.GroupJoinNotificationActivity
import com.chat.uikit.chat.deliver
import com.chat.uikit.contacts.FriendAdapter
import com.chat.uikit.contacts.FriendUIEntity
import com.chat.uikit.contacts.GroupUIEntity
import com.chat.uikit.user.SetUpGroupsActivity
import com.chat.uikit.user.SetUserRemarkActivity
import com.lorvevan.im.StubServerRule
import com.lorvevan.im.idleUntil
import com.lorvevan.im.nextStarted
import com.lorvevan.im.signInThroughScreens
import com.lorvevan.wukongim.WKIM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactsFragmentTest {
    /**
     * Applied around each test method; tests read and change its server.data JSON directly to
     * prepare or verify what the app sends.
     */
    @get:Rule
    val stub = StubServerRule()

    /**
     * Set only by signIn, so every helper below needs signIn to have run first or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabs: ActivityController<TabActivity>
    /**
     * A getter rather than a stored field, so each access finds the view again in the current
     * activity.
     */
    private val list get() = tabs.get().findViewById<RecyclerView>(R.id.recyclerView)
    private val adapter get() = list.adapter as FriendAdapter

    /** Signs in as 13800000001 through the consent dialog and the login screen, up to the filled contacts tab. */
    private fun signIn() {
        tabs = signInThroughScreens()
        // Seven rows is the filled list for the stub's data: three friend-group headers and four
        // friend rows, with one friend listed under two groups (see the first test's expected
        // list).
        assertTrue(idleUntil { rows().size == 7 })
    }

    /** The rows below the header: "[header]" or a friend's or group's shown name. */
    private fun rows(): List<String> = adapter.data.map {
        // Groups get brackets so headers can be told apart from names. A friend shows the remark
        // when it is set, else the channel name. Any other item must be a GroupDetail, and a
        // different type would throw ClassCastException.
        when (it) {
            is GroupUIEntity -> "[${it.groupName}]"
            is FriendUIEntity -> if (it.channel.channelRemark.isNullOrEmpty()) it.channel.channelName else it.channel.channelRemark
            else -> (it as GroupDetail).name
        }
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 5000 pixels so the rows are bound as child
     * views; a row that falls below 5000 pixels would not be found.
     */
    private fun laidOut(view: RecyclerView): RecyclerView {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 5000)
        return view
    }

    /** The row of the list (or of the header list) holding the text, the last one when several do. */
    private fun row(text: String, header: Boolean = false): View {
        // The header list is the first child of the adapter's header layout. The !! throws when
        // the adapter has no header.
        val view = laidOut(if (header) adapter.headerLayout!!.getChildAt(0) as RecyclerView else list)
        // last() is used because a name can appear twice (a friend under two groups), which picks
        // the later one. Rows that also hold the text "single" are skipped, and when nothing
        // matches, last() throws NoSuchElementException.
        return (0 until view.childCount).map { view.getChildAt(it) }.last { it !is RecyclerView && hasText(it, text) && !hasText(it, "single") }
    }

    /**
     * Compares the full text exactly and never descends into a nested RecyclerView, so a search of
     * the main list cannot match a row of the header list.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is RecyclerView -> false
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    /** Long-presses a friend or group and picks the entry of its menu. */
    private fun friendMenu(name: String, entry: String) {
        // The long press goes to the row's contentLayout, which is the view that opens the menu.
        row(name).findViewById<View>(R.id.contentLayout).performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Picks the first item whose title equals the entry. If no title matches, first() throws.
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == entry }
        // Calls the menu's listener directly with that item instead of clicking a view.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Types the name into the open friend-group popup and confirms. */
    private fun nameGroup(name: String) {
        // Both steps look up the latest dialog again, which is still the same friend-group popup
        // because nothing opens in between.
        latestDialog().findViewById<EditText>(R.id.etGroupName).setText(name)
        latestDialog().findViewById<View>(R.id.btnConfirm).performClick()
    }

    private fun returnToTabs(untilRows: (List<String>) -> Boolean) {
        // Pausing and resuming the tabs is what makes the tab load its rows again after another
        // screen has changed the data.
        tabs.pause().resume()
        assertTrue(idleUntil { untilRows(rows()) })
    }

    @Test
    fun friendsShowUnderTheirFriendGroupsAndTheGroupTabShowsManagedAndJoinedGroups() {
        signIn()
        // Friends are grouped under their friend groups in the stub's order, and one friend shows
        // under two groups.
        assertEquals(listOf("[系统默认]", "Ann", "[同事]", "Bob", "[家人]", "Ann", "Cai"), rows())
        // Tapping a group header collapses it, so the two friends under the last header disappear.
        row("家人").performClick()
        assertEquals(listOf("[系统默认]", "Ann", "[同事]", "Bob", "[家人]"), rows())

        // The group tab is switched from the header list, and its rows are then managed groups and
        // joined groups.
        row("群组", header = true).findViewById<View>(R.id.tab_group).performClick()
        assertEquals(listOf("[我管理的群]", "项目组", "[我加入的群]", "读书会"), rows())
        row("读书会").performClick()
        val chat = nextStarted(tabs.get())!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("g1", chat.getStringExtra("channelId"))
        // The chat is opened with channel id g1 and channel type 2, the type this code uses for
        // groups.
        assertEquals(2.toByte(), chat.getByteExtra("channelType", 0))
    }

    @Test
    fun aFriendWhoIsOnlineShowsItUnderTheName() {
        signIn()
        val channels = WKIM.getInstance().channelManager
        // a sync still under way may store the friend again: marked anew until the row shows it
        assertTrue(idleUntil {
            // Each poll marks u3 online again and saves it, then taps the header twice (collapse,
            // then expand) so the rows are bound again with the new state.
            channels.saveOrUpdateChannels(listOf(channels.getChannel("u3", 1).apply { online = 1 }))
            row("家人").performClick()
            row("家人").performClick()
            row("Cai").findViewById<TextView>(R.id.offlineTv).let { it.visibility == View.VISIBLE && it.text == "在线" }
        })
        // A friend not marked online keeps the status view hidden.
        assertEquals(View.GONE, row("Bob").findViewById<TextView>(R.id.offlineTv).visibility)
    }

    @Test
    fun aGroupDeletedByLongPressLeavesTheListAndIsNoLongerSaved() {
        signIn()
        row("群组", header = true).findViewById<View>(R.id.tab_group).performClick()
        friendMenu("读书会", "删除")
        assertTrue(idleUntil { rows() == listOf("[我管理的群]", "项目组", "[我加入的群]") })
        // Deleting a group by long press is checked on the stub by the group's setting save value
        // dropping to 0.
        assertEquals(0, stub.server.data.getAsJsonObject("groups").getAsJsonObject("g1").getAsJsonObject("setting")["save"].asInt)
    }

    @Test
    fun theGroupNoticeRowCountsTheWaitingInvitationsAgainWhenTheTabShowsAndOpensTheInbox() {
        signIn()
        fun badge() = row("群通知", header = true).findViewById<TextView>(R.id.msgCountTv).text.toString()
        // The stub starts with two waiting invitations. Setting the first one's status to 1 and
        // resuming the tab must bring the count down to 1.
        assertTrue(idleUntil { badge() == "2" })
        stub.server.data.getAsJsonArray("group_invites")[0].asJsonObject.addProperty("status", 1)
        tabs.pause().resume()
        assertTrue(idleUntil { badge() == "1" })

        row("群通知", header = true).performClick()
        assertEquals(GroupJoinNotificationActivity::class.java.name, nextStarted(tabs.get())!!.component!!.className)
    }

    @Test
    fun aRemarkSetByLongPressShowsOnTheRowAfterReturning() {
        signIn()
        friendMenu("Bob", "设置备注")
        val intent = nextStarted(tabs.get())!!
        assertEquals(SetUserRemarkActivity::class.java.name, intent.component!!.className)
        val remark = Robolectric.buildActivity(SetUserRemarkActivity::class.java, intent).setup().get()
        remark.findViewById<EditText>(R.id.contentEt).setText("老王")
        // The remark is saved through the keyboard's done action, not a button, and the screen
        // finishes once it is saved.
        remark.findViewById<EditText>(R.id.contentEt).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(idleUntil { remark.isFinishing })
        returnToTabs { it == listOf("[系统默认]", "Ann", "[同事]", "老王", "[家人]", "Ann", "Cai") }
        // The remark is stored on the stub under the first user's remarks, keyed by the friend's
        // uid u2.
        assertEquals("老王", stub.server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("remarks").get("u2").asString)
    }

    @Test
    fun sendMessageByLongPressOpensTheChatWithThatFriendsMessages() {
        signIn()
        // One message is delivered from each of two friends, so the chat opened for Bob must show
        // only its own single message.
        deliver("u2", 1, 1, 17, """{"red_packet_id":1,"content":"from Bob"}""")
        deliver("u3", 1, 2, 17, """{"red_packet_id":1,"content":"from Cai"}""")
        friendMenu("Bob", "发消息")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, nextStarted(tabs.get())).setup().get()
        assertEquals("Bob", chat.findViewById<TextView>(R.id.titleCenterTv).text.toString())
        val messages = laidOut(chat.findViewById(R.id.recyclerView))
        assertEquals(1, messages.adapter!!.itemCount)
        assertEquals("from Bob", messages.getChildAt(0).findViewById<TextView>(R.id.msg_red_packet_name_text_view).text.toString())
    }

    @Test
    fun aFriendMovedToAnotherFriendGroupShowsUnderIt() {
        signIn()
        // Moves Cai from its group to the second friend group. The expected list then shows Cai
        // after Bob, and Ann stays alone under the last header.
        friendMenu("Cai", "设置分组")
        val intent = nextStarted(tabs.get())!!
        assertEquals(SetUpGroupsActivity::class.java.name, intent.component!!.className)
        val groups = Robolectric.buildActivity(SetUpGroupsActivity::class.java, intent).setup().get()
        val picker = laidOut(groups.findViewById(R.id.recyclerView))
        (0 until picker.childCount).map { picker.getChildAt(it) }.first { hasText(it, "同事") }.performClick()
        assertTrue(idleUntil { groups.isFinishing })
        returnToTabs { it == listOf("[系统默认]", "Ann", "[同事]", "Bob", "Cai", "[家人]", "Ann") }
    }

    @Test
    fun aFriendGroupIsAddedRenamedAndDeleted() {
        signIn()
        row("添加分组", header = true).performClick()
        nameGroup("朋友")
        // A new friend group is added at the end of the list, and renaming it keeps it there.
        assertTrue(idleUntil { rows().last() == "[朋友]" })

        row("朋友").performLongClick()
        latestDialog().findViewById<View>(R.id.btnEdit).performClick()
        nameGroup("老朋友")
        assertTrue(idleUntil { rows().last() == "[老朋友]" })

        row("老朋友").performLongClick()
        latestDialog().findViewById<View>(R.id.btnDelete).performClick()
        // After the delete, the list is back to the starting seven rows.
        assertTrue(idleUntil { rows() == listOf("[系统默认]", "Ann", "[同事]", "Bob", "[家人]", "Ann", "Cai") })
    }

    @Test
    fun anEmptyFriendGroupNameIsRefusedWithItsToast() {
        signIn()
        row("添加分组", header = true).performClick()
        // A name of spaces only is refused: the toast shows, the dialog stays open, and the stub
        // keeps its three friend groups.
        nameGroup("  ")
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast())
        assertTrue(latestDialog().isShowing)
        assertEquals(3, stub.server.data.getAsJsonArray("friend_groups").size())
    }
}
