/*
 * Drives footer editing from a "type" string, passing 2 where WordHeaderCommand passes 1. fire
 * first makes the edit, template or remove call, then sets navigation 1 for "edit" and 2 for
 * "remove"; the template types change no navigation. fetch returns the caller's Bundle unchanged.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordFooterCommand extends DataFetcher {
    private EvInterface evInterface;

    public WordFooterCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle args) {
        return ActionResult.handledWithBundle(args);
    }

    @Override
    public ActionResult fire(Bundle args) {
        String szType = args.getString("type");
        // A missing, empty or unknown type returns none before any engine call.
        if(TextUtils.isEmpty(szType))
            return ActionResult.none();

        // "edit" and "remove" differ only in the last ISetHeaderFooterEdit argument, 0 and 1. The
        // column types differ only in the last template argument, 1 and 2.
        switch (szType) {
            case "edit":
                evInterface.ISetHeaderFooterEdit(0 , 2, 0);
                break;
            case "column-one":
                evInterface.ISetHeaderFooterTemplate(2, 0, 1);
                break;
            case "column-three":
                evInterface.ISetHeaderFooterTemplate(2, 0, 2);
                break;
            case "remove":
                evInterface.ISetHeaderFooterEdit(0 , 2, 1);
                break;
            default:
                return ActionResult.none();
        }

        switch (szType) {
            case "edit":
                evInterface.ISetHeaderFooterNavigation(1);
                break;
            case "remove":
                evInterface.ISetHeaderFooterNavigation(2);
                break;
            default:
                break;
        }

        return ActionResult.handledEmpty();
    }
}
