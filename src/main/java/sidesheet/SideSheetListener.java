package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.privenex.porting.PLActivity;

/**
 * Each interface method casts target to a different type. An instance therefore works only through
 * the interface that matches the object it was built with.
 */
public final class SideSheetListener implements S.n_2, R.s_2 {
    public final int kind;
    public final Object target;

    public SideSheetListener(int kind, Object target) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean c(View view) {
        ((SideSheetBehavior) this.target).setState(this.kind);
        return true;
    }

    @Override
    public R.l0_2 f(View v, R.l0_2 insets) {
        return new R.l0_2(((PLActivity) this.target).applyStatusBarInsets(this.kind, v, insets));
    }
}
