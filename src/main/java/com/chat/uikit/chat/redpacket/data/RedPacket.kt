/*
 * Holds one red packet as read from JSON, with fastjson mapping the snake_case keys onto the
 * fields. It also implements Parcelable so it can be passed between Android components. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them, and CREATOR is the
 * hook Android uses to rebuild instances and arrays.
 */
package com.chat.uikit.chat.redpacket.data

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

data class RedPacket(
    val id: Long,
    @JSONField(name = "sender_uid")
    val senderUid: String,
    @JSONField(name = "group_no")
    val groupNo: String?,
    @JSONField(name = "total_amount")
    val totalAmount: String,
    @JSONField(name = "total_count")
    val totalCount: Int,
    @JSONField(name = "content")
    val content: String,
    @JSONField(name = "remaining_amount")
    val remainingAmount: String,
    @JSONField(name = "remaining_count")
    val remainingCount: Int,
    @JSONField(name = "received_amount")
    val receivedAmount: String?,
    @JSONField(name = "is_expired")
    val isExpired: Boolean,
    @JSONField(name = "created_at")
    val createdAt: Long,
    @JSONField(name = "updated_at")
    val updatedAt: Long
) : Parcelable {
    /**
     * Reads mirror the write order in writeToParcel field for field; moving one shifts every later
     * value. The !! throws if a non-null string arrives as null, while groupNo and receivedAmount
     * may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(senderUid)
        parcel.writeString(groupNo)
        parcel.writeString(totalAmount)
        parcel.writeInt(totalCount)
        parcel.writeString(content)
        parcel.writeString(remainingAmount)
        parcel.writeInt(remainingCount)
        parcel.writeString(receivedAmount)
        // The Boolean travels as an Int, 1 or 0, and the constructor reads any nonzero value as
        // true.
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
    }

    /**
     * Returns 0 because none of the fields holds special content such as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedPacket> {
        override fun createFromParcel(parcel: Parcel): RedPacket {
            return RedPacket(parcel)
        }

        /**
         * The array starts filled with nulls, one slot per requested size.
         */
        override fun newArray(size: Int): Array<RedPacket?> {
            return arrayOfNulls(size)
        }
    }
}
