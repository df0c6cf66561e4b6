/*
 * Re-runs layout-dependent work each time the view tree lays out, with the kind chosen at
 * construction deciding how the target is cast. Kind 0 updates a NavigationView's inset
 * foregrounds and header padding from its on-screen position. Kinds 1 and 2 re-show or dismiss
 * menu popups, depending on whether their anchor is still shown. Kind 3 reapplies text direction
 * and alignment, then unregisters itself. Any other kind re-shows or dismisses a FragmentEntry by
 * its anchor's visibility.
 */
package app.ui.anim;

import navmenu.ScrimHelper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Iterator;

import menu.MenuDialog;
import menu.MenuItemEntry;
import menu.MenuPresenter;

import popup.FragmentEntry;
import popup.PopupController;
import popup.RecyclerViewAdapter;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                NavigationView navigationView = (NavigationView) target;
                int[] location = navigationView.l0;
                // The screen position is written into a reused array: index 0 holds x and index 1
                // holds y.
                navigationView.getLocationOnScreen(location);
                boolean atTop = location[1] == 0;
                ScrimHelper scrimHelper = navigationView.i0;
                // Padding is recomputed only when the at-top state flips. Header top padding
                // applies only when the header has no children and the view is at the screen top.
                if (scrimHelper.atScreenTop != atTop) {
                    scrimHelper.atScreenTop = atTop;
                    int paddingTop;
                    if ((scrimHelper.headerLayout.getChildCount() <= 0) && scrimHelper.atScreenTop) {
                        paddingTop = scrimHelper.topPadding;
                    } else {
                        paddingTop = 0;
                    }
                    View view = scrimHelper.contentView;
                    view.setPadding(0, paddingTop, 0, view.getPaddingBottom());
                }
                navigationView.setDrawTopInsetForeground(atTop && navigationView.o0);
                boolean isRtl = navigationView.getLayoutDirection() == 1;
                int left = location[0];
                // The left edge counts as touching the screen edge when x is 0 or when the view
                // lies fully off the left side, for example width 300 at x -300. In right-to-left
                // layout the flag checked is swapped.
                navigationView.setDrawLeftInsetForeground((left == 0 || navigationView.getWidth() + left == 0)
                        && (isRtl ? navigationView.r0 : navigationView.q0));
                Context context = navigationView.getContext();
                Object activityContext = null;
                // Walk up the context wrappers to find the hosting activity.
                while (true) {
                    // The walk stops at the first Activity. If it reaches a context that is not a
                    // wrapper, it yields null, and the bottom and right foregrounds are then left
                    // unchanged.
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    } else if (context instanceof Activity) {
                        activityContext = (Activity) context;
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                Activity activity = (Activity) activityContext;
                if (activity != null) {
                    Rect bounds = ((WindowManager) activity.getSystemService("window")).getCurrentWindowMetrics().getBounds();
                    // Example: with window height 2000 and view height 1800, the view is at the
                    // bottom only when y is 200.
                    boolean atBottom = bounds.height() - navigationView.getHeight() == location[1];
                    // A fully transparent navigation bar color turns the bottom foreground off.
                    boolean hasNavigationBarColor = Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
                    navigationView.setDrawBottomInsetForeground(atBottom && hasNavigationBarColor && navigationView.p0);
                    // The right edge matches when the view starts just past the window width or
                    // ends exactly at it.
                    navigationView.setDrawRightInsetForeground((bounds.width() == location[0] || bounds.width() - navigationView.getWidth() == location[0]) && (isRtl ? navigationView.q0 : navigationView.r0));
                }
                return;
            }
            case 1: {
                MenuPresenter menuPresenter = (MenuPresenter) target;
                if (menuPresenter.isShowing()) {
                    ArrayList items = menuPresenter.items;
                    // Only the first entry's hidden state is checked, and it decides for all
                    // entries.
                    if (items.size() > 0 && !((MenuItemEntry) items.get(0)).popup.hidden) {
                        View anchorView = menuPresenter.anchorView;
                        if (anchorView != null && anchorView.isShown()) {
                            Iterator it = items.iterator();
                            while (it.hasNext()) {
                                ((MenuItemEntry) it.next()).popup.show();
                            }
                        } else {
                            // A hidden or detached anchor closes the whole menu instead.
                            menuPresenter.dismiss();
                        }
                    }
                }
                return;
            }
            case 2: {
                MenuDialog menuDialog = (MenuDialog) target;
                if (menuDialog.isShowing()) {
                    PopupController popup = menuDialog.popup;
                    if (!popup.hidden) {
                        View anchorView = menuDialog.anchorView;
                        if (anchorView != null && anchorView.isShown()) {
                            popup.show();
                        } else {
                            menuDialog.dismiss();
                        }
                    }
                }
                return;
            }
            case 3: {
                RecyclerViewAdapter recyclerViewAdapter = (RecyclerViewAdapter) target;
                // Direction and alignment are reapplied only while the internal popup is closed.
                if (!recyclerViewAdapter.getInternalPopup().isShowing()) {
                    int currentTextDirection = recyclerViewAdapter.getTextDirection();
                    int currentTextAlignment = recyclerViewAdapter.getTextAlignment();
                    recyclerViewAdapter.textAlignmentHelper.setTextDirectionAndAlignment(currentTextDirection, currentTextAlignment);
                }
                ViewTreeObserver viewTreeObserver = recyclerViewAdapter.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    // Removing itself means this runs once per registration.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
                return;
            }
            default: {
                FragmentEntry fragmentEntry = (FragmentEntry) target;
                View anchorView = fragmentEntry.anchorView;
                fragmentEntry.getClass();
                // The visible-rect call also fills visibleRect. A detached anchor or an anchor
                // with no visible area dismisses the entry.
                if (!anchorView.isAttachedToWindow() || !anchorView.getGlobalVisibleRect(fragmentEntry.visibleRect)) {
                    fragmentEntry.dismiss();
                } else {
                    // The entry is prepared before it is shown.
                    fragmentEntry.prepare();
                    fragmentEntry.show();
                }
                return;
            }
        }
    }
}
