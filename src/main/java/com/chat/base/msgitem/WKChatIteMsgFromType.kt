package com.chat.base.msgitem

/**
 * Which side of the chat a message is drawn on: sent by this user or received.
 */
enum class WKChatIteMsgFromType {
    SEND, RECEIVED
}
