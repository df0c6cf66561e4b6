/*
 * Reuses the object position command and only changes when it is offered: code 1 when
 * IGetChangesContentInfo(1) returns an object, code 2 when it returns null, ignoring both
 * arguments.
 */
package com.privenex.office.evengine.commands.shape;

import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.commands.object.ObjectPositionCommand;

import unnamed.ActionResult;
import unnamed.ObjectControlType;

/**
 * 개체 위치 설정
 *
 */
public class ShapePositionCommand extends ObjectPositionCommand {

	public ShapePositionCommand(EvInterface editorFrame) {
        super(editorFrame);
	}

	@Override
	public ActionResult canUse(int kind, ObjectControlType objectType) {
		if (evInterface.IGetChangesContentInfo(1) != null) {
        	return ActionResult.withCode(1);
        }
		return ActionResult.withCode(2);
	}
}
