/*
 * A ribbon button that inserts a memo. On a click it closes any open drop-down, then sends its
 * command with the memo author, read from B2BConfig for the current context, under "memo-author".
 * Unlike the text box buttons it leaves the ribbon panel shown. BtnSlideMemoInsert reuses this
 * click and only swaps the command.
 */
package com.privenex.ribbon.control.button;

import android.os.Bundle;
import android.view.View;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonButton;
import com.privenex.porting.B2BConfig;

import unnamed.CommandIds;

/** Inserts a memo at the caret, written by the document's memo author. */
public class BtnMemoInsert extends RibbonButton implements View.OnClickListener {
    public BtnMemoInsert(RibbonControlStyle style) {
        super(style);
    }

    @Override
    public String initCommand() {
        return CommandIds.MEMO_AUTHOR;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_memo;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_memo_insert;
    }

    @Override
    public View.OnClickListener initOnClickListener() {
        return this;
    }

    @Override
    public void onClick(View view) {
        if (mDropDownDismissListener != null) mDropDownDismissListener.onDismissRibbonDropDown();
        Bundle args = newCommandArgs();
        // The author is read again on each click rather than kept in a field.
        args.putString("memo-author", B2BConfig.Get_MemoAuthor(mContext));
        mListener.onCommand(mCommand, args);
    }
}
