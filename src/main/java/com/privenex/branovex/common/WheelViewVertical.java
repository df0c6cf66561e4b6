/*
 * Paints a column of numbers, one per row, for WheelScrollVertical to scroll, with the row nearest
 * the scroll offset drawn larger in the style color. setData supplies the values and text
 * settings. setParentHeight, called once the scroller knows its height, splits that height into
 * rows and sizes this view to hold all items plus blank rows. onDraw then reads the parent's
 * offset and paints up to seven rows around it.
 */
package com.privenex.branovex.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.branovex.R;

import java.util.ArrayList;
import java.util.Locale;

public class WheelViewVertical extends TextView {
     public WheelScrollVertical scrollParent = null;
     public int itemHeight = 0;
     public int visibleCount = 0;
     public int textSizeSelected, textSizeNormal, parentHeight = 0;

     /**
      * currentPosition is the selected index, -1 after new data; count is the item count taken
      * when data was set.
      */
     public int currentPosition, count;
     /**
      * Top padding in pixels above the first item.
      */
     public int offset;
     public int colorSelected, colorNormal;
     public boolean integerMode;
    public Paint paint = null;
    /**
     * Holds Integer values; when not in integer mode they are shown divided by 10.
     */
    public ArrayList items;
    public GUIStyleInfo.StyleType styleType = GUIStyleInfo.StyleType.eCOMMON;

    /**
     * Colors are resolved here from styleType, so setStyleType must come earlier to affect them.
     */
    public void setData(WheelScrollVertical scrollParent, ArrayList items, boolean integerMode, int textSizeLarge, int textSizeSmall,
            int visibleCount) {
        this.visibleCount = visibleCount;
        this.scrollParent = scrollParent;
        this.items = items;
        count = items.size();
        currentPosition = -1;

        this.integerMode = integerMode;

        int stypeColor = GUIStyleInfo.getSpinTextColorRes(styleType);
        colorSelected = getContext().getResources().getColor(stypeColor);
        colorNormal = getContext().getResources().getColor(R.color.gray03);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        this.textSizeSelected = textSizeLarge;
        this.textSizeNormal = textSizeSmall;
    }

    // rounds to the nearest item
    public int scrollYToPosition(int scrollY) {
        // Requires itemHeight from setParentHeight, or the division fails. With rows of 40, 65 has
        // remainder 25, nearer the next row, so 2; 50 gives 1; a tie at 20 stays at 0.
        int modValue = scrollY % itemHeight;
        int devValue = scrollY / itemHeight;
        return modValue > (itemHeight - modValue) ? devValue + 1 : devValue;
    }

    /**
     * Scrolling to this offset places the item offset pixels below the top, which is the middle
     * row for both 3 and 5 rows.
     */
    public int positionToScrollY(int value) {
        return value * itemHeight;
    }

    public WheelViewVertical(Context context) {
        super(context);
    }

    public WheelViewVertical(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WheelViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getValueAt(int i) {
        return (Integer) items.get(i);
    }

    public int indexOfValue(int value) {
        return items.indexOf(value);

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDataCount() {
        return count;
    }

    public int getVisibleHeight() {
        return parentHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData and setParentHeight have both run.
        if (paint != null&& scrollParent != null&& itemHeight != 0) {
            int scrollY = scrollParent.getScrollY();
            int position = (int) ((float) scrollY / itemHeight + 0.5f);
            if (visibleCount > 4) {
                drawItem(canvas, position - 3, false);
            }
            drawItem(canvas, position - 2, false);
            drawItem(canvas, position - 1, false);
            drawItem(canvas, position, true);
            drawItem(canvas, position + 1, false);
            drawItem(canvas, position + 2, false);
            if (visibleCount > 4) {
                drawItem(canvas, position + 3, false);
            }
        }
    }

    public final void drawItem(Canvas canvas, int position, boolean bigOne) {
        if (position < 0 || position > items.size() - 1) {
            return;
        }

        if (bigOne) {
            paint.setColor(colorSelected);
            paint.setTextSize(textSizeSelected);
        } else {
            paint.setColor(colorNormal);
            paint.setTextSize(textSizeNormal);
        }
        String value;
        Rect throwAway = new Rect();
        // A digit's height pushes the baseline down by half of it, so digits sit centered in their
        // row.
        paint.getTextBounds("1", 0, 1, throwAway);
        int textPadding = throwAway.height();


        if (integerMode) {
            value = String.format(Locale.getDefault(), "%d", items.get(position));
        } else {
            // A stored 25 is shown as 2.5.
            value = String.format(Locale.getDefault(), "%1.1f", ((int)items.get(position)) / 10f);
        }
        // With rows of 40 px, digit height 14 and offset 40, item 0 has its baseline at 40 + 0 +
        // 27 = 67.
        int y = offset +  (position * itemHeight) + ((itemHeight  +textPadding) / 2);
        canvas.drawText(value, (getWidth() - (int) paint.measureText(value)) / 2 - 1, y, paint);

    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    /**
     * visibleCount stays 0 until setData, so items is always set when this sizes the view. For
     * example, height 120 with 3 rows and 10 items gives rows of 40, offset 40 and a view height
     * of 480.
     */
    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
        if (visibleCount != 0 && parentHeight > 0) {
            itemHeight = parentHeight / visibleCount;
            int height;
            // blank rows above and below so the first and last items can reach the center
            if (visibleCount == 5) {
                height = (items.size() + 4) * itemHeight;
                offset = itemHeight * 2;
            } else {
                height = (items.size() + 2) * itemHeight;
                offset = itemHeight;
            }
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    /**
     * Only stores the style; it takes effect the next time setData runs.
     */
    public void setStyleType(GUIStyleInfo.StyleType styleType) {
        this.styleType = styleType;
    }
}
