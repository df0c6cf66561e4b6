/*
 * Reads and sets the vertical alignment of text inside the selected shape's text box, mapping
 * engine values 0, 1 and 2 to "top", "middle" and "bottom" and back. fire also clears the box's
 * autofit flags before applying.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

/**
 * 텍스트 세로 정렬 설정
 *
 */
public class ShapeTextAlignCommand extends DataFetcher {
	protected EvInterface evInterface;

	public ShapeTextAlignCommand(EvInterface editorFrame) {
        this.evInterface = editorFrame;
	}


	@Override
	public ActionResult canUse(int docType, ObjectControlType objectType) {

		// Code 1 for document types 0, 9, 19 and 117; code 2 otherwise.
		if( docType != 0 && docType != 9 && docType != 19 && docType != 117 )
			return ActionResult.withCode(2);
        return ActionResult.withCode(1);
	}

	
	@Override
	public ActionResult fetch(Bundle bundle) {
        // 세로정렬 취득
		EV.SHAPE_TEXTBOX shapeTextBox = evInterface.IGetShapeTextBoxInfo();
		if (shapeTextBox == null) {
			return ActionResult.none();
		}

		// The result always carries "on" set to true; an alignment value outside 0 to 2 returns
		// none instead.
		Bundle result = AppUtils.createBooleanBundle("on", true);
		switch (shapeTextBox.nVertiAlign) {
		case 0:
			result.putString("vertical-align", "top" );
			break;
			
		case 1:
			result.putString("vertical-align", "middle" );
			break;
			
		case 2:
			result.putString("vertical-align", "bottom" );
			break;

		default:
			return ActionResult.none();
		}

		return ActionResult.handledWithBundle(result);
	}

	@Override
	public ActionResult fire(Bundle in) {

        String verticalAlign = in.getString("vertical-align");
        if (TextUtils.isEmpty(verticalAlign)) {
            return ActionResult.none();
        }

        int iAlign;
		boolean isModified = false;

        // set 세로 정렬 취득
		EV.SHAPE_TEXTBOX shapeTextBox = evInterface.IGetShapeTextBoxInfo();
		if (shapeTextBox == null) {
			return ActionResult.none();
		}

		switch (verticalAlign) {
		case "top":
			iAlign = 0;
			break;
		case "middle":
			iAlign = 1;
			break;
		case "bottom":
			iAlign = 2;
			break;
		default:
			return ActionResult.none();
		}

		// Mask 1 covers the alignment alone. When the box fits the shape to text or allows auto
		// text, the mask becomes 21 so that the two cleared autofit flags are sent as well.
		shapeTextBox.nModifyMask = 1;
		if (shapeTextBox.bFitShapeToText || !shapeTextBox.bNoAutoText) {
			shapeTextBox.nModifyMask = 21;
			shapeTextBox.bNoAutoText = true;
			shapeTextBox.bFitShapeToText = false;
		}

		// isModified reflects only the alignment; for example, choosing "top" on a box already at
		// 0 sends false even if autofit was just cleared.
		if (shapeTextBox.nVertiAlign != iAlign) {
			shapeTextBox.nVertiAlign = iAlign;
			isModified = true;
		}

		EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
		property.setShapeTextboxInfo(shapeTextBox);
		
		evInterface.ISetShapeProperty(65536, isModified, property);
		return ActionResult.handledEmpty();
	}
}
