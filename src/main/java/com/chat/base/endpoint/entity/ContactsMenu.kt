package com.chat.base.endpoint.entity

/**
 * A row of the contacts tab's header, as a module registers it (category "contacts_header"):
 * icon, text, badge count, an optional user whose avatar shows, and what a tap does. The row whose
 * text is "single_group_menu" is the friend/group tab row.
 */
class ContactsMenu(
    @JvmField val text: String,
    @JvmField val imgResourceID: Int = 0,
    @JvmField var badgeNum: Int = 0,
    @JvmField val uid: String = "",
    @JvmField val iMenuClick: (() -> Unit)? = null,
)
