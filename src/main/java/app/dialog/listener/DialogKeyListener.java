package app.dialog.listener;

import app.dialog2.RestrictViewSetup;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.branovex.OfficeLauncher;

/**
 * Dialog key listener whose handling is chosen by kind.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * 0 routes keys to the HWP editor, 1 to the launcher, and any other value to
     * RestrictViewSetup.
     */
    public final int kind;
    public final Object target;

    public DialogKeyListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // @formatter:off
        switch (kind) {
            case 0:
                return HwpEditorFragment.onDialogKeyEvent((HwpEditorFragment) target, dialog, keyCode, event);
            case 1:
                return OfficeLauncher.onDialogKey((OfficeLauncher) target, dialog, keyCode, event);
            default:
                RestrictViewSetup setup = (RestrictViewSetup) target;
                boolean handled;
                // Only the back key is consumed. It finishes the host once, on key-up,
                // and returning false leaves other keys to the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        setup.finishHost();
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
        }
        // @formatter:on
    }
}
