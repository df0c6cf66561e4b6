/*
 * Wraps a MessagePopup anchored on the R.id.info_tag view and keeps its layout view and
 * parameters. It also holds a behavior object chosen by the constructor's type and a mode whose
 * changes can reset the popup's timeout.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.privenex.branovex.R;

import popup.MessagePopup;

public final class InfoTagSnackbar {
    public final IntMapper behavior;
    public boolean pendingReset;
    public final Snackbar.SnackbarLayout snackbarLayout;
    public final FrameLayout.LayoutParams layoutParams;
    public Activity activity;
    public final MessagePopup snackbar;
    public int mode = 1;
    public boolean suppressed = false;

    public InfoTagSnackbar(Activity activity, int type) {
        this.activity = activity;
        MessagePopup infoTagBar = MessagePopup.make(activity.findViewById(R.id.info_tag), "", -2);
        this.snackbar = infoTagBar;
        this.snackbarLayout = (Snackbar.SnackbarLayout) infoTagBar.view;
        // The casts throw ClassCastException unless the view is a SnackbarLayout and its
        // parameters are FrameLayout.LayoutParams.
        this.layoutParams = (FrameLayout.LayoutParams) this.snackbarLayout.getLayoutParams();
        if (type == 2) {
            this.behavior = new app.support.AppHelpers();
        } else {
            this.behavior = new app.events.EventBridge();
        }
    }

    public final void setMode(int mode) {
        this.mode = mode;
        // For example, with pendingReset true, setMode(3) sets timeout to -1 and clears the flag,
        // so a second setMode(3) leaves timeout unchanged.
        if (mode == 1 || this.pendingReset) {
            this.snackbar.timeout = -1;
            this.pendingReset = false;
        }
    }
}
