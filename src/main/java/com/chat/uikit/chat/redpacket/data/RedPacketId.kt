/*
 * Request body for claiming a packet, sent as packet_id.
 */
package com.chat.uikit.chat.redpacket.data

import com.alibaba.fastjson.annotation.JSONField

data class RedPacketId(
    @JSONField(name = "packet_id")
    val redPacketId: Long
)
