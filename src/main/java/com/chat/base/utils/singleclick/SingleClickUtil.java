package com.chat.base.utils.singleclick;

import android.os.SystemClock;
import android.view.View;

public class SingleClickUtil {
    private static final long INTERVAL_MS = 500;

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
