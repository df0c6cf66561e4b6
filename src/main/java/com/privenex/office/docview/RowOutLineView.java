/*
 * Paints outline markers in a side strip and turns presses on them into hide/show requests to the
 * engine. Callers pass two lists of int arrays through setOutlineData. onDraw paints each group as
 * a vertical line centred in its column and each point as a dot, with outlineBtnSize as the column
 * width. onTouchEvent hit-tests a press against the same group arrays, so drawing and touch must
 * agree on that layout.
 */
package com.privenex.office.docview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.office.evengine.EvInterface;
import com.privenex.util.Utils;

import java.util.ArrayList;

public class RowOutLineView extends View {
	
	/**
	 * Each element is an int[] of at least three entries: a 1-based column, a top y and a bottom
	 * y.
	 */
	public ArrayList outlineGroups = new ArrayList();
	/**
	 * Each element is an int[] of a 0-based column and a y.
	 */
	public ArrayList outlinePoints = new ArrayList();
	/**
	 * Column width in pixels, read once in the constructor; every x position and hit test below
	 * scales by it.
	 */
	public int outlineBtnSize; 
	
	/**
	 * Both lists are kept by reference, not copied. Nothing here calls invalidate, so new data
	 * shows on the next draw pass.
	 */
	public void setOutlineData(ArrayList groups, ArrayList points)
	{		
		outlineGroups = groups;
		outlinePoints = points;
	}

	public void drawOutlines(Canvas canvas)
	{	
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setStrokeWidth(5);
		canvas.drawColor(Color.LTGRAY);
		if(outlineGroups != null)
		{
			for(int i=0; i<outlineGroups.size(); i++)
			{
				// A zero top or bottom skips the group. A null list draws nothing.
				if((((int[])(outlineGroups.get(i)))[1] == 0) || (((int[])(outlineGroups.get(i)))[2] == 0))
					continue;
				// x is the column centre: with size 40 and column 2, x = (2-1)*40 + 40/2 = 60.
				canvas.drawLine((((int[])(outlineGroups.get(i)))[0]-1) * outlineBtnSize + outlineBtnSize/2, ((int[])(outlineGroups.get(i)))[1], (((int[])(outlineGroups.get(i)))[0]-1) * outlineBtnSize + outlineBtnSize/2, ((int[])(outlineGroups.get(i)))[2], p);		
			}
		}
		
		if(outlinePoints != null)
		{
			for(int i=0; i<outlinePoints.size(); i++)
			{
				// Points use a 0-based column, so column 1 with size 40 also centres at 1*40 + 20
				// = 60.
				canvas.drawPoint(((int[])(outlinePoints.get(i)))[0] * outlineBtnSize + outlineBtnSize/2, ((int[])(outlinePoints.get(i)))[1], p);
			}
		}
		
	}
	
	public boolean canShowOutline()
	{
		// True only for the engine editor modes 0 and 13.
		int mode = EvInterface.getInterface().IGetSheetEditorMode();
		if(mode == 0 || mode == 13)
			return true;
		return false;
	}
	
	public RowOutLineView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.outlineBtnSize = Utils.getOutlineBtnSize(getContext());
		setBackgroundColor(Color.GRAY);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		drawOutlines(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = (int)event.getX();
		int y = (int)event.getY();
	
		// When canShowOutline is true, the event is consumed without any hit test.
		if (canShowOutline())
			return true;
		
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN :
				for(int i=0; i<outlineGroups.size(); i++)
				{
					// A hit needs y strictly between top and bottom, and x strictly inside the
					// column. For column 2 and size 40, that means x from 41 to 79.
					if(y > ((int[])(outlineGroups.get(i)))[1] && y < ((int[])(outlineGroups.get(i)))[2])
					{
						if(x > (((int[])(outlineGroups.get(i)))[0]-1) * outlineBtnSize && x < ((int[])(outlineGroups.get(i)))[0] * outlineBtnSize)
						{
							// Sends the group's bottom y and column, with the remaining arguments
							// fixed. The inner break leaves the loop, so only the first matching
							// group in list order is toggled.
							EvInterface.getInterface().ISheetHideShowOutlineGroup(1, ((int[])(outlineGroups.get(i)))[2], ((int[])(outlineGroups.get(i)))[0], true, false);
							break;
						}
					}
					
				}
				break;
		}
		
		// Returning true consumes every event, so the view keeps receiving the rest of the
		// gesture.
		return true;
	}
}
