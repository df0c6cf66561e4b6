/*
 * Offers vertical text alignment whenever the object is a template text caret, returning code 1
 * regardless of document type; other objects fall back to the parent's document-type check.
 */
package com.privenex.office.evengine.commands.shape;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.ObjectControlType;

/**
 * 텍스트 세로 정렬 설정
 *
 */
public class SheetShapeTextAlignCommand extends ShapeTextAlignCommand {

	public SheetShapeTextAlignCommand(EvInterface editorFrame) {
        super(editorFrame);
	}

	@Override
	public ActionResult canUse(int docType, ObjectControlType objectType) {
    	if (objectType == ObjectControlType.eObjCtrTemplateTextCaret) {
    		return ActionResult.withCode(1);
    	}
		return super.canUse(docType, objectType);
	}
}
