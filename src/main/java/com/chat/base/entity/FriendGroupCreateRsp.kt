/*
 * Holds a created friend group's fields; id falls back to 0L when the constructor omits it.
 */
package com.chat.base.entity

data class FriendGroupCreateRsp(
    val uid: String,
    val name: String,
    val id: Long = 0L,
    val createdAt: String,
    val updatedAt: String
)
