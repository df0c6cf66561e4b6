package com.privenex.office.evengine.commands.font;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvCommandRegistry;
import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SheetFontColorCommand extends DataFetcher {
	
	private final EvInterface evInterface;
	/**
	 * Written by canUse and read by fetch, so canUse must run first for fetch to pick the right
	 * source.
	 */
	private boolean mNotCellType = false;
	
	public SheetFontColorCommand(EvInterface evInterface) {
		this.evInterface = evInterface;
	}
	
	private void isNotCellType(ObjectControlType type){
		switch(type){
		case NODE_TEXT_RIGHT:
		case NODE_TEXT_LEFT:
		case NODE_TEXT_BOTTOM:
		case NODE_TEXT_TOP:	
		case NODE_RIGHT:
		case NODE_CENTER:
		case NODE_LEFT:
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
		
		// Text box, math and header/footer shapes answer code 1, as does objectType 96 with any
		// control type; all other cases answer 2. For example, objectType 96 with NODE_LEFT gives
		// 1, while objectType 0 with NODE_LEFT gives 2.
		switch(type){
			case SHAPE_TEXT_BOX:
			case SHAPE_MATH:		
			case SHAPE_HEADER_FOOTER:		
				return ActionResult.withCode(1);
			default:
				if(objectType == 96)
					return ActionResult.withCode(1);
				else
					return ActionResult.withCode(2);
		}
	}
	
	@Override
	public ActionResult fetch(Bundle bundle) {
		Bundle result = new Bundle();
		if(!mNotCellType){
			EV.SHEET_FORMAT_INFO format = evInterface.IGetFormatInfo();
			result.putLong("color", format.dwFontColor );
			// Cells always report on as true alongside their color.
			result.putBoolean("on", true);
		}else{				
			EV.FONT_INFO font = evInterface.IGetFontAttInfo_Editor();		
			// Mask 16384 gives on true with the color; failing that, mask 67108864 gives on false
			// with the color; with neither, only on false is stored and no color key is written.
			if ( EvCommandRegistry.hasFlag(font.fontAtt.nMaskFontAtt , 16384L))  {
				result.putBoolean("on", true);
				result.putLong("color", font.fontAtt.nFColor);
			}else if( EvCommandRegistry.hasFlag(font.fontAtt.nMaskFontAtt , 67108864L))  {
				result.putBoolean("on", false);
				result.putLong("color", font.fontAtt.nFColor);
			}else{
				result.putBoolean("on", false);
			}
		}
		return ActionResult.handledWithBundle(result);
	}
	
	@Override
	public ActionResult fire(Bundle bundle) {
		boolean currentState = bundle.getBoolean("on");
		// getLong returns 0 when the key is missing, so 0 is then written as the color.
		long color = bundle.getLong("color");
		
		// Get font info
		EV.FONT_INFO pFontInfo = evInterface.IGetFontAttInfo_Editor();

		// Apply color option
		if (currentState) {
			// The long is narrowed to int, dropping its upper 32 bits. Both branches replace
			// nMaskFontAtt outright and differ only in that mask and in clearing or setting bit
			// 0x40 of nMaskFontAttEx, whose other bits are kept.
			pFontInfo.fontAtt.nFColor = (int) color;
			pFontInfo.fontAtt.nMaskFontAtt = 16384;
			pFontInfo.fontAtt.nMaskFontAttEx  &= ~0x40;
		} else {			
			pFontInfo.fontAtt.nFColor = (int) color;
			pFontInfo.fontAtt.nMaskFontAtt = 67108864;			
			pFontInfo.fontAtt.nMaskFontAttEx  |= 0x40;
		}
		
		pFontInfo.bUndo = true;
		
		evInterface.ISetFontAttribute(pFontInfo);
		
		return ActionResult.handledEmpty();
	}
}
