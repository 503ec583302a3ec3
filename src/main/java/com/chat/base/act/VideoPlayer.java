package com.chat.base.act;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The view that plays a video.
 */
public class VideoPlayer extends VideoView {
    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
