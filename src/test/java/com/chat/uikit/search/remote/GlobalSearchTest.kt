/*
 * Exercises the global search screen opened from the contacts tab, against stub data extended in
 * openSearch with a remark for u2 and one more saved group, g4. The type helper sets the search
 * field and polls the adapter rows, where sections are bracketed and hits are shown by name or
 * message text. loadMore pulls the footer of the SmartRefreshLayout and advances the main looper
 * until the footer is idle again. The tests together pin how message hits are paged: the first
 * page shows two of the three matching messages, and a new keyword starts paging again.
 */
package com.chat.uikit.search.remote

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.chat.uikit.R
import com.chat.uikit.contacts.GroupUIEntity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorvevan.im.StubServerRule
import com.lorvevan.im.idleUntil
import com.lorvevan.im.nextStarted
import com.lorvevan.im.signInThroughScreens
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKMsg
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GlobalSearchTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Set by openSearch before every test, so all helpers rely on it.
     */
    private lateinit var search: GlobalActivity
    private val adapter get() = search.findViewById<RecyclerView>(R.id.recyclerView).adapter as GlobalAdapter

    /** Signs in as 13800000001 (who has named Bob "书友") and opens the search from the contacts tab's field. */
    @org.junit.Before
    fun openSearch() {
        // The remark and the extra saved group are added before sign-in so the app loads them with
        // the rest of the data.
        stub.server.data.getAsJsonArray("users")[0].asJsonObject.add("remarks", JsonObject().apply { addProperty("u2", "书友") })
        stub.server.data.getAsJsonObject("group_list").getAsJsonArray("saved_groups").add(JsonParser.parseString(
            """{"group_no":"g4","group_type":1,"category":"","name":"书法群","avatar":"","remark":"","notice":"","member_count":5,"created_at":"2026-03-01","updated_at":"2026-03-01","version":1}"""))
        val tabs = signInThroughScreens().get()
        // Waits for the contacts list to hold more than two items before tapping the search field.
        idleUntil { (tabs.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 2 }
        tabs.findViewById<View>(R.id.searchLayout).performClick()
        search = Robolectric.buildActivity(GlobalActivity::class.java, nextStarted(tabs)).setup().get()
    }

    /** The rows: "[section]", a friend's or group's shown name, or a message's text. */
    private fun rows(): List<String> = adapter.data.map {
        // A message hit shows its payload content. Otherwise the row is a channel and shows its
        // remark, or its name when the remark is empty.
        if (it is GroupUIEntity) "[${it.groupName}]"
        else (it as DataVO).message?.payload?.get("content")?.toString() ?: it.channel!!.channel_remark.ifEmpty { it.channel!!.channel_name }
    }

    private fun type(keyword: String, untilRows: (List<String>) -> Boolean) {
        search.findViewById<EditText>(R.id.searchEt).setText(keyword)
        // Setting the text alone starts the search, and the rows are polled until the predicate
        // holds.
        assertTrue(idleUntil { untilRows(rows()) })
    }

    private val refresh get() = search.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

    /** Pulls the footer up and lets the page come in and the footer settle. */
    private fun loadMore() {
        // autoLoadMore returns true only when a load could start. The 3 seconds of idling let the
        // page arrive, then 300 ms steps are run until the footer state is back to None.
        assertTrue(refresh.autoLoadMore())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            refresh.state == RefreshState.None
        })
    }

    /**
     * These three messages match the keyword used below. The first page shows only the first two,
     * and loadMore adds the third.
     */
    private val books = listOf("本周读书会改到周末", "周末一起去书店", "这本书你看完了吗")

    @Test
    fun aKeywordShowsItsFriendGroupAndMessagesPagingTheMessagesAcrossTabs() {
        type("书") { it == listOf("[同事]", "书友") + books.take(2) }
        loadMore()
        assertEquals(listOf("[同事]", "书友") + books, rows())
        search.findViewById<View>(R.id.tabGroup).performClick()
        // The group tab lists its three sections, but the message hits already loaded stay below
        // them.
        assertEquals(listOf("[我管理的群]", "[我加入的群]", "读书会", "[我保存的群]", "书法群") + books, rows())
    }

    @Test
    fun aNewKeywordPagesAgainAfterTheLastOneRanOut() {
        // Four rows: the friend-group header, the friend, and two messages. Two loads bring it to
        // five, and a third autoLoadMore is refused because nothing is left.
        type("书") { it.size == 4 }
        loadMore()
        loadMore()
        assertEquals(5, rows().size)
        assertFalse(refresh.autoLoadMore())
        // The new keyword resets paging, so one more load brings in its third message.
        type("周末") { it == listOf("周末见", "本周读书会改到周末") }
        loadMore()
        assertEquals(listOf("周末见", "本周读书会改到周末", "周末一起去书店"), rows())
    }

    @Test
    fun aKeywordWithoutHitsShowsNothing() {
        type("书") { it.isNotEmpty() }
        type("没有这样的字") { it.isEmpty() }
        // An empty result shows no toast.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun tappingAHitOpensItsChatAtTheMessage() {
        // The IM connection has delivered the message with server seq 1 of the chat with Bob.
        WKIM.getInstance().msgManager.saveAndUpdateConversationMsg(WKMsg().apply {
            // Stored locally with orderSeq 1000, so a search hit whose text matches this message
            // is expected to open the chat at that position.
            channelID = "u2"; channelType = 1; messageSeq = 1; orderSeq = 1000; type = 1; content = """{"content":"这本书你看完了吗"}"""
        })
        type("书") { it.size == 4 }
        loadMore()
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        // After loadMore, position 1 is the friend row, which opens the chat with tipsOrderSeq 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val friend = nextStarted(search)!!
        assertEquals("u2" to 0L, friend.getStringExtra("channelId") to friend.getLongExtra("tipsOrderSeq", -1))
        // Position 4 is the third message hit, whose text is the locally stored message, so the
        // chat opens with tipsOrderSeq 1000.
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val message = nextStarted(search)!!
        assertEquals("u2" to 1000L, message.getStringExtra("channelId") to message.getLongExtra("tipsOrderSeq", -1))
    }
}
