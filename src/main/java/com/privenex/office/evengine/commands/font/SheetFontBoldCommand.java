/*
 * Reports and toggles one font attribute bit, 0x400, for the current selection. canUse classifies
 * the selected control type into mNotCellType, and fetch later reads that flag to choose its
 * source: the sheet format info's bBold for cells, or bit 0x400 of the editor font attributes
 * otherwise. fire ignores the flag and always writes through the editor font info.
 */
package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetFontBoldCommand extends DataFetcher {
	
	private final EvInterface evInterface;
	/**
	 * Only canUse sets this, and fetch reads whatever the latest canUse left, so calling fetch
	 * first uses the initial false and reads the sheet format info.
	 */
	private boolean mNotCellType = false;
	
	public SheetFontBoldCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}
	
	private void isNotCellType(ObjectControlType type){
		switch(type){
		case NODE_TEXT_RIGHT:
		case NODE_TEXT_LEFT:
		case NODE_TEXT_BOTTOM:
		case NODE_TEXT_TOP:
		case NODE_RIGHT:
		case NODE_LEFT:
		case NODE_CENTER:
		case NODE_BOTTOM:
		case SHAPE_TEXT_BOX:
		case SHAPE_MATH:
		case SHAPE_HEADER_FOOTER:
		case SMART_ART_LINE:
		case SMART_ART_RECT:
		case SMART_ART_ARC:
		case SMART_ART_TABLE:
			mNotCellType = true;
			return;
		case SMART_ART_TEXT:	
		case SMART_ART_TEXT_EX:	
		case OBJECT_TYPE_NODE_LINE:	
		case OBJECT_TYPE_NODE_CURVE_CURVE:	
		case OBJECT_TYPE_NODE_CURVE_POINT:	
		case OBJECT_TYPE_NODE_CURVE_SEGMENT:
			// For these types the engine decides: if IIsTextEditableSmartArt returns true the
			// editor font path is used, otherwise the cell path.
			mNotCellType = evInterface.IIsTextEditableSmartArt();
			return;
			default:
			mNotCellType = false;
		}
	}
	
	@Override
	public ActionResult canUse(int objectType, ObjectControlType type) {
		isNotCellType(type);
		// Code 2 comes back for every type; the call above matters only for setting mNotCellType.
		return ActionResult.withCode(2);
	}
	
	@Override
	public ActionResult fetch(Bundle bundle) {
		Bundle result = new Bundle();
		if(!mNotCellType){
			EV.SHEET_FORMAT_INFO format = evInterface.IGetFormatInfo();
			// Only a value of exactly 1 reports on.
			result.putBoolean("on", format.bBold == 1 );
		}else{
			EV.FONT_INFO font = evInterface.IGetFontAttInfo_Editor();	
			result.putBoolean("on", EvCommandRegistry.hasFlag(font.fontAtt.nFontAtt, 0x400L));
		}
		return ActionResult.handledWithBundle(result);
	}
	
	@Override
	public ActionResult fire(Bundle bundle) {
		boolean currentState = bundle.getBoolean("on");

		// Get font info
		EV.FONT_INFO pFontInfo = evInterface.IGetFontAttInfo_Editor();
		// Only bit 0x400 changes below; the other nFontAtt bits keep the values just read, and the
		// engine receives mask 32 with the extended mask cleared.
		pFontInfo.fontAtt.nMaskFontAttEx = 0;

		// Apply bold option
		if (currentState) {
			pFontInfo.fontAtt.nFontAtt |= 0x400;
		} else {
			pFontInfo.fontAtt.nFontAtt &= ~0x400;
		}
		pFontInfo.fontAtt.nMaskFontAtt = 32;
		pFontInfo.bUndo = true;

		evInterface.ISetFontAttribute(pFontInfo);
		return ActionResult.handledEmpty();
	}
}
