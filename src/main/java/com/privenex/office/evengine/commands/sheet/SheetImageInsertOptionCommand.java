/*
 * Exposes the sheet image-insert options held in the engine's shared option object. fetch copies
 * its four fields into a new Bundle, and fire updates only the fields whose keys are present.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetImageInsertOptionCommand extends DataFetcher {
    private final EvInterface evInterface;

    public SheetImageInsertOptionCommand(final EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle params) {
        Bundle data = new Bundle();

        EV.SHEET_INSERT_IMG_OPTION src = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInsertImgOption();
        data.putBoolean("enabled", src.isEnable);
        data.putInt("sheet_insert_img_option_insert_option", src.eInsertOption);
        data.putBoolean("sheet_insert_img_option_keep_original_ratio", src.bKeepOrgRatio);
        data.putInt("sheet_insert_img_option_margin", src.nInsertOptionMargin);

        return ActionResult.handled(data);
    }

    @Override
    public ActionResult fire(Bundle params) {
        EV.SHEET_INSERT_IMG_OPTION option = com.privenex.office.evengine.EvInterface.getInterface().EV().getSheetInsertImgOption();

        // Each key is checked with containsKey, so an absent key leaves the current value
        // untouched; the fallbacks passed to the getters only matter when a key holds a value of
        // another type.
        if (params.containsKey("enabled")) {
            option.isEnable = params.getBoolean("enabled", false);
        }
        if (params.containsKey("sheet_insert_img_option_insert_option")) {
            option.eInsertOption = params.getInt("sheet_insert_img_option_insert_option", 2);
        }
        if (params.containsKey("sheet_insert_img_option_keep_original_ratio")) {
            option.bKeepOrgRatio = params.getBoolean("sheet_insert_img_option_keep_original_ratio", true);
        }
        if (params.containsKey("sheet_insert_img_option_margin")) {
            option.nInsertOptionMargin = params.getInt("sheet_insert_img_option_margin", 0);
        }

        // Only the shared option object is changed here; this method makes no engine call.
        return ActionResult.handledEmpty();
    }
}
