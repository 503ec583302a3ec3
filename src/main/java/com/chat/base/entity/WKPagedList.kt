package com.chat.base.entity

/**
 * One page of a list reply: its entries under "list".
 */
class WKPagedList<T> {
    var list: List<T> = emptyList()
}
