package com.chat.base.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text, through the platform's ICU transliterator.
 */
public class HanziToPinyin {
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");

    private HanziToPinyin() {
    }

    private static class HanziToPinyinBinder {
        final static HanziToPinyin instance = new HanziToPinyin();
    }

    public static HanziToPinyin getInstance() {
        return HanziToPinyinBinder.instance;
    }

    /**
     * The text's pinyin in capitals without spaces ("张三" gives "ZHANGSAN"); other characters
     * stay as they are.
     */
    public String getPY(String text) {
        return transliterator.transliterate(text).replace(" ", "");
    }
}
