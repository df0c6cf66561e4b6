/*
 * Exposes the editor's bullet style through three entry points: canUse gates the command on the
 * control type, fetch reads the bullet at the current depth and reports it as an on flag plus a
 * type name, and fire turns a type name back into a numeric id and applies it. fetch and fire
 * share one table of names for ids 1 to 12, so each name fire can send is a name fetch can report.
 * Nothing is stored between calls; each fetch asks the editor again.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class HwpBulletCommand extends DataFetcher {
    private final EvInterface editor;

    public HwpBulletCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int roleType, ObjectControlType controlType) {
        // Only control types whose ordinal is 33, 34 or 35 get code 1, and every other control
        // type gets code 2. Because this switches on the ordinal rather than on named constants,
        // reordering ObjectControlType would change which types match.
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
        // The current depth is used directly as an array index, so the depth the editor reports
        // must lie inside BulletItemInfo or this line throws.
        EV.BULLET_TYPE.BULLETITEM_INFO info = type.BulletItemInfo[type.nCurBulletDepth];
        // Only mode 0 is reported as a bullet. Any other mode, including the 1 that
        // HwpNumberingCommand checks for, yields on=false and type none even when nBulletType is
        // set.
        if (info.nBulletMode == 0) {
            switch (info.nBulletType) {
                case 1:
                    result.putBoolean("on", true);
                    result.putString("type", "black-circle");
                    break;
                case 2:
                    result.putBoolean("on", true);
                    result.putString("type", "small-black-circle");
                    break;
                case 3:
                    result.putBoolean("on", true);
                    result.putString("type", "black-square");
                    break;
                case 4:
                    result.putBoolean("on", true);
                    result.putString("type", "small-black-square");
                    break;
                case 5:
                    result.putBoolean("on", true);
                    result.putString("type", "black-diamond");
                    break;
                case 6:
                    result.putBoolean("on", true);
                    result.putString("type", "small-black-diamond");
                    break;
                case 7:
                    result.putBoolean("on", true);
                    result.putString("type", "fisheye");
                    break;
                case 8:
                    result.putBoolean("on", true);
                    result.putString("type", "check-box");
                    break;
                case 9:
                    result.putBoolean("on", true);
                    result.putString("type", "check-mark");
                    break;
                case 10:
                    result.putBoolean("on", true);
                    result.putString("type", "black-star");
                    break;
                case 11:
                    result.putBoolean("on", true);
                    result.putString("type", "xrhombus");
                    break;
                case 12:
                    result.putBoolean("on", true);
                    result.putString("type", "handptright");
                    break;
                // Type 0 and any id above 12 land here, so the bundle always carries both the on
                // and type keys.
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
        // A missing type key gives null, which TextUtils.isEmpty treats like an empty string, so
        // the method returns none without calling the editor.
        String type = args.getString("type");
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        int bulletId;
        switch (type) {
            // Sending none passes id 0, which fetch reads back through its default branch as
            // on=false, type none.
            case "none":
                bulletId = 0;
                break;
            case "black-circle":
                bulletId = 1;
                break;
            case "small-black-circle":
                bulletId = 2;
                break;
            case "black-square":
                bulletId = 3;
                break;
            case "small-black-square":
                bulletId = 4;
                break;
            case "black-diamond":
                bulletId = 5;
                break;
            case "small-black-diamond":
                bulletId = 6;
                break;
            case "fisheye":
                bulletId = 7;
                break;
            case "check-box":
                bulletId = 8;
                break;
            case "check-mark":
                bulletId = 9;
                break;
            case "black-star":
                bulletId = 10;
                break;
            case "xrhombus":
                bulletId = 11;
                break;
            case "handptright":
                bulletId = 12;
                break;
            // An unrecognised name returns none before any editor call.
            default:
                return ActionResult.none();
        }

        // Font size and color are fixed values rather than taken from args or the current bullet.
        // The first argument, 0, equals the mode fetch accepts, and the id follows fetch's table.
        // If the editor stores them as given, fire with black-square (id 3) reads back in fetch as
        // on=true, black-square.
        int newFontSize = 10000;
        long newFontColor = -16777216L;
        editor.IBulletNumbering(0, bulletId, 1, 0, 2, newFontColor, newFontSize);
        return ActionResult.handledEmpty();
    }
}
