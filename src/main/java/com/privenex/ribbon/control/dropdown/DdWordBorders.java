package com.privenex.ribbon.control.dropdown;

import android.view.View;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;

/**
 * Borders drop-down of a paragraph or table: the page borders' panel (presets, colour, more
 * colours, thickness, line style) under the command it is given. The static entry points are the
 * ones ClickDispatcher2 (kind 7) and TypedCallbackAdapter (kind 2) call.
 */
public class DdWordBorders extends DdWordPageBorders {

	public DdWordBorders(RibbonControlStyle style) {
		super(style);
	}

	public static DdWordBorders createInstance(RibbonControlStyle style) {
		return new DdWordBorders(style);
	}

	/** Back from the line style drop-down: the border option follows the new choice. */
	public static void handlePopBackStack(DdWordBorders dropDown) {
		invokeChangeBorderOption(dropDown);
	}

	/** More colours' apply button: the colour becomes the pending border colour. */
	public static void onMoreColorsClick(DdWordBorders dropDown, DdMoreColors moreColors, View view) {
		invokeApplyMoreColor(dropDown, moreColors, view);
	}
}
