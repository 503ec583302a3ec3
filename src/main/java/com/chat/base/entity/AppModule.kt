/*
 * A module entry: its sid, name, description and numeric status.
 */
package com.chat.base.entity

data class AppModule(
    val sid: String,
    val name: String,
    val desc: String,
    val status: Int
)
