/*
 * When an animation ends, marks the adapter's group at position as not expanded, refreshes the
 * adapter and resets the view's tag to 0.
 */
package sidemenu;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.Animation;

public final class ItemAnimEndListener implements Animation.AnimationListener {
    public ItemAnimEndListener(SideMenuAdapter sideMenuAdapter, int position, View view) {
        this.adapter = sideMenuAdapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Unlike GroupCollapseListener, it neither calls collapseGroup nor changes a height. view
        // must be a ChildViewContainer, or the cast throws ClassCastException.
        this.adapter.getGroupState(position).isExpanded = false;
        adapter.notifyDataSetChanged();
        ((ChildViewContainer) view).setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public final SideMenuAdapter adapter;

    public final View view;

    public final int position;
}
