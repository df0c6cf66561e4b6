package com.privenex.office.evengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import arglog.ArgLogger;
import com.privenex.define.CMDefine;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import java.util.Arrays;
import tracelog.TraceLog;
import unnamed.AppUtils;

/**
 * Forwards EvInterface calls to Native, most of them wrapped in "[In]" and "[Out]" log lines.
 * Timer ticks, the slide show calls and ISlideObjStartEx all hold the Native monitor, so none of
 * them runs while another holds it.
 */
public class EngineBridge extends EvInterface {

	public final Context context;
	
	@Override
	public void OnTimerStop() {
		CMLog.d("Engine", "[OnTimerStop]");
		handler.setRunning(false);
	}

	@Override
	public void OnTimerStart() {
		CMLog.d("Engine", "[OnTimerStart]");
		handler.setRunning(true);
	}
	
	/**
	 * Bound to the looper of the thread that constructs this bridge, so every ITimer tick runs on
	 * that thread. Constructing on a thread without a Looper fails here, because Looper.myLooper()
	 * returns null there.
	 */
	public final TimerHandler handler = new TimerHandler(Looper.myLooper());
	
	// Drives the engine timer by re-posting message 0 while running.
	public class TimerHandler extends Handler {
		
		/**
		 * Written by setRunning and read in handleMessage. A tick that is already being handled
		 * checks it again, so clearing it stops the loop even when removeMessages has nothing left
		 * to remove.
		 */
		public boolean running = false;

		public TimerHandler(Looper looper) {
			super(looper);
		}
		
		/**
		 * Starting posts one tick with no delay; stopping drops any pending tick. Calling start
		 * twice posts two messages, but the first one handled removes the other, so only one chain
		 * of ticks runs.
		 */
		public void setRunning(boolean isRun){
			running = isRun;
			if(running)
				sendEmptyMessage(0);
			else
				removeMessages(0);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Dropping any other queued tick first keeps at most one message 0 alive. This is what
			// collapses repeated starts into a single loop.
			removeMessages(0);
			
			switch(msg.what)
			{
			case 0:
				if(running) {
					// Same monitor as the slide show and thumbnail calls, so a tick waits until
					// those are done with the engine.
					synchronized (EngineBridge.this.Native) {
						EngineBridge.this.ITimer();
					}
				}
				
				// Read again after ITimer, so a stop that happened during the tick ends the loop
				// instead of posting another one. With no delay, the next tick runs as soon as the
				// looper reaches it, behind any messages already queued.
				if(running)	
					sendEmptyMessage(0);
				break;
			}
		}
	}

	@Override
	public int ISheetGetPrintTotalPage(int UnitType) {
		return Native.ISheetGetPrintTotalPage(UnitType);
	}

	@Override
	public boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO a_SortingInfo) {
		return Native.ISheetGetSortKeyInfoExtend(a_SortingInfo);
	}
	
	@Override
	public String ISheetGetTextBoxText(){
		CMLog.d("Engine", "[In]ISheetGetTextBoxText()");
		String isResult = Native.ISheetGetTextBoxText();
		TraceLog.logResult("[Out]ISheetGetTextBoxText() - Result:", isResult, "Engine");
		return isResult;
	}

	@Override
	public void ISheetGoToCell(String a_pszGoToCellText, boolean a_bUseList) {
		CMLog.d("Engine", "[In]ISheetGoToCell() - a_pszGoToCellText : [" + a_pszGoToCellText + "] a_bUseList:" + a_bUseList);
		Native.ISheetGoToCell(a_pszGoToCellText, a_bUseList);
		CMLog.i("Engine", "[Out]ISheetGoToCell()");
	}

	@Override
	public void ISheetHideShowOutlineGroup(int a_nStartIndex, int a_eRowColType, int a_nOutlineNum, boolean a_bIsShow, boolean a_bCollapseShow) {
		CMLog.d("Engine", "[In]ISheetHideShowOutlineGroup()");
		Native.ISheetHideShowOutlineGroup(a_nStartIndex, a_eRowColType, a_nOutlineNum, a_bIsShow, a_bCollapseShow);
		CMLog.i("Engine", "[Out]ISheetHideShowOutlineGroup()");
	}

	@Override
	public void ISheetHyperLinkRun() {
		Native.ISheetHyperLinkRun();
	}

	@Override
	public void ISheetInputField(int a_bCancel) {
		AppUtils.TraclogForSE(a_bCancel, "[In]ISheetInputField() - a_bCancel:", "Engine");
		Native.ISheetInputField(a_bCancel, 0);
		CMLog.i("Engine", "[Out]ISheetInputField()");
	}

	@Override
	public void ISheetInputFuncStr(String a_pszFuncStr) {
		CMLog.d("Engine", "[In]ISheetInputFuncStr() - text : " + a_pszFuncStr);
		Native.ISheetInputFuncStr(a_pszFuncStr);
		CMLog.i("Engine", "[Out]ISheetInputFuncStr()");
	}

	@Override
	public void ISheetInsertCell(int a_bInsert, int a_eType) {
		TraceLog.logIntPair(a_bInsert, "[In]ISheetInsertCell() - a_bInsert:",
				       a_eType, "|EEV_SHEET_INSERT_CELL:", "Engine");
		Native.ISheetInsertCell(a_bInsert, a_eType);
		CMLog.i("Engine", "[Out]ISheetInsertCell()");
	}

	@Override
	public void ISheetInsertColumns(int a_bInsert, int a_nCount, int a_bAutoFit) {
		TraceLog.logWithInt(AppUtils.buildDescriptor(a_bInsert, "[In]ISheetInsertColumns() - a_bInsert", a_nCount,
				"|a_nCount:", "|a_bAutoFit:"), a_bAutoFit, "Engine");
		Native.ISheetInsertColumns(a_bInsert, a_nCount, a_bAutoFit);
		CMLog.i("Engine", "[Out]ISheetInsertColumns()");
	}

	@Override
	public void ISheetInsertCommentText(String a_pszText) {
		CMLog.d("Engine", "[In]ISheetInsertCommentText() - comment:" + a_pszText);
		Native.ISheetInsertCommentText(a_pszText);
		CMLog.i("Engine", "[Out]ISheetInsertCommentText()");
	}

	@Override
	public void ISheetInsertRows(int a_bInsert, int a_nCount, int a_bAutoFit) {
		TraceLog.logWithInt(AppUtils.buildDescriptor(a_bInsert, "[In]ISheetInsertRows() - a_bInsert:",
				a_nCount, "|a_nCount:", "|a_bAutoFit:"), a_bAutoFit, "Engine");
		Native.ISheetInsertRows( a_bInsert, a_nCount, a_bAutoFit);
		CMLog.i("Engine", "[Out]ISheetInsertRows()");
	}
	
	@Override
	public void ISheetInsertThreadedCommentReply(EV.INSERT_THREADED_COMMENT_REPLY a_sGuiThreadedCommentReply) {
		CMLog.d("Engine", "[In]ISheetInsertThreadedCommentReply()");
		Native.ISheetInsertThreadedCommentReply(a_sGuiThreadedCommentReply);
	}
	
	@Override
	public int ISheetIsEnableClearAdvancedFilter(int a_nShowID) {
		TraceLog.logBracketed(a_nShowID, "[In]ISheetIsEnableClearAdvancedFilter() - nIndex : [", "]", "Engine");
		int isResult = Native.ISheetIsEnableClearAdvancedFilter (a_nShowID);
		AppUtils.TraclogIntResult(isResult, "[Out]ISheetIsEnableClearAdvancedFilter() - Result:", "Engine");
		return isResult;
	}

	@Override
	public boolean ISheetIsExistFilterState() {
		return Native.ISheetIsExistFilterState();
	}

	@Override
	public boolean ISheetIsObjClicked() {
		CMLog.d("Engine", "[In]ISheetIsObjClicked()");
		boolean isResult = Native.ISheetIsObjClicked();
		AppUtils.TraclogForAR("[Out]ISheetIsObjClicked() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public boolean ISheetIsTextBox() {
		CMLog.d("Engine", "[In]ISheetIsTextBox()");
		boolean isResult = Native.ISheetIsTextBox();
		AppUtils.TraclogForAR("[Out]ISheetIsTextBox() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public boolean ISheetIsWholeCols() {
		CMLog.d("Engine", "[In]ISheetIsWholeCols()");
		boolean isResult = Native.ISheetIsWholeCols();
		AppUtils.TraclogForAR("[Out]ISheetIsWholeCols() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public boolean ISheetIsWholeRows() {
		CMLog.d("Engine", "[In]ISheetIsWholeRows()");
		boolean isResult = Native.ISheetIsWholeRows();
		AppUtils.TraclogForAR("[Out]ISheetIsWholeRows() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public void ISheetMerge() {
		CMLog.d("Engine", "[In]ISheetMerge()");
		Native.ISheetMerge(0);
		CMLog.i("Engine", "[Out]ISheetMerge()");
	}

	@Override
	public void ISheetPivotItemFilterCommand(int a_nObjectID, boolean[] a_bChecked) {
		Native.ISheetPivotItemFilterCommand(a_nObjectID, a_bChecked);
	}

	@Override
	public void ISheetRemoveHyperlink(short a_nRemoveType) {
		TraceLog.logBracketed(a_nRemoveType, "[In]ISheetRemoveHyperlink() - a_nRemoveType : [", "]", "Engine");
		Native.ISheetRemoveHyperlink(a_nRemoveType);
		CMLog.i("Engine", "[Out]ISheetRemoveHyperlink()");
	}

	@Override
	public void ISheetSetAlignment(int a_nHAlignment, int a_nVAlignment, int a_nIndentSize, boolean a_bUndo) {
		CMLog.d("Engine", AppUtils.buildDescriptor(a_nHAlignment, "[In]ISheetSetAlignment() - a_nHAlignment : [", a_nVAlignment, 
				"], a_nVAlignment : [", "], a_nIndentSize : [").append(a_nIndentSize).append("], a_bUndo : [").append(a_bUndo).append("]")
				.toString());
		// The engine takes the undo flag as an int: true becomes 1, false becomes 0.
		Native.ISheetSetAlignment(a_nHAlignment, a_nVAlignment, a_nIndentSize, a_bUndo?1:0);
		CMLog.i("Engine", "[Out]ISheetSetAlignment()");
	}
	
	@Override
	public void ISheetSetAlignmentEx(EV.SHEET_ALIGNMENT sGuiSetAlignment, boolean a_bUndo) {
		// sGuiSetAlignment must not be null, because toString() throws before the engine is
		// called.
		CMLog.d("Engine", "[In]ISheetSetAlignmentEx()" + sGuiSetAlignment.toString());
		Native.ISheetSetAlignmentEx(sGuiSetAlignment, a_bUndo);
		CMLog.i("Engine", "[Out]ISheetSetAlignmentEx()");
	}
	
	@Override
	public void ISheetSetAutoFormula(int nFunction) {
		AppUtils.TraclogForSE(nFunction, "[In]ISheetSetAutoFormula() - nFunction:", "Engine");
		Native.ISheetSetAutoFormula(nFunction);
		CMLog.i("Engine", "[Out]ISheetSetAutoFormula()");
	}

	@Override
	public void ISheetSetColor(long a_lColor, boolean a_bUndo) {
		CMLog.d("Engine", "[In]ISheetSetColor() - a_lColor:" + a_lColor + "|a_bUndo:" + a_bUndo);
		EV.SHEET_COLOR a_Color = Ev.getSheetColor();
		// After clear() only the colour and the undo flag are set; every other field keeps
		// whatever clear() leaves in it.
		a_Color.clear();
		a_Color.nColorInfo.nColor = a_lColor;
		a_Color.bUndo = a_bUndo;
		Native.ISheetSetColor(a_Color);
		CMLog.i("Engine", "[Out]ISheetSetColor()");
	}

	@Override
	public void ISheetSetColumnDefaultWidth(int a_nWidth) {
		Native.ISheetSetColumnDefaultWidth(a_nWidth);
	}

	@Override
	public boolean ISheetSetEditorFocus(boolean a_bFocus) {
		return Native.ISheetSetEditorFocus(a_bFocus);
	}

	@Override
	public void ISheetSetFormulaRangeColor(int[] aFormulaColorIndex) {
		// Arrays.toString prints "null" for a null array, so this log line does not throw on null
		// input.
		CMLog.d("Engine", "[In]ISheetSetFormulaRangeColor() - a_nFormulaRangeColors:" + Arrays.toString(aFormulaColorIndex));
		Native.ISheetSetFormulaRangeColor(aFormulaColorIndex);
		CMLog.i("Engine", "[Out]ISheetSetFormulaRangeColor()");
	}

	@Override
	public void ISheetSetRowColSize(int a_EvGuiEvent, int a_nValue, int a_bAutoFit) {
		TraceLog.logWithInt(AppUtils.buildDescriptor(a_EvGuiEvent, "[In]ISheetSetRowColSize() - EV_GUI_EVENT:", a_nValue,
				"|a_nValue:", "|a_bAutoFit:"), a_bAutoFit, "Engine");
		Native.ISheetSetRowColSize(a_EvGuiEvent, a_nValue, a_bAutoFit);
		CMLog.i("Engine", "[Out]ISheetSetRowColSize()");
	}

	@Override
	public void ISheetSetTextboxEditMode(int bTextEdit) {
		AppUtils.TraclogForSE(bTextEdit, "[In]ISheetSetTextboxEditMode() - bTextEdit:", "Engine");
		Native.ISheetSetTextboxEditMode(bTextEdit);
		CMLog.i("Engine", "[Out]ISheetSetTextboxEditMode()");
	}

	@Override
	public void ISheetSetTextboxText(String strText, int nLength) {
		CMLog.d("Engine", "[In]ISheetSetTextboxText() - strText:" + strText + "|nLength:" + nLength);
		Native.ISheetSetTextboxText(strText, nLength);
		CMLog.i("Engine", "[Out]ISheetSetTextboxText()");
	}

	@Override
	public void ISheetShowGrid(boolean a_bShow) {
		AppUtils.TraclogBoolArg("[In]ISheetShowGrid() - a_bShow : ", "Engine", a_bShow);
		Native.ISheetShowGrid(a_bShow);
		CMLog.d("Engine", "[Out]ISetGridGuides()");
	}

	@Override
	public void ISheetShowHideRowCol(int a_EvSheetShowRowCol, int a_nValue, int a_bAutoFit) {
		TraceLog.logWithInt(AppUtils.buildDescriptor(a_EvSheetShowRowCol, "[In]ISheetShowHideRowCol() - EEV_SHEET_SHOW_ROWCOL:", a_nValue,
				"|a_nValue:", "|a_bAutoFit:"), a_bAutoFit, "Engine");
		Native.ISheetShowHideRowCol(a_EvSheetShowRowCol, a_nValue, a_bAutoFit);
		CMLog.i("Engine", "[Out]ISheetShowHideRowCol()");
	}

	@Override
	public void ISheetSortExtend(EV.SORTING_INFO a_SortingInfo) {
		Native.ISheetSortExtend(a_SortingInfo);
	}

	@Override
	public void ISheetTableTotalsRow(int a_bTotalRow) {
		Native.ISheetTableTotalsRow(a_bTotalRow);
	}
	
	@Override
	public void ISheetTextEditThreadedCommentReply(EV.TEXT_EDIT_THREADED_COMMENT_REPLY a_sTextEditThreadedCommentReply) {
		CMLog.d("Engine", "[In]ISheetTextEditThreadedCommentReply()");
		Native.ISheetTextEditThreadedCommentReply(a_sTextEditThreadedCommentReply);
	}

	@Override
	public void ISheetWrap(boolean a_bUndo) {
		AppUtils.TraclogBoolArg("[In]ISheetWrap() - a_bUndo:", "Engine", a_bUndo);
		Native.ISheetWrap(a_bUndo?1:0);
		CMLog.i("Engine", "[Out]ISheetWrap()");
	}
	
	@Override
	public void ISlideManage(int a_eEV_SLIDE_MANAGE_TYPE, int a_nCurrentPageNumber,
			int a_eSLIDE_TEMPLATE_TYPE, int a_eMasterIndex, int a_eLayoutPageNum, EV.PPTSLIDE_PAGE_LIST a_pCopySlideNum) {
		StringBuilder builder = AppUtils.buildDescriptor(a_eEV_SLIDE_MANAGE_TYPE, "[In]ISlideManage() - EV_SLIDE_MANAGE_TYPE:",
				a_nCurrentPageNumber, "|a_nCurrentPageNumber:", "|EEV_SLIDE_TEMPLATE_TYPE:");
		AppUtils.appendFields(builder, a_eSLIDE_TEMPLATE_TYPE, "a_eMasterIndex : [", a_eMasterIndex, "], a_eLayoutPageNum : [");
		CMLog.d("Engine", builder.append(a_eLayoutPageNum).append("]").toString());
		
		EV.PPTSLIDE_INSDEL slide = Ev.getSlideInsDel();
		slide.nSlidePage = a_nCurrentPageNumber;
		slide.eLayoutType = a_eSLIDE_TEMPLATE_TYPE;
		slide.nMasterIndex = a_eMasterIndex;
		slide.nLayoutPage = a_eLayoutPageNum;
		Native.ISlideManage(a_eEV_SLIDE_MANAGE_TYPE, slide);
		CMLog.i("Engine", "[Out]ISlideManage()");
	}

	@Override
	public void ISlideNoteInput(int a_nSlidePage, String a_pszSlideNote, int a_nLen) {
		TraceLog.logWithInt(new StringBuilder("[In]ISlideNoteInput() - a_nSlidePage:").append(a_nSlidePage)
				.append("|a_pszSlideNote:").append(a_pszSlideNote).append("|a_nLen:"), a_nLen, "Engine");
		Native.ISlideNoteInput(a_nSlidePage, a_pszSlideNote, a_nLen);
		CMLog.i("Engine", "[Out]ISlideNoteInput()");
	}

	/**
	 * Locks this and then Native, in that order. The image structure is filled inside the Native
	 * lock, which ISlideShowStart and ISlideShowEnd also hold while filling the structure from the
	 * same getter. This way one call cannot change the fields before another call's values reach
	 * the engine.
	 */
	@Override
	public synchronized int ISlideObjStartEx(int a_Width, int a_Height, float a_Thumbnail, int a_PageNum) {
		CMLog.d("Engine", "[In]ISlideObjStartEx() - a_Width:" + a_Width + "|a_Height:" + a_Height 
				+ "|thumbnail:" + a_Thumbnail + "|a_PageNum:" + a_PageNum);
		int isResult = 0;
		synchronized (Native) {
			EV.PPTSLIDE_PAGE_IMAGE pPPTSlidePageImage = Ev.getSlidePageImage();
			// Cleared first, so the fields not set below start from what clear() sets rather than
			// from an earlier call.
			pPPTSlidePageImage.clear();
			pPPTSlidePageImage.nWidth = a_Width;
			pPPTSlidePageImage.nHeight = a_Height;
			pPPTSlidePageImage.fQuality = a_Thumbnail;
			pPPTSlidePageImage.nPageNum = a_PageNum;
			isResult = Native.ISlideObjStartEx(pPPTSlidePageImage);
		}
		CMLog.i("Engine", "[Out]ISlideObjStartEx()");
		return isResult;
	}

	@Override
	public void ISlideShowContinue() {
		synchronized (Native) {
			CMLog.d("Engine", "[In]ISlideShowContinue()");
			Native.ISlideShowContinue();
			CMLog.i("Engine", "[Out]ISlideShowContinue()");
		}
	}

	@Override
	public void ISlideShowEnd(int a_ViewWidth, int a_ViewHeight, int a_nStartPageInAll, int a_nPreview, boolean a_bUseExternalGL) {
		StringBuilder builder = AppUtils.buildDescriptor(a_ViewWidth, "[In]ISlideShowEnd() - width : ", a_ViewHeight,
				", height : ", ", startPage : ");
		AppUtils.appendFields(builder, a_nStartPageInAll, ", previewType : ", a_nPreview, ", externalGL : ");
		ArgLogger.logWithBool(builder, a_bUseExternalGL, "Engine");
		synchronized (Native) {
			EV.PPTSLIDE_PAGE_IMAGE pPPTSlidePageImage = Ev.getSlidePageImage();
			// Same setup as ISlideShowStart except for the last flag, which is false here and true
			// there.
			pPPTSlidePageImage.setSlideShow(a_ViewWidth, a_ViewHeight, a_nStartPageInAll, a_nPreview, a_bUseExternalGL, false);
			Native.ISlideShowEnd(pPPTSlidePageImage);
		}
		CMLog.i("Engine", "[Out]ISlideShowEnd()");
	}

	@Override
	public void ISlideShowPlayAsync(int a_nPlay, int a_nPageNum, int a_nAniStep, boolean a_bSkipEffect) {
		CMLog.d("Engine", AppUtils.buildDescriptor(a_nPlay, "[In]ISlideShowPlayAsync() - playType : ", a_nPageNum,
				", page : ", ", animationIndex : ").append(a_nAniStep)
				.append(", isSkipEffect : ").append(a_bSkipEffect).toString());
		Native.ISlideShowPlay(a_nPlay, a_nPageNum, a_nAniStep, false);
		CMLog.i("Engine", "[Out]ISlideShowPlayAsync()");
	}

	@Override
	public void ISlideShowStart(int a_ViewWidth, int a_ViewHeight, int a_nStartPageInAll, int a_nPreview, boolean a_bUseExternalGL) {
		StringBuilder builder = AppUtils.buildDescriptor(a_ViewWidth, "[In]ISlideShowStart() - width : ", a_ViewHeight,
				", height : ", ", startPage : ");
		AppUtils.appendFields(builder, a_nStartPageInAll, ", previewType : ", a_nPreview, ", externalGL : ");
		ArgLogger.logWithBool(builder, a_bUseExternalGL, "Engine");
		synchronized (Native) {
			EV.PPTSLIDE_PAGE_IMAGE pPPTSlidePageImage = Ev.getSlidePageImage();
			// Last flag true marks the start; ISlideShowEnd passes false with otherwise identical
			// arguments.
			pPPTSlidePageImage.setSlideShow(a_ViewWidth, a_ViewHeight, a_nStartPageInAll, a_nPreview, a_bUseExternalGL, true);
			Native.ISlideShowStart(pPPTSlidePageImage);
		}
		CMLog.i("Engine", "[Out]ISlideShowStart()");
	}

	@Override
	public void ISpellCheckScreen(boolean bMode) {
		AppUtils.TraclogBoolArg("[In]ISpellCheckScreen() - bMode:", "Engine", bMode);
		Native.ISpellCheckScreen(bMode);
		CMLog.i("Engine", "[Out]ISpellCheckScreen()");
	}

	@Override
	public int ISpellCheckWrongList(String[] psWordStr, int[] pnLen, int[] pbClass, int[] pnPageNum, int[] pnObjectID, int[] pnNoteNum, 
			int[] pnParaIndex, int[] pnColIndex, int nCount, int nCapacity) {
		// Every array must have at least nCapacity elements, or this loop throws
		// ArrayIndexOutOfBoundsException before the engine is called. The log covers nCapacity
		// entries, not nCount.
		for(int i = 0; i < nCapacity; i++) {
			CMLog.d("Engine", "[In]ISpellCheckWrongList() - pWordStr : [" + psWordStr[i] + "], nLen : [" + pnLen[i] + "], bClass : [" 
					+ pbClass[i] + "], nPageNum : [" + pnPageNum[i] + "], nObjectID : [" + pnObjectID[i] + "], nNoteNum : [" + pnNoteNum[i] 
							+ "], nParaIndex : [" + pnParaIndex[i] + "], nColIndex : [" + pnColIndex[i] + "]");
		}
		
		int nResult = Native.ISpellCheckWrongList(psWordStr, pnLen, pbClass, pnPageNum, pnObjectID, pnNoteNum, pnParaIndex, pnColIndex, nCount, nCapacity);
		AppUtils.TraclogIntResult(nResult, "[Out]ISpellCheckWrongList() - Result:", "Engine");
		return nResult;
	}

	@Override
	public void IStopFlicking() {
		Native.IStopFlicking();
	}

	@Override
	public void ITableAlign(int a_nAlign) {
		TraceLog.logBracketed(a_nAlign, "[In]ITableAlign() - a_nAlign : [", "]", "Engine");
		Native.ITableAlign(a_nAlign);
		CMLog.i("Engine", "[Out]ITableAlign()");
	}

	@Override
	public void ITablePenCmd(int a_Cmd, boolean a_isPenMode, int a_PenType, int a_Width, int a_ThemePaletteIdx, int a_Color, int a_Preset, int a_Mask) {
		StringBuilder builder = new StringBuilder("[In]ITablePenCmd() - a_Cmd : [");
		builder.append(a_Cmd).append("], a_isPenMode : [").append(a_isPenMode).append("], a_PenType : [");
		AppUtils.appendFields(builder, a_PenType, "], a_Width : [", a_Width, "], a_ThemePaletteIdx : [");
		AppUtils.appendFields(builder, a_ThemePaletteIdx, "], a_Color : [", a_Color, "], a_Preset : [");
		CMLog.d("Engine", builder.append(a_Preset).append("], a_Mask: [").append(a_Mask).append("]").toString());
		Native.ITablePenCmd(a_Cmd, a_isPenMode, a_PenType, a_Width, a_ThemePaletteIdx, a_Color, a_Preset, a_Mask);
		CMLog.i("Engine", "[Out]ITablePenCmd()");
	}

	@Override
	public void ITableToText(EV.TABLE_TO_TEXT sTableToText) {
		// sTableToText must not be null, because its fields are read for the log before the engine
		// call.
		AppUtils.logAppended(new StringBuilder("[In]ITableToText() - eDelimiterType : ").append(sTableToText.eDelimiterType)
				.append(", bOverlapTable : ").append(sTableToText.bOverlapTable).append(", pString : "), sTableToText.pString, "Engine");
		Native.ITableToText(sTableToText);
		CMLog.i("Engine", "[Out]ITableToText()");
	}

	@Override
	public int ITellMFile(long pFile) {
		return Native.ITellMFile(pFile);
	}

	@Override
	public void ITextToTable(EV.TEXT_TO_TABLE sTextToTable) {
		// sTextToTable must not be null, because its fields are read for the log before the engine
		// call.
		AppUtils.logAppended(new StringBuilder("[In]ITextToTable() - eDelimiterType : ").append(sTextToTable.eDelimiterType)
				.append(", nColumn : ").append(sTextToTable.nColumn).append(", nRow : ").append(sTextToTable.nRow)
				.append(", nNewColumn : ").append(sTextToTable.nNewColumn).append(", nFixedColWidth : ").append(sTextToTable.nFixedColWidth)
				.append(", bKeepDelimiter : ").append(sTextToTable.bKeepDelimiter).append(", eAutoCustomType : ").append(sTextToTable.eAutoCustomType)
				.append(", pString : "), sTextToTable.pString, "Engine");
		Native.ITextToTable(sTextToTable);
		CMLog.i("Engine", "[Out]ITextToTable()");
	}

	@Override
	public void ITimer() {
		Native.ITimer();
	}

	@Override
	public void ITransferFromMFile(long dst, long pFile, int nSize, int nOffset) {
		Native.ITransferFromMFile(dst, pFile, nSize, nOffset);
	}

	@Override
	public void ITransferToMFile(long dst, int nSize, int nOffset, long pFile) {
		Native.ITransferToMFile(dst, nSize, nOffset, pFile);
	}

	@Override
	public void ITruncateMFile(long pFile, int offset) {
		Native.ITruncateMFile(pFile, offset);
	}

	@Override
	public int IVerifyTableRange(String a_pszText) {
		CMLog.d("Engine", "[In]IVerifyTableRange()");
		int isResult = Native.IVerifyTableRange(a_pszText);
		AppUtils.TraclogIntResult(isResult, "[Out]IVerifyTableRange() - Result:", "Engine");
		return isResult;
	}

	@Override
	public int IWriteMFile(long pFile, byte[] pBuffer, int size) {
		return Native.IWriteMFile(pFile, pBuffer, size);
	}

	@Override
	public boolean IsLassoViewMode_Editor() {
		CMLog.d("Engine", "[In]IsLassoViewMode_Editor()");
		boolean result = Native.IsLassoViewMode_Editor();
		AppUtils.TraclogForAR("[Out]IsLassoViewMode_Editor() - Result:", "Engine", result);
		return result;
	}

	@Override
	public boolean IsNoMarginView() {
		CMLog.d("Engine", "[In]IIsNoMarginView()");
		boolean isResult = false;
		
		// True only when IGetViewOption() returns 4; every other value gives false.
		if(IGetViewOption() == 4) {
			isResult = true;
		}
		AppUtils.TraclogForAR("[Out]IIsNoMarginView() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public boolean IsPenDrawFrameShow() {
		CMLog.d("Engine", "[In]IsPenDrawFrameShow()");
		// Only 1 counts as true; 0 and every other value give false.
		int isResult = Native.IsPenDrawFrameShow();
		AppUtils.TraclogForAR("[Out]IsPenDrawFrameShow() - Result:", "Engine", isResult == 1);
		return (isResult == 1);
	}

	@Override
	public int IsStartOfSentence_Editor() {
		CMLog.d("Engine", "[In]IsStartOfSentence_Editor()");
		int isResult = Native.IIsStartOfSentence_Editor();
		AppUtils.TraclogIntResult(isResult, "[Out]IsStartOfSentence_Editor() - Result:", "Engine");
		return isResult;
	}

	@Override
	public int IsWebMode() {
		CMLog.d("Engine", "[In]IsWebMode()");
		int isResult = Native.IsWebMode();
		AppUtils.TraclogIntResult(isResult, "[Out]IsWebMode() - Result:", "Engine");
		return isResult;
	}

	/**
	 * Either B2BConfig switch accepts any path, null included, without reading it. Otherwise
	 * a_pszPath and context must not be null. The path is accepted only if it starts with one of
	 * the four CMDefine prefixes or with the app's files directory, compared as plain string
	 * prefixes.
	 */
	public final boolean isAllowedPath(String a_pszPath) {
		return (B2BConfig.USE_ExternalStorage() || 
				B2BConfig.USE_MemoryOpen() || 
				a_pszPath.startsWith(CMDefine.defaultPathA) || 
				a_pszPath.startsWith(CMDefine.defaultPathB) ||
				a_pszPath.startsWith(CMDefine.defaultPathC)||
				a_pszPath.startsWith(CMDefine.defaultPathD)||
				a_pszPath.startsWith(context.getFilesDir().getAbsolutePath()));
				
	}

	
}
