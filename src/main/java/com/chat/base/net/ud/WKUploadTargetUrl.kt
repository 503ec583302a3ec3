/*
 * Holds one upload's hash, WebP bytes, upload URL and server path together.
 */
package com.chat.base.net.ud

data class WKUploadTargetUrl(
    val hash: String,
    val webpData: ByteArray,
    val uploadUrl: String,
    val serverPath: String,
)
