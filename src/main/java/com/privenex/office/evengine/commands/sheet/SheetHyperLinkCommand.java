/*
 * Reads and edits the hyperlink of the current sheet selection. fetch copies the engine's
 * hyperlink info into a new Bundle. fire dispatches on the type key to delete a link, follow it,
 * or set a URL or in-document bookmark link. It edits the engine's shared hyperlink editor object
 * before passing it back to the engine.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetHyperLinkCommand extends DataFetcher {
    private final EvInterface evInterface;

    public SheetHyperLinkCommand(final EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle params) {
        Bundle bundle = new Bundle();

        EV.HYPER_LINK_EDITOR hyperInfo = evInterface.IGetSheetHyperLinkInfo();

        if(hyperInfo == null)
            return ActionResult.none();

        bundle.putBoolean("hyperlink-used", hyperInfo.bUse);
        bundle.putBoolean("hyperlink-auto", hyperInfo.bAutoHyper);
        bundle.putString("hyperlink-display-text", hyperInfo.szHyperText);
        bundle.putString("hyperlink-url", hyperInfo.szHyperLink);
        bundle.putInt("hyperlink-page", hyperInfo.nPageNum);
        bundle.putInt("hyperlink-sheet", hyperInfo.nSheet);
        bundle.putString("hyperlink-sheet-cell", hyperInfo.szHyperCell);
        bundle.putInt("hyperlink-link-type", hyperInfo.nLinkType);
        return ActionResult.handled(bundle);
    }

    @Override
    public ActionResult fire(Bundle params) {
        // A missing or empty type yields none with no engine call; unknown types also yield none.
        String type = params.getString("type");
        if(TextUtils.isEmpty(type))
            return ActionResult.none();

        switch (type){
            case "delete":
                // Blanks the stored URL in the shared editor before asking the engine to remove
                // the link.
                com.privenex.office.evengine.EvInterface.getInterface().EV().getHyperLinkEditor().szHyperLink = "";
                evInterface.ISheetRemoveHyperlink((short)1);
                break;

            case "run":
                // Follows the link type already held in the editor, not anything in params; for
                // example, after a url update sets type 3, run does nothing. Types 1, 3, 7 and 64
                // are ignored, type 32 jumps to the cell named in params, and every other type is
                // run by the engine. run returns none even when it acts.
                int nLinkType = com.privenex.office.evengine.EvInterface.getInterface().EV().getHyperLinkEditor().nLinkType;
                switch (nLinkType) {
                    case 1:
                    case 3:
                    case 7:
                    case 64:
                        break;
                    case 32:
                        String sheetCell = params.getString("hyperlink-sheet-cell", "");
                        evInterface.ISheetGoToCell(sheetCell, false);
                        break;
                    default:
                        evInterface.ISheetHyperLinkRun();
                        break;
                }
                return ActionResult.none();

            case "url":
                EV.HYPER_LINK_EDITOR link_editor = com.privenex.office.evengine.EvInterface.getInterface().EV().getHyperLinkEditor();
                link_editor.szHyperLink = params.getString("hyperlink-url", "");
                link_editor.szHyperText = params.getString("hyperlink-display-text", "");
                // URL links are always stored with type 3.
                link_editor.nLinkType = 3;
                evInterface.ISetSheetHyperLinkInfo(link_editor);
                break;

            case "bookmark":
                EV.HYPER_LINK_EDITOR hyperinfo = com.privenex.office.evengine.EvInterface.getInterface().EV().getHyperLinkEditor();
                hyperinfo.szHyperText = params.getString("hyperlink-display-text", "");
                hyperinfo.nSheet = params.getInt("hyperlink-sheet", 0);
                hyperinfo.szHyperCell = params.getString("hyperlink-sheet-cell", "");
                // Bookmark links are stored with type 32, the cell link type that run follows.
                hyperinfo.nLinkType = 32;
                // Clears any previous URL, so the bookmark entry carries only display text, sheet
                // and cell.
                hyperinfo.szHyperLink = null;
                evInterface.ISetSheetHyperLinkInfo(hyperinfo);
                break;

            default:
                return ActionResult.none();
        }
        return ActionResult.handledEmpty();
    }
}
