/*
 * Binds red packet messages into chat rows and handles taps that start the snatch flow. setData
 * uses the message's decoded RedPacketContent or, when that is absent, parses the raw JSON content
 * and saves the result. It then fills in the name, time, status and bubble. A tap invokes the
 * snatch_red_package endpoint with a listener. For the same red packet id, that listener writes
 * the returned flags into the stored message JSON and calls setData again to redraw the row.
 */
package com.chat.base.msgitem

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.chat.base.R
import com.chat.base.databinding.ChatRedPacketMsgBinding
import com.chat.base.endpoint.EndpointManager
import com.chat.base.msg.model.RedPacketContent
import com.chat.base.utils.FlavorHelper
import com.chat.base.utils.WKTimeUtils
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.manager.MsgManager
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

class WKRedPacketProvider : WKChatBaseProvider() {
    private val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Same value as the type that RedPacketContent sets in its init block.
     */
    private val itemViewType = 17

    override fun getItemViewType(): Int {
        return itemViewType
    }

    override fun getChatViewItem(parentView: ViewGroup, from: WKChatIteMsgFromType): View {
        return LayoutInflater.from(context).inflate(R.layout.chat_red_packet_msg, parentView, false)
    }

    override fun setData(adapterPosition: Int, parentView: View, uiChatMsgItemEntity: WKUIChatMsgItemEntity, from: WKChatIteMsgFromType) {
        val binding = ChatRedPacketMsgBinding.bind(parentView)
        var redPacket = uiChatMsgItemEntity.wkMsg.baseContentMsgModel as? RedPacketContent
        if (redPacket == null) {
            // not decoded yet: parse the raw content and store the decoded model
            val json = JSONObject(uiChatMsgItemEntity.wkMsg.content)
            // Like decodeMsg, this throws JSONException if red_packet_id or content is missing;
            // absent flags become false.
            redPacket = RedPacketContent(
                json.getLong("red_packet_id"),
                json.getString("content"),
                json.optBoolean("received"),
                json.optBoolean("noQuotas"),
                json.optBoolean("expired")
            )
            uiChatMsgItemEntity.wkMsg.baseContentMsgModel = redPacket
            WKIM.getInstance().msgManager.saveAndUpdateConversationMsg(uiChatMsgItemEntity.wkMsg)
        }

        val colorRedPacketViewed = ResourcesCompat.getColor(parentView.resources, R.color.red_packet_viewed, null)

        binding.msgRedPacketNameTextView.text = redPacket.redPacketName
        // The sender colour is only changed when themeColorGroup is 1, and other groups keep the
        // layout colour. Within group 1, SEND gets white and every other direction gets the
        // receive colour.
        if (FlavorHelper.themeColorGroup == 1) {
            if (from == WKChatIteMsgFromType.SEND) {
                binding.msgRedPacketSenderTextView.setTextColor(context.getColor(R.color.white))
            } else {
                binding.msgRedPacketSenderTextView.setTextColor(context.getColor(R.color.receive_text_color))
            }
        }
        // The stored timestamp is multiplied by 1000 before both calls, so a value of
        // 1,700,000,000 is passed as 1,700,000,000,000.
        var time = WKTimeUtils.getInstance().getTimeSpace(uiChatMsgItemEntity.wkMsg.timestamp * 1000)
        val timeStr = WKTimeUtils.getInstance().time2HourStr(uiChatMsgItemEntity.wkMsg.timestamp * 1000)
        // In 12-hour mode the text is the time space followed by the hour string. In 24-hour mode
        // it is only the hour string, and the getTimeSpace result is discarded.
        if (!WKTimeUtils.getInstance().is24Hour) {
            time = String.format("%s %s", time, timeStr)
        } else time = String.format("%s", timeStr)
        binding.msgRedPacketTimeTextView.setText(time)

        // Precedence is received, then noQuotas, then expired. Only the first true flag picks the
        // status text, and all three use the viewed tint; with none the bubble has neither.
        if (redPacket.received) {
            binding.msgRedPacketConstraintLayout.backgroundTintList = ColorStateList.valueOf(colorRedPacketViewed)
            binding.msgRedPacketStatusTextView.setText(R.string.red_packet_status_received)
            binding.msgRedPacketStatusTextView.visibility = View.VISIBLE

        } else if (redPacket.noQuotas) {
            binding.msgRedPacketConstraintLayout.backgroundTintList = ColorStateList.valueOf(colorRedPacketViewed)
            binding.msgRedPacketStatusTextView.setText(R.string.red_packet_status_no_quotas)
            binding.msgRedPacketStatusTextView.visibility = View.VISIBLE

        } else if (redPacket.expired) {
            binding.msgRedPacketConstraintLayout.backgroundTintList = ColorStateList.valueOf(colorRedPacketViewed)
            binding.msgRedPacketStatusTextView.setText(R.string.red_packet_status_expired)
            binding.msgRedPacketStatusTextView.visibility = View.VISIBLE
        } else {
            // The tint and the status visibility are reset explicitly here, so a row bound earlier
            // with a flag does not keep that state.
            binding.msgRedPacketConstraintLayout.backgroundTintList = null
            binding.msgRedPacketStatusTextView.visibility = View.GONE
        }

        val bgType = getMsgBgType(uiChatMsgItemEntity.previousMsg, uiChatMsgItemEntity.wkMsg, uiChatMsgItemEntity.nextMsg)

        binding.bubbleLayout.setAll(bgType, from, itemViewType)
        // SEND combines CENTER_HORIZONTAL with END and RECEIVED combines it with START by bitwise
        // or; any other direction centres the bubble.
        binding.bubbleLayout.setGravity(
            when (from) {
                WKChatIteMsgFromType.SEND -> Gravity.CENTER_HORIZONTAL or Gravity.END
                WKChatIteMsgFromType.RECEIVED -> Gravity.CENTER_HORIZONTAL or Gravity.START
                else -> Gravity.CENTER
            }
        )

        // The click goes on the whole row, and every setData call installs a new listener that
        // captures the redPacket of that bind.
        parentView.setOnClickListener {
            // Ignores results for any other red packet id. On a match it reloads the stored
            // message, merges the three flags into its JSON, saves it (decoded anew) and rebinds this view.
            val onRedPacketReceivedListener = OnRedPacketReceivedListener { redPacketId, received, noQuotas, expired ->
                if (redPacketId != redPacket.redPacketId)
                    return@OnRedPacketReceivedListener
                // Reloads the message by messageID, so the flags are merged into the currently
                // stored content rather than the copy held by the row.
                val msg = MsgManager.getInstance().getWithMessageID(uiChatMsgItemEntity.wkMsg.messageID)
                val json = JSONObject(msg.content)
                json.put("received", received)
                json.put("noQuotas", noQuotas)
                json.put("expired", expired)
                msg.content = json.toString()
                // Clearing the model sends the rebind below into setData's parse branch, which
                // decodes the updated JSON and saves the message again.
                msg.baseContentMsgModel = null
                MsgManager.getInstance().saveAndUpdateConversationMsg(msg)
                // Replacing wkMsg on the shared entity keeps later binds of this row on the
                // updated message.
                uiChatMsgItemEntity.wkMsg = msg
                // Rebinding with the same position and view redraws the status text and tint in
                // place, and also installs a fresh click listener.
                setData(adapterPosition, parentView, uiChatMsgItemEntity, from)
            }

            // The bubble's own chat (the provider's context is the chat that bound last) must be a
            // FragmentActivity or this cast throws ClassCastException. The arguments are ordered as
            // fragment manager, red packet id, then listener.
            EndpointManager.getInstance().invoke(
                "snatch_red_package",
                arrayOf(
                    (parentView.context as FragmentActivity).supportFragmentManager,
                    redPacket.redPacketId,
                    onRedPacketReceivedListener,
                )
            )
        }
    }

    /**
     * Declared as a fun interface so setData can build it from a lambda; it receives the red
     * packet id and the three updated flags.
     */
    fun interface OnRedPacketReceivedListener {
        fun onReceived(redPacketId: Long, received: Boolean, noQuotas: Boolean, expired: Boolean)
    }
}
