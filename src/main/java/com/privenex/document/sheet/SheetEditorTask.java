package com.privenex.document.sheet;

/** Runs one of the sheet editor fragment's deferred actions, chosen by index. */
public final class SheetEditorTask implements Runnable {
    public final int index;
    public final SheetEditorFragment fragment;

    public SheetEditorTask(SheetEditorFragment f, int i) {
        index = i;
        fragment = f;
    }

    @Override public final void run() {
        SheetEditorFragment f = fragment;
        // Indexes 0 to 4 pick specific steps; every other index runs onActivityEventDone. Since
        // index is final, a given task always runs the same action.
        switch (index) {
            case 0: SheetEditorFragment.refreshOutLine(f); return;
            case 1: SheetEditorFragment.handleTotalLoadComplete(f); return;
            case 2: SheetEditorFragment.runPendingUpdate(f); return;
            case 3: SheetEditorFragment.onSyncEngineBitmapDone(f); return;
            case 4: SheetEditorFragment.onDrawBitmapDone(f); return;
            default: SheetEditorFragment.onActivityEventDone(f);
        }
    }
}
