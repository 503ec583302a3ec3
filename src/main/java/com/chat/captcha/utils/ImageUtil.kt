package com.chat.captcha.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object ImageUtil {
    fun getBitmap(context: Context, resId: Int): Bitmap =
        BitmapFactory.decodeResource(context.resources, resId)

    /** The image a base64 PNG/JPEG holds, or null when the text is no image. */
    fun base64ToBitmap(base64: String): Bitmap? = try {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}
