package com.chat.base.utils.singleclick;

import android.view.View;

/**
 * Lets one click through per view and drops the clicks on it that follow within half a second.
 */
public class SingleClickUtil {
    private static final long INTERVAL = 500;
    private static View lastView;
    private static long lastTime;

    public static void determineTriggerSingleClick(View view, View.OnClickListener listener) {
        long now = System.currentTimeMillis();
        if (view == lastView && now - lastTime < INTERVAL) {
            return;
        }
        lastView = view;
        lastTime = now;
        listener.onClick(view);
    }
}
