/*
 * Reads and edits hyperlinks through the engine's hyperlink editor struct. fetch asks
 * IGetHyperLinkInfo for the current link and copies its fields into a bundle, returning none when
 * the engine gives null. fire dispatches on the bundle's type: url, bookmark, slide-link and
 * delete fill fields on the object from getHyperLinkEditor and pass it to ISetHyperLinkInfo, while
 * run only reads that object and navigates.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class HyperLinkCommand extends DataFetcher {
    private EvInterface evInterface ;

    public HyperLinkCommand(EvInterface evInterface) {
        this.evInterface = evInterface ;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle result = new Bundle();

        EV.HYPER_LINK_EDITOR hyperLinkInfo = evInterface.IGetHyperLinkInfo( false, 0, 0 );
        if ( hyperLinkInfo == null ) {
            return ActionResult.none();
        }

        result.putBoolean( "hyperlink-used", hyperLinkInfo.bUse );
        result.putBoolean( "hyperlink-auto", hyperLinkInfo.bAutoHyper );
        result.putString( "hyperlink-display-text", hyperLinkInfo.szHyperText );
        result.putString( "hyperlink-url", hyperLinkInfo.szHyperLink );
        result.putInt( "hyperlink-page", hyperLinkInfo.nPageNum );
        result.putInt( "hyperlink-sheet", hyperLinkInfo.nSheet );
        result.putString( "hyperlink-sheet-cell", hyperLinkInfo.szHyperCell );
        result.putInt( "hyperlink-link-type", hyperLinkInfo.nLinkType );

        return ActionResult.handledWithBundle( result );
    }

    @Override
    public ActionResult fire(Bundle data) {

        String type = data.getString( "type" );

        // A null or empty type returns none before the switch, which would throw on a null string.
        if (TextUtils.isEmpty( type )) {
            return ActionResult.none();
        }

        switch (type) {

            case "url":
                EV.HYPER_LINK_EDITOR hyperLinkEditor = com.privenex.office.evengine.EvInterface.getInterface().EV().getHyperLinkEditor();
                hyperLinkEditor.szHyperLink = data.getString( "hyperlink-url", "" );
                hyperLinkEditor.szHyperText = data.getString( "hyperlink-display-text", "" );
                // URL links are written as link type 2 and bookmarks as type 1; run treats type 1
                // as a bookmark name held in szHyperLink.
                hyperLinkEditor.nLinkType = 2;
                hyperLinkEditor.nRunType = 1;

                evInterface.ISetHyperLinkInfo( hyperLinkEditor );
                break;

            case "bookmark":
                EV.HYPER_LINK_EDITOR hyperLinkEditorBookmark = com.privenex.office.evengine.EvInterface.getInterface().EV().getHyperLinkEditor();

                hyperLinkEditorBookmark.szHyperText = data.getString( "hyperlink-display-text", "" );
                hyperLinkEditorBookmark.nLinkType = 1;
                hyperLinkEditorBookmark.nRunType = 1;
                hyperLinkEditorBookmark.szHyperLink = data.getString( "hyperlink-bookmark", "" );

                evInterface.ISetHyperLinkInfo( hyperLinkEditorBookmark );
                break;

            case "slide-link":
                EV.HYPER_LINK_EDITOR hyperLinkEditorSlideLink = com.privenex.office.evengine.EvInterface.getInterface().EV().getHyperLinkEditor();

                hyperLinkEditorSlideLink.nRunType = 1;
                hyperLinkEditorSlideLink.szHyperText = data.getString( "hyperlink-display-text", "" );
                // Slide links carry no link text; the target is the page number and a link type
                // from the bundle, both defaulting to 0.
                hyperLinkEditorSlideLink.szHyperLink = "";
                hyperLinkEditorSlideLink.nPageNum = data.getInt( "hyperlink-page", 0 );
                hyperLinkEditorSlideLink.nLinkType = data.getInt( "hyperlink-link-type", 0 );
                
                evInterface.ISetHyperLinkInfo( hyperLinkEditorSlideLink );
                break;

            case "run":
                EV.HYPER_LINK_EDITOR hyperLinkEditorRun = com.privenex.office.evengine.EvInterface.getInterface().EV().getHyperLinkEditor();

                // Nothing happens unless bUse is set. Type 1 opens the bookmark named by
                // szHyperLink, type 9 moves to nPageNum with mode 6, types 5 to 8 move with fixed
                // modes and page 0, and any other type does nothing.
                if ( hyperLinkEditorRun.bUse ) {
                    if ( hyperLinkEditorRun.nLinkType == 1 ) {
                        evInterface.IBookmarkEditor( 1, hyperLinkEditorRun.szHyperLink );
                    } else if ( hyperLinkEditorRun.nLinkType == 9 ) {
                        evInterface.IMovePage( 6, hyperLinkEditorRun.nPageNum );
                    } else if ( hyperLinkEditorRun.nLinkType == 5 ) {
                        evInterface.IMovePage( 0, 0 );
                    } else if ( hyperLinkEditorRun.nLinkType == 6 ) {
                        evInterface.IMovePage( 5, 0 );
                    } else if ( hyperLinkEditorRun.nLinkType == 7 ) {
                        evInterface.IMovePage( 3, 0 );
                    } else if ( hyperLinkEditorRun.nLinkType == 8 ) {
                        evInterface.IMovePage( 1, 0 );
                    }
                }

                // run returns none even after navigating, unlike the editing cases, which return
                // handledEmpty.
                return ActionResult.none();

            case "delete":
                EV.HYPER_LINK_EDITOR hyperLinkEditorDelete = com.privenex.office.evengine.EvInterface.getInterface().EV().getHyperLinkEditor();

                hyperLinkEditorDelete.szHyperLink = "";
                // Delete goes through ISetHyperLinkInfo like an edit, told apart by run type 3
                // instead of 1 and link types of 100.
                hyperLinkEditorDelete.nLinkTypeMouseOver = 100;
                hyperLinkEditorDelete.nLinkType = 100;
                hyperLinkEditorDelete.nRunType = 3;
                evInterface.ISetHyperLinkInfo( hyperLinkEditorDelete );
                break;

            default:
                // Unknown type strings return none without calling the engine.
                return ActionResult.none();
        }

        return ActionResult.handledEmpty();
    }
}
