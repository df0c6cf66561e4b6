/*
 * Builds a two-part colour picker: twelve fully saturated hues, and under them a palette of shades
 * of the chosen hue followed by greys. A hue tap rebuilds the shade palette and clears its
 * selection. A shade tap stores that colour and turns on the apply button; that button's listener,
 * set by the drop-down that opens this one, then reads getSelectedColor(). The two PDF flags must
 * be set before layout, because shades() reads them.
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonColorPalette;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

/**
 * "More colours": a row of hues and, below it, the shades of the chosen hue. The drop-down that
 * opens it sets the apply listener, which reads getSelectedColor().
 */
public class DdMoreColors extends RibbonDropDown {
    /**
     * Hues are spaced 360 / 12 = 30 degrees apart, so hue position 3 gives 90 degrees.
     */
    private static final int HUES = 12;
    private static final int SHADES = 10;

    private RibbonColorPalette mHuePalette;
    private RibbonColorPalette mShadePalette;
    /**
     * Stays black until a shade is tapped, and nothing in this class resets it afterwards.
     */
    private int mSelectedColor = Color.BLACK;
    private float mHue = 0f;
    private boolean mIsPdfBorderColor = false;
    private boolean mIsPdfFillColor = false;

    public DdMoreColors() {
        super();
    }

    public DdMoreColors(RibbonControlStyle style) {
        super(style);
    }

    public static DdMoreColors createInstance(RibbonControlStyle style) {
        return new DdMoreColors(style);
    }

    /** Opened for the border colour of a PDF shape. */
    public final void isPdfBorderColor(boolean isPdfBorderColor) {
        mIsPdfBorderColor = isPdfBorderColor;
    }

    /** Opened for the fill colour of a PDF shape (the shades start with transparent). */
    public final void isPdfFillColor(boolean isPdfFillColor) {
        mIsPdfFillColor = isPdfFillColor;
    }

    public final int getSelectedColor() {
        return mSelectedColor;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_more_colors;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_more_colors;
    }

    @Override
    public int initDropDownWidth() {
        return 360;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        int[] hues = new int[HUES];
        // Saturation and value are both 1, so each cell is the pure hue; i = 4 gives 120 degrees.
        for (int i = 0; i < HUES; i++) hues[i] = Color.HSVToColor(new float[]{i * 360f / HUES, 1f, 1f});
        mHuePalette = RibbonColorPalette.createInstance(RibbonControlStyle.MORE_COLOR_PALETTE);
        mHuePalette.isMoreColorHue(true);
        mHuePalette.setColorSet(hues);
        mHuePalette.setOnItemClickListener((parent, view, position, id) -> {
            // mShadePalette is already built when a tap arrives, since both palettes are made in
            // the same layout pass.
            mHue = position * 360f / HUES;
            mShadePalette.setColorSet(shades());
            mShadePalette.clearSelectedItem();
        });
        mHuePalette.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mHuePalette);

        mShadePalette = RibbonColorPalette.createInstance(RibbonControlStyle.MORE_COLOR_PALETTE);
        mShadePalette.setColorSet(shades());
        mShadePalette.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter item is the boxed colour int at that position.
            mSelectedColor = (Integer) parent.getAdapter().getItem(position);
            setApplyButtonEnabled(true);
        });
        mShadePalette.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mShadePalette);
    }

    /** The shades of the hue, from light to dark, then the greys. */
    private int[] shades() {
        // Two rows of count: ten shades plus ten greys fill 20 slots. With the fill flag, count is
        // 11, giving 22 slots for transparent, the shades, the greys and white.
        int count = SHADES + (mIsPdfFillColor ? 1 : 0);
        int[] colors = new int[count * 2];
        int i = 0;
        if (mIsPdfFillColor && !mIsPdfBorderColor) colors[i++] = Color.TRANSPARENT;
        for (int s = 0; s < SHADES; s++) {
            // Value falls from 1 at s = 0 to 0.2 at s = 9. Saturation climbs from 0.2 to 0.84 over
            // s = 0..4 and is 1 from s = 5 on, since SHADES / 2 is the int 5.
            float value = 1f - 0.8f * s / (SHADES - 1);
            float saturation = s < SHADES / 2 ? 0.2f + 0.8f * s / (SHADES / 2f) : 1f;
            colors[i++] = Color.HSVToColor(new float[]{mHue, saturation, value});
        }
        // Greys run from white (s = 0, value 1) to black (s = 9, value 0).
        for (int s = 0; s < SHADES; s++) colors[i++] = Color.HSVToColor(new float[]{0f, 0f, 1f - (float) s / (SHADES - 1)});
        if (mIsPdfFillColor) colors[i] = Color.WHITE;
        return colors;
    }

    @Override
    public void updateDropDownState() {
        // Each refresh disables apply, and only a shade tap enables it again.
        setApplyButtonEnabled(false);
    }

    @Override
    public void onPanelControlClick(View view) {
        // Pushed rather than created, so it opens as a page inside the drop-down that holds it.
        pushDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        pushDropDown(view);
    }
}
