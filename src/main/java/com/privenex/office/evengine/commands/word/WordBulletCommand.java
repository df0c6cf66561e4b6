/*
 * Maps bullet names to engine bullet codes in both directions. fetch reads the bullet item at the
 * current depth and reports it as an on flag and a type name. fire turns a type name back into the
 * same code and applies it with IBulletNumbering. The pairs match in both methods, so a fetched
 * type fires back unchanged, except that code 4 has no name and is reported as "none".
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class WordBulletCommand extends DataFetcher {
    private final EvInterface evInterface;

    public WordBulletCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int command, ObjectControlType objectControlType) {
        // Control types at ordinals 33 to 35 get code 1 and every other type gets code 2;
        // DataFetcher.canUse is never consulted.
        switch (WordBulletCommand$1.$SwitchMap$com$privenex$office$docview$object$EPBOCtrType[objectControlType.ordinal()]) {
            case 1:
            case 2:
            case 3:
                return ActionResult.withCode(1);
            default:
                break;
        }
        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fetch(Bundle args) {
        // The incoming args are ignored, and a fresh Bundle is returned.
        Bundle params = new Bundle();

        EV.BULLET_TYPE bulletType = evInterface.IGetBulletType_Editor();
        // The current depth indexes BulletItemInfo directly, so the array must hold an entry at
        // that depth.
        EV.BULLET_TYPE.BULLETITEM_INFO current = bulletType.BulletItemInfo[bulletType.nCurBulletDepth];
        // Only mode 0 with type 1, 2, 3, 5, 6 or 7 reports on. Any other mode, or type 0, 4 or
        // above 7, reports off with type "none".
        if (current.nBulletMode == 0) {
            switch (current.nBulletType) {
                case 1:
                    params.putBoolean("on", true);
                    params.putString("type", "big-circle");
                    break;
                case 2:
                    params.putBoolean("on", true);
                    params.putString("type", "square");
                    break;
                case 3:
                    params.putBoolean("on", true);
                    params.putString("type", "diamond");
                    break;
                case 5:
                    params.putBoolean("on", true);
                    params.putString("type", "check-mark");
                    break;
                case 6:
                    params.putBoolean("on", true);
                    params.putString("type", "right-arrow");
                    break;
                case 7:
                    params.putBoolean("on", true);
                    params.putString("type", "windings178");
                    break;
                default:
                    params.putBoolean("on", false);
                    params.putString("type", "none");
                    break;
            }
        } else {
            params.putBoolean("on", false);
            params.putString("type", "none");
        }

        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle args) {
        int type = 0;
        String szType = args.getString("type");
        if(TextUtils.isEmpty(szType))
            return ActionResult.none();

        // Unknown names return none without calling the engine. "none" still goes through and
        // sends type 0.
        switch (szType) {
            case "none":
                type = 0;
                break;
            case "big-circle":
                type = 1;
                break;
            case "square":
                type = 2;
                break;
            case "diamond":
                type = 3;
                break;
            case "check-mark":
                type = 5;
                break;
            case "right-arrow":
                type = 6;
                break;
            case "windings178":
                type = 7;
                break;
            default:
                return ActionResult.none();
        }

        // Only the type varies; the remaining arguments are the same literals on every call.
        evInterface.IBulletNumbering(0, type, 1, 0, 2, -16777216L, 10000);
        return ActionResult.handledEmpty();
    }
}
