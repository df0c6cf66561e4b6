/*
 * Does the same job as the bullet command, but for numbered lists: fetch reports the list at the
 * current depth only when its mode is 1, and fire sends mode 1 with an id from 0 to 10. The names
 * hwp-numbering1 to hwp-numbering10 map to ids 1 to 10 in both directions, and none maps to 0. No
 * state is kept; every fetch queries the editor.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class HwpNumberingCommand extends DataFetcher {
    private final EvInterface editor;

    public HwpNumberingCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int roleType, ObjectControlType controlType) {
        // Uses the same gate as the bullet command: ordinals 33 to 35 give code 1 and everything
        // else gives code 2, so changing the order of ObjectControlType changes the result.
        switch (controlType.ordinal()) {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle result = new Bundle();
        EV.BULLET_TYPE type = editor.IGetBulletType_Editor();
        // The editor's current depth must be a valid index into BulletItemInfo, or this throws.
        EV.BULLET_TYPE.BULLETITEM_INFO info = type.BulletItemInfo[type.nCurBulletDepth];
        // A paragraph in bullet mode 0 is reported here as off with type none, even though
        // HwpBulletCommand reports that same paragraph as on.
        if (info.nBulletMode == 1) {
            switch (info.nBulletType) {
                case 1:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering1");
                    break;
                case 2:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering2");
                    break;
                case 3:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering3");
                    break;
                case 4:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering4");
                    break;
                case 5:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering5");
                    break;
                case 6:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering6");
                    break;
                case 7:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering7");
                    break;
                case 8:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering8");
                    break;
                case 9:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering9");
                    break;
                case 10:
                    result.putBoolean("on", true);
                    result.putString("type", "hwp-numbering10");
                    break;
                // Id 0 and anything above 10 fall through to on=false, type none.
                default:
                    result.putBoolean("on", false);
                    result.putString("type", "none");
            }
        } else {
            result.putBoolean("on", false);
            result.putString("type", "none");
        }
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        String type = args.getString("type");
        // A null or empty type returns none and leaves the document unchanged.
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        int numberingId;
        switch (type) {
            // Each hwp-numberingN name sends N as the id; for example, hwp-numbering7 sends 7, and
            // none sends 0.
            case "none":
                numberingId = 0;
                break;
            case "hwp-numbering1":
                numberingId = 1;
                break;
            case "hwp-numbering2":
                numberingId = 2;
                break;
            case "hwp-numbering3":
                numberingId = 3;
                break;
            case "hwp-numbering4":
                numberingId = 4;
                break;
            case "hwp-numbering5":
                numberingId = 5;
                break;
            case "hwp-numbering6":
                numberingId = 6;
                break;
            case "hwp-numbering7":
                numberingId = 7;
                break;
            case "hwp-numbering8":
                numberingId = 8;
                break;
            case "hwp-numbering9":
                numberingId = 9;
                break;
            case "hwp-numbering10":
                numberingId = 10;
                break;
            // Names outside the table, including hwp-numbering11 and above, are rejected without
            // an editor call.
            default:
                return ActionResult.none();
        }

        // Size and color are the same fixed pair the bullet command uses. The first argument is 1
        // here, the mode value fetch checks for, where the bullet command passes 0.
        int newFontSize = 10000;
        long newFontColor = -16777216L;
        editor.IBulletNumbering(1, numberingId, 1, 0, 2, newFontColor, newFontSize);

        return ActionResult.handledEmpty();
    }
}
