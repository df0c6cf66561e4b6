/*
 * Turns chart style thumbnails drawn by the engine into bitmaps and returns them with the style
 * ids. fire clears the bitmaps, registers this object as the thumbnail listener, rebuilds the id
 * list from the style list info and requests thumbnails at the bundle's width and height.
 * onDrawChartThumbnail appends a bitmap for each usable callback, and fetch copies both lists into
 * a result bundle, so fetch reports only what arrived after the last fire.
 */
package com.privenex.office.evengine.commands.chart;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionResult;
import unnamed.ChartThumbnailListener;
import unnamed.DataFetcher;

public class ChartStyleThumbnailLoadCommand extends DataFetcher implements ChartThumbnailListener {

    private final EvInterface evInterface ;
    /**
     * Synchronized so each add from the callback and each size or toArray call in fetch runs under
     * the list's lock.
     */
    private final List<Bitmap> mBitmapList = Collections.synchronizedList( new ArrayList<Bitmap>() );
    private final ArrayList<String> mPropertyList = new ArrayList<>();

    public ChartStyleThumbnailLoadCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle result = new Bundle();

        Bitmap[] bitmaps = new Bitmap[mBitmapList.size()];
        bitmaps = mBitmapList.toArray( bitmaps );

        // Skipped callbacks add no bitmap while the id list has one entry per style, so the two
        // arrays can differ in length.
        result.putStringArrayList( "style-thumbnail-index-list", mPropertyList );
        result.putParcelableArray( "style-thumbnail-bitmap-list", bitmaps );

        return ActionResult.handledWithBundle( result );
    }

    @Override
    public ActionResult fire(Bundle data) {
        mBitmapList.clear();

        evInterface.ISetChartStyleThumbnailListener( this );
        EV.CHART_STYLE_LIST_INFO chartStyleListInfo = evInterface.IGetChartStyleListInfo();

        mPropertyList.clear();
        for(int i = 0; i < chartStyleListInfo.nChartStyleList.length; i ++) {
            mPropertyList.add( Integer.toString( chartStyleListInfo.nChartStyleList[ i ] ) );
        }

        evInterface.IChartThumbnail( data.getInt( "width" ), data.getInt( "height" ) );

        Bundle result = new Bundle();
        result.putBoolean( "skip_ribbon_update", data.getBoolean( "skip_ribbon_update" ) );

        return ActionResult.handled( result );
    }

    @Override
    public void onDrawChartThumbnail(int index, int width, int height, Bitmap.Config colorfmt, byte[] pBuffer) {
        Bitmap bitmap = null;
        if (width != 0 && height != 0) {
            try {
                bitmap = Bitmap.createBitmap(width, height, colorfmt);
            } catch (OutOfMemoryError err) {
                return;
            }
        }

        if (pBuffer != null) {
            ByteBuffer bb = ByteBuffer.wrap(pBuffer);
            if (bitmap != null) {
                // copyPixelsFromBuffer throws if the buffer holds fewer bytes than the bitmap
                // needs, e.g. 100x80 in ARGB_8888 needs 32000.
                bitmap.copyPixelsFromBuffer(bb);

                mBitmapList.add( bitmap );
            }
        }
    }
}
