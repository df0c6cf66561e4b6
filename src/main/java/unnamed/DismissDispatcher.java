/*
 * A single dismiss listener whose action depends on type. It clears a SheetPopupHelper's
 * popupWindow reference, schedules a delayed action for a ReplaceBarController, or forwards to
 * MenuPopupHelper.onDismiss.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

/**
 * The owner's class must match type: 0 expects SheetPopupHelper, 1 expects ReplaceBarController,
 * and any other value expects MenuPopupHelper. A mismatch throws ClassCastException on dismiss.
 */
public final class DismissDispatcher implements PopupWindow.OnDismissListener {
    public final int type;
    public final Object owner;

    public DismissDispatcher(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                ((SheetPopupHelper) this.owner).popupWindow = null;
                return;
            case 1:
                ReplaceBarController replaceBarController = (ReplaceBarController) this.owner;
                if (replaceBarController.isReplaceMode()) {
                    // Posting to the main looper instead of running inline makes the
                    // DelayedActionRunnable, built with argument 5, run after this dismiss
                    // callback returns; outside replace mode nothing happens.
                    new Handler(Looper.getMainLooper()).post(new DelayedActionRunnable(replaceBarController, 5));
                    return;
                }
                return;
            default:
                ((MenuPopupHelper) this.owner).onDismiss();
                return;
        }
    }
}
