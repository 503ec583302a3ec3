package com.chat.base.entity

/**
 * A reply that carries its result under "data".
 */
class WKResponse<T> {
    var data: T? = null
}
