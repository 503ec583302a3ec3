package com.chat.base.utils;

import android.text.InputFilter;

public class StringUtils {
    /**
     * Keeps an input to at most maxLength characters.
     */
    public static InputFilter getInputFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }
}
