/*
 * Turns a named page move into one IMovePage call with a numeric case code and the caller's page
 * value.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class PageMoveCommand extends DataFetcher
{
    private EvInterface evInterface;

    public PageMoveCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        // A missing value key reads as 0, and the value is passed with every move type, not only
        // page.
        int value = parameters.getInt("value");
        String type = parameters.getString("type");
        if (TextUtils.isEmpty(type))
            return ActionResult.none();

        int pageCase;
        switch (type)
        {
            case "prev":
                pageCase = 1;
                break;
            case "next":
                pageCase = 3;
                break;
            case "first":
                pageCase = 0;
                break;
            case "last":
                pageCase = 5;
                break;
            case "page":
                pageCase = 6;
                break;
            // An unknown type returns none without touching the engine.
            default:
                return ActionResult.none();
        }
        evInterface.IMovePage(pageCase, value);

        return ActionResult.handledEmpty();
    }
}
