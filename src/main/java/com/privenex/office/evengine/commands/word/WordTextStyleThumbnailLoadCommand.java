/*
 * Loads preview thumbnails of text styles in two steps. fire registers this object as the style
 * preview listener, clears the previous results and asks the engine for previews of the given
 * size. When onDrawPreviewStyleEnd is called with the preview buffers, it stores their bitmaps,
 * style names and style indices. fetch packs whatever has been collected so far into a Bundle, so
 * after fire and before that callback it returns empty lists.
 */
package com.privenex.office.evengine.commands.word;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvStylePreviewListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordTextStyleThumbnailLoadCommand extends DataFetcher implements EvStylePreviewListener {

    private final EvInterface evInterface;
    /**
     * Density taken from the last fire. A value of 0 means the bitmaps keep the density they
     * arrive with.
     */
    private int mDensityDpi = 0;
    /**
     * Bitmaps, names and indices are parallel lists: entry i of each describes the same style.
     * Only the bitmap list is synchronised.
     */
    private final List<Bitmap> mBitmapList;

    private final ArrayList<String> mPropertyList;

    private final ArrayList<String> mStringResourceList;

    public WordTextStyleThumbnailLoadCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
        mBitmapList = Collections.synchronizedList(new ArrayList<Bitmap>());
        mPropertyList = new ArrayList<>();
        mStringResourceList = new ArrayList<>();
    }

    @Override
    public ActionResult fetch(Bundle bundle) {

        Bundle result = new Bundle();
        // The synchronised list is copied into an array sized to its current length.
        Bitmap[] bitmaps = new Bitmap[mBitmapList.size()];
        mBitmapList.toArray(bitmaps);
        result.putParcelableArray("style-thumbnail-bitmap-list", bitmaps);
        result.putStringArrayList("style-thumbnail-index-list", mPropertyList);
        result.putStringArrayList("style-thumbnail-string-list", mStringResourceList);

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // The listener is registered before the request so the callback reaches this object. The
        // lists are cleared so results from an earlier fire do not mix in.
        evInterface.ISetWordTextStyleThumbnailListener(this);
        mBitmapList.clear();
        mPropertyList.clear();
        mStringResourceList.clear();
        mDensityDpi = bundle.getInt("density-dpi");
        // The last argument is true whenever density is not exactly 1.0f, including when the key
        // is missing and getFloat returns 0.0f.
        evInterface.IGetPreviewStyle(
                bundle.getInt("width"),
                bundle.getInt("height"),
                0,
                bundle.getFloat("density") != 1.0f);

        return ActionResult.handledEmpty();
    }

    @Override
    public void onDrawPreviewStyleEnd(EV.STYLE_TYPE_PREVIEW_BUFFER[] styleTypePreviewBufferList) {
        final int docType = evInterface.IGetDocType();
        for (EV.STYLE_TYPE_PREVIEW_BUFFER previewBuffer : styleTypePreviewBufferList) {
            final Bitmap bitmap = previewBuffer.bitmap;
            // Buffers without a bitmap are skipped, so none of the three lists grows for them.
            if (null != bitmap) {
                if (0 != mDensityDpi) {
                    bitmap.setDensity(mDensityDpi);
                }

                // For this document type only style 1 and styles 6 to 15 are listed
                if (docType == 27) {
                    switch (previewBuffer.nStyleIdx) {
                        case 1:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                            break;

                        default:
                            continue;
                    }
                }

                // All three lists are appended together to keep their indices aligned. The style
                // index is stored as a decimal string because the bundle carries a string list.
                mBitmapList.add(previewBuffer.bitmap);
                mStringResourceList.add(previewBuffer.pStyleName);
                mPropertyList.add(Integer.toString(previewBuffer.nStyleIdx));
            }
        }
    }
}
