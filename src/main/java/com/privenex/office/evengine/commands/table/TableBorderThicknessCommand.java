/*
 * Remembers the last table border thickness in points and sends it to the engine as pen width in
 * twips.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class TableBorderThicknessCommand extends DataFetcher {
    private final EvInterface evInterface;

    /**
     * Starts at 0.5 so fetch has a value before the first fire.
     */
    private double mSelectedBorderThickness = 0.5;

    public TableBorderThicknessCommand(EvInterface ei) {
        this.evInterface = ei;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType objectType) {
        // Unlike the other table commands, states 131 and 135 give code 1 here.
        if (state != 1 && state != 2 && state != 4 && state != 27) {
            return ActionResult.withCode(1);
        } else {
            return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle args) {
        // The caller's args bundle is modified and returned as the result, instead of a new
        // bundle.
        args.putDouble("thickness", mSelectedBorderThickness);
        return ActionResult.handledWithBundle(args);
    }

    @Override
    public ActionResult fire(Bundle args) {
        // A missing "thickness" key reads as 0.0 and replaces the stored value.
        mSelectedBorderThickness = args.getDouble("thickness");

        this.evInterface.ISetTablePenWidth(EvCommandRegistry.pointsToTwips(mSelectedBorderThickness));

        Bundle result = new Bundle();
        // The flag is echoed back from args; a missing key echoes false.
        result.putBoolean("skip_ribbon_update", args.getBoolean("skip_ribbon_update"));

        return ActionResult.handled(result);
    }
}
