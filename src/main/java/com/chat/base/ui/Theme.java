/*
 * Holds the app's accent colours and static helpers that style views in code: a bordered tag
 * label, the day or night mode choice, image tints and a pressed-state background. Each helper
 * works from the context or view it is given and keeps nothing between calls. The only shared
 * state is the two public colour fields, which any caller may read or change.
 */
package com.chat.base.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.chat.base.R;

/**
 * The app's light or dark look.
 */
public class Theme {
    /** The app's accent colour (colorPrimary, @color/blue). */
    public static int colorAccount = 0xFF1E6FE0;
    /**
     * A paler variant of the accent colour, kept beside it as a public, writable static.
     */
    public static int colorAccountDisable = 0xFF9DBEEF;

    /**
     * A small tag such as "official" or "bot": the text on a rounded background with a border.
     */
    public static View getChannelCategoryTV(Context context, String text, int backgroundColor, int textColor, int strokeColor) {
        // Pixels per dp for this context's screen; the padding, border and corner sizes below are
        // given in dp and scaled by it.
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(text);
        // A unit-less setTextSize is read as sp, so the tag's text follows the user's font scale.
        textView.setTextSize(10);
        textView.setTextColor(textColor);
        textView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        // The border is one dp wide, truncated to whole pixels: 2.75 gives 2 px.
        background.setStroke((int) density, strokeColor);
        background.setCornerRadius(4 * density);
        textView.setBackground(background);
        return textView;
    }

    public static void setTheme(String theme) {
        // The literal comes first so a null theme is not dereferenced; any value other than
        // "light" or "dark", null included, follows the system setting.
        if ("light".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if ("dark".equals(theme)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /** Tints the image with the colour resource. */
    public static void setColorFilter(Context context, ImageView imageView, int colorId) {
        // colorId must be a colour resource id, resolved for the context's configuration; a raw
        // ARGB value is not a valid id for this lookup.
        imageView.setColorFilter(ContextCompat.getColor(context, colorId));
    }

    /** A background that greys while the view is pressed. */
    public static void setPressedBackground(View view) {
        // Only the pressed state has a drawable, so the view shows no background when not pressed;
        // any background it had before is replaced.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.pressedBg)));
        view.setBackground(background);
    }
}
