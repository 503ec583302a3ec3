package com.chat.base.entity

/**
 * A global search: friends, groups and messages whose text holds the keyword (only_message = 1:
 * messages alone). Messages may be narrowed to a channel, a sender, a topic, content types and a
 * time span (0 or empty: no limit), and come a page at a time.
 */
class GlobalSearchReq(
    val only_message: Int,
    val keyword: String,
    val channel_id: String,
    val channel_type: Int,
    val from_uid: String,
    val topic: String,
    val content_type: List<Int>,
    val page: Int,
    val limit: Int,
    val start_time: Long,
    val end_time: Long,
)
