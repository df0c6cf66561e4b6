/*
 * A TextView that draws a row of formatted integer values, one per slot of width itemWidth, and
 * highlights the slot matching its WheelScroll's scroll offset. setParentWidth sizes the view to
 * hold every value plus blank padding slots, and the item at index i is drawn starting at offset +
 * i*itemWidth, so scroll offset i*itemWidth brings it to the same spot each time. WheelScroll uses
 * the index and offset conversions here, and formatValue renders values as integers or scaled by
 * 10 or 100. initialize must run before drawing or formatting, since it sets the data, paint and
 * colors.
 */
package com.privenex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.control.GUIStyleInfo;
import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;
import java.util.Locale;

public class WheelView extends TextView {

	private static final int DEFAULT_RAW_COUNT = 2;

	public ValueType valueType;
	public WheelScroll scrollView = null;
	public int visibleCount = 0;
	public ArrayList<Integer> dataList;
    public int dataCount;
    public int currentPosition;
    public int itemWidth = 0;
    public int parentWidth = 0;
    public int offset;
    public Paint paint = null;
    public int normalColor;
    public int selectedColor;
    public Context context;
    public int selectedTextSize;
    public int normalTextSize;
    public GUIStyleInfo.StyleType styleType = GUIStyleInfo.StyleType.eCOMMON;

    public enum ValueType {
	INTEGER, FLOAT, FLOAT2,
    }

    public WheelView(Context context) {
	super(context);
	this.context = context;
    }

    public WheelView(Context context, AttributeSet attrs) {
	super(context, attrs);
	this.context = context;
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	this.context = context;
    }

    public void initialize(WheelScroll scrollView, ArrayList<Integer> dataList, ValueType valueType,
	    int selectedTextSize, int normalTextSize, int visibleCount, int textColor) {

	    this.visibleCount = visibleCount;
	    this.scrollView = scrollView;
	    this.dataList = dataList;
	    this.dataCount = dataList.size();
	    this.currentPosition = -1;
	    this.valueType = valueType;

	    setColorSelector(styleType);

	    // The color code 30 overrides the style colors with fixed selected and normal colors.
	    if ( textColor == 30 ) {
	    	selectedColor = 0xFF5CB4FF;
	    	normalColor = 0xFFFFFFFF;
	    }

	    this.paint = new Paint();
	    paint.setStyle(Paint.Style.FILL);
	    paint.setAntiAlias(true);

	    this.selectedTextSize = selectedTextSize;
	    this.normalTextSize = normalTextSize;
    }

    public void setParentWidth(int width) {

	parentWidth = width;

	// Skipping here also avoids dividing by zero.
	if ( visibleCount == 0 || parentWidth <= 0 ) {
	    return;
	}

	// Width 600 with five visible gives itemWidth 120 and offset 240; ten values make the layout
	// (10+4)*120 = 1680 px wide.
	itemWidth = parentWidth / visibleCount;

	int layoutWidth;
	if ( visibleCount == 5 ) {
	    layoutWidth = (dataList.size() + DEFAULT_RAW_COUNT + 2) * itemWidth;
	    offset = itemWidth*2;
	} else {
	    layoutWidth = (dataList.size() + DEFAULT_RAW_COUNT) * itemWidth;
	    offset = itemWidth;
	}
	setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public final void drawItem(Canvas canvas, int position, boolean isSelected) {
	if ( position < 0 || position > dataList.size()-1 )
	    return;

	if ( isSelected ) {
	    paint.setColor(selectedColor);
	    paint.setTextSize(selectedTextSize);
	} else {
	    paint.setColor(normalColor);
	    paint.setTextSize(normalTextSize);
	}

	Rect rect = new Rect();
	paint.getTextBounds("1", 0, 1, rect);
	// Baseline that centers a digit's bounds vertically in the view.
	int h = (getHeight() + rect.height()) / 2 - 1;

	String text = formatValue(position);
	// Half the leftover slot width centers the text: slot 120, text 40, so x = offset + 40 +
	// position*120.
	int xStart = itemWidth - (int)paint.measureText(text);
	canvas.drawText(text, offset + xStart / 2 + position * itemWidth, h, paint);
    }

    public final boolean isTextTooWide(int position) {
	// Checks up to visibleCount-1 neighbours on each side; if any text overflows its slot, onDraw
	// draws only the selected item.
	int visibleItemCount0 = visibleCount-1;

	for (int i = position-visibleItemCount0; i <= position+visibleItemCount0; i++) {
	    if ( i < 0 || i > dataList.size()-1 )
		continue;
	    if ( i == position ) {
		paint.setColor(selectedColor);
		paint.setTextSize(selectedTextSize);
	    } else {
		paint.setColor(normalColor);
		paint.setTextSize(normalTextSize);
	    }

	    String text = formatValue(i);
	    if ( (int)paint.measureText(text) > itemWidth ) {
		return true;
	    }
	}
	return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
	super.onDraw(canvas);
	if ( paint == null || scrollView == null || itemWidth == 0 ) {
	    return;
	}

	// Rounds to the nearest index: scroll 190 at width 120 is 1.58 + 0.5, so 2.
	int position = (int)(scrollView.getScrollX() / ((float)itemWidth) + 0.5f);
	if ( isTextTooWide(position) ) {
	    drawItem(canvas, position, true);
	} else {
	    // Draws seven slots when more than four are visible, otherwise five; drawItem skips
	    // indexes outside the data.
	    if ( visibleCount > (DEFAULT_RAW_COUNT+2) ) // five or more visible items
		drawItem(canvas, position-3, false);
	    drawItem(canvas, position-2, false);
	    drawItem(canvas, position-1, false);
	    drawItem(canvas, position, true);
	    drawItem(canvas, position+1, false);
	    drawItem(canvas, position+2, false);
	    if ( visibleCount > (DEFAULT_RAW_COUNT+2) ) // five or more visible items
		drawItem(canvas, position+3, false);
	}

    }

    public int getNearestIndex(int value) {

	// Needs a nonzero itemWidth. Rounds to the nearest slot with ties going down: 180 at width 120
	// leaves 60, not above 60, so 1; 190 leaves 70, so 2.
	int width = value % itemWidth;
	value = value / itemWidth;
	if ( width > itemWidth - width ) {
	    value++;
	}
	return value;
    }

    public int getXForIndex(int value) {
	return value * itemWidth;
    }

    public int getValueAt(int position) {
	return dataList.get(position);
    }

    public final String formatValue(int pos) {
	int value = dataList.get(pos);

	switch (valueType) {
	// FLOAT divides by 10 (125 shows 12.5, 120 shows 12); FLOAT2 divides by 100 (1234 shows 12.34,
	// 1250 shows 12.5, 1200 shows 12), using the default locale's decimal separator.
	case INTEGER:
	    return String.format(Locale.getDefault(), "%d", dataList.get(pos));
	case FLOAT:
	    if ( value % 10 == 0 )
		return String.format(Locale.getDefault(), "%d", value/10);
	    return String.format(Locale.getDefault(), "%1.1f", value/10.0f);
	case FLOAT2:
	    if ( value % 100 == 0 ) {
		return String.format(Locale.getDefault(), "%d", value/100);
	    } else if ( value % 10 == 0 ) {
		return String.format(Locale.getDefault(), "%1.1f", value/100.0f);
	    } else {
		return String.format(Locale.getDefault(), "%1.2f", value/100.0f);
	    }
	default:return null;
	}
    }

    public int getDataCount() {
	return dataCount;
    }

    /**
     * Without an exact match, returns the nearer of the first element greater than the value and
     * its predecessor, ties going to the greater one: [10,20,30] with 24 gives index 1. Values
     * above every element return -1.
     */
    public int getIndexOfValue(int value) {
	int pos = dataList.indexOf(value);

	if (-1 == pos) {
	    for (int i = 1 ; i < dataList.size() ; i++) {
		if (value < (int)dataList.get(i)) {
		    int diff1 = (int)dataList.get(i) - value;
		    int diff2 = value - (int)dataList.get(i-1);
		    if (diff1 == Math.min(diff1, diff2)) {
			return i;
		    } else {
			return i-1;
		    }
		}
	    }
	}
	return pos;
    }

    public int getCurrentPosition() {
	return currentPosition;
    }

    public void setCurrentPosition(int pos) {
	this.currentPosition = pos;
    }

    /**
     * Layout width is only recomputed by the next setParentWidth.
     */
    public void setData(ArrayList<Integer> data) {
	this.dataList = data;
	this.dataCount = data.size();
    }

    public int getVisibleWidth() {
	return parentWidth;
    }

    public void setStyleType(GUIStyleInfo.StyleType mStyleType) {
    	styleType = mStyleType;
	    setColorSelector(styleType);
	}

	private void setColorSelector(GUIStyleInfo.StyleType style) {
		int textColor = GUIStyleInfo.getSpinTextColorRes(styleType);
	    selectedColor = context.getResources().getColor(textColor);
	    normalColor = context.getResources().getColor(ResourceIds.color.gray03);
	}
}
