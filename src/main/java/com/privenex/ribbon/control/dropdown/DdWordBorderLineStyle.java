/*
 * Shows one toggle picture per line style as a nested page of the border drop-down. A tap sends
 * the picture's index and the current border type under WORD_BORDER_LINE_STYLE, then pops back to
 * the container. On refresh, the index the document reports is shown as selected. Subclasses
 * change only the pictures, and the index sent is the position in lineStyleIcons().
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import unnamed.CommandIds;

/**
 * Border line style, chosen in a nested drop-down. The choice is kept by the document's
 * WORD_BORDER_LINE_STYLE command ("word-border-line-style"), where the border drop-down reads it.
 */
public class DdWordBorderLineStyle extends RibbonDropDown implements View.OnClickListener {
    private RibbonToggleButton[] mTbLineStyle;
    /**
     * Sent as "type" with each choice. It is "page" until setWordBorderType changes it, which must
     * happen before the tap.
     */
    private String mBorderType = "page";

    public DdWordBorderLineStyle() {
        super();
    }

    public DdWordBorderLineStyle(RibbonControlStyle style) {
        super(style);
    }

    public static DdWordBorderLineStyle createInstance(RibbonControlStyle style) {
        return new DdWordBorderLineStyle(style);
    }

    /** The line styles offered, by their engine number: a picture each. */
    protected int[] lineStyleIcons() {
        return new int[]{ResourceIds.drawable.ribbon_border_line_style_01, ResourceIds.drawable.ribbon_border_line_style_02,
                ResourceIds.drawable.ribbon_border_line_style_03, ResourceIds.drawable.ribbon_border_line_style_04,
                ResourceIds.drawable.ribbon_border_line_style_05, ResourceIds.drawable.ribbon_border_line_style_06,
                ResourceIds.drawable.ribbon_border_line_style_07, ResourceIds.drawable.ribbon_border_line_style_08};
    }

    public final void setWordBorderType(String type) {
        mBorderType = type;
    }

    @Override
    public String initCommand() {
        return CommandIds.WORD_BORDER_LINE_STYLE;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_border_line_style;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_border_line_style;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        int[] icons = lineStyleIcons();
        mTbLineStyle = new RibbonToggleButton[icons.length];
        for (int i = 0; i < icons.length; i++) {
            RibbonToggleButton button = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL_BORDER_PRESET);
            button.setIconResource(icons[i]);
            // Icon only, with no label.
            button.setText("");
            button.setOnClickListener(this);
            button.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
            // The tag is the boxed index: it is what onClick sends and what updateDropDownState
            // matches. It is set after createRibbonControl, once the view exists.
            button.getView().setTag(i);
            box.addRibbonControl(button);
            mTbLineStyle[i] = button;
        }
    }

    @Override
    public void updateDropDownState() {
        Bundle properties = mListener.getProperties(mCommand);
        // A null bundle, or a bundle without the key, gives 0, which selects the first picture.
        int lineStyle = properties != null ? properties.getInt("word-border-line-style") : 0;
        for (RibbonToggleButton button : mTbLineStyle) {
            // Integer.equals matches the boxed tag exactly, so at most one button is selected.
            // None is selected when the number is beyond the pictures offered, such as 5 with four
            // pictures.
            button.getView().setSelected(Integer.valueOf(lineStyle).equals(button.getView().getTag()));
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", mBorderType);
        bundle.putInt("word-border-line-style", (Integer) view.getTag());
        mListener.onCommand(mCommand, bundle);
        // Pops back to the containing drop-down instead of closing everything.
        popBackStackDropDown(mContainerDialogTag);
    }

    @Override
    public void onPanelControlClick(View view) {
        // Pushed, so it opens inside its container, to which onClick returns.
        pushDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        pushDropDown(view);
    }
}
