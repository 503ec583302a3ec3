package com.chat.base.entity

// 定义返回数据类
data class ContactResponse(
    val group_reddot_count: Int,  // 群提醒红点数
    val new_friend_reddot_count: Int  // 新的朋友红点数
)
