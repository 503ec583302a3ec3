/*
 * One lazily created shared instance builds a new list on each getList call, so a caller may
 * change its copy freely.
 */
package com.chat.uikit.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The index letters of the side bar: A to Z, then "#".
 */
public class CharacterParser {
    private CharacterParser() {
    }

    private static class CharacterParserBinder {
        final static CharacterParser parser = new CharacterParser();
    }

    public static CharacterParser getInstance() {
        return CharacterParserBinder.parser;
    }

    public List<String> getList() {
        List<String> list = new ArrayList<>();
        // The result has 27 entries: indexes 0 to 25 are A to Z, and index 26 is "#".
        for (char c = 'A'; c <= 'Z'; c++) list.add(String.valueOf(c));
        list.add("#");
        return list;
    }
}
