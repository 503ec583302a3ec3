package com.chat.base.ui;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's light or dark look.
 */
public class Theme {
    /** The accent colour of controls and spinners. */
    public static int colorAccount = 0xFF1E6FE0;

    public static void setTheme(String theme) {
        if ("light".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if ("dark".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
