package com.chat.base.search

/**
 * One page of a global search: the friends and groups found (first page only) and the page's messages.
 */
class GlobalSearchResult {
    var friends: List<GlobalChannel> = emptyList()
    var groups: List<GlobalChannel> = emptyList()
    var messages: List<GlobalMessage> = emptyList()
}

/** A friend's or group's channel as the search answers it. */
class GlobalChannel {
    var channel_id: String = ""
    var channel_type: Byte = 0
    var channel_name: String = ""
    var channel_remark: String = ""
}

/** A message that holds the keyword, in its channel; its payload is the message content's JSON. */
class GlobalMessage {
    var message_id: String = ""
    var message_seq: Long = 0
    var from_uid: String = ""
    var timestamp: Long = 0
    var channel: GlobalChannel? = null
    var payload: Map<String, Any?> = emptyMap()
}
