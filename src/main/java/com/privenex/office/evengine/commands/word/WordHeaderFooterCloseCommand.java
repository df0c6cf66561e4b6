package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordHeaderFooterCloseCommand extends DataFetcher {
    private EvInterface e;

    public WordHeaderFooterCloseCommand(EvInterface e) {
        this.e = e;
    }

    @Override
    public ActionResult fire(Bundle args) {
        // Uses the same navigation value, 2, that header and footer "remove" send.
        e.ISetHeaderFooterNavigation(2);

        return ActionResult.handledEmpty();
    }
}
