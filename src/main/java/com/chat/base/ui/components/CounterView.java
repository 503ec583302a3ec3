/*
 * A centred, pill-shaped TextView badge for counts. setColors resolves two colour resources into
 * the text colour and a rounded background. setCount writes the text and caps large counts at
 * "99+".
 */
package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A badge with a count ("99+" above 99) on a round background.
 */
public class CounterView extends AppCompatTextView {
    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Text and background colours, as colour resources.
     */
    public void setColors(int textColorRes, int backgroundColorRes) {
        setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        // A 100 dp corner radius is far more than half the badge's height, so the ends draw fully
        // round.
        background.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }

    public void setCount(int count, boolean animated) {
        // Only counts above 99 are capped: 150 gives "99+", while 0 and negative counts are shown
        // as they are.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
