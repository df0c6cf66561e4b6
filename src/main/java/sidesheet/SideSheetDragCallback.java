/*
 * Supplies side-specific geometry and drag decisions for a SideSheetBehavior: mode 0 works on the
 * left edge and leftMargin, and any other mode works on the right edge and rightMargin, with
 * behavior.m0 as the right-side reference. Each method switches on mode and reads the behavior's
 * l0, m0, n0, o0 and k0 fields fresh on every call, so results track changes to them. The bounds
 * from s() and t() feed both D and e, which keeps the threshold test and the fraction consistent.
 */
package sidesheet;

import X0.B_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends B_2 {
    public final int mode;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior behavior, int mode) {
        this.mode = mode;
        this.behavior = behavior;
    }

    @Override
    public final boolean A(float velocityX) {
        switch (this.mode) {
            case 0:
                return velocityX > 0.0f;
            default:
                return velocityX < 0.0f;
        }
    }

    @Override
    public final boolean D(View view) {
        switch (this.mode) {
            case 0:
                // True when the right edge lies left of half of s() minus t().
                return view.getRight() < (this.s() - this.t()) / 2;
            default:
                // True when the left edge lies past the midpoint between m0 and s().
                return view.getLeft() > (this.behavior.m0 + this.s()) / 2;
        }
    }

    @Override
    public final boolean E(float velocityX, float velocityY) {
        switch (this.mode) {
            case 0:
                // Both modes use the same test: the motion must be mostly horizontal and faster
                // than 500 in magnitude, so a velocity of exactly 500 fails.
                if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500) {
                    return true;
                }
                return false;
            default:
                if (Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final boolean P(View child, float yvel) {
        switch (this.mode) {
            case 0:
                float left = child.getLeft();
                SideSheetBehavior sheetBehavior = this.behavior;
                // Projects the edge ahead by yvel times k0 and compares its magnitude with 0.5;
                // for example, left -40, yvel 100 and k0 0.1 give -30, so the result is true.
                return Math.abs((yvel * sheetBehavior.k0) + left) > 0.5f;
            default:
                float right = child.getRight();
                SideSheetBehavior ownerBehavior = this.behavior;
                return Math.abs((yvel * ownerBehavior.k0) + right) > 0.5f;
        }
    }

    @Override
    public final void T(ViewGroup.MarginLayoutParams margin, int pos) {
        switch (this.mode) {
            case 0:
                margin.leftMargin = pos;
                return;
            default:
                margin.rightMargin = pos;
                return;
        }
    }

    @Override
    public final void U(ViewGroup.MarginLayoutParams margin, int offset, int layoutMargin) {
        switch (this.mode) {
            case 0:
                // Margins change only while offset is at most m0; larger offsets leave the params
                // untouched.
                if (offset <= this.behavior.m0) {
                    margin.leftMargin = layoutMargin;
                    return;
                }
                return;
            default:
                int i = this.behavior.m0;
                if (offset <= i) {
                    // The right margin is the gap from offset to m0; for example, m0 1080 and
                    // offset 900 give 180.
                    margin.rightMargin = i - offset;
                    return;
                }
                return;
        }
    }

    @Override
    public final int d(ViewGroup.MarginLayoutParams margin) {
        switch (this.mode) {
            case 0:
                return margin.leftMargin;
            default:
                return margin.rightMargin;
        }
    }

    @Override
    public final float e(int offset) {
        switch (this.mode) {
            case 0:
                float f = this.t();
                // Returns the fraction of the way from t() to s(); with l0 300 and n0 and o0 at 0,
                // t() is -300 and s() is 0, so offset -150 gives 0.5.
                return (offset - f) / (this.s() - f);
            default:
                float f2 = this.behavior.m0;
                // With m0 1080, l0 300 and o0 0, s() is 780, so offset 930 gives 150/300 = 0.5.
                return (f2 - offset) / (f2 - this.s());
        }
    }

    @Override
    public final int p(ViewGroup.MarginLayoutParams margin) {
        switch (this.mode) {
            case 0:
                return margin.leftMargin;
            default:
                return margin.rightMargin;
        }
    }

    @Override
    public final int s() {
        switch (this.mode) {
            case 0:
                // Clamped at 0 so a negative sum never yields a negative bound.
                return Math.max(0, this.behavior.n0 + this.behavior.o0);
            default:
                return Math.max(0, this.behavior.m0 - this.behavior.l0 - this.behavior.o0);
        }
    }

    @Override
    public final int t() {
        switch (this.mode) {
            case 0:
                return -this.behavior.l0 - this.behavior.o0;
            default:
                return this.behavior.m0;
        }
    }

    @Override
    public final int u() {
        switch (this.mode) {
            case 0:
                return this.behavior.o0;
            default:
                return this.behavior.m0;
        }
    }

    @Override
    public final int v() {
        switch (this.mode) {
            case 0:
                return -this.behavior.l0;
            default:
                return this.s();
        }
    }

    @Override
    public final int y() {
        switch (this.mode) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final int w(View view) {
        switch (this.mode) {
            case 0:
                return view.getRight() + this.behavior.o0;
            default:
                return view.getLeft() - this.behavior.o0;
        }
    }

    @Override
    public final int x(CoordinatorLayout coord) {
        switch (this.mode) {
            case 0:
                return coord.getLeft();
            default:
                return coord.getRight();
        }
    }
}
