/*
 * Holds the chosen table border dash style as a pen type number and maps it to and from string
 * names. fire turns a name into its pen type, stores it in mSelectedBorderStyle and sends it with
 * ISetTablePenType. fetch reports only the stored value, so it shows the last style fired by this
 * instance, not anything read from the engine. The two switches must be kept in step when a style
 * is added or renumbered.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SlideTableBorderDashCommand extends DataFetcher {

    private EvInterface evInterface;

    /**
     * The initial 1 matches no fetch case, so before any fire, fetch reports solid through its
     * default.
     */
    private int mSelectedBorderStyle = 1;

    public SlideTableBorderDashCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int viewMode, ObjectControlType controlObjectType) {
        // View modes 1, 2, 4 and 27 return code 2; every other mode returns code 1.
        if(viewMode == 1
                || viewMode == 2
                || viewMode == 4
                || viewMode == 27) {
            return ActionResult.withCode(2);
        }
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch(Bundle requestData) {
        Bundle result = new Bundle();
        switch (mSelectedBorderStyle) {
            case 31:
                result.putString("type", "solid");
                break;
            case 37:
                result.putString("type", "dash");
                break;
            case 33:
                result.putString("type", "square-dot");
                break;
            case 39:
                result.putString("type", "dash-dot");
                break;
            case 35:
                result.putString("type", "small-dash-dot-dot");
                break;
            case 32:
                result.putString("type", "long-square-dot");
                break;
            case 36:
                result.putString("type", "large-gap-dot");
                break;
            case 38:
                result.putString("type", "long-dash");
                break;
            case 40:
                result.putString("type", "long-dash-dot");
                break;
            case 34:
                result.putString("type", "small-dash-dot");
                break;
            case 0:
                result.putString("type", "none");
                break;
            // Any unlisted value, including the initial 1, reads as solid; only 0 reads as none.
            default:
                result.putString("type", "solid");
                break;
        }
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        // An empty or unknown name returns none, leaves the stored style unchanged and sends no
        // pen type.
        String type = requestData.getString("type");
        if(TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }
        switch (type) {
            case "solid":
                mSelectedBorderStyle = 31;
                break;
            case "dash":
                mSelectedBorderStyle = 37;
                break;
            case "square-dot":
                mSelectedBorderStyle = 33;
                break;
            case "dash-dot":
                mSelectedBorderStyle = 39;
                break;
            case "small-dash-dot-dot":
                mSelectedBorderStyle = 35;
                break;
            case "long-square-dot":
                mSelectedBorderStyle = 32;
                break;
            case "large-gap-dot":
                mSelectedBorderStyle = 36;
                break;
            case "long-dash":
                mSelectedBorderStyle = 38;
                break;
            case "long-dash-dot":
                mSelectedBorderStyle = 40;
                break;
            case "small-dash-dot":
                mSelectedBorderStyle = 34;
                break;
            case "none":
                mSelectedBorderStyle = 0;
                break;
            default:
                return ActionResult.none();
        }
        // Example: type dash stores 37 and sends 37, and a later fetch then returns dash.
        evInterface.ISetTablePenType(mSelectedBorderStyle);
        return ActionResult.handledEmpty();
    }
}
