/*
 * Keeps the chosen table border colour in memory and sends it to the engine as the table pen
 * colour. fire stores the colour when "on" is set and clears it otherwise. fetch reports the
 * stored colour without asking the engine, substituting -16777216 when off or unset.
 */
package com.privenex.office.evengine.commands.table;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class TableBorderColorCommand extends DataFetcher {
    private EvInterface evInterface;
    private boolean mIsOn = false;
    /**
     * 0 stands for no colour chosen, so a colour whose int value is 0 is reported as off by fetch.
     */
    private int mSelectedBorderColor = 0;

    public TableBorderColorCommand(EvInterface ei) {
        this.evInterface = ei;
    }

    @Override
    public ActionResult canUse(int state, ObjectControlType objectType) {
        if (state != 1 && state != 2 && state != 4 && state != 27 && state != 131 && state != 135) {
            return ActionResult.withCode(1);
        } else {
            return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle args) {
        Bundle result = new Bundle();
        result.putInt("doc-type", args.getInt("doc-type"));

        // Both conditions must hold; turning on with colour 0 still reports off.
        if(this.mIsOn && mSelectedBorderColor != 0) {
            result.putBoolean("on", true);
            result.putLong("color", mSelectedBorderColor);
        }
        else {
            result.putBoolean("on", false);
            result.putLong("color", -16777216L);
        }

        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle args) {
        this.mIsOn = args.getBoolean("on");
        long makeColor = args.getLong("color");

        if(this.mIsOn) {
            // The long from args is narrowed to int, keeping only its low 32 bits.
            mSelectedBorderColor = (int)makeColor;
        }
        else {
            mSelectedBorderColor = 0;
        }

        // When off, the same -16777216 fallback that fetch reports is sent to the engine.
        this.evInterface.ISetTablePenColor(this.mIsOn? this.mSelectedBorderColor : -16777216);

        return ActionResult.handledEmpty();
    }
}
