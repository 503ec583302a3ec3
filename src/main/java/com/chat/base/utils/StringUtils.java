package com.chat.base.utils;

import android.text.InputFilter;

import java.util.Locale;

/**
 * Text helpers of the screens.
 */
public class StringUtils {
    /**
     * Keeps an input to at most maxLength characters.
     */
    public static InputFilter getInputFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * A byte count as B, KB, MB or GB with two decimals: 1536 gives "1.50KB".
     */
    public static String sizeFormatNum2String(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + units[0] : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    /**
     * The phone number with its middle digits hidden: the first 3 and last 4 of length stay.
     */
    public static String phoneHide(String phone, int length) {
        if (phone == null || length <= 7) return phone;
        StringBuilder builder = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < length - 4; i++) builder.append('*');
        return builder.append(phone.substring(length - 4)).toString();
    }
}
