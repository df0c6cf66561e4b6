/*
 * Implements drag-to-reorder for sheet tabs by changing shared SheetTabBar state. The tab button
 * listener stores touch positions and the touched tab's index, and feeds the gesture detector. The
 * scroll view listener moves the drag view and commits the reorder on release. Both modes ignore
 * events with two or more pointers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.util.CMLog;

/**
 * Touch handling for the sheet tab bar: mode 0 handles the scroll view while a tab is
 * dragged, any other mode handles touches on a single tab button.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int mode;
    public final SheetTabBar owner;

    public ViewTouchListener(SheetTabBar sheetTabBar, int n) {
        this.mode = n;
        this.owner = sheetTabBar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                CMLog.e("TEST", "[ScrollView::onTouch][" + view.getTag() + "] " + motionEvent.toString());
                boolean handled = false;
                if (motionEvent.getPointerCount() < 2) {
                    SheetTabBar owner = this.owner;
                    // While a drag is active and the document has no pivot table, every
                    // single-pointer event is consumed, DOWN included, so the scroll view does not
                    // handle it itself.
                    if (owner.dragging && !owner.sheetEditor.IsPivotTableInDoc()) {
                        int action = motionEvent.getAction();
                        // MotionEvent action 0 is down and 2 is move; any other action, such as up
                        // (1) or cancel (3), ends the drag.
                        if (action != 0) {
                            if (action != 2) {
                                owner.removeDragView();
                                EditorController dispatcher = EditorController.getInstance();
                                int dragStartIndex = owner.startDragIndex;
                                int dropIndex = owner.curDragIndex;
                                // A drop to the right of the start shifts the passed index by one:
                                // start 1 and drop 3 pass 4, while start 3 and drop 1 pass 1.
                                dispatcher.setPageMetrics(4, dragStartIndex, 1, dropIndex > dragStartIndex ? dropIndex + 1 : dropIndex, 0, null);
                                owner.dragging = false;
                            } else {
                                // Subtracts the x that the button stored as dragOffset on DOWN.
                                owner.updateDragPosition((int) motionEvent.getX() - owner.dragOffset);
                            }
                        }
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                CMLog.e("TEST", "[Button::onTouch][" + view.getTag() + "] " + motionEvent.toString());
                boolean handled = false;
                if (motionEvent.getPointerCount() < 2) {
                    int action = motionEvent.getAction();
                    SheetTabBar owner = this.owner;
                    if (action != 0) {
                        if (action != 1) {
                            // scrollX is refreshed only after this test, so the 10 px limit is
                            // measured from the x stored on an earlier event; a larger jump skips
                            // updateDragPosition.
                            if ((action == 2 || action == 3) && owner.dragging
                                    && Math.abs(motionEvent.getX() - owner.scrollX) <= 10.0f) {
                                owner.updateDragPosition((int) motionEvent.getX());
                            }
                        } else if (owner.dragging) {
                            // A release on a button ends the drag without a reorder; only the
                            // scroll view path calls setPageMetrics.
                            owner.removeDragView();
                            owner.dragging = false;
                        }
                    } else {
                        owner.dragOffset = owner.scrollX = (int) motionEvent.getX();
                    }
                    owner.scrollX = (int) motionEvent.getX();
                    // The button's tag must be an Integer: another type throws ClassCastException,
                    // and null throws NullPointerException on unboxing.
                    owner.renameIndex = (Integer) view.getTag();
                    // The gesture detector receives every single-pointer event, and its result
                    // decides whether the touch is consumed.
                    handled = owner.gestureDetector.onTouchEvent(motionEvent);
                }
                return handled;
            }
        }
    }
}
