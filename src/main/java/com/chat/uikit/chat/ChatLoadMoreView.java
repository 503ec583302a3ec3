package com.chat.uikit.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shown at an end of the chat list while more messages load: a small spinner.
 */
public class ChatLoadMoreView extends FrameLayout {
    public ChatLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int px = (int) (24 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(px, px, Gravity.CENTER));
    }
}
