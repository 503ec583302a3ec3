/*
 * Renders the chat row for the FORMAT_ERROR view type. getChatViewItem inflates a fixed layout.
 * setData then looks up the content, text and bubble views and shapes the bubble from the
 * neighbouring messages. It aligns and colours the text by direction and attaches the long-click
 * handler to the bubble.
 */
package com.chat.base.msgitem

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chat.base.R
import com.chat.base.views.BubbleLayout

class WKChatFormatErrorProvider : WKChatBaseProvider() {
    override fun getItemViewType(): Int {
        return WKMsgItemViewManager.FORMAT_ERROR
    }

    override fun getChatViewItem(parentView: ViewGroup, from: WKChatIteMsgFromType): View {
        return LayoutInflater.from(context).inflate(R.layout.chat_content_format_err_layout,parentView,false)
    }

    override fun setData(adapterPosition: Int, parentView: View, uiChatMsgItemEntity: WKUIChatMsgItemEntity, from: WKChatIteMsgFromType) {
        val contentLayout = parentView.findViewById<LinearLayout>(R.id.contentLayout)
        val contentTv = parentView.findViewById<TextView>(R.id.contentTv)
        val bubbleLayout = parentView.findViewById<BubbleLayout>(R.id.bubbleLayout)
        // The background type is picked from the previous, current and next messages; setAll then
        // applies it together with the direction and this provider's view type.
        val bgType = getMsgBgType(uiChatMsgItemEntity.previousMsg, uiChatMsgItemEntity.wkMsg,uiChatMsgItemEntity.nextMsg)
        bubbleLayout.setAll(bgType, from,WKMsgItemViewManager.FORMAT_ERROR)
        // SEND aligns the text to the end in black, and RECEIVED aligns it to the start in
        // colorDark. Any other from value leaves gravity and text colour unchanged.
        if(from == WKChatIteMsgFromType.SEND){
            contentLayout.gravity = Gravity.END
            contentTv.setTextColor(ContextCompat.getColor(context,R.color.black))
        }else if(from == WKChatIteMsgFromType.RECEIVED){
            contentLayout.gravity = Gravity.START
            contentTv.setTextColor(ContextCompat.getColor(context,R.color.colorDark))
        }

        bubbleLayout?.let {
            // The long click is attached to the bubble rather than to the whole row.
            addLongClick(it,uiChatMsgItemEntity)
        }
    }
}
