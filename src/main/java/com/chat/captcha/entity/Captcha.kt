package com.chat.captcha.entity

/**
 * A puzzle as the server draws it. "slide": the background with the gap (image_base64), the tile
 * that fills it (thumb_base64) and where the tile starts; "click": the picture (image_base64) and
 * the shapes to tap in order (thumb_base64). Images are base64 PNGs.
 */
data class Captcha(
    val captcha_type: String,
    val image_base64: String,
    val thumb_base64: String,
    val tile_x: Int = 0,
    val tile_y: Int = 0,
    val tile_width: Int = 0,
    val tile_height: Int = 0
)
