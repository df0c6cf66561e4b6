/*
 * One click listener class serves several sheet editor buttons. The index fixed at construction
 * chooses which static SheetEditorFragment handler gets the stored fragment and the clicked view,
 * so one class covers outline levels, the fx toolbar and function buttons.
 */
package com.privenex.document.sheet;

import android.view.View;

/** Dispatches view clicks to the sheet editor fragment, chosen by index. */
public final class SheetEditorClickListener implements View.OnClickListener {
    public final SheetEditorFragment fragment;

    public final int index;
    public SheetEditorClickListener(SheetEditorFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override public final void onClick(View v) {
        switch (index) {
            case 0: SheetEditorFragment.onOutlineLevelClick(fragment, v); return;
            case 1: SheetEditorFragment.onOutlineButtonClickA(fragment, v); return;
            case 2: SheetEditorFragment.dispatchFxToolBarButtonClick(fragment, v); return;
            case 3: SheetEditorFragment.onColOutlineLevelClick(fragment, v); return;
            case 4: SheetEditorFragment.onFunctionButtonClick(fragment, v); return;
            case 5: SheetEditorFragment.dispatchFunctionCommitClick(fragment, v); return;
            // Any index outside 0 to 5, for example 6 or -1, reaches the second outline button
            // handler.
            default: SheetEditorFragment.onOutlineButtonClickB(fragment, v);
        }
    }
}
