package com.rengwuxian.materialedittext;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stands in for the MaterialEditText widget library (com.rengwuxian.materialedittext), whose build
 * in the registry needs the pre-AndroidX support library: an edit text whose floating label is its
 * hint, with the label settings the text-entry screens make. Its own focus listener
 * (unnamed.FocusChangeHandler, kind 1) reads whether the label is enabled and highlighted on focus,
 * the caller's focus listener, and the label's focus animator.
 */
public class MaterialEditText extends AppCompatEditText {
    /** 0: no floating label, 1: label floats on focus or text, 2: label always shown. */
    public int floatingLabel;
    public int floatingLabelTextColor;
    public boolean floatingLabelEnabled;
    public boolean highlightFloatingLabel;
    public View.OnFocusChangeListener outerFocusChangeListener;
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
        floatingLabelEnabled = mode != 0;
        highlightFloatingLabel = mode == 2;
    }

    public ObjectAnimator getLabelFocusAnimator() {
        if (labelFocusAnimator == null) {
            labelFocusAnimator = ObjectAnimator.ofFloat(this, "focusFraction", 0f, 1f);
        }
        return labelFocusAnimator;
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
