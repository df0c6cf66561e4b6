/*
 * Dispatches eight insert or delete operations from a "type" string. Cell shifts go to
 * ISheetInsertCell with INSERT (1) or DELETE (0), plus shift 0 for left or right and 1 for up or
 * down. Row and column cases go to ISheetInsertRows or ISheetInsertColumns with count 1 and the
 * "sheet-auto-fit" flag.
 */
package com.privenex.office.evengine.commands.sheet;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SheetCellInsertAndDeleteCommand extends DataFetcher {

    /**
     * Mode values passed as the first engine argument. The single row and column commands pass the
     * same literals 1 and 0.
     */
    private final int INSERT = 1;
    private final int DELETE = 0;

    private EvInterface evInterface;

    public SheetCellInsertAndDeleteCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters) {
        int shift;
        // Read before the switch but used only by the four row and column cases.
        int isEntire = parameters.getBoolean("sheet-auto-fit", false) ? 1 : 0;

        String type = parameters.getString("type", "error");
        switch (type) {
            // For example, "cell-shift-right" calls ISheetInsertCell(1, 0) and "cell-shift-up"
            // calls ISheetInsertCell(0, 1).
            case "cell-shift-right":
                shift = 0;
                evInterface.ISheetInsertCell(INSERT, shift);
                break;
            case "cell-shift-left":
                shift = 0;
                evInterface.ISheetInsertCell(DELETE, shift);
                break;
            case "cell-shift-up":
                shift = 1;
                evInterface.ISheetInsertCell(DELETE, shift);
                break;
            case "cell-shift-down":
                shift = 1;
                evInterface.ISheetInsertCell(INSERT, shift);
                break;
            case "cell-insert-rows":
                evInterface.ISheetInsertRows(INSERT, 1, isEntire);
                break;
            case "cell-insert-cols":
                evInterface.ISheetInsertColumns(INSERT, 1, isEntire);
                break;
            case "cell-delete-rows":
                evInterface.ISheetInsertRows(DELETE, 1, isEntire);
                break;
            case "cell-delete-cols":
                evInterface.ISheetInsertColumns(DELETE, 1, isEntire);
                break;
            default:
                // An unknown type, or the "error" default for a missing key, returns none without
                // any engine call.
                return ActionResult.none();
        }

        return ActionResult.handledEmpty();
    }
}
