// Until issue 10 brings in the chat bubble (src/main/java/com/chat/base/msgitem/WKRedPacketProvider.kt,
// still excluded): its listener type, which the red-packet dialog takes. The build copies this file
// first, so the real provider replaces it as soon as it compiles; then delete this folder.
package com.chat.base.msgitem

class WKRedPacketProvider {
    fun interface OnRedPacketReceivedListener {
        fun onReceived(redPacketId: Long, received: Boolean, noQuotas: Boolean, expired: Boolean)
    }
}
