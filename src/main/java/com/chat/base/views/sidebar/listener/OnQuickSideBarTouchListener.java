package com.chat.base.views.sidebar.listener;

/**
 * Told which letter of a {@link com.chat.base.views.sidebar.QuickSideBarView} is touched.
 */
public interface OnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
