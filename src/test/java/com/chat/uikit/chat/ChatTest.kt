/*
 * Provides helpers shared with other test classes: saving a message as if delivered, opening a
 * chat through the app's endpoint, signing in as Ann, and picking a popup-menu entry. ChatTest
 * uses them to check that a chat lists only its own channel's stored messages oldest first, draws
 * messages delivered while it is open, and updates a red packet's bubble once it is grabbed.
 */
package com.chat.uikit.chat

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chat.base.R
import com.chat.base.config.WKSharedPreferencesUtil
import com.chat.base.endpoint.EndpointManager
import com.chat.base.endpoint.entity.ChatViewMenu
import com.chat.uikit.chat.msgmodel.WKMultiFileContent
import com.chat.uikit.chat.redpacket.ui.RedPacketFragment
import com.lorvevan.im.StubServerRule
import com.lorvevan.im.idleUntil
import com.lorvevan.im.launch
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.WKIMApplication
import com.lorvevan.wukongim.entity.WKMsg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.json.JSONObject
import wkfile.msg.FileContent

/** Saves a message through the SDK, as the IM connection delivers one. */
fun deliver(channelId: String, channelType: Byte, orderSeq: Long, type: Int, content: String, from: String = channelId) =
    WKIM.getInstance().msgManager.saveAndUpdateConversationMsg(WKMsg().apply {
        this.channelID = channelId; this.channelType = channelType; this.orderSeq = orderSeq
        // The timestamp follows orderSeq, so time order and sequence order agree.
        this.type = type; this.content = content; fromUID = from; timestamp = 1_700_000_000L + orderSeq
        // A predictable id lets tests fetch the message later, as getWithMessageID("g1-1") does.
        messageID = "$channelId-$orderSeq"
    })

/** Opens the chat through the endpoint the app's screens invoke, and shows it. */
fun openChat(channelId: String, channelType: Byte): ChatActivity {
    // A plain activity serves only as the context that the endpoint starts the chat from.
    val from = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    EndpointManager.getInstance().invoke("chat_show_chat_view", ChatViewMenu(from, channelId, channelType, 0, false))
    // The chat is built from the intent the endpoint started from that activity.
    val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    // Runs what the chat posted while loading, so its rows exist when this returns.
    shadowOf(Looper.getMainLooper()).idle()
    return chat
}

/**
 * Launches the app (consent given before) up to its sign-in screen, signs in as Ann as that screen
 * does, and waits for her groups to be kept.
 */
fun signInAsAnn() {
    WKSharedPreferencesUtil.getInstance().putBoolean("show_agreement_dialog", false)
    val main = launch().get()
    // Launch moves on to the next screen, the sign-in screen, before signing in.
    assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
    com.lorvevan.im.signIn()
    // Group g2 (type 2) being stored marks the end of the post-sign-in sync.
    assertTrue(idleUntil { WKIM.getInstance().channelManager.getChannel("g2", 2) != null })
}

/** Chooses the entry of the popup menu open last (the group chat's title-bar menu). */
fun pickFromMenu(title: String) {
    val menu = ShadowPopupMenu.getLatestPopupMenu()
    // Uses first, so a title that is not in the menu throws instead of returning nothing.
    val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == title }
    // Calls the menu's listener directly, as a tap on the item would.
    shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
}

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Red-packet content with a fixed id, whose content field is the name the bubble shows.
     */
    private fun redPacket(name: String) = """{"red_packet_id":7,"content":"$name"}"""

    private fun rows(chat: ChatActivity): RecyclerView = chat.findViewById(com.chat.uikit.R.id.recyclerView)

    private fun text(chat: ChatActivity, position: Int, id: Int): String {
        // A row only gets a bound view holder once it is on screen, so the list is scrolled there
        // and idled first.
        chat.findViewById<RecyclerView>(com.chat.uikit.R.id.recyclerView).scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return rows(chat).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun aChatShowsItsChannelsMessagesFromTheStoreOldestFirst() {
        // Writes the channel row straight into the SDK's table, so the title bar can show "Bob".
        WKIMApplication.getInstance().dbHelper.insertOrReplace("channel", ContentValues().apply {
            put("channel_id", "u2"); put("channel_type", 1); put("channel_name", "Bob")
        })
        deliver("u2", 1, 1, 17, redPacket("first"))
        deliver("u2", 1, 2, 17, redPacket("second"))
        // Belongs to another channel, so it must not appear in u2's chat.
        deliver("u3", 1, 3, 17, redPacket("another chat's"))
        val chat = openChat("u2", 1)
        assertEquals("Bob", chat.findViewById<TextView>(com.chat.uikit.R.id.titleCenterTv).text.toString())
        assertEquals(2, rows(chat).adapter!!.itemCount)
        assertEquals("first", text(chat, 0, R.id.msg_red_packet_name_text_view))
        assertEquals("second", text(chat, 1, R.id.msg_red_packet_name_text_view))
    }

    @Test
    fun messagesDeliveredToAnOpenChatShowWithTheirProviders() {
        val chat = openChat("u4", 1)
        // These are delivered after the chat is open, so they arrive through its live update path
        // and not through the initial load.
        deliver("u4", 1, 1, 17, redPacket("lucky"))
        deliver("u4", 1, 2, 15, """{"text":"","files":[{"contentType":8,"name":"a.pdf","size":3}]}""")
        deliver("u4", 1, 3, 999, """{"text":"from a newer app"}""")
        idleUntil { rows(chat).adapter!!.itemCount == 3 }
        assertEquals("lucky", text(chat, 0, R.id.msg_red_packet_name_text_view))
        val multiFile = WKIM.getInstance().msgManager
            .searchMsgWithChannelAndContentTypes("u4", 1, 0, 1, intArrayOf(15))[0].baseContentMsgModel as WKMultiFileContent
        assertEquals("a.pdf", (multiFile.files[0] as FileContent).name)
        // No provider draws content types 15 and 999: the format-error one does.
        val formatError = chat.getString(R.string.msg_format_err)
        assertEquals(formatError, text(chat, 1, R.id.contentTv))
        assertEquals(formatError, text(chat, 2, R.id.contentTv))
    }

    @Test
    fun aRedPacketGrabbedFromItsBubbleShowsReceivedThere() {
        signInAsAnn()
        val chat = openChat("g1", 2)
        deliver("g1", 2, 1, 17, """{"red_packet_id":1,"content":"恭喜发财"}""", "u2")
        assertTrue(idleUntil { rows(chat).adapter!!.itemCount == 1 })
        // Before any grab, the bubble's status text is empty.
        assertEquals("", text(chat, 0, R.id.msg_red_packet_status_text_view))

        (rows(chat).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bubbleLayout).parent as View).performClick()
        // Tapping the bubble's parent opens RedPacketFragment, found here by its tag.
        assertTrue(idleUntil { chat.supportFragmentManager.findFragmentByTag(RedPacketFragment.TAG)?.view != null })
        val packet = chat.supportFragmentManager.findFragmentByTag(RedPacketFragment.TAG)!!.requireView()
        assertTrue(idleUntil { packet.findViewById<View>(R.id.red_packet_snatch_button).visibility == View.VISIBLE })
        packet.findViewById<View>(R.id.red_packet_snatch_button).performClick()
        // The bubble's status changes to 已领取 after the grab.
        assertTrue(idleUntil { text(chat, 0, R.id.msg_red_packet_status_text_view) == "已领取" })
        // The stored message content is updated too, with received set to true.
        assertTrue(JSONObject(WKIM.getInstance().msgManager.getWithMessageID("g1-1").content).getBoolean("received"))
    }
}
