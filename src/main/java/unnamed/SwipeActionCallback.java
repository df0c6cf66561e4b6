package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

/**
 * Swipe-to-reveal for list rows. The content view slides left to expose the button layout. A
 * Boolean tag on itemView records whether the row is fixed open.
 */
public final class SwipeActionCallback extends ItemTouchHelper.Callback {
    public final int buttonLayoutId = ResourceIds.id.button_layout;
    public float swipeOffset = 0;
    /**
     * The offset a fixed-open row rests at, and the offset a swipe must reach for getSwipeThreshold to fix the row
     * open.
     */
    public int maxSwipeOffset = 100;
    public final int contentViewId;
    public final LayoutCallback listener;
    
    public int swipeFlags;
    public int activePosition;
    public int previousPosition; // Track previous position
    public boolean isSwiping;
    
    public SwipeActionCallback(int contentId, LayoutCallback listener) {
        this.swipeFlags = 0;
        int startFlags = 0;
        int endFlags = 48;
        this.swipeFlags = ItemTouchHelper.Callback.makeMovementFlags(startFlags, endFlags);
        this.contentViewId = contentId;
        // The listener gets the row moves (onSizeChanged, from and to) and the end of a drag
        // (onUpdate).
        this.listener = listener;
    }
    
    @Override
    public boolean isLongPressDragEnabled() { return true; }
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return this.swipeFlags;
    }
    
    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        return defaultValue * 10; // Multiply the default value by 10 to prevent accidental swipes
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Detect start of a drag gesture
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // This flag is set for drag, not swipe. clearView uses it to call onUpdate once after
            // a drag ends, and restores the alpha to 1.0.
            this.isSwiping = true;
            if (viewHolder != null) {
                viewHolder.itemView.setAlpha(0.5f);
            }
        }
        else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            this.isSwiping = false;
            if (viewHolder != null) {
                // resetVisibleItem uses this position, and resetPreviousItem compares it with
                // previousPosition.
                this.activePosition = viewHolder.getBindingAdapterPosition();
                viewHolder.itemView.findViewById(contentViewId);
            }
        }
    }
    
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Cleared so that getSwipeThreshold never sees an offset left over from the previous gesture.
        swipeOffset = 0.0f;
        
        // Reset content view position and alpha/elevation only
        View contentView = viewHolder.itemView.findViewById(contentViewId);
        
        // Restore original elevation
        Object originalElevation = contentView.getTag(ResourceIds.id.lineview_layout);
        // onChildDraw saves elevation only while this tag is null, so clearing it lets the next gesture
        // store a fresh original value.
        if (originalElevation instanceof Float) {
            ViewCompat.setElevation(contentView, (float) originalElevation);
        }
        contentView.setTag(ResourceIds.id.lineview_layout, null);
        
        // Reset position
        contentView.setTranslationX(0f);
        contentView.setTranslationY(0f);
        
        int currentPosition = viewHolder.getBindingAdapterPosition();
        
        // Update position tracker
        this.previousPosition = currentPosition;
        
        // Reset alpha for cleared item
        viewHolder.itemView.setAlpha(1.0f);
        
        // Reset dragging state
        if (this.isSwiping) {
            this.isSwiping = false;
            if (listener != null) {
                ((LayoutCallback) listener).onUpdate();
            }
        }
    }
    
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (listener != null) {
            ((LayoutCallback) listener).onSizeChanged(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        }
        return true;
    }
    
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // Toggles the tag that onChildDraw reads. A row that was fixed open always closes. A closed or
        // untagged row becomes fixed open only if swipeOffset reached -maxSwipeOffset or beyond.
        // For example, -150 opens it with max 100, while -80 does not.
        Object tagValue = viewHolder.itemView.getTag();
        boolean currentlyOpen = tagValue instanceof Boolean ? !((Boolean)tagValue) : true;
        boolean shouldOpen = currentlyOpen && this.swipeOffset <= -maxSwipeOffset;
        viewHolder.itemView.setTag(shouldOpen);
        return 2.0f;
    }
    
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
    
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            View contentView = viewHolder.itemView.findViewById(this.contentViewId);
            View buttonsView = viewHolder.itemView.findViewById(this.buttonLayoutId);
            
            // Get current view state
            Object tagValue = viewHolder.itemView.getTag();
            // A missing or non-Boolean tag counts as not fixed.
            boolean isCurrentlyFixed = tagValue instanceof Boolean ? (Boolean)tagValue : false;
            
            // Calculate swipe offset
            float maxWidth = Math.max(contentView.getWidth() / 2, buttonsView.getWidth());
            // A fixed row continues from -maxSwipeOffset while touched and rests there once
            // released. The outer min keeps rightward swipes at 0. For example, fixed with dx -50
            // gives -150, and unfixed with dx 200 gives 0.
            this.swipeOffset = Math.min(Math.max(-maxWidth, isCurrentlyFixed ?
                    (isCurrentlyActive ? (int)dx - maxSwipeOffset : -maxSwipeOffset) : (int)dx), 0);
            
            // Handle z-order and elevation for dragging
            if (isCurrentlyActive && contentView.getTag(ResourceIds.id.lineview_layout) == null) {
                // Store original elevation
                Float originalElevation = ViewCompat.getElevation(contentView);
                
                // Find highest elevation among other items
                float highestZ = 0f;
                for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
                    View child = recyclerView.getChildAt(i);
                    if (child != contentView) {
                        float childZ = ViewCompat.getElevation(child);
                        if (childZ > highestZ) {
                            highestZ = childZ;
                        }
                    }
                }
                
                // Raise this item above all others
                ViewCompat.setElevation(contentView, highestZ + 1.0f);
                contentView.setTag(ResourceIds.id.lineview_layout, originalElevation);
            }

            // Set position for view
            contentView.setTranslationX(this.swipeOffset);
            // dy is applied without clamping.
            contentView.setTranslationY(dy);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
        }
    }
    
    /**
     * Closes only translation and the open tag of the last cleared row. Elevation and Y are left
     * as they are. It does nothing when that row is the active one.
     */
    public void resetPreviousItem(RecyclerView recyclerView) {
        if (this.activePosition == this.previousPosition) return;
        
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(this.previousPosition);
        if (viewHolder != null) {
            // Reset content view position
            View contentView = viewHolder.itemView.findViewById(contentViewId);
            contentView.setTranslationX(0f);
            
            // Reset fixed state tag
            viewHolder.itemView.setTag(false);
        }
        
        // After this, a repeated call looks up position -1 and finds no holder.
        this.previousPosition = -1;
    }
    
    /**
     * Restores elevation and translation of the active row but leaves its open tag unchanged.
     */
    public void resetVisibleItem(RecyclerView recyclerView) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(this.activePosition);
        if (viewHolder != null) {
            // Reset content view position
            View contentView = viewHolder.itemView.findViewById(contentViewId);
            Object originalElevation = contentView.getTag(ResourceIds.id.lineview_layout);
            if (originalElevation instanceof Float) {
                ViewCompat.setElevation(contentView, (float) originalElevation);
            }
            contentView.setTag(ResourceIds.id.lineview_layout, null);
            contentView.setTranslationX(0f);
            contentView.setTranslationY(0f);
        }
    }
    
    public void disableSwipe() {
        // Replaces the flags that getMovementFlags returns. The constructor's value is lost until a new instance
        // is made.
        this.swipeFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }
}
