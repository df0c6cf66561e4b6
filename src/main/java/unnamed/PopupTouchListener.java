/*
 * One touch listener serves four kinds of target, picked by the type id given at construction, and
 * casts target to the matching class. Type 0 dismisses a suggestion popup on touches outside it.
 * Type 1 hands events to a keypad's gesture detector. Type 2 arms a delayed runnable when a press
 * lands inside a showing popup window, and cancels it if the finger lifts before 250 ms. Any other
 * id drives a draggable scroll indicator that turns the thumb position into an engine scroll. The
 * id and target must agree, or the cast throws ClassCastException.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.privenex.office.evengine.EV;

import widget.PopupController;

public final class PopupTouchListener implements View.OnTouchListener {
    /**
     * Selects the branch in onTouch. It is final, so a listener never changes kind.
     */
    public final int getTypeId;
    public final Object target;

    public PopupTouchListener(int getTypeId, Object target) {
        this.getTypeId = getTypeId;
        this.target = target;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int getX;
        int getY;
        switch (this.getTypeId) {
            case 0:
                SuggestionPopup popup = (SuggestionPopup) target;
                // touch outside of the popup
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                }
                // Falls through to return false, so the popup view still receives the event.
                break;

            case 1:
                FormulaKeypad keypad = (FormulaKeypad) target;
                return keypad.gestureDetector.onTouchEvent(motionEvent);

            case 2:
                PopupController popupController = (PopupController) target;
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Action 0 is ACTION_DOWN. The press is compared with the popup window's width and
                // height, so x=-1 or x=width misses and the runnable is not armed.
                if (action == 0) {
                    PopupWindow popupWindow = popupController.popupWindow;
                    if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupController.popupWindow.getWidth() && y >= 0
                            && y < popupController.popupWindow.getHeight()) {
                        popupController.handler.postDelayed(popupController.pendingRunnable, 250L);
                        return false;
                    }
                }
                // Action 1 is ACTION_UP. Removing the callbacks stops the runnable only if it has
                // not run yet.
                if (action == 1) {
                    popupController.handler.removeCallbacks(popupController.pendingRunnable);
                }
                // Both paths return false, so the view still sees the whole gesture.
                return false;

            default:
                ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) target;
                getX = (int) motionEvent.getX();
                getY = (int) motionEvent.getY();
                switch (motionEvent.getAction()) {
                    case 0:
                        // The grab region spans the full scroll width, from hintY down paddingTop
                        // pixels. With hintY=100 and paddingTop=40, y values from 100 up to 139
                        // are accepted.
                        Rect dragTouchRegion = new Rect(0, scrollIndicatorView.hintY, scrollIndicatorView.scrollWidth, scrollIndicatorView.paddingTop + scrollIndicatorView.hintY);
                        if (dragTouchRegion.contains(getX, getY)) {
                            // Stores the finger's offset inside the thumb, so the first move does
                            // not make the thumb jump. For example, y=125 with hintY=100 stores
                            // 25.
                            scrollIndicatorView.scrollX = getY - scrollIndicatorView.hintY;
                            scrollIndicatorView.visible = true;
                            return true;
                        }
                        return false;
                    // On release the drag flag is cleared between the hideIndicator and
                    // showIndicator calls.
                    case 1:
                        scrollIndicatorView.hideIndicator();
                        scrollIndicatorView.visible = false;
                        scrollIndicatorView.showIndicator();
                        return true;
                    case 2:
                        if (scrollIndicatorView.visible) {
                            // keep the thumb within the track
                            int relativeY = getY - scrollIndicatorView.scrollX;
                            if (relativeY < 0) {
                                relativeY = 0;
                            } else if (relativeY > scrollIndicatorView.trackHeight) {
                                relativeY = scrollIndicatorView.trackHeight;
                            }
                            // Inside the track, a move of less than 10 pixels from the last
                            // applied position is dropped. At 0 or trackHeight, any change counts,
                            // so the thumb can reach either end. For example, hintY=50 with a new
                            // value of 55 is ignored, but hintY=5 with a new value of 0 scrolls.
                            int trackHeight = scrollIndicatorView.trackHeight;
                            // small moves are ignored, except at either end of the track
                            boolean unchanged = relativeY != 0 && relativeY != trackHeight
                                    ? Math.abs(scrollIndicatorView.hintY - relativeY) < 10
                                    : scrollIndicatorView.hintY == relativeY;
                            if (unchanged) {
                                return true;
                            }
                            EV.SCROLLINFO_EDITOR scrollInfo = scrollIndicatorView.evInterface.IGetScrollInfo_Editor();
                            int visibleSpan = scrollIndicatorView.trackHeight + scrollIndicatorView.paddingTop;
                            // The range is document height minus the visible span. A document that
                            // fits leaves nothing to scroll.
                            int scrollRange = scrollInfo.nHeight - visibleSpan;
                            if (scrollRange <= 0) {
                                return true;
                            }

                            int currentY = scrollInfo.nCurPosY;
                            // Maps the track position linearly onto the document. With
                            // scrollRange=2000, trackHeight=400 and relativeY=100, targetY is 500.
                            // The engine is given the difference from nCurPosY, not the absolute
                            // target.
                            int targetY = (int) (((double) scrollRange / trackHeight) * relativeY);
                            scrollIndicatorView.evInterface.IScroll(6, -1, 0, targetY - currentY, 0);
                            scrollIndicatorView.resetHideTimer();
                            // hintY is updated only after a scroll is sent, so the 10-pixel
                            // threshold is measured from the last applied position.
                            scrollIndicatorView.hintY = relativeY;
                            scrollIndicatorView.invalidate();
                            return true;
                        }
                        return false;
                    default:
                        // Any other action, such as a cancel, ends the drag without calling
                        // showIndicator.
                        scrollIndicatorView.visible = false;
                        return false;
                }
        }
        return false;
    }
}
