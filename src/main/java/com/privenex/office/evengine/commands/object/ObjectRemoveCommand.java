/*
 * Deletes the current object, choosing the engine call from the bundle's "object-type". Unlisted
 * types return none; each handled type returns an empty handled result.
 */
package com.privenex.office.evengine.commands.object;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class ObjectRemoveCommand extends DataFetcher {
    private EvInterface evInterface;

    public ObjectRemoveCommand(EvInterface ev) {
        this.evInterface = ev;
    }

    @Override
    public ActionResult fire(Bundle bundle) {
        // A missing key reads as 0, which falls to the default case and returns none.
        int type = bundle.getInt("object-type");
        switch (type) {
            case 1:
                evInterface.ISheetClear(0);
                break;
            case 2:
            case 8:
                // Types 2 and 8 share this character insert; type 3 sends a different one.
                evInterface.ICharInsert(2, 46, 1, 0);
                break;
            case 3:
                evInterface.ICharInsert(2, 8, 0, 0);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 25:
            case 26:
            case 27:
            case 96:
            case 113:
            case 196:
            case 512:
            case 768:
            case 769:
            case 770:
                // touched object or has object
                if (evInterface.IsLassoViewMode_Editor()) {
                    // In lasso view mode the object is deleted directly; outside it the same
                    // insert as type 3 is sent.
                    evInterface.ISetObjDelete();
                } else {
                    evInterface.ICharInsert(2, 8, 0, 0);
                }
                break;
            default:
                return ActionResult.none();
        }

        return ActionResult.handledEmpty();
    }
}
