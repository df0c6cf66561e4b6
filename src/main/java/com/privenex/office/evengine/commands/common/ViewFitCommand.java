/*
 * Maps fit requests to engine view modes; canUse gives code 1 in no-margin view and code 2
 * otherwise.
 */
package com.privenex.office.evengine.commands.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ViewFitCommand extends DataFetcher
{
    private EvInterface evInterface;

    public ViewFitCommand(EvInterface evInterface)
    {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType controlType)
    {
        if (evInterface.IsNoMarginView())
            return ActionResult.withCode(1);

        return ActionResult.withCode(2);
    }

    @Override
    public ActionResult fire(Bundle parameters)
    {
        String type = parameters.getString("type");
        if (TextUtils.isEmpty(type))
            return ActionResult.none();

        int viewMode;
        switch (type)
        {
            // In web mode fit-width and fit-whole-page both use mode 3, the same as fit-origin;
            // otherwise they map to 1 and 4.
            case "fit-width":
                if (evInterface.IsWebMode() == 1)
                    viewMode = 3;
                else
                    viewMode = 1;
                break;
            case "fit-whole-page":
                if (evInterface.IsWebMode() == 1)
                    viewMode = 3;
                else
                    viewMode = 4;
                break;
            case "fit-origin":
                viewMode = 3;
                break;
            // Unknown or empty types return none without changing the view.
            default:
                return ActionResult.none();
        }

        evInterface.ISetViewMode(viewMode);
        return ActionResult.handledEmpty();
    }
}
