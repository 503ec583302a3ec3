package com.chat.base.utils;

public class StringUtils {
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
