/*
 * Null-safe emptiness checks for lists: null counts as empty, so isNotEmpty(null) is false.
 */
package com.chat.base.utils;

import java.util.List;

public class WKReader {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
