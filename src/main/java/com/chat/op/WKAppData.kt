/*
 * Serializable pair of a channel and nullable data, both defaulting to empty strings.
 */
package com.chat.op

import java.io.Serializable

data class WKAppData(val channel: String = "", val data: String? = "") : Serializable
