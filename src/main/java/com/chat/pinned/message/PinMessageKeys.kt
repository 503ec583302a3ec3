/*
 * Builds a per-channel string key for hiding a pinned message, so channel "abc" with type 2 gives
 * hide_pin_msg_abc_2.
 */
package com.chat.pinned.message

abstract class PinMessageKeys {

    companion object {
        fun hidePinKey(channelId: String, channelType: Byte): String {
            return String.format("hide_pin_msg_%s_%s", channelId, channelType)
        }
    }
}
