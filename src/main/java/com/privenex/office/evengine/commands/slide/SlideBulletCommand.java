/*
 * Reads and applies the bullet style of text in the editor. fetch turns the engine's numeric
 * bullet type into a style name, and fire turns a name back into the same number before applying
 * it with IBulletNumbering. The two switch statements must stay in step; for example, "diamond" is
 * sent as 2, and a bullet type of 2 is reported as "diamond".
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideBulletCommand extends DataFetcher {

    private final EvInterface evInterface;

    public SlideBulletCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {

        Bundle bundle = new Bundle();

        EV.BULLET_TYPE type = evInterface.IGetBulletType_Editor();
        // Only element 0 of BulletItemInfo is examined.
        EV.BULLET_TYPE.BULLETITEM_INFO bulletItemInfo = type.BulletItemInfo[0];
        // A nonzero bullet mode, or a type outside 1 to 7, is reported as off with type "none".
        if (bulletItemInfo.nBulletMode == 0) {
            switch (bulletItemInfo.nBulletType) {
                case 1:
                    //small-ellipse
                    bundle.putBoolean("on", true);
                    bundle.putString("type", "small-circle");
                    break;
                case 2:
                    //diamond
                    bundle.putBoolean("on", true);
                    bundle.putString("type", "diamond");
                    break;
                case 3:
                    //square
                    bundle.putBoolean("on", true);
                    bundle.putString("type", "square");
                    break;
                case 4:
                    //large-ellipse
                    bundle.putBoolean("on", true);
                    bundle.putString("type", "big-circle");
                    break;
                case 5:
                    bundle.putBoolean("on", true);
                    bundle.putString("type", "windings118");
                    break;
                case 6:
                    //right-arrow
                    bundle.putBoolean("on", true);
                    bundle.putString("type", "right-arrow");
                    break;
                case 7:
                    //check
                    bundle.putBoolean("on", true);
                    bundle.putString("type", "check-mark");
                    break;
                default:
                    bundle.putBoolean("on", false);
                    bundle.putString("type", "none");
            }
        } else {
            bundle.putBoolean("on", false);
            bundle.putString("type", "none");
        }

        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle data) {

        String type = data.getString("type");
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }
        int nSelectId = 0;
        int nNumberingType = 0;
        switch (type) {
            case "none":
                // "none" keeps numbering type 0, which is still sent to the engine, while unknown
                // names return none without any engine call.
                break;
            case "small-circle":
                nNumberingType = 1;
                break;
            case "big-circle":
                nNumberingType = 4;
                break;
            case "square":
                nNumberingType = 3;
                break;
            case "diamond":
                nNumberingType = 2;
                break;
            case "right-arrow":
                nNumberingType = 6;
                break;
            case "check-mark":
                nNumberingType = 7;
                break;
            case "windings118":
                nNumberingType = 5;
                break;
            default:
                return ActionResult.none();
        }
        // The selection id and all other arguments except the numbering type are the same for
        // every style.
        evInterface.IBulletNumbering(0, nNumberingType, 1, nSelectId, 66, 0L, 10000);
        return ActionResult.handledEmpty();
    }

}
