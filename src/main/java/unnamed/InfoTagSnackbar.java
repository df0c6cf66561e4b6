package unnamed;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar$SnackbarLayout;
import com.privenex.branovex.R;

public final class InfoTagSnackbar {
    public final IntMapper behavior;
    public boolean pendingReset;
    public final Snackbar$SnackbarLayout snackbarLayout;
    public final D.e_2 layoutParams;
    public Activity activity;
    public final d2.j_2 snackbar;
    public int mode = 1;
    public boolean suppressed = false;

    public InfoTagSnackbar(Activity activity, int type) {
        this.activity = activity;
        d2.j_2 infoTagBar = d2.j_2.g(activity.findViewById(R.id.info_tag), "", -2);
        this.snackbar = infoTagBar;
        this.snackbarLayout = (Snackbar$SnackbarLayout) infoTagBar.i;
        this.layoutParams = (D.e_2) this.snackbarLayout.getLayoutParams();
        // Type 2 selects AppHelpers; every other value, including unknown ones, selects
        // EventBridge.
        if (type == 2) {
            this.behavior = new app.support.AppHelpers();
        } else {
            this.behavior = new app.events.EventBridge();
        }
    }

    /**
     * k is set to -1 when the new mode is 1 or a reset is pending, and that branch clears
     * pendingReset. Other modes leave k unchanged.
     */
    public final void setMode(int mode) {
        this.mode = mode;
        if (mode == 1 || this.pendingReset) {
            this.snackbar.k = -1;
            this.pendingReset = false;
        }
    }
}
