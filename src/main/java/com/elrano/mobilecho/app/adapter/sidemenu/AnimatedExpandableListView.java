/*
 * An ExpandableListView that expands side-menu groups, optionally with animation, by marking
 * per-group state in its SideMenuAdapter before calling expandGroup. setAdapter must run first: it
 * stores the adapter and points the adapter's listView back to this view. Without it,
 * animateExpandGroup throws an uninitialized-property exception.
 */
package com.elrano.mobilecho.app.adapter.sidemenu;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import sidemenu.ExpandState;
import sidemenu.SideMenuAdapter;

public final class AnimatedExpandableListView extends ExpandableListView {
    public SideMenuAdapter adapter;

    /**
     * Both parameters must be non-null, so this constructor serves inflation with an attribute
     * set.
     */
    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    public final void animateExpandGroup(int groupPosition, boolean animate) {
        // Maps the group to its flat position; -1 means it has none, and the visibility check is
        // skipped.
        int flatPosition = getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));
        if (flatPosition != -1) {
            // Index among on-screen children: with flat position 12 and first visible position 10,
            // the group is child 2. A negative index makes getChildAt return null.
            int childIndex = flatPosition - getFirstVisiblePosition();
            if (childIndex < getChildCount()) {
                View childView = getChildAt(childIndex);
                // the group's view reaches the bottom of the list, so it is expanded without animation
                if (childView != null && childView.getBottom() >= getBottom()) {
                    SideMenuAdapter sideMenuAdapter = this.adapter;
                    if (sideMenuAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }

                    // Height -1 is recorded and no animation flag is set, so this group expands
                    // immediately.
                    sideMenuAdapter.getGroupState(groupPosition).currentHeight = -1;
                    expandGroup(groupPosition);
                    return;
                }
            }
        }

        // Without animate, expandGroup runs with the group's state left unchanged.
        if (animate) {
            SideMenuAdapter sideMenuAdapter = this.adapter;
            if (sideMenuAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            ExpandState expandState = sideMenuAdapter.getGroupState(groupPosition);
            expandState.isAnimating = true;
            expandState.position = 0;
            expandState.isExpanded = true;
        }

        expandGroup(groupPosition);
    }

    public final int getAnimationDuration() {
        return 300;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        super.setAdapter(adapter);
        // The type check runs after super.setAdapter, so a rejected adapter has already been
        // passed to the list when the exception is thrown.
        if (!(adapter instanceof SideMenuAdapter)) {
            throw new ClassCastException(adapter + " must implement AnimatedExpandableListAdapter");
        }
        this.adapter = (SideMenuAdapter) adapter;
        this.adapter.listView = this;
    }
}
