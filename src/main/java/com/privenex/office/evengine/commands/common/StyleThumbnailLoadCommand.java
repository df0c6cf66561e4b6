/*
 * Generates style preview bitmaps through the engine and hands them back as an array. fire clears
 * the collected bitmaps, registers this object as the thumbnail listener, fills the engine's
 * thumbnail data for the requested kind and calls ILoadThumbnailPreview once per thumbnail, then
 * unregisters. Previews passed to onDrawPreviewThumbnail are appended to mBitmapList,
 * onGetCellStyleText answers label lookups from the two string lists, and fetch returns the list
 * in arrival order, so fire must run before fetch.
 */
package com.privenex.office.evengine.commands.common;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ThumbnailCallback;

public class StyleThumbnailLoadCommand extends DataFetcher implements ThumbnailCallback
{
    private final EvInterface evInterface;
    /**
     * Bitmaps collected from the thumbnail callback in arrival order; cleared at the start of each
     * fire.
     */
    private final List<Bitmap> mBitmapList = Collections.synchronizedList(new ArrayList<Bitmap>());
    /**
     * Thumbnail entries from the caller as decimal strings; loaders parse them as style or index
     * numbers, and onGetCellStyleText matches against them.
     */
    private List<String> mPropertyList = new ArrayList<String>();
    /**
     * Labels paired with mPropertyList by position; replaced only when fire's bundle carries the
     * string-list key, otherwise the previous call's labels stay.
     */
    private List<String> mStringResourceList = new ArrayList<String>();

    public StyleThumbnailLoadCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data)
    {
        Bundle bundle = new Bundle();
        Bitmap[] array = new Bitmap[mBitmapList.size()];
        mBitmapList.toArray(array);
        bundle.putParcelableArray("style-thumbnail-bitmap-list", array);
        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        mBitmapList.clear();
        // The listener is set before any load so callbacks during the loads reach this object, and
        // it is cleared after the switch whatever the result.
        evInterface.ISetStyleThumbnailListener(this);

        int docType = parameters.getInt("doc-type");
        String type = parameters.getString("type", "");
        // value carries the DPI for shape, line, table and cell thumbnails; image and table-quick
        // ignore it.
        int nThumbnailDpi = parameters.getInt("value");
        mPropertyList = parameters.getStringArrayList("style-thumbnail-index-list");
        if (parameters.containsKey("style-thumbnail-string-list"))
            mStringResourceList = parameters.getStringArrayList("style-thumbnail-string-list");
        ActionResult result;
        switch (type)
        {
            case "shape":
            case "line":
                result = loadShapeStyleThumbnail(type, nThumbnailDpi);
                break;
            case "image":
                result = loadImageArtisticEffectsThumbnail();
                break;
            case "table":
                result = loadTableStyleThumbnail(nThumbnailDpi);
                break;
            case "cell":
                result = loadCellStyleThumbnail(nThumbnailDpi);
                break;
            case "table-quick":
                result = loadQuickTableThumbnail(docType);
                break;
            default:
                // An unknown type still registers and clears the listener but loads nothing.
                result = ActionResult.none();
        }

        evInterface.ISetStyleThumbnailListener(null);
        return result;
    }

    // - ISetStyleThumbnailListener - 콜백 메서드
    @Override
    public void onDrawPreviewThumbnail(int nIndex, int hwndThumbnail, int nWidth, int nHeight, Bitmap.Config eBitmapConfig, int rowbyte, byte[] convBitmap)
    {
        Bitmap bm = null;
        // A zero width or height leaves bm null, so the pixel data is dropped and nothing is
        // added.
        if (nWidth != 0 && nHeight != 0)
        {
            try
            {
                bm = Bitmap.createBitmap(nWidth, nHeight, eBitmapConfig);
            }
            catch (OutOfMemoryError e)
            {
                // Out of memory skips this thumbnail only; later callbacks still run.
                return;
            }
        }
        if ((convBitmap != null))
        {
            // The bytes are copied in order into the bitmap's pixels; copyPixelsFromBuffer throws
            // if the buffer holds fewer bytes than the bitmap needs.
            ByteBuffer buf = ByteBuffer.wrap(convBitmap);
            if(bm != null)
            {
                bm.copyPixelsFromBuffer(buf);
                mBitmapList.add(bm);
            }
        }
    }

    // - 셀 스타일 텍스트 콜백
    @Override
    public String onGetCellStyleText(int index)
    {
        // A null or empty list on either side returns null.
        if (mPropertyList == null || mPropertyList.isEmpty())
            return null;
        else if (mStringResourceList == null || mStringResourceList.isEmpty())
            return null;

        String indexString = Integer.toString(index);
        // The index is matched as its decimal string: with properties ["3","7"] and labels
        // ["A","B"], index 7 finds position 1 and returns B, while index 5 gives -1 and null; a
        // position past the label list also gives null.
        int position = mPropertyList.indexOf(indexString);
        if (position < 0 || position >= mStringResourceList.size())
            return null;

        return mStringResourceList.get(position);
    }

    private ActionResult loadTableStyleThumbnail(int nThumbnailDpi)
    {
        EV.THUMBNAIL_DATA thumbnailData = com.privenex.office.evengine.EvInterface.getInterface().EV().getThumbnailData();
        if (thumbnailData == null)
            return ActionResult.none();

        // Table previews are drawn at a fixed 120 by 120 with type 4, the current table style
        // option and the theme format.
        thumbnailData.eThumbnailType = 4;
        thumbnailData.nWidth = 120;
        thumbnailData.nHeight = 120;

        EV.TABLE_STYLE_INFO tableStyleInfo = evInterface.IGetTableStyleInfo();
        if (tableStyleInfo == null)
            return ActionResult.none();

        thumbnailData.nTableOption = tableStyleInfo.nOption;
        thumbnailData.nThemeFormatSchemeType = evInterface.IGetThemeFormat();

        thumbnailData.nThumbnailDpi = nThumbnailDpi;
        thumbnailData.nThumbnailCnt = mPropertyList.size();
        thumbnailData.nCategory = 0;
        // Each entry is parsed as the start table style while nThumbnailIdx counts from 0; a
        // non-numeric entry makes parseInt throw, and a result of -262 stops at once with none,
        // leaving bitmaps already collected in the list.
        for (int i = 0; i < thumbnailData.nThumbnailCnt; ++i)
        {
            thumbnailData.nThumbnailIdx = i;
            thumbnailData.eStartTableStyle = Integer.parseInt(mPropertyList.get(i));
            int result = evInterface.ILoadThumbnailPreview(thumbnailData);
            if (result == -262)
                return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }

    private ActionResult loadQuickTableThumbnail(int docType)
    {
        EV.THUMBNAIL_DATA thumbnailData = com.privenex.office.evengine.EvInterface.getInterface().EV().getThumbnailData();
        if (thumbnailData == null)
            return ActionResult.none();

        // Doc type 3 uses thumbnail type 33 and others 4, at 330 by 160; DPI, category, theme
        // format and table option are not set here, so they keep whatever the returned object
        // already holds.
        if (docType == 3)
            thumbnailData.eThumbnailType = 33;
        else
            thumbnailData.eThumbnailType = 4;

        thumbnailData.nThumbnailCnt = mPropertyList.size();
        thumbnailData.nWidth = 330;
        thumbnailData.nHeight = 160;

        for (int i = 0; i < thumbnailData.nThumbnailCnt; ++i)
        {
            thumbnailData.nThumbnailIdx = i;
            thumbnailData.eStartTableStyle = Integer.parseInt(mPropertyList.get(i));
            int result = evInterface.ILoadThumbnailPreview(thumbnailData);
            if (result == -262)
                return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }

    private ActionResult loadCellStyleThumbnail(int nThumbnailDpi)
    {
        // Position i in the loop picks the code from this table, so the property list only sets
        // how many are drawn, e.g. i = 7 draws code 10.
        final int[] cellStyleCodes = new int[] {
                0, 1, 2, 3, 4, 5, 6, 10, 12, 14, 15, 16, 18, 24, 36, 23, 29, 41, 19, 25, 37, 21, 27, 39
        };

        EV.THUMBNAIL_DATA pThumbnailData = com.privenex.office.evengine.EvInterface.getInterface().EV().getThumbnailData();
        pThumbnailData.eThumbnailType = 15;
        pThumbnailData.nThemeFormatSchemeType = evInterface.IGetThemeFormat();
        pThumbnailData.nThumbnailDpi = nThumbnailDpi;
        pThumbnailData.nThumbnailCnt = mPropertyList.size();
        pThumbnailData.nCategory = 6;
        pThumbnailData.nWidth = 0;
        pThumbnailData.nHeight = 0;

        for( int i=0; i < pThumbnailData.nThumbnailCnt; i++ )
        {
            pThumbnailData.nThumbnailIdx = cellStyleCodes[i];
            int nResult = evInterface.ILoadThumbnailPreview(pThumbnailData);
            if(nResult == -262)
                return ActionResult.none();
        }

        return ActionResult.handledEmpty();
    }

    private ActionResult loadShapeStyleThumbnail(String type, int nThumbnailDpi)
    {
        EV.THUMBNAIL_DATA thumbnailData = com.privenex.office.evengine.EvInterface.getInterface().EV().getThumbnailData();
        if (thumbnailData == null)
            return ActionResult.none();

        // fire only calls this with shape or line, giving types 1 and 2.
        switch (type)
        {
            case "shape":
                thumbnailData.eThumbnailType = 1;
                break;
            case "line":
                thumbnailData.eThumbnailType = 2;
                break;
        }

        thumbnailData.nThemeFormatSchemeType = evInterface.IGetThemeFormat();
        thumbnailData.nThumbnailDpi = nThumbnailDpi;
        thumbnailData.nThumbnailCnt = mPropertyList.size();
        thumbnailData.nWidth = 0;
        thumbnailData.nHeight = 0;
        thumbnailData.nCategory = 0;
        for (int i = 0; i < thumbnailData.nThumbnailCnt; ++i)
        {
            // Here the parsed entry itself is the thumbnail index, not a style number.
            thumbnailData.nThumbnailIdx = Integer.parseInt(mPropertyList.get(i));
            int result = evInterface.ILoadThumbnailPreview(thumbnailData);
            if (result == -262)
                return ActionResult.none();
        }

        return ActionResult.handledEmpty();
    }

    private ActionResult loadImageArtisticEffectsThumbnail()
    {
        EV.THUMBNAIL_DATA thumbnailData = com.privenex.office.evengine.EvInterface.getInterface().EV().getThumbnailData();
        thumbnailData.nThemeFormatSchemeType = evInterface.IGetThemeFormat();

        // Draws indexes 0 to 10 at 66 by 66, ignoring the property list and DPI.
        thumbnailData.eThumbnailType = 12;
        thumbnailData.nThumbnailCnt = 11;
        thumbnailData.nWidth = 66;
        thumbnailData.nHeight = 66;
        thumbnailData.nCategory = 0;
        for (int i = 0; i < thumbnailData.nThumbnailCnt; ++i)
        {
            thumbnailData.nThumbnailIdx = i;
            int result = evInterface.ILoadThumbnailPreview(thumbnailData);
            if (result == -262)
                return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }
}
