package com.chat.base.msgitem

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.chat.base.R
import com.chat.base.endpoint.EndpointManager
import com.chat.base.utils.LongPressHelper

/**
 * Draws the messages of one content type in a chat. The chat sets [context] (its activity) before
 * it asks for a view.
 */
abstract class WKChatBaseProvider {
    lateinit var context: Context

    abstract fun getItemViewType(): Int

    abstract fun getChatViewItem(parentView: ViewGroup, from: WKChatIteMsgFromType): View

    abstract fun setData(adapterPosition: Int, parentView: View, uiChatMsgItemEntity: WKUIChatMsgItemEntity, from: WKChatIteMsgFromType)

    /**
     * The bubble's place in a run of messages from one sender: [BG_SINGLE], [BG_FIRST], [BG_MIDDLE]
     * or [BG_LAST].
     */
    fun getMsgBgType(previousMsg: com.lorvevan.wukongim.entity.WKMsg?, wkMsg: com.lorvevan.wukongim.entity.WKMsg, nextMsg: com.lorvevan.wukongim.entity.WKMsg?): Int {
        val joinsPrevious = previousMsg != null && previousMsg.fromUID == wkMsg.fromUID
        val joinsNext = nextMsg != null && nextMsg.fromUID == wkMsg.fromUID
        return when {
            joinsPrevious && joinsNext -> BG_MIDDLE
            joinsPrevious -> BG_LAST
            joinsNext -> BG_FIRST
            else -> BG_SINGLE
        }
    }

    /**
     * A long press on [view] offers the shared message actions: forward hands the message's
     * content to the chat chooser (the "chat_forward_msg" endpoint).
     */
    fun addLongClick(view: View, uiChatMsgItemEntity: WKUIChatMsgItemEntity) {
        LongPressHelper.attach(view) { v, _, _ ->
            AlertDialog.Builder(v.context)
                .setItems(arrayOf(v.context.getString(R.string.msg_forward))) { _, _ ->
                    EndpointManager.getInstance().invoke("chat_forward_msg", uiChatMsgItemEntity.wkMsg)
                }
                .show()
        }
    }

    companion object {
        const val BG_SINGLE = 0
        const val BG_FIRST = 1
        const val BG_MIDDLE = 2
        const val BG_LAST = 3
    }
}
