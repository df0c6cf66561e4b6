package com.rengwuxian.materialedittext;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.FocusChangeHandler;

/**
 * Stand-in for MaterialEditText (com.rengwuxian.materialedittext 2.1.4): the registry's build
 * extends the pre-AndroidX support library, which can't be mixed with this app's AndroidX. It keeps
 * what the app uses: the floating label drawn above the text once there is text (mode 0 none,
 * 1 normal, 2 highlighted on focus), its colour, the hint colour. Its fields keep the library's
 * shrunk names that the library's own focus listener (unnamed.FocusChangeHandler, kind 1) reads:
 * j0 label enabled, k0 label highlighted on focus, k1 the caller's focus listener; b() is the label's
 * focus animator.
 */
public class MaterialEditText extends AppCompatEditText {
    public static final int FLOATING_LABEL_NONE = 0;
    public static final int FLOATING_LABEL_NORMAL = 1;
    public static final int FLOATING_LABEL_HIGHLIGHT = 2;

    public boolean j0;
    public boolean k0;
    public View.OnFocusChangeListener k1;
    private CharSequence floatingLabelText;
    private int floatingLabelTextColor = 0x44000000;
    private float focusFraction;
    private ObjectAnimator labelFocusAnimator;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        labelPaint.setTextSize(getTextSize() * 0.75f);
        super.setOnFocusChangeListener(new FocusChangeHandler(1, this));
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

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    public void setFloatingLabel(int mode) {
        j0 = mode != FLOATING_LABEL_NONE;
        k0 = mode == FLOATING_LABEL_HIGHLIGHT;
        if (j0 && getPaddingTop() < labelPaint.getTextSize()) {
            setPadding(getPaddingLeft(), getPaddingTop() + (int) labelPaint.getTextSize(), getPaddingRight(), getPaddingBottom());
        }
        invalidate();
    }

    public void setFloatingLabelTextColor(int color) {
        floatingLabelTextColor = color;
        invalidate();
    }

    public void setMetHintTextColor(int color) {
        setHintTextColor(color);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        k1 = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence label = floatingLabelText != null ? floatingLabelText : getHint();
        if (j0 && !TextUtils.isEmpty(label) && getText() != null && getText().length() > 0) {
            labelPaint.setColor(floatingLabelTextColor);
            // A highlighted label is fully opaque while focused and fades back with the animator.
            labelPaint.setAlpha(k0 ? (int) (0x80 + 0x7f * focusFraction) : Math.max(0x80, labelPaint.getAlpha()));
            canvas.drawText(label.toString(), getScrollX() + getPaddingLeft(), getScrollY() + labelPaint.getTextSize(), labelPaint);
        }
    }
}
