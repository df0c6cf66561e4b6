/*
 * Wraps one of three static HwpEditorFragment actions in a Runnable so it can be posted. Kind 0
 * calls runPostedTask, kind 1 calls runPostedUpdate, and any other kind calls runPostedCleanup,
 * each with the stored fragment.
 */
package app.dialog.listener;

import com.privenex.document.hwp.HwpEditorFragment;

/**
 * Runnable that runs one of HwpEditorFragment's posted actions, chosen by kind.
 */
public final class HwpEditorAction implements Runnable {
    public final int kind;
    public final HwpEditorFragment fragment;

    /**
     * Parameters arrive as fragment then kind, the reverse of the field order.
     */
    public HwpEditorAction(HwpEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // @formatter:off
        switch (kind) {
            case 0: HwpEditorFragment.runPostedTask(fragment); break;
            case 1: HwpEditorFragment.runPostedUpdate(fragment); break;
            default: HwpEditorFragment.runPostedCleanup(fragment);
        }
        // @formatter:on
    }
}
