/*
 * On each animation frame, shrinks one margin of the sheet's layout params from targetMargin
 * toward 0, writes it through the behavior's a0 object and asks for a new layout.
 */
package sidesheet;

import X0.B_2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int targetMargin;
    public final View view;

    public MarginAnimatorListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams margin, int targetMargin, View view) {
        this.behavior = behavior;
        this.params = margin;
        this.targetMargin = targetMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator animation) {
        B_2 dragCallback = this.behavior.a0;
        float f = animation.getAnimatedFraction();
        // Interpolates linearly from targetMargin at fraction 0 down to 0 at fraction 1; with
        // targetMargin 120 and fraction 0.25 the margin becomes 90.
        int margin = AnimationUtils.lerp(this.targetMargin, 0, f);
        dragCallback.T(this.params, margin);
        // Changing the params alone does not move the view; requestLayout makes the new margin
        // apply on the next layout pass.
        this.view.requestLayout();
    }
}
