package com.privenex.office.evengine.commands.common;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

/** The theme of a text document: its text and background colours ("theme-font-color", "theme-bg-color"). */
public class TextThemeCommand extends DataFetcher {
    private final EvInterface evInterface;

    public TextThemeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        evInterface.ISetEnvText(bundle.getInt("theme-font-color"), bundle.getInt("theme-bg-color"), 0, 0);
        return ActionResult.handledEmpty();
    }
}
