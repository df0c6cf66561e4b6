/*
 * RecyclerView that lets items be reordered by dragging their move handle. ACTION_DOWN on a handle
 * posts message 1 on the handler after the long-press timeout, and dragState tracks the gesture (0
 * idle, 1 pressed, 2 ready, 3 moved, 4 dragging). Moving past the touch slop in state 2 calls
 * startDrag, which adds a half-transparent bitmap copy of the item as its own window; later moves
 * call autoScroll to scroll near the edges, move that copy and work out dropPosition. Release
 * reports onSelect for a plain press or, after a drag, stopDrag followed by onDrop. handler,
 * itemLocation and touchSlop are not set in this class and are dereferenced unguarded, so they
 * must be assigned before touches arrive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

public final class SlideAnimationRecyclerView extends RecyclerView {
    public static final int STATE_NONE	= 0;

    // 0 idle, 1 pressed, 2 ready to drag, 3 moved, 4 dragging
    public int dragState;

    /**
     * setMove and ACTION_DOWN send message 1; every path clears messages 1 and 2 before sending
     * again.
     */
    public EditorMessageHandler handler;
  
    /**
     * Two-element array that startDrag fills with the item's screen position; autoScroll uses it
     * to place the floating copy.
     */
    public int[] itemLocation;
    public ImageView dragImage;
    public int dragPosition;
    /**
     * Touch point at ACTION_DOWN in list coordinates; subtracting it keeps the finger at the same
     * spot on the floating copy.
     */
    public int pressX;
    public int pressY;
    /**
     * Also set at ACTION_DOWN; autoScroll overwrites downY with each new y, so it holds the
     * previous y for deciding scroll direction.
     */
    public int downX;
    public int downY;
    /**
     * Added to x and subtracted from y wherever the floating copy is positioned.
     */
    public int dragOffsetX;
    public int dragOffsetY;
    /**
     * Computed by autoScroll; onDrop is skipped while it is -1.
     */
    public int dropPosition;
    /**
     * Cached horizontal bounds of the first child's item view; -1 for both means recompute, and
     * onSizeChanged resets them.
     */
    public int itemLeft;
    public int itemRight;
    /**
     * Y thresholds for auto-scroll, set lazily in autoScroll; while 0, bottom scrolling is off and
     * top scrolling needs y at or below 0.
     */
    public int topScrollEdge;
    public int bottomScrollEdge;
    public DragListener dragListener;
    /**
     * Moves smaller than this on both axes are swallowed by dispatchTouchEvent.
     */
    public int touchSlop;

    /**
     * The parameters shadow the fields of the same name: downY is the new y, this.downY the
     * previous one.
     */
    public final void autoScroll(int downX, int downY) {
        if (dragImage != null){

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            int firstVisiblePosition = ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisiblePosition = ((LinearLayoutManager)getLayoutManager()).findLastVisibleItemPosition();
            getWidth();
            int height = getHeight();
            // Scrolling is ruled out when moving up with the first item's top flush against the
            // list's top edge, or when moving down with lastVisiblePosition equal to the child
            // count minus one and that child's bottom flush against the bottom edge.
            boolean hasAreaToScroll = !(firstVisiblePosition == 0 && this.downY > downY
                    ? getChildAt(0).getTop() == getTop()-lp.topMargin
                    : lastVisiblePosition == getChildCount() - 1 &&
                    this.downY < downY &&
                    getChildAt(lastVisiblePosition-firstVisiblePosition).getBottom() == getBottom()-lp.bottomMargin);

            int y = Math.max(downY, 0);

            if (hasAreaToScroll){
                // Edges arm only after the finger has been outside them: with height 1000,
                // topScrollEdge becomes 200 once y reaches 333, and bottomScrollEdge 800 once y
                // falls to 666 or less, so a drag that starts inside a zone does not scroll at
                // once.
                if (y >= getHeight() / 3) {
                    topScrollEdge = getHeight() / 5;
                }
                if (y <= getHeight() * 2 / 3) {
                    bottomScrollEdge = getHeight() * 4 / 5;
                }

                int scrollDistance = 0;

                // Scrolling also needs movement toward that edge. With height 1000 and bottom edge
                // 800, y 850 (not above 900) scrolls 32 and y 950 scrolls 8; at the top, y below
                // 100 scrolls -32 and y from 100 to 200 scrolls -8.
                if (bottomScrollEdge > 0 && y >= bottomScrollEdge && y > this.downY) {
                    if (y > (bottomScrollEdge + height) / 2)
                        scrollDistance = 8;
                    else
                        scrollDistance = 32;
                } else if (y <= topScrollEdge && y < this.downY) {
                    if (y < topScrollEdge / 2)
                        scrollDistance = -32;
                    else
                        scrollDistance = -8;
                }

                if (scrollDistance != 0) {
                    // Scrolls by re-anchoring the item at mid-height with its top reduced by
                    // scrollDistance, so a positive distance moves content up.
                    int position = getChildAdapterPosition(findChildViewUnder(0, height/2));
                    if (position == -1){
                        position = getChildAdapterPosition(findChildViewUnder(0, height/2));
                    }
                    int offset = 0;

                    // Child indices are relative to the first visible adapter position, so the
                    // difference is taken here.
                    View temp = getChildAt(position - firstVisiblePosition);
                    if(temp != null){
                        offset = temp.getTop() - scrollDistance;
                        ((LinearLayoutManager)getLayoutManager()).scrollToPositionWithOffset(position,offset);
                    }
                }
            }


            // Saved so the next call can compare direction.
            this.downY = y;
            /*
             * move the drag view
             */
            getLocationOnScreen(new int[2]);
            WindowManager windowManager = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) dragImage.getLayoutParams();
            // The copy keeps the finger's offset into the item: moving the finger 50 px down from
            // pressY places the copy 50 px below the item's original screen top, then applies the
            // drag offsets.
            windowParams.x = downX - pressX + itemLocation[0]
                    + dragOffsetX;
            windowParams.y = y - pressY
                    + itemLocation[1]
                    - dragOffsetY;
            windowManager.updateViewLayout(dragImage, windowParams);

            /*
             * Find the drop position from the items under the top and bottom
             * of the drag image.
             */
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Adapter positions of the items under the top and bottom of the floating copy,
            // converted to list coordinates.
            int tempPosition1 = getChildAdapterPosition(findChildViewUnder(0, windowParams.y
                    - location[1]));
            int tempPosition2 = getChildAdapterPosition(findChildViewUnder(0, windowParams.y
                    - location[1] + dragImage.getHeight()));

            // Dropping goes after the item under the copy's top, or at the item under its bottom
            // when the top lands on no item. Because the dragged item leaves its slot, moving it
            // down lowers the result by one: dragging item 2 with its top over item 5 gives 6,
            // then 5.
            if (tempPosition1 != -1 || tempPosition2 != -1
                    ) {
                View temp = getChildAt(tempPosition1 - ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition());
                if (temp == null)
                    dropPosition = tempPosition2;
                else
                    dropPosition = tempPosition1 + 1;

                if (dragPosition < dropPosition)
                    dropPosition -= 1;
            }
        }
    }

    public SlideAnimationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts a press state without the long-press delay; -1 records no item and leaves dragState
     * untouched.
     */
    public void setMove(int position) {
        dragPosition = position;

        if (position == -1)
            return;

        dragState = 1;
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.sendEmptyMessage(1);
    }

    public void setSlideAnimationDragNDropListener(DragListener l)
    {
        dragListener = l;
    }

    /**
     * Runs only in state 2 with the dragged item currently on screen; otherwise it returns and
     * leaves the state as it was.
     */
    public final void startDrag() {
        if (dragPosition == -1) {
            return;
        }

        if (dragState != 2) {
            return;
        }

        int firstVisiblePosition = ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();

        View dragView = getChildAt(dragPosition - firstVisiblePosition);

        if (dragView == null) {
            return;
        }

        // Set before building the copy, so move events now reach autoScroll.
        dragState = 4;

        View item = dragView.findViewById(R.id.slide_animation_list_item);
        item.getLocationOnScreen(itemLocation);

        // The drawing cache supplies the bitmap; createBitmap copies it for the floating image.
        item.setDrawingCacheEnabled(true);
        Context context = getContext();
        /*
         * Create a floating copy of the item
         */
        dragImage = new ImageView(context);

        Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache(true));
        dragImage.setImageBitmap(bitmap);
        // Alpha 127 of 255 makes the copy about half transparent.
        dragImage.setImageAlpha(127);
        dragImage.measure(0, 0);

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = itemLocation[0] + dragOffsetX;
        windowParams.y = itemLocation[1] - dragOffsetY;

        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The floating window cannot take focus or touches, so the gesture keeps reaching this
        // list.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowParams.format = PixelFormat.TRANSPARENT;
        windowParams.windowAnimations = 0;

        windowManager.addView(dragImage, windowParams);

        // Passing the press point makes downX - pressX zero, so the copy starts exactly over the
        // item.
        autoScroll(pressX, pressY);
    }

    /**
     * Lazily caches the first child's item bounds; with no children both stay -1, so any
     * non-negative x is out of bounds.
     */
    public final boolean isInItemBounds(int x) {

        if (itemLeft == -1 && itemRight == -1) {
            View view = getChildAt(0);

            if (view != null) {
                view = view.findViewById(R.id.slide_animation_list_item);
                itemLeft = view.getLeft();
                itemRight = view.getRight();
            }
        }

        return itemLeft <= x && x <= itemRight;
    }

    /**
     * Things to do when stop drag.
     */
    public final void stopDrag() {
        // Cleared first; the listener then gets the view at dragPosition, which is null once that
        // item has scrolled off screen.
        dragState = STATE_NONE;

        if (dragImage != null) {
            View item = getChildAt(dragPosition
                    - ((LinearLayoutManager)getLayoutManager())
                    .findFirstVisibleItemPosition());

            if (dragListener != null) {
                dragListener.onStopDrag(item);
            }

            dragImage.setVisibility(View.GONE);
            dragImage.setImageDrawable(null);
            ((WindowManager) getContext().getSystemService(
                    Context.WINDOW_SERVICE)).removeView(dragImage);
            dragImage = null;
        }
    }

    /**
     * Calls super.onTouchEvent rather than super.dispatchTouchEvent, so the list handles events
     * itself and does not dispatch them to child views.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch(action)
        {
            // Covers ACTION_UP, ACTION_CANCEL and other actions. State 1 means the press never
            // became a drag, so it is reported as a selection when the press x lies within the
            // item bounds.
            default: {
                // Cancel pending press messages
                handler.removeMessages(1);
                handler.removeMessages(2);
                // Notify listener
                if( dragState == 1 ) {
                    if( dragListener != null && isInItemBounds(pressX) ) {
                        View dragView = getChildAt(dragPosition - ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition());
                        dragListener.onSelect(dragView, dragPosition);
                    }
                } else if (dragState == 4) {
                    // stopDrag resets the state and removes the copy before the drop is reported.
                    stopDrag();

                    if (dragListener != null) {
                        if (dragPosition != -1 && dropPosition != -1) {
                            dragListener.onDrop(dragPosition, dropPosition);
                        }
                    }
                }
                // Reset state
                dragState = STATE_NONE;
            } break;
            case MotionEvent.ACTION_DOWN: {
                pressX = x;
                pressY = y;
                downX = x;
                downY = y;
                // Yields -1 when no item lies under the touch, and the event is consumed.
                dragPosition = getChildAdapterPosition(findChildViewUnder(x,y));
                int dragIndex = dragPosition - ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
                if (dragPosition == -1)
                    return true;
                final View item = getChildAt(dragIndex);

                if (item == null) {
                    return true;
                }

                // Only a touch on the move handle starts the long press timer
                final View dragHandle = (ImageView) item.findViewById(R.id.slide_animation_list_move);
                final int[] handleLocation = {0, 0};
                dragHandle.getLocationOnScreen(handleLocation);
                final Rect handleBounds = new Rect(handleLocation[0], handleLocation[1], handleLocation[0] + dragHandle.getMeasuredWidth(), handleLocation[1] + dragHandle.getMeasuredHeight());
                // Set even when the touch misses the handle, so a tap anywhere on an item can
                // still be reported on release.
                dragState = 1;
                // Check locate
                if (!handleBounds.contains((int)ev.getRawX(), (int)ev.getRawY()))
                    break;

                // Remove old message
                handler.removeMessages(1);
                handler.removeMessages(2);
                // Start long press timer
                if( isInItemBounds(pressX) )
                    handler.sendEmptyMessageAtTime(1, ev.getDownTime() + ViewConfiguration.getLongPressTimeout() );
            } break;
            // Multi-touch pointer changes are consumed and otherwise ignored.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP: {
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                int dx = Math.abs(downX - x);
                int dy = Math.abs(downY - y);
                // Jitter within the slop is consumed without cancelling the long-press timer.
                if (dx < touchSlop && dy < touchSlop)
                    return true;
                // Remove old message
                handler.removeMessages(1);
                handler.removeMessages(2);
                // State 2 is not assigned in this class, so a drag starts only after another
                // object sets it; any other state becomes 3, which cancels the tap selection.
                if( dragState == 2 ) {
                	startDrag();
                	return true;
                } else if( dragState == 4 ) {
                    autoScroll(x, y);
                    return true;
                } else {
                    dragState = 3;
                }
            } break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Clearing the cache makes the next isInItemBounds call measure the item again at the new
     * size.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        itemLeft = -1;
        itemRight = -1;

        super.onSizeChanged(w, h, oldw, oldh);
    }
}
