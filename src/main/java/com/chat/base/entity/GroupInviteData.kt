package com.chat.base.entity

import java.io.Serializable

/**
 * One invitation to join a group; status 0 waiting, 1 accepted, 2 refused.
 */
data class GroupInviteData(
    val invite_no: String,
    val group_no: String,
    val inviter_uid: String,
    val inviter_name: String,
    val invited_uid: String,
    val invited_name: String,
    val avatar: String?,
    val remark: String?,
    val status: Int
) : Serializable
