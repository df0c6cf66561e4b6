/*
 * Shows a colour palette for a text markup annotation, plus a nested "more colours" page. Either
 * path ends in applyColor. It records the colour in the recent list and in a preference keyed by
 * the annotation type, repaints the pen icon, sends the command and closes the drop-down.
 * Subclasses give only the type. doLayoutDropDown must run before updateDropDownState, which reads
 * the palette it builds.
 */
package com.privenex.ribbon.control.dropdown;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonColorPalette;

/**
 * A text markup annotation of a PDF (strike-out and its kind): a colour palette with the recent
 * colours and "more colours". The chosen colour is sent with the annotation type and kept for the
 * next time.
 */
public abstract class DdPDFTextAnnotation extends RibbonPenDropDown {
    private RibbonColorPalette mCpColor;

    public DdPDFTextAnnotation() {
        super();
    }

    public DdPDFTextAnnotation(RibbonControlStyle style) {
        super(style);
    }

    /** The colour used until the user chooses one. */
    public int initDefaultTextAnnotationColor() {
        return Color.YELLOW;
    }

    /** The annotation type sent with the command ("strike-out", ...). */
    public abstract String getTextAnnotationType();

    private String colorKey() {
        // For type "strike-out" this gives "pdf-strike-out-color", and the recent list is kept
        // under "pdf-strike-out-color-recent".
        return "pdf-" + getTextAnnotationType() + "-color";
    }

    @Override
    public int initPenColor() {
        // The last colour applied for this type, or yellow when none has been stored.
        return RuntimeConfig.getInstance().getIntPreference(mContext, colorKey(), initDefaultTextAnnotationColor());
    }

    @Override
    public int initPenColorIconResource() {
        return ResourceIds.drawable.ribbon_pen_color_mark;
    }

    @Override
    public int initDropDownWidth() {
        return 360;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        mCpColor = RibbonColorPalette.createInstance(RibbonControlStyle.COLOR_PALETTE);
        mCpColor.setColorSet(mContext.getResources().getIntArray(ResourceIds.array.pdf_annotation_border_color));
        // The adapter item is the boxed colour int of the tapped cell.
        mCpColor.setOnItemClickListener((parent, view, position, id) -> applyColor((Integer) parent.getAdapter().getItem(position)));
        mCpColor.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mCpColor);

        box.addSeparator(false);

        DdMoreColors moreColors = DdMoreColors.createInstance(RibbonControlStyle.PANEL);
        // Its container tag is this drop-down's, so it opens as a nested page. Unlike the palette,
        // it gets the listener in createRibbonControl.
        moreColors.setContainerDialogFragment(initDropDownTag());
        moreColors.setCommand(mCommand);
        moreColors.setPanelStateChangeListener(mPanelStateChangeListener);
        moreColors.setApplyButtonClickListener(view -> onMoreColorsClick(this, moreColors, view));
        moreColors.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), mListener);
        box.addRibbonControl(moreColors);
    }

    /** "More colours" applied: the colour is taken and the drop-down closes. */
    public static void onMoreColorsClick(DdPDFTextAnnotation dropDown, DdMoreColors moreColors, View view) {
        dropDown.applyColor(moreColors.getSelectedColor());
    }

    private void applyColor(int color) {
        // The preference is written before the icon and the command, so the next initPenColor()
        // and the palette selection both show this colour.
        addRecentColorList(color, colorKey() + "-recent");
        RuntimeConfig.getInstance().setIntPreference(mContext, colorKey(), color);
        setPenColorFromImageView(color);
        Bundle bundle = new Bundle();
        bundle.putString("type", getTextAnnotationType());
        bundle.putBoolean("on", true);
        bundle.putInt("border-color", color);
        mListener.onCommand(mCommand, bundle);
        dismissDropDown(initDropDownTag());
    }

    @Override
    public void updateDropDownState() {
        // Refreshes the recent row first, then marks the stored colour as selected.
        mCpColor.notifyRecentColorPalette(getRecentColorList(colorKey() + "-recent"));
        mCpColor.setSelectedColor(initPenColor());
    }

    @Override
    public void onPanelControlClick(View view) {
        // Opened as a top-level drop-down, while DdMoreColors is pushed within it.
        createDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        createDropDown(view);
    }
}
