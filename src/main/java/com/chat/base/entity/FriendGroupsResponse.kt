/*
 * Wraps the list of friend groups carried by one response.
 */
package com.chat.base.entity

data class FriendGroupsResponse(
    val friend_groups: List<FriendGroup>
)
