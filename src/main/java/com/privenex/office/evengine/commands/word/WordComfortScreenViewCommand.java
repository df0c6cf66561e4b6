/*
 * Switches a page background mode on or off through the engine's shared properties. fetch reports
 * the mode flag and the page color; fire changes both and then redraws the page.
 */
package com.privenex.office.evengine.commands.word;

import android.graphics.Color;
import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordComfortScreenViewCommand extends DataFetcher {
    private final EvInterface evInterface;

    public WordComfortScreenViewCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle params = new Bundle();

        // Properties come from the shared interface, not from the field evInterface.
        EV.PROPERTIES properties = EvInterface.getInterface().IGetProperties();
        params.putBoolean("on", properties.bUserConvenienceMode);
        params.putInt("color", properties.dwPageBgColor);
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle args) {
        // A missing "on" reads as false, and a missing "color" as 0.
        boolean bUserConvenienceMode = args.getBoolean("on");
        int dwPageBgColor = args.getInt("color");
        EV.PROPERTIES properties = EvInterface.getInterface().IGetProperties();
        // When the mode is turned off, the supplied color is ignored and the page color is reset
        // to white.
        if(bUserConvenienceMode) {
            properties.bUserConvenienceMode = bUserConvenienceMode;
            properties.dwPageBgColor = dwPageBgColor;
        } else {
            properties.bUserConvenienceMode = bUserConvenienceMode;
            properties.dwPageBgColor = Color.parseColor("#ffffff");
        }
        // Properties are stored before the redraw so that the redrawn page uses the new values.
        EvInterface.getInterface().ISetProperties(properties);
        EvInterface.getInterface().IEditPageRedrawBitmap();

        return ActionResult.handledEmpty();
    }
}
