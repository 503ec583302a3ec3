package com.chat.base.entity

/**
 * A friend in a synced friend group.
 */
data class SyncFriend(
    var uid: String,
    var user_name: String,
    var version: Long,
    var is_deleted: Int
)
