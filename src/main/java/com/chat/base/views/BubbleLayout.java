package com.chat.base.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A message bubble: its content on a rounded background.
 */
public class BubbleLayout extends LinearLayout {
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(10 * getResources().getDisplayMetrics().density);
            bubble.setColor(0xFFFFFFFF);
            setBackground(bubble);
        }
    }
}
