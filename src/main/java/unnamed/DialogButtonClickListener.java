package unnamed;

import android.content.DialogInterface;

import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.document.slide.SlideShowActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.polariswidget.ribbon.controls.RibbonEditText;

/**
 * A single OnClickListener whose behaviour is selected by {@code actionIndex}.
 *
 * Behaviour breakdown:
 *   actionIndex 0        → OK clicked: EvInterface.IEditDocument(846, 0, null, 0); then dismiss()
 *   actionIndex 1 – 7    → dismiss()
 *   actionIndex 8 – 10   → static handlers of SheetEditorFragment
 *   actionIndex 11       → static handler of SlideShowActivity
 *   actionIndex 12       → static handler of RibbonEditText
 *   actionIndex 13       → dismiss()
 *   actionIndex 14       → nothing
 *   actionIndex 15 – 20  → dismiss()
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    /**
     * This picks the branch in onClick. Values outside 0 to 20, and 14, leave the dialog
     * untouched.
     */
    public final int actionIndex;

    public DialogButtonClickListener(final int actionIndex) {
        this.actionIndex = actionIndex;
    }

    private final void handleDialogClick(DialogInterface dialog, int which) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Sub-case 0: run the edit command when the positive button is pressed
        if (actionIndex == 0) {
            // -1 is DialogInterface.BUTTON_POSITIVE. Other buttons skip the edit command but still
            // dismiss.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                EvInterface.getInterface().IEditDocument(846, 0, null, 0);
            }
            // The dialog is dismissed only after the command has run, whichever button was
            // pressed.
            dialog.dismiss();
            return;
        }
        // Sub-case 8
        if (actionIndex == 8) {
            // For 8 to 12 the click goes to the static handler with the same dialog and button,
            // and this listener does not dismiss the dialog itself.
            SheetEditorFragment.onDialogOk(dialog, which);
            return;
        }
        // Sub-case 9
        if (actionIndex == 9) {
            SheetEditorFragment.onDialogCancel(dialog, which);
            return;
        }
        // Sub-case 10
        if (actionIndex == 10) {
            SheetEditorFragment.onDialogDismissed(dialog, which);
            return;
        }
        // Sub-case 11
        if (actionIndex == 11) {
            SlideShowActivity.onCancelDialog(dialog, which);
            return;
        }
        // Sub-case 12
        if (actionIndex == 12) {
            RibbonEditText.onDialogClick(dialog, which);
            return;
        }
        // Sub-cases 1–7, 13 and 15–20 simply dismiss the dialog; 14 does nothing.
        if ((actionIndex >= 1 && actionIndex <= 7) || actionIndex == 13
                || (actionIndex >= 15 && actionIndex <= 20)) {
            // Index 14 reaches neither this nor any earlier branch, so its dialog stays open.
            dialog.dismiss();
        }
    }
}
