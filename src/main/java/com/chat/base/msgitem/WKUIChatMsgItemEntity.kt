package com.chat.base.msgitem

import com.lorvevan.wukongim.entity.WKMsg

/**
 * One row of a chat: its message and the messages drawn above and below it.
 */
class WKUIChatMsgItemEntity(var wkMsg: WKMsg) {
    var previousMsg: WKMsg? = null
    var nextMsg: WKMsg? = null
}
