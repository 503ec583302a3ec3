/*
 * Tests the chat-files screen opened from a group chat. It delivers messages through the SDK,
 * opens the screen through the title-bar menu, and checks paging and the empty view.
 */
package com.chat.file

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chat.uikit.chat.deliver
import com.chat.uikit.chat.openChat
import com.chat.uikit.chat.pickFromMenu
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchChatFileTest {
    /** The file list, opened from the group chat's title-bar menu. */
    private fun openFiles(channelId: String): SearchChatFileActivity {
        // Channel type 2 is a group chat, which is where this menu is shown.
        val chat = openChat(channelId, 2)
        chat.findViewById<View>(com.chat.uikit.R.id.titleRightIv).performClick()
        pickFromMenu(chat.getString(R.string.chat_files))
        // Builds the activity from the intent that the menu pick started.
        return Robolectric.buildActivity(SearchChatFileActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
    }

    @Test
    fun aChatsFilesPageTwentyAtATime() {
        // Delivers 25 file messages (content type 8) from u2.
        for (i in 1L..25L) deliver("g1", 2, i, 8, """{"name":"f$i.pdf","size":2048}""", "u2")
        // A red-packet message (type 17), which the file list must not show.
        deliver("g1", 2, 26, 17, """{"red_packet_id":1,"content":"not a file"}""", "u2")
        val files = openFiles("g1")
        val list = files.findViewById<RecyclerView>(R.id.recyclerView)
        // The first page holds 20 of the 25 files.
        assertEquals(20, list.adapter!!.itemCount)
        files.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // Gives the load-more animation and request time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(25, list.adapter!!.itemCount)
        // The last row is f1.pdf, so the list runs newest first.
        assertEquals("f1.pdf", (list.adapter as FileAdapter).data[24].fileName)
    }

    @Test
    fun aChatWithoutFilesShowsItsEmptyView() {
        val files = openFiles("g2")
        assertEquals(View.VISIBLE, files.findViewById<View>(R.id.noDataView).visibility)
    }
}
