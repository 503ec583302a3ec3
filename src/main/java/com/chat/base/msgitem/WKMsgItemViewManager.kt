package com.chat.base.msgitem

import com.lorvevan.wukongim.entity.WKMsg

/**
 * The chat item providers, one per content type, registered by the modules at app start.
 */
object WKMsgItemViewManager {
    /** The content type of the provider that draws messages no other provider can. */
    const val FORMAT_ERROR = 97
    private val providers = HashMap<Int, WKChatBaseProvider>()

    fun addChatItemViewProvider(type: Int, provider: WKChatBaseProvider) {
        providers[type] = provider
    }

    /** The provider of the content type, else the format-error one. */
    fun getItemProvider(type: Int): WKChatBaseProvider = providers[type] ?: providers.getValue(FORMAT_ERROR)

    /**
     * The provider of the message's content type; the format-error one when the message has no
     * decoded content or its type no provider.
     */
    fun getItemProvider(msg: WKMsg): WKChatBaseProvider =
        getItemProvider(if (msg.baseContentMsgModel == null) FORMAT_ERROR else msg.type)
}
