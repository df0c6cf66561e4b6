/*
 * Finishes collapsing a side menu group once its height animation ends. It updates the adapter's
 * stored state, collapses the group in the list, and then refreshes the list.
 */
package sidemenu;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ExpandableListView;

public final class GroupCollapseListener implements Animation.AnimationListener {
    public GroupCollapseListener(SideMenuAdapter sideMenuAdapter, int i, ExpandableListView expandableListView, ExpandState expandState, View view) {
        this.adapter = sideMenuAdapter;
        this.groupPosition = i;
        this.listView = expandableListView;
        this.expandState = expandState;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The expanded flag is cleared before collapseGroup and notifyDataSetChanged, so the
        // refresh sees the group as collapsed. Afterwards currentHeight is set to -1 and the tag
        // to 0; view must be a ChildViewContainer, or the cast throws ClassCastException.
        ExpandState groupState = adapter.getGroupState(groupPosition);
        int groupPositionFinal = groupPosition;
        groupState.isExpanded = false;
        listView.collapseGroup(groupPositionFinal);
        adapter.notifyDataSetChanged();
        expandState.currentHeight = -1;
        ((ChildViewContainer) view).setTag(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    public final SideMenuAdapter adapter;

    public final ExpandableListView listView;

    public final ExpandState expandState;

    public final View view;
    public final int groupPosition;

}
