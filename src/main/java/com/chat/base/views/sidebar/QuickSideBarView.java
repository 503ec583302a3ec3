/*
 * Draws a vertical column of index letters, each given an equal slice of the view's height, and
 * turns touches into letter picks. A press or drag maps its y to a slice and highlights that
 * letter in textChooseColor. It tells the listener the letter, its index and the y once per
 * change, and reports touching true on every down or move. Lifting or cancelling clears the
 * highlight and reports touching false. With no letters the view draws nothing and declines
 * touches.
 */
package com.chat.base.views.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.chat.base.views.sidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of index letters; touching one tells the listener which letter and where.
 */
public class QuickSideBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> letters = new ArrayList<>();
    private OnQuickSideBarTouchListener listener;
    private int textColor = 0xFF666666;
    private int textChooseColor = 0xFF000000;
    /**
     * Index of the highlighted letter, or -1 when none. It is kept so the listener hears each
     * letter only once per drag.
     */
    private int choose = -1;

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetters(List<String> letters) {
        // The list reference is stored as given, so later changes to it show on the next redraw.
        this.letters = letters;
        invalidate();
    }

    public void setTextChooseColor(int textChooseColor) {
        this.textChooseColor = textChooseColor;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // Returns 0 for an empty list instead of dividing by zero; for example, a 260 px view with
        // 26 letters gives 10 px per letter.
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == choose ? textChooseColor : textColor);
            // Centres each letter in its slice: subtracting half of ascent plus descent (ascent is
            // negative) puts the text's vertical middle at the slice's middle.
            canvas.drawText(letters.get(i), getWidth() / 2f, h * i + h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return false;
        float y = event.getY();
        // y divided by the slice height, clamped to the list, so drags above or below the view
        // pick the first or last letter; for example, y=35 with 10 px slices gives index 3.
        int index = Math.max(0, Math.min(letters.size() - 1, (int) (y / itemHeight())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != choose) {
                    choose = index;
                    if (listener != null) listener.onLetterChanged(letters.get(index), index, y);
                    invalidate();
                }
                if (listener != null) listener.onLetterTouching(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (listener != null) listener.onLetterTouching(false);
                invalidate();
                return true;
        }
        // Other actions, such as extra pointers, fall to View's default handling.
        return super.onTouchEvent(event);
    }
}
