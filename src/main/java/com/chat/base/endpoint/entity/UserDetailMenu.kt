package com.chat.base.endpoint.entity

import android.content.Context

/**
 * What opens a user's detail page.
 */
class UserDetailMenu(
    @JvmField val context: Context,
    @JvmField val uid: String,
)
