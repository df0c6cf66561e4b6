package com.privenex.office.evengine.commands.font;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetFontFaceCommand extends DataFetcher {
	
	private final EvInterface evInterface;
	/**
	 * Left by the latest canUse call; fetch relies on it, while fire does not.
	 */
	private boolean mNotCellType = false;
	
	public SheetFontFaceCommand(EvInterface evInterface) {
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
		case SHAPE_HEADER_FOOTER	:	
		case SMART_ART_LINE:
		case SMART_ART_RECT:		
		case SMART_ART_ARC:		
		case SMART_ART_TABLE:
			mNotCellType = true;
			return;
			
		case SMART_ART_TEXT	:
		case SMART_ART_TEXT_EX	:
		case OBJECT_TYPE_NODE_LINE	:
		case OBJECT_TYPE_NODE_CURVE_CURVE	:
		case OBJECT_TYPE_NODE_CURVE_POINT	:
		case OBJECT_TYPE_NODE_CURVE_SEGMENT	:
			mNotCellType = evInterface.IIsTextEditableSmartArt();
			return;
		default:
			mNotCellType = false;
		}
	}
	
	@Override
	public ActionResult canUse(int objectType, ObjectControlType type) {
		isNotCellType(type);
		// Code 2 comes back for every type; the call matters only for setting mNotCellType.
		return ActionResult.withCode(2);
	}
	
	@Override
	public ActionResult fetch(Bundle bundle) {
		Bundle result = new Bundle();
		if(!mNotCellType){
			EV.SHEET_FORMAT_INFO format = evInterface.IGetFormatInfo();
			result.putString("font-face", format.szFontName);
		}else{
			// Get font info
			EV.FONT_INFO pFontInfo = evInterface.IGetFontAttInfo_Editor();		
			result.putString("font-face", pFontInfo.fontAtt.szFontName);
		}
		return ActionResult.handledWithBundle(result);
	}
	
	@Override
	public ActionResult fire(Bundle bundle) {
		String fontFace = bundle.getString("font-face");

		// A null or empty name returns ActionResult.none() without touching the engine.
		if (TextUtils.isEmpty(fontFace)) {
			return ActionResult.none();
		}

		// Get font info
		EV.FONT_INFO pFontInfo = evInterface.IGetFontAttInfo_Editor();

		// The name and the English name get the same value, and this write uses mask 3 with the
		// extended mask cleared.
		pFontInfo.fontAtt.szEngFontName = fontFace;
		pFontInfo.fontAtt.szFontName = fontFace;
		pFontInfo.fontAtt.nMaskFontAtt = 3;
		pFontInfo.fontAtt.nMaskFontAttEx = 0;
		pFontInfo.bUndo = true;

		// Underline state comes from the sheet format info. Both branches below set bit 0x100 and
		// differ only in nUNum, and single underline wins: if both flags are 1, nUNum becomes 1,
		// and if only the double flag is 1, it becomes 3. With neither flag set, nFontAtt and
		// nUNum keep the values just read.
		EV.SHEET_FORMAT_INFO pFormatInfo = evInterface.IGetFormatInfo();
		
		// UnderLine
		if (pFormatInfo.bUnderLine == 1) {
			pFontInfo.fontAtt.nFontAtt |= 0x100;
			pFontInfo.fontAtt.nUNum = 1;
		}
		
		// DoubleUnderLine
		else if (pFormatInfo.bDoubleUnderLine == 1) {
			pFontInfo.fontAtt.nFontAtt |= 0x100;
			pFontInfo.fontAtt.nUNum = 3;
		}

		evInterface.ISetFontAttribute(pFontInfo);
		return ActionResult.handledEmpty();
	}
}
