package com.chat.base.utils;

import java.util.List;

public class WKReader {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
