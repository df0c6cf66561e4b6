package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.dispatch.SwitchRunnable;

import app.behavior.ViewBehavior;

/**
 * sheetType 0 drives a BottomSheetBehavior through TaskRunnable id 0. Type 1 drives a
 * SideSheetBehavior through SwitchRunnable id 28.
 */
public final class SheetSettler {
    public final int sheetType;
    public final ViewBehavior sheet;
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

    // Records the target state and posts the settle runnable once until it runs.
    public final void scheduleSettle(int state) {
        switch (sheetType) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheet;
                // Does nothing once the sheet view reference is gone. pendingState updates even
                // while a post is pending, so the most recent state wins.
                if (bottomSheetBehavior.W0 != null && bottomSheetBehavior.W0.get() != null) {
                    pendingState = state;
                    if (!posted) {
                        ((View) bottomSheetBehavior.W0.get()).postOnAnimation((TaskRunnable) settleRunnable);
                        posted = true;
                    }
                }
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheet;
                if (sideSheetBehavior.p0 != null && sideSheetBehavior.p0.get() != null) {
                    pendingState = state;
                    if (!posted) {
                        ((View) sideSheetBehavior.p0.get()).postOnAnimation((SwitchRunnable) settleRunnable);
                        posted = true;
                    }
                }
                return;
        }
    }
}
