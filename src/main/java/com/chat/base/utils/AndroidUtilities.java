package com.chat.base.utils;

import android.content.res.Resources;

/**
 * Screen measures.
 */
public class AndroidUtilities {
    /**
     * dp in pixels of this screen, rounded up.
     */
    public static int dp(float value) {
        return value == 0 ? 0 : (int) Math.ceil(Resources.getSystem().getDisplayMetrics().density * value);
    }
}
