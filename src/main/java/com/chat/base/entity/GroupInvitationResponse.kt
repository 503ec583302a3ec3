package com.chat.base.entity

import java.io.Serializable

/**
 * 群邀请列表返回实体
 */
data class GroupInvitationResponse(
    val list: List<GroupInviteData>,
    val total: Int,
    val wait_count: Int
) : Serializable
