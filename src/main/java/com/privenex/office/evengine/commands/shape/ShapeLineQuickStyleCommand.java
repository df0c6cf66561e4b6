/*
 * Reads and sets the line quick style preset (quick style id 5) of the selected shape. Both
 * methods choose the field the same way. For doc-type 1, the theme preset is used only when
 * EvCommandRegistry.isVersionAtLeast14 accepts the compatibility mode version, and the plain line
 * preset is used otherwise. Every other doc-type uses the theme preset.
 */
package com.privenex.office.evengine.commands.shape;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

/**
 * 구분선 빠른 스타일 설정
 *
 */
public class ShapeLineQuickStyleCommand extends DataFetcher {
	private EvInterface evInterface;

    public ShapeLineQuickStyleCommand(EvInterface editorFrame) {
        this.evInterface = editorFrame;
	}


	@Override
	public ActionResult canUse(int docType, ObjectControlType objectType) {

		// Code 2 only for document types 9, 96 and 115; all others give code 1.
		if( docType != 9 && docType != 96 && docType != 115)
			return ActionResult.withCode(1);

        return ActionResult.withCode(2);
	}


	@Override
	public ActionResult fetch(Bundle in) {

		// The document type comes from the bundle, not from canUse, and is 0 when the key is
		// missing.
		int docType = in.getInt("doc-type");
		
		// 5 = line quick style
		EV.SHAPE_QUICK_STYLE quickStyle = evInterface.IGetShapeQuickStyleInfo(5);
		if (quickStyle == null) {
			return ActionResult.none();
		}
		
		Bundle result = new Bundle();
		if (docType == 1) {
			if (EvCommandRegistry.isVersionAtLeast14(evInterface.IGetCompatibilityModeVersion())) {
				result.putInt("value", quickStyle.nLineThemePreset);
			} else {
				result.putInt("value", quickStyle.nLinePreset);
			}
		} else {
			result.putInt("value", quickStyle.nLineThemePreset);
		}
		
		return ActionResult.handledWithBundle(result);
	}


	@Override
	public ActionResult fire(Bundle in) {

		int docType = in.getInt("doc-type");
		// A missing "value" writes preset 0.
		int selection = in.getInt("value");

		EV.SHAPE_QUICK_STYLE quickStyle = evInterface.IGetShapeQuickStyleInfo(5);
		if (quickStyle == null) {
			return ActionResult.none();
		}

		if (docType == 1) {
			if (EvCommandRegistry.isVersionAtLeast14(evInterface.IGetCompatibilityModeVersion())) {
				quickStyle.nLineThemePreset = selection;
			} else {
				quickStyle.nLinePreset = selection;
			}
		} else {
			quickStyle.nLineThemePreset = selection;
		}

		EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
		property.setShapeQuickStyleInfo(quickStyle);
		
		// Sent with selector 1 and always flagged as modified, even when the selection equals the
		// current preset.
		evInterface.ISetShapeProperty(1, true, property);
		return ActionResult.handledEmpty();
	}

}
