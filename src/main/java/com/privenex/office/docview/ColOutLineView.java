/*
 * Draws an outline strip and turns taps on it into engine calls. setOutlineData supplies two lists
 * of int arrays, each holding a band index at [0] and x positions after it. drawOutline paints
 * horizontal bars from lines and dots from points, each centred in a band outlineSize pixels tall.
 * onTouchEvent hit-tests a tap against the same bars and calls ISheetHideShowOutlineGroup.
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

public class ColOutLineView extends View {

    public ArrayList lines = new ArrayList();
    public ArrayList points = new ArrayList();
    /**
     * This is computed in a field initializer, which runs after the View constructor has set the
     * context.
     */
    public int	outlineSize = Utils.getOutlineBtnSize( getContext() );

    public void setOutlineData(ArrayList lineList, ArrayList pointList ) {
        lines = lineList;
        points = pointList;
    }

    public void drawOutline( Canvas curCanvas ) {

        Paint blackLinePaint = new Paint();
        blackLinePaint.setColor( Color.BLACK );
        blackLinePaint.setStrokeWidth(5) ;

        curCanvas.drawColor( Color.LTGRAY );

        if( null != lines ) {
            for( int i = 0; i < lines.size(); i++ ) {
                // Entries whose start or end x is 0 are skipped. For example, with outlineSize 40
                // the entry {2, 10, 90} draws from (10, 60) to (90, 60), the middle of band 2 when
                // bands are counted from 1.
                if( (((int[])lines.get(i))[1] != 0) && (((int[])lines.get(i))[2] != 0) ) {
                    float startX = ((int[])lines.get(i))[1];
                    float startY = (((((int[])lines.get(i))[0]) - 1) * outlineSize) + (outlineSize/2);
                    float endX = ((int[])lines.get(i))[2];
                    float endY = (((((int[])lines.get(i))[0]) - 1) * outlineSize) + (outlineSize/2);
                    curCanvas.drawLine( startX, startY, endX, endY, blackLinePaint );
                }
            }
        }

        if( null != points ) {
            for( int i = 0; i < points.size(); i++ ) {
                float px = ((int[])points.get(i))[1];
                // Points use [0] without subtracting 1, so a point with [0] = 2 and outlineSize 40
                // sits at y 100, one band below a line with the same index.
                float py = (((int[])points.get(i))[0] * outlineSize) + (outlineSize/2);

                curCanvas.drawPoint(px, py, blackLinePaint);
            }
        }
    }

    public boolean isSheetEditorMode() {
        int SheetEditorMode = EvInterface.getInterface().IGetSheetEditorMode();
        if( 0 ==  SheetEditorMode || 13 ==  SheetEditorMode )
            return true;
        return false;
    }

    public ColOutLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.GRAY);
    }

    @Override
    public void onDraw( Canvas curCanvas ) {
        super.onDraw( curCanvas );
        drawOutline( curCanvas );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        EvInterface evFrameInterface = EvInterface.getInterface();

        int imgSize = outlineSize;
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Every event returns true, so the view consumes the whole gesture. Only ACTION_DOWN
        // outside the modes matched by isSheetEditorMode reaches the hit test.
        if( isSheetEditorMode() || event.getAction() != MotionEvent.ACTION_DOWN) return true;

        for( int i = 0; i < lines.size(); i++ ) {
            // The comparisons are strict, so a tap exactly on a bar end or a band edge misses. The
            // first matching entry wins.
            if( ( x > ((int[])lines.get(i))[1] && x < ((int[])lines.get(i))[2]) &&
                    ( y > (((((int[])lines.get(i))[0]) - 1) * imgSize) && y < (((int[])lines.get(i))[0] * imgSize)) ) {

                evFrameInterface.ISheetHideShowOutlineGroup( 1, ((int[])lines.get(i))[2] , ((int[])lines.get(i))[0], false, false );
                return true;
            }
        }
        return true;
    }

}
