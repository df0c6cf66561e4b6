/*
 * Lists the system fonts reported by the engine, minus six fixed family names, as two parallel
 * string arrays. fetch walks the IGetSystemFontNames result once, skips excluded names, and stores
 * names and paths at matching indices. fire does nothing and returns an empty handled result.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class MoreFontFaceCommand extends DataFetcher {

    private EvInterface evInterface;
    public MoreFontFaceCommand(EvInterface evInterface){
        this.evInterface = evInterface;
    }

    /**
     * The comparison is exact and case-sensitive against six family names; a null fontName would
     * throw a NullPointerException.
     */
    private boolean checkOverLap(String fontName){
        return fontName.equals("Times New Roman") || fontName.equals("Arial") || fontName.equals("Tahoma") || fontName.equals("Courier New") || fontName.equals("Verdana") || fontName.equals("STIXGeneral");
    }

    @Override
    public ActionResult fetch(Bundle state) {
        Bundle result = new Bundle();

        EV.FONT_LIST[] fonts = evInterface.IGetSystemFontNames();
        ArrayList<String> fontNames = new ArrayList<>();
        ArrayList<String> fontPaths = new ArrayList<>();
        for(EV.FONT_LIST f : fonts) {

            // The name and path are added or skipped together, so index i in both arrays refers to
            // the same font.
            if(checkOverLap(f.strFontName))
                continue;

            fontNames.add(f.strFontName);
            fontPaths.add(f.pFontPath);
        }

        // Both arrays have the same size, which is zero when no fonts are returned or every font
        // is excluded.
        String[] nameArray = new String[fontNames.size()];
        String[] pathArray = new String[fontPaths.size()];
        fontNames.toArray(nameArray);
        fontPaths.toArray(pathArray);

        result.putStringArray("more-font-face-name", nameArray);
        result.putStringArray("more-font-face-path", pathArray);

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle data) {
        return ActionResult.handledEmpty();
    }

}
