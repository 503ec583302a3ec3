/*
 * Carries a red packet chat message: an id, a name and three status flags. The fields go to and
 * from JSON for the message layer, and to and from a Parcel for Android. encodeMsg and decodeMsg
 * share the keys red_packet_id, content, received, noQuotas and expired. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.chat.base.msg.model

import android.os.Parcel
import android.os.Parcelable
import com.chat.base.R
import com.chat.base.WKBaseApplication
import com.lorvevan.wukongim.msgmodel.WKMessageContent
import org.json.JSONObject

data class RedPacketContent(
    var redPacketId: Long = 0,
    var redPacketName: String = "",
    var received: Boolean = false,
    var noQuotas: Boolean = false,
    var expired: Boolean = false,
) : WKMessageContent(), Parcelable {

    init {
        // red packet message content type
        type = 17
    }

    override fun encodeMsg(): JSONObject? {
        val jsonObject = JSONObject()
        jsonObject.put("red_packet_id", redPacketId)
        jsonObject.put("content", redPacketName)
        jsonObject.put("received", received)
        jsonObject.put("noQuotas", noQuotas)
        jsonObject.put("expired", expired)
        return jsonObject
    }

    override fun decodeMsg(jsonObject: JSONObject): RedPacketContent {
        // getLong and getString throw JSONException when red_packet_id or content is missing,
        // while the three flags use optBoolean and fall back to false.
        redPacketId = jsonObject.getLong("red_packet_id")
        redPacketName = jsonObject.getString("content")
        received = jsonObject.optBoolean("received")
        noQuotas = jsonObject.optBoolean("noQuotas")
        expired = jsonObject.optBoolean("expired")
        // Fills this instance in place and returns it, rather than building a new object.
        return this
    }

    override fun getDisplayContent(): String {
        // Builds the conversation preview as the localized red packet label wrapped in square
        // brackets.
        return "[${WKBaseApplication.getInstance().context.getString(R.string.red_packet)}]"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(redPacketId)
        parcel.writeString(redPacketName)
        // Each flag is written as an int, 1 for true and 0 for false, because createFromParcel
        // reads any nonzero int back as true.
        parcel.writeInt(if (received) 1 else 0)
        parcel.writeInt(if (noQuotas) 1 else 0)
        parcel.writeInt(if (expired) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RedPacketContent> {
        override fun createFromParcel(parcel: Parcel): RedPacketContent {
            // Reads fields in exactly the order writeToParcel wrote them; the !! on the name
            // assumes a non-null string was written.
            return RedPacketContent(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RedPacketContent?> {
            return arrayOfNulls(size)
        }
    }
}
