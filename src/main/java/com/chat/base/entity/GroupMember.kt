/*
 * Holds exactly two values, a uid and a username.
 */
package com.chat.base.entity

data class GroupMember(
    val uid: String,
    val username: String
)
