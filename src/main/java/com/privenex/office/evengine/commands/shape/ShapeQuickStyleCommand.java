/*
 * Reads and sets the shape quick style preset (quick style id 4) of the selected shape. For
 * doc-type 1, EvCommandRegistry.isVersionAtLeast14 applied to the compatibility mode version
 * decides between nShapeThemePreset and nShapePreset. Every other doc-type uses the theme preset.
 * fetch and fire choose the field identically, so a value that is read can be written back.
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
 * 도형 빠른 스타일 설정
 *
 */
public class ShapeQuickStyleCommand extends DataFetcher {
	private EvInterface evInterface;

    public ShapeQuickStyleCommand(EvInterface editorFrame) {
    	this.evInterface = editorFrame;
	}


	@Override
	public ActionResult canUse(int docType, ObjectControlType objectType) {

		// Code 2 only for the eight listed document types; any other type gives code 1.
		if( docType != 6 && docType != 7 && docType != 15 && docType != 17
				&& docType != 114 && docType != 116 && docType != 196 && docType != 512)
			return ActionResult.withCode(1);

        return ActionResult.withCode(2);
	}


	@Override
	public ActionResult fetch(Bundle in) {

		// doc-type is read from the bundle and defaults to 0, which takes the theme preset branch.
		int docType = in.getInt("doc-type");
		
		// 4 = shape quick style
		EV.SHAPE_QUICK_STYLE quickStyle = evInterface.IGetShapeQuickStyleInfo(4);
		if (quickStyle == null) {
			return ActionResult.none();
		}
		
		Bundle result = new Bundle();
		if (docType == 1) {
			if (EvCommandRegistry.isVersionAtLeast14(evInterface.IGetCompatibilityModeVersion())) {
				result.putInt("value", quickStyle.nShapeThemePreset);
			} else {
				result.putInt("value", quickStyle.nShapePreset);
			}
		} else {
			result.putInt("value", quickStyle.nShapeThemePreset);
		}
		
		return ActionResult.handledWithBundle(result);
	}

	
	@Override
	public ActionResult fire(Bundle in) {

		int docType = in.getInt("doc-type");
		int selection = in.getInt("value");
		
		EV.SHAPE_QUICK_STYLE quickStyle = evInterface.IGetShapeQuickStyleInfo(4);
		if (quickStyle == null) {
			return ActionResult.none();
		}

		if (docType == 1) {
			if (EvCommandRegistry.isVersionAtLeast14(evInterface.IGetCompatibilityModeVersion())) {
				quickStyle.nShapeThemePreset = selection;
			} else {
				quickStyle.nShapePreset = selection;
			}
		} else {
			quickStyle.nShapeThemePreset = selection;
		}
		
		EV.SHAPE_PROPERTY property = com.privenex.office.evengine.EvInterface.getInterface().EV().getShapeProperty();
		property.setShapeQuickStyleInfo(quickStyle);
		
		// Sent with selector 1 and always flagged as modified.
		evInterface.ISetShapeProperty(1, true, property);
		return ActionResult.handledEmpty();
	}
}
