/*
 * Runnable wrapper for six SheetEditorFragment steps, such as the outline refresh and the load,
 * sync and draw completion steps. The index given at construction picks the step that run calls,
 * always with the stored fragment.
 */
package com.privenex.document.sheet;

/** Runs one of the sheet editor fragment's deferred actions, chosen by index. */
public final class SheetEditorTask implements Runnable {
    public final int index;
    public final SheetEditorFragment fragment;

    public SheetEditorTask(SheetEditorFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override public final void run() {
        switch (index) {
            case 0: SheetEditorFragment.refreshOutLine(fragment); return;
            case 1: SheetEditorFragment.handleTotalLoadComplete(fragment); return;
            case 2: SheetEditorFragment.runPendingUpdate(fragment); return;
            case 3: SheetEditorFragment.onSyncEngineBitmapDone(fragment); return;
            case 4: SheetEditorFragment.onDrawBitmapDone(fragment); return;
            // Index 5 and any index not listed above, including negative ones, run the
            // activity-event completion step.
            default: SheetEditorFragment.onActivityEventDone(fragment);
        }
    }
}
