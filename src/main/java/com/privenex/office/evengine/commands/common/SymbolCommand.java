/*
 * Inserts one character by passing the caller's type value as the code argument of ICharInsert; a
 * missing type key reads as 0.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class SymbolCommand extends DataFetcher
{
    private EvInterface evInterface;

    public SymbolCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        int nCode = parameters.getInt("type");

        evInterface.ICharInsert(0, nCode, 0, 0);

        return ActionResult.handledEmpty();
    }
}
