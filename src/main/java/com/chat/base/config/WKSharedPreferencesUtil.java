/*
 * Keeps the app's settings as key-value pairs in one private SharedPreferences file, reached
 * through a single lazily built instance. Each read or write looks the file up again from the
 * application context, so the application must exist before any call. Writes go through apply()
 * and reach disk in the background.
 */
package com.chat.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.chat.base.WKBaseApplication;

/**
 * The app's one SharedPreferences file.
 */
public class WKSharedPreferencesUtil {
    private static final String FILE_NAME = "wk_sp";

    private WKSharedPreferencesUtil() {
    }

    private static class SPBinder {
        final static WKSharedPreferencesUtil util = new WKSharedPreferencesUtil();
    }

    public static WKSharedPreferencesUtil getInstance() {
        return SPBinder.util;
    }

    private SharedPreferences sp() {
        // Looked up on each call instead of held in a field; the platform returns the same object
        // for the same file name.
        return WKBaseApplication.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putSP(String key, String value) {
        // apply() returns before the disk write, yet a read made straight after already sees the
        // new value.
        sp().edit().putString(key, value).apply();
    }

    /**
     * An unset key reads as "".
     */
    public String getSP(String key) {
        return sp().getString(key, "");
    }

    public String getSP(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /**
     * An unset flag reads as true: a flag such as show_agreement_dialog holds until it is cleared.
     */
    public boolean getBoolean(String key) {
        return sp().getBoolean(key, true);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
