/*
 * Calls ISetHeaderFooterNavigation(2), the same call the header and footer commands make after
 * "remove". Its Bundle is ignored, and canUse and fetch are inherited from DataFetcher.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordHeaderFooterCloseCommand extends DataFetcher {
    private EvInterface evInterface;

    public WordHeaderFooterCloseCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle args) {
        evInterface.ISetHeaderFooterNavigation(2);

        return ActionResult.handledEmpty();
    }
}
