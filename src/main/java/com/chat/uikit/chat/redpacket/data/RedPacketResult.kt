/*
 * Result of a claim: the received amount, kept as text.
 */
package com.chat.uikit.chat.redpacket.data

data class RedPacketResult(val amount: String)
