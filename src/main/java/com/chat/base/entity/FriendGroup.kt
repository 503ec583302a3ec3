/*
 * Describes one friend group: its id, name, member list, and online and total counts.
 */
package com.chat.base.entity

data class FriendGroup(
    val friend_group_id: Int,
    val group_name: String,
    val members: List<GroupMember>,
    val online_num: Int,
    val total_num: Int
)
