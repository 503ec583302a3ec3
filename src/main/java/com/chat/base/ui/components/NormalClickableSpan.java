/*
 * A ClickableSpan that carries a NormalClickableContent and sets its own colour and underline.
 * Taps are passed to an IClick given at construction. All fields are final, so a span keeps its
 * look and target for its whole life.
 */
package com.chat.base.ui.components;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A link in a text: drawn in its colour, underlined or not, and handed to {@link IClick} when tapped.
 */
public class NormalClickableSpan extends ClickableSpan {
    public interface IClick {
        void onClick(View view);
    }

    private final boolean underline;
    private final int color;
    /**
     * Public so code that finds this span in a text can read what it stands for.
     */
    public final NormalClickableContent clickableContent;
    private final IClick iClick;

    public NormalClickableSpan(boolean underline, int color, NormalClickableContent clickableContent, IClick iClick) {
        this.underline = underline;
        this.color = color;
        this.clickableContent = clickableContent;
        this.iClick = iClick;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With no IClick, a tap does nothing.
        if (iClick != null) iClick.onClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The span's colour replaces the text colour, and the underline flag replaces
        // ClickableSpan's default underline.
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
