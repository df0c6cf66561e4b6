/*
 * Switches the navigation menu between an expanded and a collapsed width with a short width
 * animation instead of sliding a drawer. bind reads both widths from resources and starts
 * expanded. open and close animate between the two widths and report DrawerState.SHOWN or HIDDEN
 * to the callback. onConfigurationChanged re-reads the widths and snaps to the current one, and it
 * throws UninitializedPropertyAccessException if bind has not set menuContainer.
 */
package app.camera;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.node.NodeEventHandler;
import app.ui.anim.AnimatorUpdateHandler;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.MainActivity;

import app.tree.DrawerState;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatedMenuController implements MenuController {

    public final NodeEventHandler callback;

    public View menuContainer;

    public int expandedWidth;

    public int collapsedWidth;

    public ValueAnimator animator;

    /**
     * Holds the target state and flips as soon as an animation starts, so isOpen reports where the
     * menu is heading rather than its width at that moment.
     */
    public boolean expanded;

    /**
     * Stays true until the first onResume, which opens the menu once.
     */
    public boolean firstShow;

    public AnimatedMenuController(NodeEventHandler callback) {
        this.callback = callback;
        this.expanded = true;
        this.firstShow = true;
    }

    @Override
    public final void open() {
        // When the menu is already expanded, nothing animates, but the callback still hears SHOWN
        // so its listeners stay in step.
        if (this.expanded) {
            this.callback.invoke(DrawerState.SHOWN);
            return;
        }
        animateWidth(this.collapsedWidth, this.expandedWidth);
        this.expanded = true;
        this.callback.invoke(DrawerState.SHOWN);
    }

    @Override
    public final boolean isAnimated() {
        return true;
    }

    @Override
    public final void setSwipeEnabled(boolean enabled) {
    }

    @Override
    public final void close() {
        if (!this.expanded) {
            this.callback.invoke(DrawerState.HIDDEN);
            return;
        }
        animateWidth(this.expandedWidth, this.collapsedWidth);
        this.expanded = false;
        this.callback.invoke(DrawerState.HIDDEN);
    }

    @Override
    public final void onConfigurationChanged(MainActivity activity, Configuration newConfig) {
        // The dimensions are read again because they can differ in the new configuration.
        this.expandedWidth = activity.getResources().getDimensionPixelSize(R.dimen.navigation_drawer_width_expanded);
        this.collapsedWidth = activity.getResources().getDimensionPixelSize(R.dimen.navigation_drawer_width_collapsed);
        View view = this.menuContainer;
        if (view != null) {
            // Snaps to the width for the current state with no animation.
            view.getLayoutParams().width = this.expanded ? this.expandedWidth : this.collapsedWidth;
            View view2 = this.menuContainer;
            if (view2 != null) {
                view2.requestLayout();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("menuContainer");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuContainer");
        throw null;
    }

    @Override
    public final void onResume() {
        // After bind the menu is already expanded, so this first open usually only sends SHOWN.
        if (this.firstShow) {
            open();
            this.firstShow = false;
        }
    }

    @Override
    public final boolean isOpen() {
        return this.expanded;
    }

    @Override
    public final void bind(MainActivity activity) {
        this.menuContainer = activity.findViewById(R.id.navigation_container);
        Resources resources = activity.getResources();
        this.expandedWidth = resources.getDimensionPixelSize(R.dimen.navigation_drawer_width_expanded);
        this.collapsedWidth = activity.getResources().getDimensionPixelSize(R.dimen.navigation_drawer_width_collapsed);
        View view = this.menuContainer;
        if (view != null) {
            view.getLayoutParams().width = this.expandedWidth;
            this.expanded = true;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("menuContainer");
            throw null;
        }
    }

    /**
     * Cancels any running animation first so two animators never write the width at once. The new
     * animation starts from the given from value, not from the current width, and runs for 250 ms
     * with deceleration.
     */
    public final void animateWidth(int from, int to) {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(250L);
        animator.setInterpolator(new DecelerateInterpolator());
        // The listener built with this controller is called on every frame of the animation.
        animator.addUpdateListener(new AnimatorUpdateHandler(1, this));
        animator.start();
        this.animator = animator;
    }
}
