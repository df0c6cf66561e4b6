package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

/**
 * The drop-down that lists figures in a table. Its rows report taps through ActionClickListener
 * (kind 1); a tap closes the drop-down and sends its command with the row's index as "type", as the
 * other list drop-downs do.
 */
public class DdInsertFiguresTable extends RibbonDropDown {

    public DdInsertFiguresTable() {
        super();
    }

    public DdInsertFiguresTable(RibbonControlStyle controlStyle) {
        super(controlStyle);
    }

    public static DdInsertFiguresTable createInstance(RibbonControlStyle controlStyle) {
        return new DdInsertFiguresTable(controlStyle);
    }

    public static void onItemClicked(DdInsertFiguresTable dropDown, int position, View view) {
        dropDown.dismissDropDown(dropDown.initDropDownTag());
        Bundle args = new Bundle();
        args.putInt("type", position);
        dropDown.mListener.onCommand(dropDown.mCommand, args);
    }
}
