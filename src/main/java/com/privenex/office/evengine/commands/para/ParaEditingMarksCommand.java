/*
 * Shows or hides editing marks. fetch fills a SHOW_EDIT_SYMBOL_INFO through
 * IGetEditSymbolShowStateInfo and reports "on" when any of the space, carriage-return or tab flags
 * is set. fire turns the first four symbol states on together, or turns all seven off.
 */
package com.privenex.office.evengine.commands.para;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ParaEditingMarksCommand extends DataFetcher {

    private final EvInterface editor;

    public ParaEditingMarksCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int currEditorType, ObjectControlType objCtrType) {
        switch (objCtrType.ordinal()) {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle result = new Bundle();
        // The info object is obtained through the shared interface rather than the editor field,
        // and the next call fills it in place before its flags are read.
        EV.SHOW_EDIT_SYMBOL_INFO showEditSymbol = com.privenex.office.evengine.EvInterface.getInterface().EV().getShowEditSymbolInfo();
        editor.IGetEditSymbolShowStateInfo(showEditSymbol);
        // This is a non-short-circuit boolean OR; for example, bSpace false, bCR true and bTab
        // false give on=true.
        result.putBoolean("on", showEditSymbol.bSpace | showEditSymbol.bCR | showEditSymbol.bTab);

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // A missing "on" key reads as false, so a bundle without it hides the marks.
        if (data.getBoolean("on")) {
            editor.ISetShowEditSymbolState(true, true, true, true, false, false, false);
        } else {
            editor.ISetShowEditSymbolState(false, false, false, false, false, false, false);
        }

        return ActionResult.handledEmpty();
    }
}
