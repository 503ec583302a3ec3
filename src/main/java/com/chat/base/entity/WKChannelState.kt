/*
 * A channel's state, holding only its online_count.
 */
package com.chat.base.entity

data class WKChannelState(
    val online_count: Int
)
