package com.chat.uikit.utils;

import com.chat.uikit.contacts.FriendUIEntity;

import java.util.Collections;
import java.util.List;

/**
 * The first characters of names and their pinyin, and the order of friends by pinyin.
 */
public class PyingUtils {
    private PyingUtils() {
    }

    private static class PyingUtilsBinder {
        final static PyingUtils utils = new PyingUtils();
    }

    public static PyingUtils getInstance() {
        return PyingUtilsBinder.utils;
    }

    public boolean isStartNum(String text) {
        return !text.isEmpty() && Character.isDigit(text.charAt(0));
    }

    public boolean isStartLetter(String text) {
        return !text.isEmpty() && ((text.charAt(0) >= 'A' && text.charAt(0) <= 'Z') || (text.charAt(0) >= 'a' && text.charAt(0) <= 'z'));
    }

    /**
     * Pinyin starting with a letter first, then with a digit, then the rest ("#"); by pinyin
     * within each.
     */
    public void sortListBasic(List<FriendUIEntity> list) {
        Collections.sort(list, (a, b) -> {
            int rank = rank(a.pying) - rank(b.pying);
            return rank != 0 ? rank : a.pying.compareToIgnoreCase(b.pying);
        });
    }

    private int rank(String pying) {
        return isStartLetter(pying) ? 0 : isStartNum(pying) ? 1 : 2;
    }
}
