package com.privenex.document.sheet;

import android.view.View;

/** Dispatches view clicks to the sheet editor fragment, chosen by index. */
public final class SheetEditorClickListener implements View.OnClickListener {
    public final SheetEditorFragment fragment;

    public final int index;
    public SheetEditorClickListener(SheetEditorFragment f, int i) {
        index = i;
        fragment = f;
    }

    @Override public final void onClick(View v) {
        SheetEditorFragment f = fragment;
        // Indexes 0 to 5 map to fixed handlers; any other value goes to onOutlineButtonClickB.
        // Renumbering cases changes which button triggers which handler.
        switch (index) {
            case 0: SheetEditorFragment.onOutlineLevelClick(f, v); return;
            case 1: SheetEditorFragment.onOutlineButtonClickA(f, v); return;
            case 2: SheetEditorFragment.dispatchFxToolBarButtonClick(f, v); return;
            case 3: SheetEditorFragment.onColOutlineLevelClick(f, v); return;
            case 4: SheetEditorFragment.onFunctionButtonClick(f, v); return;
            case 5: SheetEditorFragment.dispatchFunctionCommitClick(f, v); return;
            default: SheetEditorFragment.onOutlineButtonClickB(f, v);
        }
    }
}
