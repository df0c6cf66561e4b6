/*
 * On dismiss, kind 0 treats target as a ThumbnailPanelController and clears its popupWindow field.
 * Any other kind treats target as an EvBaseEditorFragment and runs its static touch-table menu
 * action.
 */
package unnamed;

import android.widget.PopupWindow;

import com.privenex.office.baseframe.EvBaseEditorFragment;

// Dismiss listener shared by two popups; kind selects which one is handled.
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if target does not match kind, so callers
                // must pair the two correctly.
                ThumbnailPanelController controller = (ThumbnailPanelController) this.target;
                controller.popupWindow = null;

                return;
            default:
                EvBaseEditorFragment.runTouchTableMenuAction((EvBaseEditorFragment) this.target);
        }
    }
}
