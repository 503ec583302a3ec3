/*
 * Adds nothing to ProgressBar; its only constructor takes a Context and AttributeSet, as layout
 * inflation supplies.
 */
package com.chat.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A round progress indicator.
 */
public class CircularProgressView extends ProgressBar {
    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
