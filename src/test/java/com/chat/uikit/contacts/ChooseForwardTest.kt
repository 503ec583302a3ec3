/*
 * Tests ChooseForwardActivity after a sign-in against the stub server. It covers forwarding a
 * message to a friend and a group, pinyin search, the selection limit, removing a choice through
 * its chip, and keeping a checked group that a collapsed header hides. Rows are found by the text
 * they show, so the list is laid out tall enough for every row to exist as a child.
 */
package com.chat.uikit.contacts

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.chat.base.common.WKCommonModel
import com.chat.base.endpoint.EndpointManager
import com.chat.base.views.BubbleLayout
import com.chat.uikit.R
import com.chat.uikit.chat.deliver
import com.chat.uikit.chat.openChat
import com.google.gson.JsonParser
import com.lorvevan.im.StubServerRule
import com.lorvevan.im.dialogWith
import com.lorvevan.im.idleUntil
import com.lorvevan.im.agree
import com.lorvevan.wukongim.WKIM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import wkfile.msg.FileContent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChooseForwardTest {
    @get:Rule
    val stub = StubServerRule()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * File-message content (type 8) used as the message to forward.
     */
    private val file = """{"name":"a.pdf","size":3}"""

    /** Launch, consent, and sign in as the login screen does, until the friends and groups are kept. */
    private fun signIn() {
        agree()
        assertEquals(200, com.lorvevan.im.signIn())
        // Waits until the joined groups are kept and the followed-channel query returns at least
        // three friends, so the chooser has rows to show.
        assertTrue(idleUntil {
            WKCommonModel.getInstance().localGroupsData.joined_groups.isNotEmpty() &&
                WKIM.getInstance().channelManager.getWithFollowAndStatus(1, 1, 1).size >= 3
        })
    }

    /**
     * By default, takes the intent that the last action started, which is how a forward opens the
     * chooser.
     */
    private fun chooser(intent: Intent = shadowOf(app).nextStartedActivity) =
        Robolectric.buildActivity(ChooseForwardActivity::class.java, intent).setup().get()

    private fun laidOut(view: RecyclerView): RecyclerView {
        // A 5000 px height lays out every row as a child, so getChildAt can reach rows that a real
        // screen would scroll away.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 5000)
        return view
    }

    /** The chooser's row showing the name (a friend's, a group's, or a header's title). */
    private fun row(chooser: ChooseForwardActivity, name: String): View {
        val list = laidOut(chooser.findViewById(R.id.recyclerView))
        // Uses first, so a name that no row shows throws.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { hasText(it, name) }
    }

    /**
     * Walks the view tree depth-first and matches a TextView by its whole text.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    /** The friends (by name) the chooser lists now. */
    private fun friends(chooser: ChooseForwardActivity) =
        (chooser.findViewById<RecyclerView>(R.id.recyclerView).adapter as ContactsAdapter).data
            .filterIsInstance<FriendUIEntity>().map { it.channel.channelName }

    private fun confirmAndSend(chooser: ChooseForwardActivity) {
        val found = ArrayList<View>()
        chooser.window.decorView.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT)
        // The chooser's 确定 button opens a confirmation dialog, and its positive button sends.
        found.first { it is Button }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rows the chat shows, sent or received, with the file name of the kept message. */
    private fun shown(channelId: String, channelType: Byte): List<String> {
        val rows = openChat(channelId, channelType).findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        // The query returns newest first, so it is reversed to line up with the chat's rows, which
        // run oldest first.
        val kept = WKIM.getInstance().msgManager.searchMsgWithChannelAndContentTypes(channelId, channelType, 0, 10, null).reversed()
        return (0 until rows.itemCount).map { i ->
            (if (rows.getItemViewType(i) % 2 == 1) "sent: " else "received: ") + (kept[i].baseContentMsgModel as FileContent).name
        }
    }

    @Test
    fun aMessageForwardedToAFriendAndAGroupAppearsInBothChats() {
        signIn()
        deliver("u2", 1, 1, 8, file)
        val chat = openChat("u2", 1)
        val rows = laidOut(chat.findViewById(R.id.recyclerView))
        val bubble = rows.getChildAt(0).findViewById<BubbleLayout>(R.id.bubbleLayout)
        val now = SystemClock.uptimeMillis()
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // Holding the touch down for a second is a long press, which opens the message's action
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }

        val chooser = chooser()
        // Cai's chat is u3, as the check below shows.
        row(chooser, "Cai").performClick()
        chooser.findViewById<View>(R.id.tab_group).performClick()
        row(chooser, "读书会").performClick()
        confirmAndSend(chooser)
        // In both target chats the forwarded file appears as the only row, sent by Ann.
        assertEquals(listOf("sent: a.pdf"), shown("u3", 1))
        assertEquals(listOf("sent: a.pdf"), shown("g1", 2))
    }

    @Test
    fun aSearchByPinyinFindsAFriendWithAChineseName() {
        // Adds 张伟 (u5) to the stub's second friend group before sign-in, so the sync keeps that
        // friend.
        stub.server.data.getAsJsonArray("friend_groups")[1].asJsonObject.getAsJsonArray("friend_uids")
            .add(JsonParser.parseString("""{"uid":"u5","user_name":"张伟","version":2,"is_deleted":0}"""))
        signIn()
        val chooser = chooser(Intent(app, ChooseForwardActivity::class.java))
        val chips = laidOut(chooser.findViewById(R.id.selectUserRecyclerView))
        // The search field sits in the first cell of the selected-chips row.
        chips.getChildAt(0).findViewById<EditText>(R.id.searchEt).setText("zhang")
        // The pinyin "zhang" finds the friend whose name is written in Chinese.
        assertEquals(listOf("张伟"), friends(chooser))
    }

    @Test
    fun withAMaximumOfTwoTwoArePickedAndTheThirdIsRefused() {
        signIn()
        val chooser = chooser(Intent(app, ChooseForwardActivity::class.java).putExtra("maxSelectCount", 2))
        row(chooser, "Ann").performClick()
        row(chooser, "Bob").performClick()
        row(chooser, "Cai").performClick()
        // The third pick is refused with this message.
        assertTrue(dialogWith("最多只能选择2人") != null)
        val checked = (chooser.findViewById<RecyclerView>(R.id.recyclerView).adapter as ContactsAdapter).data
            .filterIsInstance<FriendUIEntity>().filter { it.check }.map { it.channel.channelName }
        assertEquals(listOf("Ann", "Bob"), checked.sorted())
    }

    @Test
    fun aFriendsChipTappedTwiceWhileTheGroupTabShowsIsRemovedAndTheFriendUnchecked() {
        signIn()
        val chooser = chooser(Intent(app, ChooseForwardActivity::class.java))
        row(chooser, "Cai").performClick()
        chooser.findViewById<View>(R.id.tab_group).performClick()
        val chips = chooser.findViewById<RecyclerView>(R.id.selectUserRecyclerView)
        laidOut(chips).getChildAt(0).performClick()
        // The first tap on Cai's chip and a second tap remove it. The one item left is the search
        // field's cell, found at index 0 when nothing is chosen.
        laidOut(chips).getChildAt(0).performClick()
        assertEquals(1, chips.adapter!!.itemCount)
        chooser.findViewById<View>(R.id.tab_friend).performClick()
        val checked = (chooser.findViewById<RecyclerView>(R.id.recyclerView).adapter as ContactsAdapter).data
            .filterIsInstance<FriendUIEntity>().filter { it.check }
        // Back on the friend tab, Cai is unchecked as well.
        assertEquals(emptyList<FriendUIEntity>(), checked)
    }

    @Test
    fun aGroupCheckedThenHiddenByCollapsingItsHeaderIsStillForwarded() {
        signIn()
        deliver("u2", 1, 1, 8, file)
        // Invoking the forward endpoint with the stored message starts the chooser, which
        // chooser() then picks up.
        EndpointManager.getInstance().invoke("chat_forward_msg", WKIM.getInstance().msgManager.searchMsgWithChannelAndContentTypes("u2", 1, 0, 1, null)[0])
        val chooser = chooser()
        chooser.findViewById<View>(R.id.tab_group).performClick()
        row(chooser, "读书会").performClick()
        // Tapping the header collapses it, and the next line checks that the checked group's row
        // is gone.
        row(chooser, "我加入的群").performClick()
        assertTrue(!hasText(laidOut(chooser.findViewById(R.id.recyclerView)), "读书会"))
        confirmAndSend(chooser)
        // The hidden group is still sent the message.
        assertEquals(listOf("sent: a.pdf"), shown("g1", 2))
    }
}
