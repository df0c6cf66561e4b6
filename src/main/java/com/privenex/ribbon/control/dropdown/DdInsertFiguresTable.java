package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.polariswidget.ribbon.controls.RibbonControl;

import unnamed.ActionClickListener;
import unnamed.CommandIds;

/**
 * The table of figures to insert: one row a caption label (figures, tables, equations). Its rows
 * report taps through ActionClickListener (kind 1); a tap closes the drop-down and inserts the
 * table of the captions of that label.
 */
public class DdInsertFiguresTable extends DdWordCaptionLabel {
    public DdInsertFiguresTable() {
        super();
    }

    public DdInsertFiguresTable(RibbonControlStyle controlStyle) {
        super(controlStyle);
    }

    public static DdInsertFiguresTable createInstance(RibbonControlStyle controlStyle) {
        return new DdInsertFiguresTable(controlStyle);
    }

    @Override
    public String initCommand() {
        return CommandIds.INSERT_CONTENTS_TABLE;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_word_figures_table;
    }

    @Override
    protected RibbonControl labelRow(int position) {
        RibbonButton button = RibbonButton.createInstance(RibbonControlStyle.PANEL);
        button.setOnClickListener(new ActionClickListener(position, 1, this));
        return button;
    }

    public static void onItemClicked(DdInsertFiguresTable dropDown, int position, View view) {
        dropDown.dismissDropDown(dropDown.initDropDownTag());
        Bundle args = new Bundle();
        args.putString("word_contents_user_label", dropDown.mLabels[position]);
        args.putBoolean("word_contents_caption_label", true);
        dropDown.mListener.onCommand(dropDown.mCommand, args);
    }
}
