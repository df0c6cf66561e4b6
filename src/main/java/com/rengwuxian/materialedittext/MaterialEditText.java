package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stands in for the MaterialEditText widget library (com.rengwuxian.materialedittext), which the
 * registry does not serve: an edit text whose floating label is its hint, with the label settings
 * the text-entry screens make.
 */
public class MaterialEditText extends AppCompatEditText {
    /** 0: no floating label, 1: label floats on focus or text, 2: label always shown. */
    public int floatingLabel;
    public int floatingLabelTextColor;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatingLabelText(CharSequence text) {
        setHint(text);
    }

    public void setFloatingLabel(int mode) {
        floatingLabel = mode;
    }

    public void setFloatingLabelTextColor(int color) {
        floatingLabelTextColor = color;
    }

    public void setMetHintTextColor(int color) {
        setHintTextColor(color);
    }
}
