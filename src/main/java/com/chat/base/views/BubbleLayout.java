package com.chat.base.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.chat.base.msgitem.WKChatBaseProvider;
import com.chat.base.msgitem.WKChatIteMsgFromType;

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

    /**
     * Colours the bubble for its side (sent: green, received: white; a red packet, type 17, draws
     * its own card) and rounds it, with the corners on the sender's side that join the sender's other bubbles kept small.
     */
    public void setAll(int bgType, WKChatIteMsgFromType from, int contentType) {
        float big = 10 * getResources().getDisplayMetrics().density;
        float small = 3 * getResources().getDisplayMetrics().density;
        float top = bgType == WKChatBaseProvider.BG_MIDDLE || bgType == WKChatBaseProvider.BG_LAST ? small : big;
        float bottom = bgType == WKChatBaseProvider.BG_MIDDLE || bgType == WKChatBaseProvider.BG_FIRST ? small : big;
        boolean send = from == WKChatIteMsgFromType.SEND;
        GradientDrawable bubble = new GradientDrawable();
        // top-left, top-right, bottom-right, bottom-left, each as an x and y radius
        bubble.setCornerRadii(new float[]{send ? big : top, send ? big : top, send ? top : big, send ? top : big,
                send ? bottom : big, send ? bottom : big, send ? big : bottom, send ? big : bottom});
        bubble.setColor(contentType == 17 ? 0 : send ? 0xFF95EC69 : 0xFFFFFFFF);
        setBackground(bubble);
    }
}
