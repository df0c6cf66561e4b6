/*
 * Replaces the selected shape with another shape type, given by an integer id, by filling a
 * shape-edit record and applying it through ISetShapeProperty; fetch only echoes its input bundle.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class ShapeReplaceCommand extends DataFetcher {

	private EvInterface evInterface;

    public ShapeReplaceCommand(EvInterface editorFrame) {
        this.evInterface = editorFrame;
	}

	@Override
	public ActionResult canUse(int kind, ObjectControlType objectType) {
        
        // A locked object gives code 1 before the inherited check runs.
        if (EvCommandRegistry.isLockedObject()) { // 객체잠금 정보 취득
            return ActionResult.withCode(1);
        }
        return super.canUse(kind, objectType);
	}

	@Override
	public ActionResult fetch(Bundle bundle) {
		return ActionResult.handledWithBundle(bundle);
	}

	@Override
	public ActionResult fire(Bundle in) {

		// A missing "type" key yields shape id 0.
		int shapeID = in.getInt("type");

		EV.SHAPE_EDIT editShape = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeEdit();
		if (editShape == null) {
			return ActionResult.none();
		}
		// Edit selector 1 and the id are the only fields set on the record before it is attached
		// to the property.
		editShape.nEditShapeSelector = 1;
		editShape.nShapeID = shapeID;
		
		EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
		property.setShapeEditInfo(editShape);
		
		evInterface.ISetShapeProperty(131072, true, property);
		return ActionResult.handledEmpty();
	}

}
