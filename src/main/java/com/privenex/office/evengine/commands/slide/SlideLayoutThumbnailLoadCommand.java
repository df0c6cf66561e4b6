/*
 * Collects thumbnails of every slide master and layout through engine callbacks. fire resets the
 * collected data, registers this object as the engine's thumbnail listener and requests page info
 * for each master and each of its layouts. For each accepted callback, OnPptGetMasterLayoutBitmap
 * allocates a bitmap and records its master and layout index. fetch packs the bitmaps and both
 * index lists into a bundle and unregisters the listener, so fire must run before fetch.
 */
package com.privenex.office.evengine.commands.slide;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.PptMasterLayoutListener;

public class SlideLayoutThumbnailLoadCommand extends DataFetcher implements PptMasterLayoutListener {

    private int mDocType;
    private int mMasterIndex;
    private final List<Bitmap> mBitmapList = Collections.synchronizedList(new ArrayList<Bitmap>());
    /**
     * This list runs parallel to mBitmapList and mSlideLayoutList: entry i of each list describes
     * the same thumbnail.
     */
    private final ArrayList<Integer> mSlideMasterList = new ArrayList<>();
    private final ArrayList<Integer> mSlideLayoutList = new ArrayList<>();

    private final EvInterface evInterface;

    public SlideLayoutThumbnailLoadCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public void OnPptDrawMasterLayoutBitmap(int nPageIndex, int nThumbnailPage) {

    }

    /**
     * A width or height of 0 returns null and records nothing. Data type 1 is accepted only when
     * the document type is 11, data type 2 only when it is 20, and any other data type returns
     * null.
     */
    @Override
    public Bitmap OnPptGetMasterLayoutBitmap(boolean bIsMaster, int nWidth, int nHeight, int nPageIndex, int nThumbnailPage, int nDataType) {

        Bitmap bitmap = null;

        if(nWidth != 0 && nHeight != 0) {

            switch (nDataType) {
                case 1: {
                    if (mDocType != 11) {
                        return null;
                    }

                    // Each accepted callback overwrites this, so after loading it holds the last
                    // accepted page index.
                    mMasterIndex = nPageIndex;
                }
                break;
                case 2: {
                    if (mDocType != 20) {
                        return null;
                    }

                    mMasterIndex = nPageIndex;
                }
                break;
                default:
                    return null;
            }

            bitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);

            mBitmapList.add(bitmap);

            mSlideMasterList.add(nPageIndex);
            mSlideLayoutList.add(nThumbnailPage);
        }

        return bitmap;
    }

    @Override
    public ActionResult fetch(Bundle data) {

        Bundle bundle = new Bundle();

        Bitmap[] result = new Bitmap[mBitmapList.size()];
        mBitmapList.toArray(result);

        bundle.putParcelableArray("slide-layout-bitmap-list", result);
        bundle.putIntegerArrayList("slide-master-layout-index-list", mSlideMasterList);
        bundle.putIntegerArrayList("slide-layout-index-list", mSlideLayoutList);
        bundle.putInt("slide-master-layout-index", mMasterIndex);

        evInterface.ISetSlideLayoutThumbnailListener(null);

        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle data) {
        mBitmapList.clear();
        mSlideMasterList.clear();
        mSlideLayoutList.clear();
        mMasterIndex = 0;

        evInterface.ISetSlideLayoutThumbnailListener(this);
        mDocType = evInterface.IGetDocType();

        int previewWidth = data.getInt("width");
        int previewHeight = data.getInt("height");

        int masterCount = evInterface.IGetPPTMasterCount();
        for (int i = 0; i < masterCount; i++) {
            evInterface.IGetPPTMasterPageInfo(i, previewWidth, previewHeight);

            int layoutCount = evInterface.IGetPPTLayoutCount(i);
            // Layouts are numbered from 1 up to the count inclusive; for example, 2 masters with 3
            // and 4 layouts make 2 master requests and 7 layout requests.
            for (int j = 1; j <= layoutCount; j++) {
                evInterface.IGetPPTLayoutPageInfo(i, j, previewWidth, previewHeight);
            }
        }
        return ActionResult.handledEmpty();
    }
}
