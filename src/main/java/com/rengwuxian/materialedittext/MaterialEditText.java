package com.rengwuxian.materialedittext;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stands in for the MaterialEditText widget library (com.rengwuxian.materialedittext), whose build
 * in the registry needs the pre-AndroidX support library: an edit text whose floating label is its
 * hint, with the label settings the text-entry screens make. The fields under the library's shrunk
 * names are what its own focus listener (unnamed.FocusChangeHandler, kind 1) reads: j0 label
 * enabled, k0 label highlighted on focus, k1 the caller's focus listener; b() is the label's focus
 * animator.
 */
public class MaterialEditText extends AppCompatEditText {
    /** 0: no floating label, 1: label floats on focus or text, 2: label always shown. */
    public int floatingLabel;
    public int floatingLabelTextColor;
    public boolean j0;
    public boolean k0;
    public View.OnFocusChangeListener k1;
    private float focusFraction;
    private ObjectAnimator labelFocusAnimator;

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
        j0 = mode != 0;
        k0 = mode == 2;
    }

    public static ObjectAnimator b(MaterialEditText editText) {
        if (editText.labelFocusAnimator == null) {
            editText.labelFocusAnimator = ObjectAnimator.ofFloat(editText, "focusFraction", 0f, 1f);
        }
        return editText.labelFocusAnimator;
    }

    public float getFocusFraction() {
        return focusFraction;
    }

    public void setFocusFraction(float fraction) {
        focusFraction = fraction;
        invalidate();
    }

    public void setFloatingLabelTextColor(int color) {
        floatingLabelTextColor = color;
    }

    public void setMetHintTextColor(int color) {
        setHintTextColor(color);
    }
}
