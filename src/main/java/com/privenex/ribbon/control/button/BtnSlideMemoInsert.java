package com.privenex.ribbon.control.button;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;

import unnamed.CommandIds;

/** Inserts a memo on the current slide, written by the document's memo author. */
public class BtnSlideMemoInsert extends BtnMemoInsert {
    public BtnSlideMemoInsert(RibbonControlStyle style) {
        super(style);
    }

    @Override
    public String initCommand() {
        return CommandIds.MEMO_INSERT;
    }
}
