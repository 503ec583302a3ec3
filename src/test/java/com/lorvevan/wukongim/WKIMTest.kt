package com.lorvevan.wukongim

import android.content.ContentValues
import com.chat.base.WKBaseApplication
import com.chat.base.msg.model.RedPacketContent
import com.lorvevan.wukongim.entity.WKChannelMember
import com.lorvevan.wukongim.entity.WKMsg
import com.lorvevan.wukongim.msgmodel.WKImageContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WKIMTest {
    private val db get() = WKIMApplication.getInstance().dbHelper!!

    private fun row(table: String, vararg values: Pair<String, Any>) {
        db.insertOrReplace(table, ContentValues().apply { values.forEach { (k, v) -> put(k, v.toString()) } })
    }

    private fun msg(seq: Long, type: Int, content: String) = WKMsg().apply {
        messageID = "m$seq"; messageSeq = seq; orderSeq = seq * 1000; fromUID = "u1"
        channelID = "g1"; channelType = 2; this.type = type; this.content = content
    }

    @Test
    fun channelsAreFoundByIdAndByFollowAndStatus() {
        row("channel", "channel_id" to "u1", "channel_type" to 1, "channel_name" to "Ann", "follow" to 1,
            "local_extra" to """{"hide_group_hint":1}""")
        row("channel", "channel_id" to "u2", "channel_type" to 1, "follow" to 0)
        row("channel", "channel_id" to "u3", "channel_type" to 1, "follow" to 1, "status" to 2)
        val channels = WKIM.getInstance().channelManager
        assertEquals("Ann", channels.getChannel("u1", 1).channelName)
        assertEquals(1, channels.getChannel("u1", 1).localExtra["hide_group_hint"] as Int)
        assertNull(channels.getChannel("u1", 2))
        assertEquals(listOf("u1"), channels.getWithFollowAndStatus(1, 1, 1).map { it.channelID })
    }

    @Test
    fun memberStatusChangeIsStoredAndToldToListenersStillAdded() {
        row("channel_members", "channel_id" to "g1", "channel_type" to 2, "member_uid" to "u1", "status" to 2)
        row("channel_members", "channel_id" to "g1", "channel_type" to 2, "member_uid" to "u2", "status" to 2)
        val members = WKIM.getInstance().channelMembersManager
        val told = mutableListOf<String>()
        members.addOnRefreshChannelMemberInfo("a") { m: WKChannelMember, isEnd: Boolean -> told.add("a:${m.memberUID}:${m.status}:$isEnd") }
        members.addOnRefreshChannelMemberInfo("b") { m: WKChannelMember, _: Boolean -> told.add("b:${m.memberUID}") }
        members.removeRefreshChannelMemberInfo("b")
        members.updateMemberStatus("g1", 2, "u1", 0)
        assertEquals(listOf("a:u1:0:true"), told)
        assertEquals(listOf("u2"), members.getWithStatus("g1", 2, 2).map { it.memberUID })
        members.removeRefreshChannelMemberInfo("a")
    }

    @Test
    fun messagesPageByOrderSeqAndDecodeByContentType() {
        WKBaseApplication.getInstance().init("com.lorvevan.im", RuntimeEnvironment.getApplication())
        val msgs = WKIM.getInstance().msgManager
        msgs.saveAndUpdateConversationMsg(msg(1, 2, """{"url":"a.png","width":3}"""))
        msgs.saveAndUpdateConversationMsg(msg(2, 1, """{"content":"hi"}"""))
        msgs.saveAndUpdateConversationMsg(msg(3, 2, """{"url":"b.png"}"""))
        msgs.saveAndUpdateConversationMsg(msg(4, 17, """{"red_packet_id":7,"content":"luck"}"""))
        msgs.saveAndUpdateConversationMsg(msg(5, 2, """{"url":"c.png"}"""))

        val first = msgs.searchMsgWithChannelAndContentTypes("g1", 2, 0, 2, intArrayOf(2, 17))
        assertEquals(listOf(5L, 4L), first.map { it.messageSeq })
        val next = msgs.searchMsgWithChannelAndContentTypes("g1", 2, first.last().orderSeq, 2, intArrayOf(2, 17))
        assertEquals(listOf(3L, 1L), next.map { it.messageSeq })
        assertEquals(3, (next[1].baseContentMsgModel as WKImageContent).width)

        val redPacket = msgs.getWithMessageID("m4")
        assertEquals(7L, (redPacket.baseContentMsgModel as RedPacketContent).redPacketId)
        redPacket.content = """{"red_packet_id":7,"content":"luck","received":true}"""
        msgs.saveAndUpdateConversationMsg(redPacket)
        assertEquals(true, (msgs.getWithMessageID("m4").baseContentMsgModel as RedPacketContent).received)
        assertEquals(3000L, msgs.getMessageOrderSeq(3, "g1", 2))
        assertEquals(0L, msgs.getMessageOrderSeq(9, "g1", 2))
    }
}
