/*
 * Holds command-name strings as compile-time constants for matching commands by name.
 */
package com.chat.base.config

object WKCmds {
    const val FRIEND_GROUP_UPDATE = "syncGroupUpdate"
    const val FRIEND_GROUP_MEMBER_UPDATE = "friendGroupMemberUpdate"
    const val SYNC_PINNED_CONVERSATION = "syncPinnedConversation"
    /**
     * This value is snake_case, unlike the camelCase others, so it must be matched exactly as
     * written.
     */
    const val SYNC_CHANNEL_STATE = "sync_channel_state"
    const val MEMBER_HISTORYMSG_CLEAR = "memberHistoryMsgClear"
    const val ROLE_UPDATE = "roleUpdate"
}
