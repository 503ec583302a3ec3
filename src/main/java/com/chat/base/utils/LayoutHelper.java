/*
 * Builds LinearLayout params in code. The width, height and gravity are passed through unchanged.
 * Only the four margins are converted from dp to pixels.
 */
package com.chat.base.utils;

import android.content.res.Resources;
import android.widget.LinearLayout;

/**
 * Layout params built in code; margins in dp.
 */
public class LayoutHelper {
    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // The system's display density is used, not a context's, so no Context argument is needed.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Width and height are passed through unscaled, so they are pixels or MATCH_PARENT or
        // WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = gravity;
        // The conversion truncates: 5 dp at density 2.75 is 13.75, which gives 13 px.
        params.setMargins((int) (leftMargin * density), (int) (topMargin * density), (int) (rightMargin * density), (int) (bottomMargin * density));
        return params;
    }
}
