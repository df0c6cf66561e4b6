/*
 * Forwards a dialog button click to one of six SlideShowActivity handlers, chosen by the
 * dialogAction fixed at construction, passing the dialog and button index through unchanged.
 */
package com.privenex.document.slide;

public final class SlideShowDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final int dialogAction;
    public final SlideShowActivity activity;

    public SlideShowDialogClickListener(SlideShowActivity activity, int dialogAction) {
        this.dialogAction = dialogAction;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (dialogAction) {
            case 0: activity.onFinishClick(dialog, which); break;
            case 1: activity.onSaveAndExitClick(dialog, which); break;
            case 2: activity.onExitConfirmClick(dialog, which); break;
            case 3: activity.onDiscardAnnotationsClick(dialog, which); break;
            case 4: activity.onKeepAnnotationsClick(dialog, which); break;
            // Every value outside 0 to 4, negatives included, lands on the read-only font handler.
            default: activity.onReadOnlyFontClick(dialog, which); break;
        }
    }
}
