/*
 * Reads and sets a slide's background fill. fire reads the page's current fill from the engine,
 * changes its selector and the matching colour or picture fields, and writes the whole structure
 * back. fetch then reports the fill of the page that fire last used.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideBackgroundCommand extends DataFetcher {
    /**
     * Only fire sets this; before any fire it is 0, so fetch asks the engine about page 0.
     */
    private int mPage;

    private EvInterface evInterface;

    public SlideBackgroundCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {

        EV.SHAPE_FILL fillColor = evInterface.IGetSlideBackgroundColor(mPage);
        if (fillColor == null) {
            return ActionResult.none();
        }

        Bundle bundle = new Bundle();
        // Only selectors 1 and 0 are reported; any other selector gives a handled but empty
        // bundle.
        switch (fillColor.nFillSelector) {
            case 1:
                bundle.putString("type", "color");
                bundle.putInt("color", (int) fillColor.nSolidColor.nColor);
                break;
            case 0:
                bundle.putString("type", "none");
                break;
        }

        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle data) {

        int page = data.getInt("slide-page", 1);
        mPage = page;
        // Fields that the chosen case leaves alone keep the values just read, because the same
        // structure is written back.
        EV.SHAPE_FILL fillColor = evInterface.IGetSlideBackgroundColor(page);

        String type = data.getString("type");
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }
        switch (type) {
            case "none":
                fillColor.nFillSelector = 0;
                fillColor.nSolidColor.nColor = 0L;
                break;
            case "color":
                fillColor.nFillSelector = 1;
                fillColor.nSolidColor.nColor = data.getInt("color");
                break;
            case "image":
                fillColor.nFillSelector = 3;
                EV.SHAPE_FILL_PICTURE_TEXTURE_DETAIL textureDetails = fillColor.stPictureFill.stPictureTextureDetail;
                textureDetails.nPictureTextureSelector = 1;
                textureDetails.szPictureFilePath = data.getString("path");
                break;
            // Unknown types return before anything is written to the engine.
            default:
                return ActionResult.none();
        }

        evInterface.ISetSlideBackgroundColor(fillColor);

        return ActionResult.handledEmpty();
    }
}
