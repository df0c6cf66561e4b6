/*
 * A double strike-out command that inherits fetch and fire unchanged from FontStrikeOutCommand and
 * only limits where it can be used.
 */
package com.privenex.office.evengine.commands.font;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;

public class FontStrikeOutDoubleCommand extends FontStrikeOutCommand {

    public FontStrikeOutDoubleCommand(EvInterface evInterface) {
        super(evInterface);
    }


    @Override
    public ActionResult canUse(int contextType, ObjectControlType reason) {
        // Cell control types get code 1 and all others get code 2, the same split the other
        // cell-aware font commands use.
        switch (reason) {
            case SINGLE_CELL:
            case RANGE_CELL:
            case CONTAINER_CELL:
                return ActionResult.withCode(1);
            default:
                return ActionResult.withCode(2);
        }
    }

}
