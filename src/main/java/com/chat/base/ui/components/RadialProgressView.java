/*
 * A ProgressBar set to indeterminate when built, so it keeps spinning with no progress value to
 * feed.
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A small spinning loading indicator.
 */
public class RadialProgressView extends ProgressBar {
    public RadialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
