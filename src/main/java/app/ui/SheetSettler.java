package app.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.dispatch.SwitchRunnable;

/**
 * sheetType 0 drives a BottomSheetBehavior through TaskRunnable id 0. Type 1 drives a
 * SideSheetBehavior through SwitchRunnable id 28.
 */
public final class SheetSettler {
    public final int sheetType;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final CoordinatorLayout.Behavior sheet;
    public final Runnable settleRunnable;
    public boolean posted;
    public int pendingState;

    public SheetSettler(SideSheetBehavior sheet) {
        sheetType = 1;
        this.sheet = sheet;
        this.settleRunnable = new SwitchRunnable(28, this);
    }

    public SheetSettler(BottomSheetBehavior sheet) {
        sheetType = 0;
        this.sheet = sheet;
        this.settleRunnable = new TaskRunnable(0, this);
    }

    // Records the target state and posts the settle runnable once until it runs. pendingState
    // updates even while a post is pending, so the most recent state wins. Material keeps the
    // sheet's view private, so the runnable goes to the main thread rather than the view.
    public final void scheduleSettle(int state) {
        pendingState = state;
        if (!posted) {
            mainHandler.post(settleRunnable);
            posted = true;
        }
    }
}
