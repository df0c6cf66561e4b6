/*
 * Reads and sets how text wraps around the selected object. fetch turns the engine's wrap type
 * into a string plus an "enabled" flag. fire turns the same strings back into wrap types, so a
 * fetched "type" can be fired unchanged, except "none".
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class ObjectTextWrappingCommand extends DataFetcher {
    /**
     * Private, so the chart and image subclasses reach the engine through getInterface() instead.
     */
    private EvInterface evInterface;

    public ObjectTextWrappingCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult fetch(Bundle bundle) {
        // A new bundle is returned; the incoming one is only read for "ui-object-type".
        Bundle result = new Bundle();
        int type = evInterface.IGetTextWrapType();
        int uiObjectType = bundle.getInt("ui-object-type");

        if (uiObjectType == 113) {
            result.putBoolean("enabled", false);
        } else {
            result.putBoolean("enabled", true);
        }

        switch (type) {
            case 0:
                result.putString("type", "forward");
                break;
            case 1:
                result.putString("type", "inline");
                break;
            case 3:
                result.putString("type", "rect");
                break;
            case 2:
                result.putString("type", "top-bottom");
                break;
            case 6:
                result.putString("type", "backward");
                break;
            // Wrap types without a name here, such as 4 or 5, come back as "none".
            default:
                result.putString("type", "none");
                break;
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        String type = bundle.getString("type");

        int action;
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        } else {
            // Round trip: fetched wrap type 3 gives "rect", and firing "rect" sets 3 again; "none"
            // and unknown strings return none.
            switch (type) {
                case "forward":
                    action = 0;
                    break;
                case "inline":
                    action = 1;
                    break;
                case "rect":
                    action = 3;
                    break;
                case "top-bottom":
                    action = 2;
                    break;
                case "backward":
                    action = 6;
                    break;
                default:
                    return ActionResult.none();
            }
        }

        evInterface.ISetTextWrapType(action);
        return ActionResult.handledEmpty();
    }
}
