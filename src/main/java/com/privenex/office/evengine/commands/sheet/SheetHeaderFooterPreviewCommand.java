/*
 * Produces a header or footer preview thumbnail through an engine callback. fire registers this
 * object as the thumbnail listener, fills the engine's preview request with size, density and
 * three texts, and asks the engine for a preview. The bitmap arrives through
 * OnSheetHeaderFooterPreview, which caches it in mBitmap, and fetch hands that cached bitmap to
 * the caller. fetch returns none until a bitmap has arrived.
 */
package com.privenex.office.evengine.commands.sheet;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;
import unnamed.SheetHeaderFooterPreviewListener;

public class SheetHeaderFooterPreviewCommand extends DataFetcher implements SheetHeaderFooterPreviewListener {

    private final EvInterface evInterface;
    /**
     * Last non-null thumbnail received; it stays null until the first callback, and a later null
     * callback keeps the previous image.
     */
    private Bitmap mBitmap = null;

    public SheetHeaderFooterPreviewCommand(final EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public void OnSheetHeaderFooterPreview(Bitmap thumbnail) {
        if( thumbnail != null ) {
            mBitmap = thumbnail;
        }
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType objectType) {
        EV.ISHEET_HEADER_FOOTER_DATA data = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetHeaderFooterData();
        EV.HFFONT_ATT pHFFontAttDesc = com.privenex.office.evengine.EvInterface.getInterface().EV().getHFFontAtt();
        evInterface.IGetSheetHeaderFooterInfo(data, pHFFontAttDesc);
        if(!data.bDifferentFirst && !data.bDifferentOddEven)
            return ActionResult.withCode(2);
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle params) {
        if( mBitmap == null ) {
            return ActionResult.none();
        }

        // The bitmap is always stored under first_footer_preview, whichever sub-type produced it.
        params.putParcelable("first_footer_preview", mBitmap);

        return ActionResult.handled(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        // Registers the listener before the request is sent, so the callback has a target.
        evInterface.ISetSheetHeaderFooterThumbnailListener(this);

        // Sub-type 1 places the three texts in the odd header; any other value, including the
        // default 0, places them in the odd footer.
        int type = params.getInt("sub-type", 0);

        int width = params.getInt("width", 0);
        int height = params.getInt("height", 0);
        int dpi = params.getInt("density-dpi", 0);

        String left = params.getString("first_footer_text_left", "");
        String center = params.getString("first_footer_text_center", "");
        String right = params.getString("first_footer_text_right", "");

        EV.SHEET_HEADER_FOOTER_PREVIEW sheetHeaderFooterPreview = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetHeaderFooterPreview();
        // Sub-type, width and height are narrowed to short, so values above 32767 wrap; for
        // example, a width of 40000 becomes -25536. The dpi is stored unchanged.
        sheetHeaderFooterPreview.nSubType = (short)type;
        sheetHeaderFooterPreview.nWidth = (short)width;
        sheetHeaderFooterPreview.nHeight = (short)height;
        sheetHeaderFooterPreview.nThumbnailDpi = dpi;

        if( type == 1 ) {
            sheetHeaderFooterPreview.stHeaderFooterData.stOddHeader.stLeft.strData = left;
            sheetHeaderFooterPreview.stHeaderFooterData.stOddHeader.stCenter.strData = center;
            sheetHeaderFooterPreview.stHeaderFooterData.stOddHeader.stRight.strData = right;
        } else {
            sheetHeaderFooterPreview.stHeaderFooterData.stOddFooter.stLeft.strData = left;
            sheetHeaderFooterPreview.stHeaderFooterData.stOddFooter.stCenter.strData = center;
            sheetHeaderFooterPreview.stHeaderFooterData.stOddFooter.stRight.strData = right;
        }

        // Only an engine result of exactly 1 counts as handled; any other result yields none.
        if( evInterface.IGetSheetHeaderFooterPreview(sheetHeaderFooterPreview) == 1 ) {
            return ActionResult.handledEmpty();
        }

        return ActionResult.none();
    }
}
