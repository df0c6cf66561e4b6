/*
 * One touch listener class serves three targets, chosen by kind: 0 clears a swiped row in the rule
 * list, 1 dismisses a search option popup, and any other value updates a ClickTimeTracker on
 * finger release. target must be the type its kind expects, or the cast in onTouch fails.
 */
package app.sheet.formatting;

import kotlin.jvm.internal.Intrinsics;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import inputfield.ClickTimeTracker;

import unnamed.SearchOptionPopup;
import unnamed.SwipeActionCallback;

public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                RuleListDialog dialog = (RuleListDialog) this.target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                SwipeActionCallback dragHelper = dialog.dragHelper;
                if (dragHelper != null) {
                    RecyclerView recyclerView = dialog.recyclerView;
                    if (recyclerView != null) {
                        dragHelper.resetPreviousItem(recyclerView);
                    }
                }
                // Returning false lets the RecyclerView go on handling the same touch.
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
                PopupWindow popupWindow = ((SearchOptionPopup) this.target).popupWindow;
                if (popupWindow == null) {
                    return false;
                }
                // The touch is consumed only when a popup existed to dismiss; without one, false
                // lets it pass on.
                popupWindow.dismiss();
                return true;
            default:
                ClickTimeTracker clickTimeTracker = (ClickTimeTracker) this.target;
                // A release more than 300 ms after the last one, or with a
                // clock reading earlier than it, clears clickEnabled before onTimeout runs.
                // Afterwards clickEnabled is set again and the timer restarts.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    long elapsed = SystemClock.uptimeMillis() - clickTimeTracker.lastClickTime;
                    if (elapsed < 0L || elapsed > 300L) {
                        clickTimeTracker.clickEnabled = false;
                    }
                    clickTimeTracker.onTimeout();
                    clickTimeTracker.clickEnabled = true;
                    clickTimeTracker.lastClickTime = SystemClock.uptimeMillis();
                }
                // Every event returns false, the release included, so the view's own click
                // handling still runs.
                return false;
        }
    }
}
