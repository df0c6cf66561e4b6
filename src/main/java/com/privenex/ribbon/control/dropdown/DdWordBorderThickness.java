/*
 * Lets the user pick a border thickness and keeps the choice in mThickness, which is the only
 * state its methods share. doLayoutDropDown makes one toggle per THICKNESS entry and tags each
 * toggle's view with that string. A tap reads the tag back into mThickness, refreshes the label,
 * reselects the toggles and pops back to the container drop-down. updateDropDownState walks
 * mTbThickness, so it relies on doLayoutDropDown having filled that array first.
 */
package com.privenex.ribbon.control.dropdown;

import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

/**
 * Border line thickness (points), chosen in a nested drop-down; the drop-down that holds it reads
 * getWordBorderThickness() when it applies the border.
 */
public class DdWordBorderThickness extends RibbonDropDown implements View.OnClickListener {
    /**
     * The values are strings because each one serves as both the toggle's tag and its label text;
     * matching is by String.equals, so "1.0" would not select the "1" toggle.
     */
    static final String[] THICKNESS = {"0.25", "0.5", "0.75", "1", "1.5", "2.25", "3", "4.5", "6"};

    private final RibbonToggleButton[] mTbThickness = new RibbonToggleButton[THICKNESS.length];
    /**
     * The default is one of the THICKNESS entries, so a toggle shows as selected before any pick.
     */
    private String mThickness = "0.5";
    /** What the border is of ("page", "table", ...). */
    private String mBorderType = "page";

    public DdWordBorderThickness() {
        super();
    }

    public DdWordBorderThickness(RibbonControlStyle style) {
        super(style);
    }

    public static DdWordBorderThickness createInstance(RibbonControlStyle style) {
        return new DdWordBorderThickness(style);
    }

    public final void setWordBorderType(String type) {
        mBorderType = type;
    }

    public final String getWordBorderThickness() {
        return mThickness;
    }

    public final void setWordBorderThickness(String thickness) {
        // A null argument keeps the previous value, but the label is still rewritten; with "0.5"
        // stored, setWordBorderThickness(null) shows "0.5 pt".
        if (thickness != null) mThickness = thickness;
        setText(mThickness + " pt");
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_border_thickness;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_border_thickness;
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        for (int i = 0; i < THICKNESS.length; i++) {
            RibbonToggleButton button = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
            button.setText(THICKNESS[i] + " pt");
            button.setOnClickListener(this);
            button.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
            // onClick reads this tag back as the new thickness.
            button.getView().setTag(THICKNESS[i]);
            box.addRibbonControl(button);
            mTbThickness[i] = button;
        }
    }

    @Override
    public void updateDropDownState() {
        for (RibbonToggleButton button : mTbThickness) {
            // A value outside THICKNESS leaves every toggle unselected.
            button.getView().setSelected(mThickness.equals(button.getView().getTag()));
        }
    }

    @Override
    public void onClick(View view) {
        setWordBorderThickness((String) view.getTag());
        updateDropDownState();
        // This pops only back to the containing dialog, so the border drop-down stays open to
        // apply the value.
        popBackStackDropDown(mContainerDialogTag);
    }

    @Override
    public void onPanelControlClick(View view) {
        // pushDropDown stacks this panel over the drop-down it was opened from.
        pushDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view) {
        pushDropDown(view);
    }
}
