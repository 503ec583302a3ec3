/*
 * Shows the slide captcha as a picture view stacked over a SeekBar whose progress is the tile's x
 * in image pixels. setUp stores the bitmaps and tile geometry, sets the slider's range to the
 * image width minus the tile width, and puts the tile back at its start. Every progress change
 * redraws the picture. Releasing the slider sends the current progress to the DragListenner. ok
 * and fail tint the slider's progress, and reset restores the start position and the default tint.
 */
package com.chat.captcha.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

/**
 * The slide puzzle: the background with its gap, the tile drawn on it in its row, and a slider
 * under them that moves the tile. Letting the slider go reports the tile's x in image pixels.
 */
class DragImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface DragListenner {
        fun onDrag(position: Double)
    }

    private var cover: Bitmap? = null
    private var block: Bitmap? = null
    /**
     * tileX is where the tile starts and where reset returns the slider. tileY, tileWidth and
     * tileHeight stay fixed, all in image pixels.
     */
    private var tileX = 0
    private var tileY = 0
    private var tileWidth = 0
    private var tileHeight = 0
    private var listener: DragListenner? = null
    private val seekBar = SeekBar(context)
    /**
     * Inner view that draws the background scaled to its width and the tile at the slider's
     * position, reading the outer fields directly.
     */
    private val picture = object : View(context) {
        override fun onMeasure(widthSpec: Int, heightSpec: Int) {
            val width = MeasureSpec.getSize(widthSpec)
            val image = cover
            // Height follows the background's aspect ratio, and is 0 before setUp so the empty
            // picture takes no room.
            setMeasuredDimension(width, if (image == null) 0 else width * image.height / image.width)
        }

        override fun onDraw(canvas: Canvas) {
            val image = cover ?: return
            // One factor taken from the width converts image pixels to view pixels on both axes;
            // onMeasure keeps the height to the aspect ratio, so it fits vertically too.
            val scale = width.toFloat() / image.width
            canvas.drawBitmap(image, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null)
            val x = seekBar.progress.toFloat()
            // The tile rectangle in image pixels: x comes from the slider, and y and size come
            // from setUp. For example, progress 120, tileY 40 and a 60×60 tile span 120 to 180 by
            // 40 to 100.
            val tile = RectF(x, tileY.toFloat(), x + tileWidth, (tileY + tileHeight).toFloat())
            // With no tile bitmap, drawing stops after the background.
            canvas.drawBitmap(block ?: return, null, RectF(tile.left * scale, tile.top * scale, tile.right * scale, tile.bottom * scale), null)
        }
    }

    init {
        orientation = VERTICAL
        addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) = picture.invalidate()
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {
                // Only the release reports, so positions passed during the drag are never sent.
                listener?.onDrag(bar.progress.toDouble())
            }
        })
    }

    /**
     * Treats the whole block bitmap as the tile, starting at 0,0.
     */
    fun setUp(cover: Bitmap, block: Bitmap) = setUp(cover, block, 0, 0, block.width, block.height)

    fun setUp(cover: Bitmap, block: Bitmap, x: Int, y: Int, width: Int, height: Int) {
        this.cover = cover
        this.block = block
        tileX = x
        tileY = y
        tileWidth = width
        tileHeight = height
        // The tile's left edge ranges from 0 to the last spot where it still fits; for example, a
        // 310 px image and a 50 px tile give 260. It is set before reset so the progress set there
        // falls within the range.
        seekBar.max = cover.width - width
        reset()
        // The picture's height depends on the new bitmap, so it must be measured again.
        picture.requestLayout()
    }

    /** Whether the slider moves. */
    fun setSBMove(move: Boolean) {
        seekBar.isEnabled = move
    }

    fun setDragListenner(listener: DragListenner) {
        this.listener = listener
    }

    fun ok() = tint(Color.rgb(67, 160, 71))

    fun fail() = tint(Color.rgb(229, 57, 53))

    /** The tile back at its start, the slider in its plain colour. */
    fun reset() {
        seekBar.progress = tileX
        // Clearing the tint list returns the progress to the theme's colour after ok or fail.
        seekBar.progressTintList = null
        picture.invalidate()
    }

    private fun tint(color: Int) {
        seekBar.progressTintList = ColorStateList.valueOf(color)
    }
}
