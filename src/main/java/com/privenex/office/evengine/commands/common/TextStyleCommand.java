/*
 * Reads and applies the engine's text style by index, with canUse giving code 1 only for three
 * control types.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class TextStyleCommand extends DataFetcher
{
    private final EvInterface evInterface;

    public TextStyleCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType controlType)
    {
        // control types matched by ordinal
        switch (controlType.ordinal())
        {
            case 33:
            case 34:
            case 35:
                return ActionResult.withCode(1);

            default:
                return ActionResult.withCode(2);
        }
    }

    @Override
    public ActionResult fetch(Bundle parameters)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("type", evInterface.IGetStyleTypeIndex());
        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        int type = parameters.getInt("type");

        // A missing type key reads as 0 and is applied; only negative values return none.
        if (type < 0)
            return ActionResult.none();

        evInterface.ISetFontStyle(type);

        return ActionResult.handledEmpty();
    }
}
