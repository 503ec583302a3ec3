/*
 * Pairs a channel id with an auto-delete period counted in days.
 */
package com.chat.base.endpoint.entity

class AutoDeleteSetting(
    val channelID: String,  // 频道id
    val days: Int, // 自动删除的时间（天）
)
