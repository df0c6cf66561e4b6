/*
 * Maps between the engine's numeric bullet numbering types and the string names used in request
 * bundles. fetch reads the first bullet item of the editor's bullet state and reports whether
 * numbering is on and which name applies. fire maps a name back to its number and applies it
 * through IBulletNumbering. Both directions use the same seven names for codes 1 to 7, and fire
 * also accepts none as 0.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SlideNumberingCommand extends DataFetcher {

    private final EvInterface evInterface;

    public SlideNumberingCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle requestData) {
        Bundle result = new Bundle();
        // Only item 0 of BulletItemInfo is examined; later items do not affect the result.
        EV.BULLET_TYPE.BULLETITEM_INFO bullet = evInterface.IGetBulletType_Editor().BulletItemInfo[0];
        // Numbering is reported only when nBulletMode is 1; any other mode, and any type outside 1
        // to 7, gives on false with type none. Example: mode 1 with type 4 gives on true and
        // upper-alphabet.
        if(bullet.nBulletMode == 1) {
            switch (bullet.nBulletType) {
                case 1:
                    result.putBoolean("on", true);
                    result.putString("type", "digit-dot");
                    break;
                case 2:
                    result.putBoolean("on", true);
                    result.putString("type", "circle-digit");
                    break;
                case 3:
                    result.putBoolean("on", true);
                    result.putString("type", "upper-roman");
                    break;
                case 4:
                    result.putBoolean("on", true);
                    result.putString("type", "upper-alphabet");
                    break;
                case 5:
                    result.putBoolean("on", true);
                    result.putString("type", "digit-parenthesis");
                    break;
                case 6:
                    result.putBoolean("on", true);
                    result.putString("type", "lower-alphabet");
                    break;
                case 7:
                    result.putBoolean("on", true);
                    result.putString("type", "chinese-digit");
                    break;
                default:
                    result.putBoolean("on", false);
                    result.putString("type", "none");
                    break;
            }
        } else {
            result.putBoolean("on", false);
            result.putString("type", "none");
        }
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle requestData) {
        // A missing, empty or unknown name returns none, so the engine is called only for the
        // eight listed names.
        String type = requestData.getString("type");
        if(TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        int numberingType;
        switch (type) {
            case "none":
                // Code 0 falls to fetch's default, so it reads back as none as well.
                numberingType = 0;
                break;
            case "digit-dot":
                numberingType = 1;
                break;
            case "circle-digit":
                numberingType = 2;
                break;
            case "upper-roman":
                numberingType = 3;
                break;
            case "upper-alphabet":
                numberingType = 4;
                break;
            case "digit-parenthesis":
                numberingType = 5;
                break;
            case "lower-alphabet":
                numberingType = 6;
                break;
            case "chinese-digit":
                numberingType = 7;
                break;
            default:
                return ActionResult.none();
        }
        // Only numberingType varies between calls; every other argument is the same fixed value
        // each time.
        evInterface.IBulletNumbering(1, numberingType, 1, 1, 66, 0L, 10000);
        return ActionResult.handledEmpty();
    }

}
