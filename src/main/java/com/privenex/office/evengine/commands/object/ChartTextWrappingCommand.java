/*
 * Aligns or distributes the selected objects through the engine. canUse decides availability from
 * the object lock, the UI object type and the object type, and for some types also from the
 * header/footer state or the text-wrap type. fetch hands the request bundle back unchanged. fire
 * turns a "type" string into an alignment code, picks a reference value, leaves cropping mode and
 * then applies the alignment.
 */
package com.privenex.office.evengine.commands.object;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;

public class ChartTextWrappingCommand extends ObjectTextWrappingCommand {
    public ChartTextWrappingCommand(EvInterface ev) {
        super(ev);
    }

    @Override
    public ActionResult canUse(int type, ObjectControlType uiType) {
        // Statuses 1 and 2 yield code 1; any other status yields code 2.
        int nStatus = EvInterface.getInterface().IGetRefNoteStatus();
        if (nStatus == 1
                || nStatus == 2) {
            return ActionResult.withCode(1);
        }
        return ActionResult.withCode(2);
    }
}
