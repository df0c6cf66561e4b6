/*
 * Runnable that a handler runs to either lay out and show a SuggestionPopup or dismiss it,
 * depending on the mode given at construction. Mode 0 copies the pending strings into the popup's
 * fixed 15-slot array and builds one button per item. It then measures the list to size the window
 * and places it beside, below or above the anchor rectangle inside the visible frame. Finally it
 * schedules a mode-1 copy of itself ten seconds later through the popup's handler and keeps it in
 * hideTask, so each new show restarts that timer. Any other mode dismisses the popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privenex.branovex.ResourceIds;
import com.privenex.util.Utils;

public final class PopupShowTask implements Runnable {
    public final SuggestionPopup popup;
    /**
     * A value of 0 shows and lays out the popup, and any other value dismisses it.
     */
    public final int mode;

    public PopupShowTask(SuggestionPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                {
                    SuggestionPopup popup = this.popup;
                    // Zeroes the anchor rectangle and item count and removes the old buttons, so
                    // earlier suggestions never carry over into this show.
                    popup.clearItems();
                    Rect visibleRect = new Rect();
                    Point globalOffset = new Point();
                    Rect savedAnchorRect = popup.savedAnchorRect;
                    Rect anchorRect = popup.anchorRect;
                    // clearItems just zeroed anchorRect, so it is refilled from savedAnchorRect.
                    // The clamping below changes only this working copy.
                    anchorRect.set(savedAnchorRect);
                    // The anchor view's on-screen visible area becomes the placement frame. If no
                    // part of it is visible, a fixed 480 by 800 frame is used.
                    if (popup.anchorView.getGlobalVisibleRect(visibleRect, globalOffset)) {
                        popup.visibleFrame.set(visibleRect);
                    } else {
                        popup.visibleFrame.set(0, 0, 480, 800);
                    }
                    String[] pendingItems = popup.pendingItems;
                    if (pendingItems != null) {
                        for (String item : pendingItems) {
                            int count = popup.itemCount;
                            // Once itemCount reaches 15, further pending strings are skipped, so
                            // the 15-slot items array never overflows.
                            if (count != 15) {
                                popup.items[count] = item;
                                count++;
                                popup.itemCount = count;
                            }
                        }
                    }
                    int itemCount = popup.itemCount;
                    // With no items copied, no buttons are built, nothing is shown and the scroll
                    // view's visibility is left as it was.
                    if (itemCount != 0) {
                        if (itemCount != 0) {
                            Context context = popup.anchorView.getContext();
                            // Minimum width and side padding are converted from dp to pixels once
                            // and shared by all buttons.
                            int minWidth = Utils.dipToPixel(context, 137.5F);
                            int horizontalPadding = Utils.dipToPixel(context, 10.0F);
                            for (int i = 0; i < popup.itemCount; i++) {
                                String text = popup.items[i];
                                Button button = new Button(popup.activity);
                                popup.itemViews[i] = button;
                                button.setText(text);
                                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 14sp.
                                button.setTextSize(2, 14.0F);
                                button.setEnabled(true);
                                button.setBackgroundColor(popup.activity.getResources()
                                        .getColor(ResourceIds.color.custom_dialog_content_bg_color));
                                button.setTextColor(popup.activity.getResources().getColor(ResourceIds.color.gray03));
                                button.setSingleLine();
                                button.setPadding(horizontalPadding, 0, horizontalPadding, 0);
                                button.setMinimumWidth(minWidth);
                                int itemHeight = Utils.dipToPixel(context, 42.5F);
                                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
                                button.setClickable(true);
                                button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                // Each button gets its own ClickDispatcher of kind 1 bound to this
                                // popup.
                                button.setOnClickListener(new ClickDispatcher(1, popup));
                                popup.itemContainer.addView(button);
                            }
                            // measure(0, 0) passes UNSPECIFIED specs, so the container reports its
                            // natural size. The scroll view's padding on each side is then added
                            // to get the window size.
                            popup.itemContainer.measure(0, 0);
                            int measuredWidth = popup.itemContainer.getMeasuredWidth();
                            int measuredHeight = popup.itemContainer.getMeasuredHeight();
                            // For example, a 300 by 170 container inside 8 pixels of padding on
                            // every side gives a 316 wide, 186 high window.
                            int contentHeight = popup.scrollView.getPaddingTop() + measuredHeight;
                            int totalHeight = popup.scrollView.getPaddingBottom() + contentHeight;
                            int contentWidth = popup.scrollView.getPaddingLeft() + measuredWidth;
                            int totalWidth = popup.scrollView.getPaddingRight() + contentWidth;
                            popup.setHeight(totalHeight);
                            popup.setWidth(totalWidth);
                            Point location = new Point();
                            int frameWidth = popup.visibleFrame.width();
                            int frameHeight = popup.visibleFrame.height();
                            Rect frame = popup.visibleFrame;
                            int frameTop = frame.top;
                            int frameBottom = frame.bottom;
                            // Placement runs unless both frame dimensions are zero. In that case
                            // the location stays at 0,0.
                            if (frameWidth != 0 || frameHeight != 0) {
                                int popupWidth = popup.getWidth();
                                int popupHeight = popup.getHeight();
                                // A popup taller than the frame is cut to the frame height minus 2
                                // pixels and scrolls within that.
                                if (popupHeight > frameHeight) {
                                    popupHeight = frameHeight - 2;
                                    popup.setHeight(popupHeight);
                                }
                                // Clamps the anchor into the frame: top and bottom against the
                                // frame's edges, but left against 0 and right against the frame
                                // width.
                                if (anchorRect.top < frameTop) {
                                    anchorRect.top = frameTop;
                                }
                                if (anchorRect.left < 0) {
                                    anchorRect.left = 0;
                                }
                                if (anchorRect.bottom > frameBottom) {
                                    anchorRect.bottom = frameBottom;
                                }
                                if (anchorRect.right > frameWidth) {
                                    anchorRect.right = frameWidth;
                                }
                                int right = anchorRect.right;
                                int left = anchorRect.left;
                                // The horizontal centre of the anchor is used when the popup goes
                                // below or above it.
                                int centerX = (right + left) / 2;
                                // The first candidate x is 10 pixels to the right of the anchor.
                                int x = right + 10;
                                int y;
                                // Prefer the right of the anchor, then the left, otherwise below or above it
                                if (x + popupWidth <= frameWidth) {
                                    // The popup is aligned to the anchor top and moved up if its
                                    // bottom would pass the frame bottom.
                                    y = anchorRect.top;
                                    if (y + popupHeight > frameBottom) {
                                        y = frameBottom - popupHeight;
                                    }
                                } else if (popupWidth + 10 > left) {
                                    int anchorBottom = anchorRect.bottom;
                                    y = anchorBottom + 10;
                                    if (y + popupHeight <= frameBottom) {
                                        x = centerX - popupWidth / 2;
                                    } else {
                                        int anchorTop = anchorRect.top;
                                        // Above is chosen only when the popup plus the 10-pixel
                                        // gap fits between the frame top and the anchor top.
                                        if (anchorTop - popupHeight - 10 >= frameTop) {
                                            x = centerX - popupWidth / 2;
                                            anchorTop -= 10;
                                            y = anchorTop - popupHeight;
                                        } else {
                                            // Neither below nor above fits. y takes the
                                            // frame-bottom position unless the comparison favours
                                            // the frame-top position.
                                            x = centerX - popupWidth / 2;
                                            int topAlignedY = frameTop;
                                            y = frameBottom - popupHeight;
                                            // Chooses the position that covers less of the anchor.
                                            // Example: frame 0 to 800, popup 700 high, anchor 300
                                            // to 350. Bottom-aligned y is 100 and overlaps by 250,
                                            // while top-aligned overlaps by 400, so y stays 100.
                                            if (anchorBottom - y > topAlignedY + popupHeight - anchorTop) {
                                                y = topAlignedY;
                                            }
                                        }
                                    }
                                } else {
                                    // The popup's right edge ends 10 pixels left of the anchor.
                                    left -= 10;
                                    x = left - popupWidth;
                                    y = anchorRect.top;
                                    if (y + popupHeight > frameBottom) {
                                        y = frameBottom - popupHeight;
                                    }
                                }
                                // A final horizontal clamp pulls x back inside 0 and the frame
                                // width after whichever placement was chosen.
                                if (x < 0) {
                                    x = 0;
                                } else if (x + popupWidth > frameWidth) {
                                    x = frameWidth - popupWidth;
                                }
                                location.x = x;
                                location.y = y;
                            }
                            // Gravity 0 (NO_GRAVITY) is treated as top-left, so location is an
                            // offset from the window's top-left corner.
                            popup.showAtLocation(popup.anchorView, 0, location.x, location.y);
                            // Dismiss the popup automatically after 10 seconds
                            PopupShowTask hideTask = popup.hideTask;
                            // The first show creates and stores the mode-1 hide task. Later shows
                            // remove the queued one and post it again, restarting the ten-second
                            // countdown instead of stacking dismissals.
                            if (hideTask == null) {
                                PopupShowTask newHideTask = popup.hideTask = new PopupShowTask(popup, 1);
                                popup.handler.postDelayed(newHideTask, 10000L);
                            } else {
                                popup.handler.removeCallbacks(hideTask);
                                popup.handler.postDelayed(popup.hideTask, 10000L);
                            }
                        }
                        // The scroll view is made visible only when there was at least one item.
                        popup.scrollView.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            default:
                // Any mode other than 0, including the scheduled hide task's 1, lands here.
                // SuggestionPopup.dismiss also clears the items and anchor.
                this.popup.dismiss();
        }

    }
}
