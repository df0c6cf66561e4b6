/*
 * Adds a checked state to an image view: the flag lives in a field and, while set, state_checked
 * is merged into the drawable state, so state-list backgrounds such as the hue selector in
 * ColorPaletteAdapter can show their checked look.
 */
package com.privenex.polariswidget.ribbon.controls.colorpalette;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

public class ColorPaletteButton extends AppCompatImageView implements Checkable {

    private boolean isChecked = false;

    public ColorPaletteButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ColorPaletteButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPaletteButton(final Context context) {
        this(context, null);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state merged below; without it
        // mergeDrawableStates would have no room.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
        }

        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        // Makes the view rebuild its state through onCreateDrawableState, so the background
        // changes right away.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
        refreshDrawableState();
    }
}
