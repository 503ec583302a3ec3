/*
 * Holds a single integer status and nothing else.
 */
package com.chat.base.entity

data class UsageBean(
    val status: Int
)
