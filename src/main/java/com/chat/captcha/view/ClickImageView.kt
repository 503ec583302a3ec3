/*
 * Records taps on the click-captcha picture as points in the bitmap's own pixel coordinates and
 * paints a numbered circle at each. The points can therefore be sent as stored, whatever size the
 * view is drawn at. setUp installs the bitmap, sizes the view to its aspect ratio and clears
 * earlier taps. Each lift appends to pointData and redraws. ok, fail and reset recolour every
 * marker, and reset also empties the list.
 */
package com.chat.captcha.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * The click puzzle's picture. Each tap is kept, in order, in image pixels and marked with its
 * number.
 */
class ClickImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The tapped points as [{"x":..,"y":..}, ...]. */
    val pointData = JSONArray()
    private var image: Bitmap? = null
    private val mark = Paint(Paint.ANTI_ALIAS_FLAG)
    private val number = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.density
    }

    init {
        // FIT_XY stretches the bitmap over the whole view, so view x maps to bitmap x by width
        // alone and y by height alone, as the tap and draw conversions assume.
        scaleType = ScaleType.FIT_XY
        mark.color = MARK
    }

    /** As wide as it may be, as high as the picture's proportions make it. */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val picture = image ?: return super.onMeasure(widthSpec, heightSpec)
        val width = MeasureSpec.getSize(widthSpec)
        // Height follows the bitmap's aspect ratio; for example, a 300×150 picture in 600 px is
        // 300 px high. Before setUp the normal ImageView measuring runs.
        setMeasuredDimension(width, width * picture.height / picture.width)
    }

    fun setUp(bitmap: Bitmap) {
        image = bitmap
        setImageBitmap(bitmap)
        reset()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val picture = image
        // Only the lift counts, so one tap adds one point. Taps before setUp are ignored, and the
        // width check keeps the scale finite.
        if (event.action == MotionEvent.ACTION_UP && picture != null && width > 0) {
            // Converts view pixels to image pixels: a tap at x=300 in a 600 px view over a 300 px
            // bitmap stores x=150.
            pointData.add(JSONObject()
                .fluentPut("x", (event.x * picture.width / width).toInt())
                .fluentPut("y", (event.y * picture.height / height).toInt()))
            invalidate()
        }
        // Consuming every event, including the down, is what lets the matching ACTION_UP arrive
        // here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val picture = image ?: return
        val radius = 12 * resources.displayMetrics.density
        pointData.forEachIndexed { i, p ->
            val x = (p as JSONObject).getIntValue("x") * width.toFloat() / picture.width
            val y = p.getIntValue("y") * height.toFloat() / picture.height
            canvas.drawCircle(x, y, radius, mark)
            // Numbers count from 1 in tap order. Adding a third of the text size drops the digit
            // to about the circle's centre.
            canvas.drawText("${i + 1}", x, y + number.textSize / 3, number)
        }
    }

    fun ok() = paint(Color.rgb(67, 160, 71))

    fun fail() = paint(Color.rgb(229, 57, 53))

    fun reset() {
        pointData.clear()
        paint(MARK)
    }

    private fun paint(color: Int) {
        mark.color = color
        invalidate()
    }

    private companion object {
        val MARK = Color.rgb(30, 136, 229)
    }
}
