package com.chat.base.endpoint.entity

import androidx.activity.ComponentActivity

/**
 * What opens a chat: the channel, and the order seq of a message to scroll to (0: none).
 */
class ChatViewMenu(
    @JvmField val activity: ComponentActivity,
    @JvmField val channelID: String,
    @JvmField val channelType: Byte,
    @JvmField val tipMsgOrderSeq: Long,
    @JvmField val isNewTask: Boolean,
)
