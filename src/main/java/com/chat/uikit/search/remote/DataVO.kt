package com.chat.uikit.search.remote

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chat.base.search.GlobalChannel
import com.chat.base.search.GlobalMessage

/**
 * A row of the global search: type 1 a friend or group, 2 a message in its channel, 3 the row that
 * searches users for the typed text.
 */
class DataVO(val type: Int, val channel: GlobalChannel?, val message: GlobalMessage?, val text: String) : MultiItemEntity {
    override val itemType: Int
        get() = 0
}
