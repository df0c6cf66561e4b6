/*
 * Draws a square table-size picker: a grid whose cells are filled from the top-left corner up to
 * selectedColumn by selectedRow, with touch and drag choosing that corner. The grid shows one of
 * three sizes, 4 by 6, 10 by 15 or 20 by 30 columns by rows, and updateSizeLevel switches between
 * them as the selection nears or leaves the edge, recomputing cell sizes from the view size.
 * Touches map to 1-based cells and go through updateSelection, which clamps them and tells the
 * listener, then the view redraws.
 */
package com.privenex.branovex.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.branovex.ResourceIds;

public class InsertTableDrawView extends View {
    
    /* set default 6*4 */
    public final int smallLevel = 0;
    public final int mediumLevel = 1;
    public final int largeLevel = 2;
    /**
     * Indexed by sizeLevel; the large entries also cap any selection in updateSelection.
     */
    public final int [] rowLimits = {6, 15, 30};
    public final int [] columnLimits = {4, 10, 20};
    public int rowCount = rowLimits[0];
    public int columnCount = columnLimits[0];
    public int sizeLevel = 0;
    /**
     * Recomputed in updateSizeLevel from the view size; zero until the first layout.
     */
    public float cellHeight = 0;
    public float cellWidth = 0;
    public final RectF selectionRect = new RectF();
    /**
     * 1-based counts of selected columns and rows, starting at 2 by 2.
     */
    public int selectedColumn = 2;
    public int selectedRow = 2;
    public int gridColor = Color.rgb(60, 125, 240);
    public Paint paint;
    public GUIStyleInfo.StyleType styleType = GUIStyleInfo.StyleType.eCOMMON;

    public interface OnTableChangeListener {
        public void onColumnChanged(int column);
        public void onRowChanged(int row);
    }
    public OnTableChangeListener tableChangeListener;

    public InsertTableDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    
    public InsertTableDrawView(Context context) {
        super(context, null);
        initPaint();
    }
    
    public final void initPaint() {
        paint = new Paint();
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    
    public void refresh() {
        updateSizeLevel(true);
        invalidate();
    }
    
    public int getSelectedColumn() {
        return selectedColumn;
    }

    public int getSelectedRow() {
        return selectedRow;
    }

    /**
     * Point of the last down, or last move that passed touchSlop; moves and up compare against it.
     */
    public int touchSlop;
    public int lastTouchX = 0;
    public int lastTouchY = 0;
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
                
        paint.setStrokeWidth(1);
        paint.setColor(gridColor);
        // Paint's default fill style paints the selected block solid in gridColor.
        selectionRect.set(0, 0, selectedColumn * cellWidth, selectedRow * cellHeight);
        canvas.drawRect(selectionRect, paint);
                
        // Inner lines use the background colour across both the filled block and the empty area,
        // so each cell looks separate; there are count - 1 lines each way.
        paint.setColor(getResources().getColor(ResourceIds.color.sdk_activity_bg, null));
        float currentX = 0;
        float currentY = cellHeight;
        
        for(int y = 0; y < rowCount - 1; y++) {
            canvas.drawLine(0, currentY, getWidth(), currentY, paint);
            currentY = currentY + cellHeight;
        }
        
        currentX = cellWidth;
        
        for(int x = 0; x < columnCount - 1; x++) {
            canvas.drawLine(currentX, 0, currentX, getHeight(), paint);
            currentX = currentX + cellWidth;
        }
                
        // Border at width 2, inset by one pixel so it stays inside the view.
        paint.setStrokeWidth(2);
        canvas.drawLine(0, 1, getWidth(), 1, paint);
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), paint);
        canvas.drawLine(1, 0, 1, getHeight(), paint);
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, paint);

    }
    
    /**
     * Values above the large limits are clamped to 20 columns and 30 rows; values that are
     * non-positive or unchanged are ignored. The listener runs before the field changes and must
     * be set when doCallListener is true.
     */
    public void updateSelection(int newSelectedColumn, int newSelectedRow, boolean doCallListener) {
        
        if (newSelectedColumn > columnLimits[largeLevel]) {
            newSelectedColumn = columnLimits[largeLevel];
        }
        
        if (newSelectedRow > rowLimits[largeLevel]) {
            newSelectedRow = rowLimits[largeLevel];
        }
        
        if (newSelectedColumn != selectedColumn && newSelectedColumn > 0) {
            
            if (doCallListener) {
                tableChangeListener.onColumnChanged(newSelectedColumn);
            }
            selectedColumn = newSelectedColumn;
        }
        
        if (newSelectedRow != selectedRow && newSelectedRow > 0){
        
            if (doCallListener) {
                tableChangeListener.onRowChanged(newSelectedRow);
            }
        selectedRow = newSelectedRow;
    }
        
        invalidate();
    
    }
    
    /**
     * increaseSize = true re-evaluates the level in either direction, while false keeps it; both
     * recompute counts and cell sizes. From small, reaching column 4 or row 6 moves to medium and
     * column 10 or row 15 to large, so column 4, row 3 becomes medium. Medium drops to small only
     * below 4 and 6; large drops when the selection fits a smaller level's limits.
     */
    public final void updateSizeLevel(boolean increaseSize) {
        
        if (increaseSize) {
            switch(sizeLevel) {
            case largeLevel:
                if (selectedColumn <= columnLimits[mediumLevel] && selectedRow <= rowLimits[mediumLevel]) {
                    sizeLevel = mediumLevel;
                }
                if (selectedColumn <= columnLimits[smallLevel] && selectedRow <= rowLimits[smallLevel]) {
                    sizeLevel = smallLevel;
                }
                break;

            case mediumLevel:
                if (selectedColumn < columnLimits[smallLevel] && selectedRow < rowLimits[smallLevel]) {
                    sizeLevel = smallLevel;
                } else if (selectedColumn > columnLimits[mediumLevel] || selectedRow > rowLimits[mediumLevel]) {
                    sizeLevel = largeLevel;
                }
                break;
            
            case smallLevel:
                if(selectedColumn >= columnLimits[smallLevel] || selectedRow >= rowLimits[smallLevel]) {
                    sizeLevel = mediumLevel;
                }
                if(selectedColumn >= columnLimits[mediumLevel] || selectedRow >= rowLimits[mediumLevel]) {
                    sizeLevel = largeLevel;
                }
                break;
            }
            
            
        }
        columnCount = columnLimits[sizeLevel];
        rowCount = rowLimits[sizeLevel];
        // Example: a 400-pixel view at the medium level gives cells 40 wide and about 26.7 high.
        cellWidth = getWidth() / (float)columnCount;
        cellHeight = getHeight() / (float) rowCount;
    }

    
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout only refreshes cell sizes for the new size and never changes the level.
        updateSizeLevel(false);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The smaller spec size becomes the square side, so 600 by 400 measures as 400 by 400; the
        // spec mode is not consulted.
        int minWeight = Math.min(width, height);
        setMeasuredDimension(minWeight, minWeight);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        performClick();
        boolean result = false;
        
        int touchX = (int)event.getX();
        int touchY = (int)event.getY();
        
        // 1-based cell under the finger: with cellWidth 40, x = 95 gives column 3.
        int newColumnTable = (int)(event.getX() / cellWidth) + 1;
        int newRowTable = (int)(event.getY() / cellHeight) + 1;
        
        switch(event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                boolean selectionChanged = false;
                
                // A move counts only after travelling touchSlop from the recorded point; otherwise
                // that point is kept, so slow drags add up until they pass the slop.
                if(Math.abs(touchX - lastTouchX) >= touchSlop || Math.abs(touchY - lastTouchY) >= touchSlop) {
                    selectionChanged = true;
                } else {
                    touchX = lastTouchX;
                    touchY = lastTouchY;
                }
                
                if(selectionChanged) {
                    updateSelection(newColumnTable, newRowTable ,true);
                }
                
                // Runs even without a selection change, then only refreshing cell sizes.
                updateSizeLevel(selectionChanged);
                invalidate();
                break;
                
            case MotionEvent.ACTION_DOWN:
                // Selects at once and returns true so the rest of the gesture arrives here; the
                // level is left unchanged.
                updateSelection(newColumnTable, newRowTable ,true);
                updateSizeLevel(false);
                result = true;
            break;
                
            case MotionEvent.ACTION_UP:
                boolean up = false;
                
                if((Math.abs(touchX - lastTouchX) >= touchSlop || Math.abs(touchY - lastTouchY) >= touchSlop)) {
                    up = true;
                }
                if(up) {
                    updateSelection(newColumnTable, newRowTable ,true);
                }
                updateSizeLevel(up);
                // Returns before the recorded point is updated, leaving it at the last down or
                // move.
                return true;
        }
        
        lastTouchX = touchX;
        lastTouchY = touchY;
        return result;
    }
    
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnTableChangeListener(OnTableChangeListener listener) {
        tableChangeListener = listener;
    }

    /**
     * Only picks the selection colour, which shows on the next draw.
     */
    public void setStyleType(GUIStyleInfo.StyleType styleType) {
        this.styleType = styleType;
        if (styleType == GUIStyleInfo.StyleType.eSlide) {
            gridColor = getResources().getColor(ResourceIds.color.slide, null);
        } else {
            gridColor = getResources().getColor(ResourceIds.color.word, null);
        }
    }
}
