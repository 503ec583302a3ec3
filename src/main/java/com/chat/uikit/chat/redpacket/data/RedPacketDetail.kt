/*
 * One entry in a packet's receive list: who received it, their display name and avatar, and the
 * amount they got, linked to the packet by packetId.
 */
package com.chat.uikit.chat.redpacket.data

import com.alibaba.fastjson.annotation.JSONField

data class RedPacketDetail(
    val id: Long,
    @JSONField(name = "created_at")
    val createdAt: Long,
    @JSONField(name = "updated_at")
    val updatedAt: Long,
    @JSONField(name = "packet_id")
    val packetId: Long,
    @JSONField(name = "receiver_uid")
    val receiverUid: String,
    @JSONField(name = "receiver_name")
    val receiverName: String,
    @JSONField(name = "receiver_avatar")
    val receiverAvatar: String,
    @JSONField(name = "amount")
    val amount: String
)
