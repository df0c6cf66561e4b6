/*
 * Reads and sets the engine's track-changes switch. fetch reports bTrackEnabled as on. fire sends
 * the on flag together with a review mode, taken from the track_change_mode string or, when that
 * is empty or absent, from the engine's current mode.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordTrackChangeCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordTrackChangeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle ret = new Bundle();
        boolean state = evInterface.IGetTrackChangesModeInfo().bTrackEnabled;
        ret.putBoolean("on", state);
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle data) {
        // Names map to engine codes: source 3, no-markup 1, all-markup 2, simple-markup 0. An
        // unknown non-empty name returns none and changes nothing.
        int name = 3;
        String nameLiteral = data.getString("track_change_mode", "");
        if (!nameLiteral.equals("")) {
            switch (nameLiteral) {
                default:
                    return ActionResult.none();
                case "source":
                    name = 3;
                    break;
                case "no-markup":
                    name = 1;
                    break;
                case "all-markup":
                    name = 2;
                    break;
                case "simple-markup":
                    name = 0;
                    break;
            }
        } else {
            // With no mode given, the current review mode is reused, so only the on flag changes.
            name = evInterface.IGetTrackChangesModeInfo().nReviewMode;
        }
        // A missing on key reads as false and sends tracking off.
        boolean state = data.getBoolean("on");
        evInterface.ISetTrackChangesMode(state, name);
        return ActionResult.handledEmpty();
    }
}
