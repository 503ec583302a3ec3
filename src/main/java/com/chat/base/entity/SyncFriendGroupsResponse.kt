package com.chat.base.entity

/**
 * A page of friend_groups/sync_friend_groups: the groups changed since the version asked for.
 */
data class SyncFriendGroupsResponse(
    val friend_groups: List<SyncFriendGroup>
)
