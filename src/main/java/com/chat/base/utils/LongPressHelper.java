/*
 * Adds long-press and drag-after-long-press detection to a view. A GestureDetector reports the
 * press, while the touch listener measures raw movement from the down point and fires onDragStart
 * once the pointer passes the threshold after a long press. Per-view state lives in single-element
 * arrays so the lambda and the detector can both update it. A release after a long press without a
 * drag is consumed, so the view does not treat it as a click.
 */
package com.chat.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public class LongPressHelper {
    private static final int MOVE_THRESHOLD = 20; // 移动阈值(像素)

    public interface Callback {
        void onLongPress(View view, float x, float y);
        /**
         * Optional; called at most once per gesture, after onLongPress, because isDragging is
         * reset only on down, up or cancel.
         */
        default void onDragStart(View view, float x, float y){}
    }

    /**
     * @noinspection ClickableViewAccessibility
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void attach(View view, Callback callback) {
        Context context = view.getContext();
        final float[] startX = {0};
        final float[] startY = {0};
        final boolean[] isDragging = {false};
        final boolean[] longPressed = {false};

        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                startX[0] = e.getRawX();
                startY[0] = e.getRawY();
                isDragging[0] = false;
                longPressed[0] = false;
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                if (!isDragging[0]) {
                    longPressed[0] = true;
                    callback.onLongPress(view, e.getRawX(), e.getRawY());
                }
            }
        });

        view.setOnTouchListener((v, event) -> {
            // The detector sees each event first, so onDown has stored the start point and cleared
            // the flags before the switch below reads them.
            detector.onTouchEvent(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(event.getRawX() - startX[0]);
                    float dy = Math.abs(event.getRawY() - startY[0]);
                    // Either axis alone counts: from a down at (100, 100), a move to (115, 125)
                    // gives dy 25 > 20 and starts the drag, while (115, 118) does not.
                    if (longPressed[0] && !isDragging[0] && (dx > MOVE_THRESHOLD || dy > MOVE_THRESHOLD)) {
                        isDragging[0] = true;
                        callback.onDragStart(view, event.getRawX(), event.getRawY());
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    startX[0] = 0;
                    startY[0] = 0;
                    // Returning true keeps this up event from the view's own onTouchEvent, so no
                    // click follows a long press; after a drag the event passes through.
                    if (!isDragging[0] && longPressed[0]) {
                        isDragging[0] = false;
                        longPressed[0] = false;
                        return true; // 拦截点击事件
                    }
                    isDragging[0] = false;
                    longPressed[0] = false;
                    break;

                case MotionEvent.ACTION_CANCEL:
                    startX[0] = 0;
                    startY[0] = 0;
                    isDragging[0] = false;
                    longPressed[0] = false;
                    break;
            }

            return false; // 默认不拦截
        });
    }


}
