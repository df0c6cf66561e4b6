/*
 * Builds a ribbon drop-down of four switches (first row, last row, stripes row, first column) for
 * the table style option command. It reports all four states together to the listener whenever one
 * of them changes. doLayoutDropDown must run before the handlers or updateDropDownState, because
 * they dereference the switch fields it fills. A tap on a switch's row view toggles it through
 * onClick, and a press on the switch itself arrives through onCheckedChanged. Both paths send the
 * same "table-*" bundle through mListener.onCommand, and updateDropDownState reads those keys back
 * from mListener.getProperties.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonSwitch;

import unnamed.CommandIds;

public class DdTableStyleOption extends RibbonDropDown implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
    /**
     * These fields stay null until doLayoutDropDown runs; both listeners compare the event source
     * against them to find which switch fired.
     */
    private RibbonSwitch mSwTableAttributeFirstRow;
    private RibbonSwitch mSwTableAttributeLastRow;
    private RibbonSwitch mSwTableAttributeStripesRow;
    private RibbonSwitch mSwTableAttributeFirstColumn;

    public DdTableStyleOption()
    {
        super();
    }

    public DdTableStyleOption(RibbonControlStyle controlStyle)
    {
        super(controlStyle);
    }

    public static DdTableStyleOption createInstance(RibbonControlStyle controlStyle)
    {
        return new DdTableStyleOption(controlStyle);
    }

    @Override
    public void doLayoutDropDown(RibbonPanelBox box)
    {
        // Each switch is built the same way: panel style, a label, this object as both click and
        // checked-change listener, then creation inside the box view. Null is passed where
        // DdTextBox passes mListener, so commands leave only through this class's handlers.
        mSwTableAttributeFirstRow = RibbonSwitch.createInstance(RibbonControlStyle.PANEL);
        mSwTableAttributeFirstRow.setTextResource(ResourceIds.string.ribbon_table_attribute_first_row);
        mSwTableAttributeFirstRow.setOnClickListener(this);
        mSwTableAttributeFirstRow.setOnCheckedChangedListener(this);
        mSwTableAttributeFirstRow.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mSwTableAttributeFirstRow);

        mSwTableAttributeLastRow = RibbonSwitch.createInstance(RibbonControlStyle.PANEL);
        mSwTableAttributeLastRow.setTextResource(ResourceIds.string.ribbon_table_attribute_last_row);
        mSwTableAttributeLastRow.setOnClickListener(this);
        mSwTableAttributeLastRow.setOnCheckedChangedListener(this);
        mSwTableAttributeLastRow.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mSwTableAttributeLastRow);

        // The separator divides the two row-position switches from the stripes-row and
        // first-column switches.
        box.addSeparator(false);

        mSwTableAttributeStripesRow = RibbonSwitch.createInstance(RibbonControlStyle.PANEL);
        mSwTableAttributeStripesRow.setTextResource(ResourceIds.string.ribbon_table_attribute_stripes_row);
        mSwTableAttributeStripesRow.setOnClickListener(this);
        mSwTableAttributeStripesRow.setOnCheckedChangedListener(this);
        mSwTableAttributeStripesRow.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mSwTableAttributeStripesRow);

        mSwTableAttributeFirstColumn = RibbonSwitch.createInstance(RibbonControlStyle.PANEL);
        mSwTableAttributeFirstColumn.setTextResource(ResourceIds.string.ribbon_table_attribute_first_column);
        mSwTableAttributeFirstColumn.setOnClickListener(this);
        mSwTableAttributeFirstColumn.setOnCheckedChangedListener(this);
        mSwTableAttributeFirstColumn.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mSwTableAttributeFirstColumn);
    }

    @Override
    public String initCommand()
    {
        return CommandIds.TABLE_STYLE_OPTION;
    }

    @Override
    public int initDropDownWidth()
    {
        return 280;
    }

    @Override
    public int initIconResource()
    {
        return ResourceIds.drawable.ribbon_big_ico_table_style_option;
    }

    @Override
    public RibbonControlStyle initRibbonControlStyle()
    {
        if(mIsRibbonBar)
            return RibbonControlStyle.BAR;
        else
            return RibbonControlStyle.PANEL;
    }

    @Override
    public int initTextResource()
    {
        return ResourceIds.string.ribbon_table_style_option;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Returns unless the switch view is pressed, so a checked change that reaches this
        // listener from setChecked, as in onClick or updateDropDownState, sends no command.
        if(buttonView.isPressed() == false)
            return;

        Bundle bundle = new Bundle();
        // The source is matched against each inner SwitchCompat, and the new state is mirrored
        // into the row view's selected flag, which onClick reads to pick the toggle direction. An
        // unknown source returns without sending anything.
        if(buttonView == mSwTableAttributeFirstRow.getSwitchCompat())
        {
            mSwTableAttributeFirstRow.getView().setSelected(isChecked);
        }
        else if(buttonView == mSwTableAttributeLastRow.getSwitchCompat())
        {
            mSwTableAttributeLastRow.getView().setSelected(isChecked);
        }
        else if(buttonView == mSwTableAttributeStripesRow.getSwitchCompat())
        {
            mSwTableAttributeStripesRow.getView().setSelected(isChecked);
        }
        else if(buttonView == mSwTableAttributeFirstColumn.getSwitchCompat())
        {
            mSwTableAttributeFirstColumn.getView().setSelected(isChecked);
        }
        else
            return;

        // All four states are sent every time, not just the changed one. For example, checking
        // last row while first row is on sends first-row true, last-row true, stripes-row false
        // and first-column false.
        bundle.putBoolean("table-first-row", mSwTableAttributeFirstRow.isChecked());
        bundle.putBoolean("table-last-row", mSwTableAttributeLastRow.isChecked());
        bundle.putBoolean("table-stripes-row", mSwTableAttributeStripesRow.isChecked());
        bundle.putBoolean("table-first-column", mSwTableAttributeFirstColumn.isChecked());
        mListener.onCommand(mCommand, bundle);
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        // A row tap toggles from the view's selected flag rather than from isChecked: selected
        // false leads to setChecked(true), and selected true leads to setChecked(false).
        if(view == mSwTableAttributeFirstRow.getView())
        {
            mSwTableAttributeFirstRow.setChecked(mSwTableAttributeFirstRow.getView().isSelected() == false);
        }
        else if(view == mSwTableAttributeLastRow.getView())
        {
            mSwTableAttributeLastRow.setChecked(mSwTableAttributeLastRow.getView().isSelected() == false);
        }
        else if(view == mSwTableAttributeStripesRow.getView())
        {
            mSwTableAttributeStripesRow.setChecked(mSwTableAttributeStripesRow.getView().isSelected() == false);
        }
        else if(view == mSwTableAttributeFirstColumn.getView())
        {
            mSwTableAttributeFirstColumn.setChecked(mSwTableAttributeFirstColumn.getView().isSelected() == false);
        }
        else
            return;

        // isChecked is read after setChecked above, so the bundle carries the toggled value
        // alongside the other three unchanged ones.
        bundle.putBoolean("table-first-row", mSwTableAttributeFirstRow.isChecked());
        bundle.putBoolean("table-last-row", mSwTableAttributeLastRow.isChecked());
        bundle.putBoolean("table-stripes-row", mSwTableAttributeStripesRow.isChecked());
        bundle.putBoolean("table-first-column", mSwTableAttributeFirstColumn.isChecked());
        mListener.onCommand(mCommand, bundle);
    }

    @Override
    public void onPanelControlClick(View view)
    {
        // The panel and ribbon-bar entry points both open the same drop-down, anchored on the
        // clicked view.
        createDropDown(view);
    }

    @Override
    public void onRibbonControlClick(View view)
    {
        createDropDown(view);
    }

    @Override
    public void updateDropDownState()
    {
        // A null bundle leaves the switches as they are; any key missing from a non-null bundle
        // sets that switch to false.
        Bundle bundle = mListener.getProperties(mCommand);
        if(bundle == null)
            return;

        mSwTableAttributeFirstRow.setChecked(bundle.getBoolean("table-first-row", false));
        mSwTableAttributeLastRow.setChecked(bundle.getBoolean("table-last-row", false));
        mSwTableAttributeStripesRow.setChecked(bundle.getBoolean("table-stripes-row", false));
        mSwTableAttributeFirstColumn.setChecked(bundle.getBoolean("table-first-column", false));
    }
}
