package com.chat.base.utils;

import android.content.Context;

public class DpToPxUtils {
    /** The dp value in pixels of the context's screen. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
