/*
 * Tracks a table border pen style chosen through this command and pushes it to the editor. Unlike
 * the list commands, fetch does not query the editor: it reports the last style fire applied on
 * this instance, starting at 51 (solid). A style changed by other means is therefore not
 * reflected. fire maps a name to a code (0 for none, 51 to 61 for line styles), stores it, then
 * calls ISetTablePenType with it.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class HwpTableBorderDashCommand extends DataFetcher {
    private final EvInterface editor;
    /**
     * Only fire writes this field, and only with 0 or 51 to 61, because unknown names return
     * before the assignment. A rejected name therefore leaves the previous style in place.
     */
    private int mSelectedBorderStyle = 51;

    public HwpTableBorderDashCommand(EvInterface editor) {
        this.editor = editor;
    }

    @Override
    public ActionResult canUse(int roleType, ObjectControlType controlType) {
        // Roles 1, 2, 4 and 27 get code 2, and every other role gets code 1; controlType is not
        // consulted.
        if (roleType == 1 ||
                roleType == 2 ||
                roleType == 4 ||
                roleType == 27) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle result = new Bundle();

        switch (mSelectedBorderStyle) {
            case 51:
                result.putString("type", "solid");
                break;
            case 52:
                result.putString("type", "dash");
                break;
            case 53:
                result.putString("type", "square-dot");
                break;
            case 54:
                result.putString("type", "dash-dot");
                break;
            case 55:
                result.putString("type", "dash-dot-dot");
                break;
            case 56:
                result.putString("type", "long-dash");
                break;
            case 57:
                result.putString("type", "round-dash");
                break;
            case 58:
                result.putString("type", "double-solid");
                break;
            case 59:
                result.putString("type", "thin-thick-solid");
                break;
            case 60:
                result.putString("type", "thick-thin-solid");
                break;
            case 61:
                result.putString("type", "triple");
                break;
            case 0:
                result.putString("type", "none");
                break;
            // Any code outside the table reads back as solid, the same name as the initial value
            // 51.
            default:
                result.putString("type", "solid");
        }
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        String type = args.getString("type");
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }

        // Names map in order, from solid 51 and dash 52 up to triple 61, matching the table in
        // fetch so each name round-trips. For example, fire with long-dash stores 56, and a later
        // fetch returns long-dash.
        switch (type) {
            case "none":
                mSelectedBorderStyle = 0;
                break;
            case "solid":
                mSelectedBorderStyle = 51;
                break;
            case "dash":
                mSelectedBorderStyle = 52;
                break;
            case "square-dot":
                mSelectedBorderStyle = 53;
                break;
            case "dash-dot":
                mSelectedBorderStyle = 54;
                break;
            case "dash-dot-dot":
                mSelectedBorderStyle = 55;
                break;
            case "long-dash":
                mSelectedBorderStyle = 56;
                break;
            case "round-dash":
                mSelectedBorderStyle = 57;
                break;
            case "double-solid":
                mSelectedBorderStyle = 58;
                break;
            case "thin-thick-solid":
                mSelectedBorderStyle = 59;
                break;
            case "thick-thin-solid":
                mSelectedBorderStyle = 60;
                break;
            case "triple":
                mSelectedBorderStyle = 61;
                break;
            default:
                return ActionResult.none();
        }

        // The field is assigned before this call, so fetch reports the new style whatever the
        // editor does with it.
        editor.ISetTablePenType(mSelectedBorderStyle);
        return ActionResult.handledEmpty();
    }
}
