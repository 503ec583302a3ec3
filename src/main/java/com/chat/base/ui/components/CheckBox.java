/*
 * Draws a round check mark by hand on a square View: a filled disc or an outlined ring, then a
 * tinted check image on top. Every setter stores its value and asks for a redraw, except the size
 * setter, which asks for a new layout. onMeasure turns the dp size into pixels, and onDraw reads
 * the stored fields to paint the layers in a fixed order. The check image appears only after
 * setResId has given it a drawable.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A round check mark: a circle filled with the background colour when drawn with a background,
 * an optional border, and the check image while checked.
 */
public class CheckBox extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable checkDrawable;
    private boolean checked;
    private boolean drawBackground;
    private boolean hasBorder;
    private int strokeWidth;
    private int borderColor;
    /**
     * Diameter in dp, not pixels; 22 unless setSize changes it.
     */
    private int size = 22;
    private int backgroundColor;
    private int checkColor;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResId(Context context, int resId) {
        checkDrawable = ContextCompat.getDrawable(context, resId);
        invalidate();
    }

    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
        invalidate();
    }

    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public int getSize() {
        return size;
    }

    /** Diameter in dp. */
    public void setSize(int size) {
        this.size = size;
        // The size changes the measured dimensions, so a relayout is needed; a redraw alone would
        // keep the old bounds.
        requestLayout();
    }

    public void setColor(int backgroundColor, int checkColor) {
        this.backgroundColor = backgroundColor;
        this.checkColor = checkColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, and the rounding adds half a pixel: 22 dp at
        // density 2.75 is 60.5, which gives 61 px square.
        int px = (int) (size * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(px, px);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the shorter side, so the circle fits even if the parent stretches
        // the view out of square.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        if (drawBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
        // The border is drawn only when there is no filled background, so the two never show
        // together.
        if (hasBorder && !drawBackground) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so the radius is pulled in by half the stroke
            // width: r 30 and width 4 put the path at 28, and the ring covers 26 to 30.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r - strokeWidth / 2f, paint);
        }
        if (checked && checkDrawable != null) {
            // The tint is applied again on every draw, so a later setColor takes effect at the
            // next redraw.
            checkDrawable.setTint(checkColor);
            checkDrawable.setBounds(0, 0, getWidth(), getHeight());
            checkDrawable.draw(canvas);
        }
    }
}
