/*
 * Reads and changes only the track-changes review mode. fetch maps engine modes 0 to 3 to
 * simple-markup, no-markup, all-markup and source. fire maps the same names back to codes and
 * calls ISetTrackChangesMode with the engine's current bTrackEnabled, so the on/off switch is kept
 * as the engine has it. The four codes must stay the same as in WordTrackChangeCommand, which uses
 * the same names.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordTrackChangeSettingCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordTrackChangeSettingCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle ret = new Bundle();
        String reviewMode;
        switch (evInterface.IGetTrackChangesModeInfo().nReviewMode) {
            case 0:
                reviewMode = "simple-markup";
                break;
            case 1:
                reviewMode = "no-markup";
                break;
            case 2:
                reviewMode = "all-markup";
                break;
            case 3:
                reviewMode = "source";
                break;
            default:
                // unknown review modes leave the bundle empty
                return ActionResult.handledWithBundle(ret);
        }
        ret.putString("track_change_mode", reviewMode);
        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle data) {
        int name = 3;
        String reviewMode = data.getString("track_change_mode");
        // A null, empty or unrecognised name returns none without calling the engine. Example:
        // all-markup becomes 2, which fetch turns back into all-markup.
        if (TextUtils.isEmpty(reviewMode)) return ActionResult.none();
        switch (reviewMode) {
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
        // The enabled flag is read fresh here, so changing the mode never switches tracking on or
        // off.
        evInterface.ISetTrackChangesMode(evInterface.IGetTrackChangesModeInfo().bTrackEnabled, name);

        return ActionResult.handledEmpty();
    }
}
