package com.chat.base.utils.singleclick;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Lets one click of a view through and drops the repeats that follow it within half a second.
 */
public class SingleClickUtil {
    private static final long INTERVAL_MS = 500;
    private static final Map<View, Long> lastClicks = new WeakHashMap<>();

    public static void determineTriggerSingleClick(View view, View.OnClickListener listener) {
        Long last = lastClicks.get(view);
        long now = SystemClock.elapsedRealtime();
        if (last == null || now - last >= INTERVAL_MS) {
            lastClicks.put(view, now);
            listener.onClick(view);
        }
    }

    /** Clicks on the view within half a second of the last one it acted on are ignored. */
    public static void onSingleClick(View view, View.OnClickListener listener) {
        long[] last = {-INTERVAL_MS};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - last[0] < INTERVAL_MS) return;
            last[0] = now;
            listener.onClick(v);
        });
    }
}
