package com.chat.base.views;

import android.view.View;

/**
 * Shows or hides a view, fading it when asked.
 */
public class CommonAnim {
    private CommonAnim() {
    }

    private static class CommonAnimBinder {
        final static CommonAnim anim = new CommonAnim();
    }

    public static CommonAnim getInstance() {
        return CommonAnimBinder.anim;
    }

    /**
     * isGone: a hidden view gives up its room (GONE) rather than only turning invisible.
     */
    public void showOrHide(View view, boolean show, boolean animate, boolean isGone) {
        if (view == null) return;
        view.animate().cancel();
        if (show) {
            view.setVisibility(View.VISIBLE);
            if (animate) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(200).start();
            } else view.setAlpha(1f);
        } else {
            view.setVisibility(isGone ? View.GONE : View.INVISIBLE);
        }
    }
}
