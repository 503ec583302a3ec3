/*
 * A numeric password field: the input type brings up a number keypad and masks the digits.
 */
package com.chat.base.views.pwdview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit numeric password field; the digits show as dots.
 */
public class PwdView extends AppCompatEditText {
    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Limits input to six characters. setFilters replaces any filters set from XML, such as a
        // maxLength attribute.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
}
