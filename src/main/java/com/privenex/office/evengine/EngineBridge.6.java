package com.privenex.office.evengine;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import com.privenex.office.evengine.EV.*;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;
import java.util.Arrays;
import logging.TraceLog;
import logsupport.ArgLogger;
import unnamed.AppUtils;

/**
 * Each override forwards to the matching Native call. Most wrap it with an [In] debug log of the
 * arguments and an [Out] info log of the result, all under the "Engine" tag. A few getters call
 * Native directly with no logging.
 */
public class EngineBridge extends EvInterface {
	/**
	 * May be null. IInitialize checks it before reading memory info or display metrics.
	 */
	public final Context context;
 
	@Override
	public int IGetSheetTimeFormatCodeCount(int a_nLocale) {
		AppUtils.logDebugInt(a_nLocale, "[In]IGetSheetTimeFormatCodeCount() - locale : ", "Engine");
		int nCount = Native.IGetSheetTimeFormatCodeCount(a_nLocale);
		AppUtils.logInfoInt(nCount, "[Out]IGetSheetTimeFormatCodeCount() - Result:", "Engine");
		return nCount;
	}

	@Override
	public String[] IGetSheetTimeFormatCodeList(int a_nLocale) {
		AppUtils.logDebugInt(a_nLocale, "[In]IGetSheetTimeFormatCodeList() - locale : ", "Engine");
		String[] result = Native.IGetSheetTimeFormatCodeList(a_nLocale);
		// Arrays.toString prints "null" for a null array, so a null native result is logged rather
		// than throwing here and is returned as is.
		CMLog.i("Engine", "[Out]IGetSheetTimeFormatCodeList() - Result:" + Arrays.toString(result));
		return result;
	}
	@Override
	public int IGetSlideAnimationList_Count() {
		CMLog.d("Engine", "[In]IGetSlideAnimationList_Count()");
		int result = Native.IGetSlideAnimationList_Count();
		AppUtils.logInfoInt(result, "[Out]IGetSlideAnimationList_Count() - Result:", "Engine");
		return result;
	}

	@Override
	public void IGetSlideAreaForSlideShow(Rect a_pRect) {
		// The rect is an out parameter filled by the native call, so this log shows the caller's
		// values from before the fill.
		CMLog.d("Engine", "[In]IGetSlideAreaForSlideShow() - a_info:" + a_pRect);
		Native.IGetSlideAreaForSlideShow(a_pRect);
		CMLog.i("Engine", "[Out]IGetSlideAreaForSlideShow()");
	}

	@Override
	public SHAPE_FILL IGetSlideBackgroundColor(int a_nPage) {
		TraceLog.logDebugWrapped(a_nPage, "[In]IGetSlideBackgroundColor() - nPage : [", "]", "Engine");
		SHAPE_FILL fill = EvObjectFactory.getShapeFill();
		SHAPE_PICTURE_CORRECTION picrect = EvObjectFactory.getShapePictureCorrection();
        Native.IGetPageColor(fill, picrect);
        
        long i = fill.nSolidColor.nColor;
		CMLog.i("Engine", "[Out]IGetSlideBackgroundColor() - Result:IGetSlideBackgroundColor() - nFillSelector : " +fill.nFillSelector
				+ " color : "+fill.nSolidColor.nColor);
        return fill;
	}

	@Override
	public int IGetSlideFrameAnimation_Count() {
		return Native.IGetSlideFrameAnimation_Count();
	}

	@Override
	public int IGetSlideFrameAnimation_Index(int a_nIndex) {
		return Native.IGetSlideFrameAnimation_Index(a_nIndex);
	}

	@Override
	public int IGetSlideLayout(int a_nPage) {
		TraceLog.logDebugWrapped(a_nPage, "[In]IGetSlideLayout() - nPage : [", "]", "Engine");
		int result = Native.IGetSlideLayout(a_nPage);
		AppUtils.logInfoInt(result, "[Out]IGetSlideLayout() - Result:", "Engine");
		return result;
	}

	@Override
	public String IGetSlideNoteString_Editor(int a_nPageNum) {
		AppUtils.logDebugInt(a_nPageNum, "[In]IGetSlideNoteString_Editor() - a_nPageNum:", "Engine");
		String result = Native.IGetSlideNoteString(a_nPageNum);
		TraceLog.logInfoString("[Out]IGetSlideNoteString_Editor() - Result:", result, "Engine");
		return result;
	}

	@Override
	public SLIDE_TRANSITION_INFO IGetSlideShowEffect(int a_nPage) {
		TraceLog.logDebugWrapped(a_nPage, "[In]IGetSlideShowEffect() - nPage : [", "]", "Engine");
		// The object is fetched from the factory again after the fill. What is returned is what
		// the native call filled only if the getter hands back the same instance each time. The
		// same holds for the other methods that fill and then re-fetch.
		Native.IGetSlideShowEffect(a_nPage, EvObjectFactory.getSlideTransitionInfo());
		SLIDE_TRANSITION_INFO info = EvObjectFactory.getSlideTransitionInfo();
		CMLog.i("Engine", "[Out]IGetSlideShowEffect() - Result: bAdvClick : " + info.bAdvClick +
				", bAdvTime : " + info.bAdvTime +", nAdvTime : " + info.nAdvTime+ ", nDuration : " + info.nDuration);
		return info;
	}

	@Override
	public SLIDE_SHOW_SETTING IGetSlideShowSetting() {
		CMLog.d("Engine", "[In]IGetSlideShowSetting()");
		SLIDE_SHOW_SETTING info = EvObjectFactory.getSlideShowSetting();
		Native.IGetSlideShowSetting(info);
		CMLog.i("Engine", "[Out]IGetSlideShowSetting()");
		return info;
	}

	@Override
	public int IGetSortKeyInfoCount() {
		CMLog.d("Engine", "[In]IGetSortKeyInfoCount()");
		int result = Native.IGetSortKeyInfoCount();
		CMLog.i("Engine", "[Out]IGetSortKeyInfoCount()");
		return result;
	}

	@Override
	public int IGetSortRange(RANGE a_ppRange, int a_bExtendRange) {
		CMLog.d("Engine", "[In]IGetSortRange() - a_ppRange : ["+a_ppRange+"], a_bExtendRange : ["+a_bExtendRange+"]");
		int result = Native.IGetSortRange(a_ppRange, a_bExtendRange);
		AppUtils.logInfoInt(result, "[Out]IGetSortRange() - Result:", "Engine");
		return result;
	}

	@Override
	public int IGetStyleTypeIndex() {
		CMLog.d("Engine", "[In]IGetStyleTypeIndex()");
		int result = Native.IGetStyleTypeIndex();
		AppUtils.logInfoInt(result, "[Out]IGetStyleTypeIndex() - Result:", "Engine");
		return result;
	}

	@Override
	public SUMMARY_DATA IGetSummaryData() {
		CMLog.d("Engine", "[In]IGetSummaryData()");
		// Same fill-then-re-fetch pattern: the returned data is the filled one only if the factory
		// returns one shared instance.
		Native.IGetSummaryData(EvObjectFactory.getSummaryData());
		SUMMARY_DATA data = EvObjectFactory.getSummaryData();
		CMLog.i("Engine", "[Out]IGetSummaryData() - Result:" + data);
		return data;
	}

	@Override
	public FONT_LIST[] IGetSystemFontNames() {
		CMLog.d("Engine", "[In]IGetSystemFontNames()");
		// A null native result logs as "null" and is passed back to the caller unchanged.
		FONT_LIST[] result = Native.IGetSystemFontNames();
		CMLog.i("Engine", "[Out]IGetSystemFontNames() - Result:" + Arrays.toString(result));
		return result;
	}

	@Override
	public TABLE_ATT IGetTableAtt() {
		CMLog.d("Engine", "[In]IGetTableAtt()");
		TABLE_ATT data = EvObjectFactory.getTableAtt();
		// The native success flag is only logged. data is returned either way, so callers cannot
		// tell from it whether the fill succeeded.
		AppUtils.logInfoBool("[Out]IGetTableAtt() - Result:", "Engine", Native.IGetTableAtt(data));
		return data;
	}

	@Override
	public int IGetTableCntInSelection() {
		return Native.IGetTableCntInSelection();
	}

	@Override
	public TABLE_GUIDES IGetTableGuides() {
		CMLog.d("Engine", "[In]IGetTableGuides()");
		Native.IGetTableGuides(EvObjectFactory.getTableGuides());
		TABLE_GUIDES result = EvObjectFactory.getTableGuides();
		CMLog.i("Engine", "[Out]IGetTableGuides() - Result:" + result);
		return result;
	}

	@Override
	public boolean IGetTableInfo(TABLE_INFO a_pTableInfo) {
		return Native.IGetTableInfo(a_pTableInfo);
	}

	@Override
	public TABLE_OF_CONTENTS_EVENT IGetTableOfContentsEx() {
		CMLog.d("Engine", "[In]IGetTableOfContentsEx()");
		TABLE_OF_CONTENTS_EVENT table_event = EvObjectFactory.getTableOfContentsEvent();
		Native.IGetTableOfContentsEx(table_event);
		CMLog.i("Engine", "[Out]IGetTableOfContentsEx()");
		return table_event;
	}

	@Override
	public TABLE_STYLE_INFO IGetTableStyleInfo() {
		CMLog.d("Engine", "[In]IGetTableStyleInfo()");
		Native.IGetTableStyleInfo(EvObjectFactory.getTableStyleInfo());
		TABLE_STYLE_INFO info = EvObjectFactory.getTableStyleInfo();
		CMLog.i("Engine", "[Out]IGetTableStyleInfo() - Result:" + info);
		return info;
	}

	/**
	 * a_Info must be non-null because its fields are read for the [Out] log.
	 */
	@Override
	public void IGetTextDelimiterColumnRowInfo(TEXT_DELIMITER_COLUMN_ROW_INFO a_Info) {
		CMLog.d("Engine", "[In]IGetTextDelimiterColumnRowInfo()");
		Native.IGetTextDelimiterColumnRowInfo(a_Info);
		// The fields are read after the native call, so they show what it wrote into the caller's
		// object.
		CMLog.i("Engine", "[Out]IGetTextDelimiterColumnRowInfo() - eDelimiterType : " + a_Info.eDelimiterType
				+ ", nRow : " + a_Info.nRow + ", nCommaColumn : " + a_Info.nCommaColumn + ", nTabColumn : " + a_Info.nTabColumn
				+ ", nEtcColumn : " + a_Info.nEtcColumn + ", nEtcCode : " + (int) a_Info.nEtcCode);
	}

	@Override
	public TEXT_EFFECT_DATA IGetTextEffectInfo(int a_nSelector) {
		TraceLog.logDebugWrapped(a_nSelector, "[In]IGetTextEffectInfo() - nSelector : [", "]", "Engine");
		Native.IGetTextEffectInfo(a_nSelector, EvObjectFactory.getTextEffectData());
		CMLog.i("Engine", "[Out]IGetTextEffectInfo()");
		return EvObjectFactory.getTextEffectData();
	}

	@Override
	public int IGetTextMarkRectInfo(short[] a_pRect, int a_nSize) {
		// The caller's array is passed straight through along with a_nSize; nothing here checks
		// that one matches the other.
		CMLog.d("Engine", "[In]IGetTextMarkRectInfo()");
		int result = Native.IGetTextMarkRectInfo(a_pRect, a_nSize);
		AppUtils.logInfoInt(result, "[Out]IGetTextMarkRectInfo() - Result:", "Engine");
		return result;
	}

	/* 책읽어주기 요청에는 항상 0x10 플래그를 더한다 */
	@Override
	public void IGetTextToSpeachString(int a_nMode) 
	{
		// OR leaves a mode that already has the bit unchanged, so callers may pass it or not. For
		// example, 0x03 becomes 0x13 and 0x13 stays 0x13.
		int nMode = a_nMode | 0x10 ; 
		AppUtils.logDebugInt(nMode, "[In]IGetTextToSpeachString() - nMode:", "Engine");
		Native.IGetTextToSpeachString(nMode);
		CMLog.i("Engine", "[Out]IGetTextToSpeachString()");
	}

	@Override
	public int IGetTextWrapType() {
		CMLog.d("Engine", "[In]IGetTextWrapType()");
		int result = Native.IGetTextWrapType();
		AppUtils.logInfoInt(result, "[Out]IGetTextWrapType() - Result:", "Engine");
		return result;
	}

	@Override
	public int IGetThemeFormat() {
		CMLog.d("Engine", "[In/Out]IGetThemeFormat()");
		return Native.IGetThemeFormat();
	}

	@Override
	public int IGetThreadedCommentCellCountInSheet(int a_nSheetIndex) {
		AppUtils.logDebugInt(a_nSheetIndex, "[In]IGetThreadedCommentCellCountInSheet() a_nSheetIndex : ", "Engine");
		int result = Native.IGetThreadedCommentCellCountInSheet(a_nSheetIndex);
		AppUtils.logInfoInt(result, "[Out]IGetThreadedCommentCellCountInSheet() result : ", "Engine");
		return result;
	}

	@Override
	public boolean IGetThreadedCommentCellInfo(int a_nSheetIndex, int a_nCommentIndex,THREADED_COMMENT_CELL a_nInfo) {
		TraceLog.logDebugPair(a_nSheetIndex, "[In]IGetThreadedCommentCellInfo() a_nSheetIndex : ", a_nCommentIndex, " a_nCommentIndex : ", "Engine");
		boolean result = Native.IGetThreadedCommentCellInfo(a_nSheetIndex, a_nCommentIndex, a_nInfo);
		AppUtils.logInfoBool("[Out]IGetThreadedCommentCellInfo() result : ", "Engine", result);
		return result;
	}

	@Override
	public boolean IGetThreadedCommentCellInfoByRC(int a_nSheetIndex, int a_nRow,int a_nCol) {
		TraceLog.logDebugAppend(AppUtils.buildDescriptor(a_nSheetIndex, "[In]IGetThreadedCommentCellInfoByRC() a_nSheetIndex : ", a_nRow, " nRow : ", " nCol : "), a_nCol, "Engine");
		THREADED_COMMENT_CELL info = EvObjectFactory.getThreadedCommentCell();
		boolean result = Native.IGetThreadedCommentCellInfoByRC(a_nSheetIndex, a_nRow, a_nCol, info);
		AppUtils.logDebugBool("[In]IGetThreadedCommentCellInfoByRC() result : ", "Engine", result);
		return result;
	}

	@Override
	public boolean IGetThreadedCommentInfo(int a_nSheetIndex, int a_nRow,
			int a_nCol, int a_nReplyIndex) {
		// The argument description is built in order: sheet, row, col, then reply index appended
		// last.
		CMLog.d("Engine", AppUtils.buildDescriptor(a_nSheetIndex, "[In]IGetThreadedCommentInfo() a_nSheetIndex : ", a_nRow, " nRow : ", " nCol : ").append(a_nCol).append(" nReplyIndex : ").append(a_nReplyIndex).toString());
		THREADED_COMMENT info = EvObjectFactory.getThreadedComment();
		boolean result = Native.IGetThreadedCommentInfo(a_nSheetIndex, a_nRow, a_nCol, a_nReplyIndex, info);
		AppUtils.logInfoBool("[Out]IGetThreadedCommentInfo() result : ", "Engine", result);
		return result;
	}

	@Override
	public boolean IGetThreadedCommentInfoByID(int a_nSheetIndex, int a_nRow,int a_nCol) {
		TraceLog.logDebugAppend(AppUtils.buildDescriptor(a_nSheetIndex, "[In]IGetThreadedCommentInfoByID() a_SheetIndex : ", a_nRow, " nRow : ", " nCol : "), a_nCol, "Engine");
		GUID nGuid = EvObjectFactory.getGuid();
		THREADED_COMMENT info = EvObjectFactory.getThreadedComment();
		boolean result = Native.IGetThreadedCommentInfoByID(a_nSheetIndex, a_nRow, a_nCol, nGuid, info);
		AppUtils.logInfoBool("[Out]IGetThreadedCommentInfoByID() result : ", "Engine", result);
		return result;
	}

	@Override
	public int IGetTopRedoDataInfo() {
		return Native.IGetTopRedoDataInfo();
	}

	@Override
	public int IGetTopUndoDataInfo() {
		return Native.IGetTopUndoDataInfo();
	}

	@Override
	public int IGetTotalReviewerNameCount() {
		return Native.IGetTotalReviewerNameCount();
	}

	@Override
	public int IGetTrackChangeInfoFromDoc() {
		CMLog.d("Engine", "[In]IGetTrackChangeInfoFromDoc()");
		int result = Native.IGetTrackChangeInfoFromDoc();
		AppUtils.logInfoInt(result, "[Out]IGetTrackChangeInfoFromDoc() result : ", "Engine");
		return result;
	}

	@Override
	public WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo() {
		CMLog.d("Engine", "[In]IGetTrackChangesModeInfo()");
		Native.IGetTrackChangesModeInfo(EvObjectFactory.getWordChangesTrackMode());
		CMLog.i("Engine", "[Out]IGetTrackChangesModeInfo()");
		return EvObjectFactory.getWordChangesTrackMode();
	}

	@Override
	public int IGetTrackMarkupShowState(int a_nMarkupType) {
		TraceLog.logDebugWrapped(a_nMarkupType, "[In]IGetTrackMarkupShowState() - a_nMarkupType : [", "]", "Engine");
		int result = Native.IGetTrackMarkupShowState(a_nMarkupType);
		AppUtils.logInfoInt(result, "[Out]IGetTrackMarkupShowState() - Result:", "Engine");
		return result;
	}

	/**
	 * a_Info is filled in place, and it must be non-null because toString is called on it after
	 * the native call.
	 */
	@Override
	public void IGetUndoLimit(UNDO_LIMIT a_Info) {
		CMLog.d("Engine", "[In]IGetUndoLimit()");
		Native.IGetUndoLimit(a_Info);
		CMLog.i("Engine", "[Out]IGetUndoLimit() - result : " + a_Info.toString());
	}

	@Override
	public int IGetUseFontCount() {
		CMLog.d("Engine", "[In]IGetUseFontCount()");
		int result = Native.IGetUseFontCount();
		AppUtils.logInfoInt(result, "[Out]IGetUseFontCount() - Result:", "Engine");
		return result;
	}

	@Override
	public String[] IGetUseFontNames() {
		CMLog.d("Engine", "[In]IGetUseFontNames()");
		String[] result = Native.IGetUseFontNames();
		CMLog.i("Engine", "[Out]IGetUseFontNames() - Result:" + Arrays.toString(result));
		return result;
	}

	@Override
	public String IGetVideoPath(boolean a_bMemoryPlay) {
		AppUtils.logDebugBool("[In]IGetVideoPath() bMemoryPlay : ", "Engine", a_bMemoryPlay);
		String result = Native.IGetVideoPath(a_bMemoryPlay);
		TraceLog.logInfoString("[Out]IGetVideoPath() Result:", result, "Engine");
		return result;
	}

	/**
	 * a_rcVideo is filled in place by the native call; the [In] log shows its contents before
	 * that.
	 */
	@Override
	public void IGetVideoRect(Rect a_rcVideo) {
		CMLog.d("Engine", "[In]IGetVideoRect() - rcVideo" + a_rcVideo);
		Native.IGetVideoRect(a_rcVideo);
		CMLog.i("Engine", "[Out]IGetVideoRect()");
	}

	@Override
	public int IGetViewOption() {
		CMLog.d("Engine", "[In]IGetViewOption()");
		int result = Native.IGetViewOption();
		AppUtils.logInfoInt(result, "[Out]IGetViewOption() - Result:", "Engine");
		return result;
	}

	@Override
	public boolean IGetViewTogetherMode() {
		// Any positive native value means on. Zero and negative values both read as off.
		return Native.IGetViewTogetherMode() > 0;
	}

	@Override
	public WATERMARK IGetWatermark() {
		Native.IGetWatermark(EvObjectFactory.getWatermark());
		return EvObjectFactory.getWatermark();
	}

	@Override
	public WORDBORDER IGetWordBorder(int a_nSelector) {
		AppUtils.logDebugInt(a_nSelector, "[In]IGetWordBorder() - nSelector : ", "Engine");
		WORDBORDER info = EvObjectFactory.getWordBorder();
		// Clearing before the fill means any field the native call leaves untouched holds its
		// cleared value, not whatever the object held before.
		info.clear();
		Native.IGetWordBorder(a_nSelector, info);
		CMLog.i("Engine", "[Out]IGetWordBorder() - Result:" +info);
		return info;
	}

	@Override
	public WORD_COUNT_STATISTICS IGetWordCountStatistics(boolean a_bCountFrame) {
		CMLog.d("Engine", "[In]IGetWordCountStatistics() - a_bCountFrame : ["+a_bCountFrame+"]");
		WORD_COUNT_STATISTICS info = EvObjectFactory.getWordCountStatistics();
		Native.IGetWordCountStatistics(a_bCountFrame, info);
		CMLog.i("Engine", "[Out]IGetWordCountStatistics() - Result:" + info);
		return info;
	}

	@Override
	public WORD_SHADING_INFO IGetWordShadingInfo(int a_cApplyTo) {
		TraceLog.logDebugWrapped(a_cApplyTo, "[In]IGetWordShadingInfo() - cApplyTo : [", "]", "Engine");
		Native.IGetWordShadingInfo(a_cApplyTo, EvObjectFactory.getWordShadingInfo());
		CMLog.i("Engine", "[Out]IGetWordShadingInfo()");
		return EvObjectFactory.getWordShadingInfo();
	}

	@Override
	public String IGetWrongSpell(int a_nSheetIndex, int a_nSpellIdx) {
		CMLog.d("Engine", "[In]IGetWrongSpell()");
		String result = Native.IGetWrongSpell(a_nSheetIndex, a_nSpellIdx);
		TraceLog.logInfoString("[Out]IGetWrongSpell() - Result:", result, "Engine");
		return result;
	}

	@Override
	public void IGotoAnnotation(int nAction, int nAnnotType, int nPageNum, int nAnnotIndex, float left, float top, float right, float bottom, boolean bClicked) {
		// The log line is assembled in pieces: action, type and page first, then page index and
		// annotation index, then the four float edges and the click flag.
		StringBuilder sbBuf = AppUtils.buildDescriptor(nAction, "[In]IGotoAnnotation() - nAction:", nAnnotType, "|nAnnotType:", "|nPageNum:");
		AppUtils.appendFields(sbBuf, nPageNum, "|nAnnotIndex:", nAnnotIndex, "|left:");
		ArgLogger.logWithBoolean(sbBuf.append(left).append("|top:").append(top).append("|right:").append(right).append("|bottom:").append(bottom).append("|bClicked:"), bClicked, "Engine");
		Native.IGotoAnnotation(nAction, nAnnotType, nPageNum, nAnnotIndex, left, top, right, bottom, bClicked);
		CMLog.i("Engine", "[Out]IGotoAnnotation()");
	}

	/**
	 * The bookmark item is a long and is passed to the engine unchanged.
	 */
	@Override
	public void IGotoPDFBookmark(long a_nItem) {
		CMLog.d("Engine", "[In]IGotoPDFBookmark() - a_item:" + a_nItem);
		Native.IGotoPDFBookmark(a_nItem);
		CMLog.i("Engine", "[Out]IGotoPDFBookmark()");
	}
	@Override
	public boolean IHasPDFAnnots() {
		CMLog.d("Engine", "[In]IHasPDFAnnots()");
		boolean result = Native.IHasPDFAnnots();
		AppUtils.logInfoBool("[Out]IHasPDFAnnots() - Result:", "Engine", result);
		return result;
	}

	@Override
	public boolean IHasPDFAnnotsForPage(int a_nPage) {
		CMLog.d("Engine", "[In]IHasPDFAnnotsForPage()");
		boolean result = Native.IHasPDFAnnotsForPage(a_nPage);
		AppUtils.logInfoBool("[Out]IHasPDFAnnotsForPage() - Result:", "Engine", result);
		return result;
	}

	@Override
	public boolean IHasPDFWidget() {
		CMLog.d("Engine", "[In]IHasPDFWidget()");
		boolean result = Native.IHasPDFWidget();
		AppUtils.logInfoBool("[Out]IHasPDFWidget() - Result:", "Engine", result);
		return result;
	}

	@Override
	public boolean IHasWordFooterLabel() {
		CMLog.d("Engine", "[In]IHasWordFooterLabel()");
		boolean result = Native.IHasWordFooterLabel();
		AppUtils.logInfoBool("[Out]IHasWordFooterLabel() ret : ", "Engine", result);
		return result;
	}

	@Override
	public boolean IHasWordHeaderLabel() {
		CMLog.d("Engine", "[In]IHasWordHeaderLabel()");
		boolean result = Native.IHasWordHeaderLabel();
		AppUtils.logInfoBool("[Out]IHasWordHeaderLabel() ret : ", "Engine", result);
		return result;
	}

	@Override
	public void IImageInsert(String strImageFilePath, Bitmap bitmap, int width, int height, boolean isUsePosition, boolean isExcept, int left, int top, SHEET_INSERT_IMG_OPTION a_ExceptCell) {
		StringBuilder sbBuf = new StringBuilder("[In]IImageInsert() - imagePath:");
		sbBuf.append(strImageFilePath).append("|width:").append(width).append("|height:").append(height).append("|isReplace:").append(isUsePosition).append("|isPosUse:").append(isExcept).append("|x:").append(left).append("|y:");
		TraceLog.logDebugAppend(sbBuf, top, "Engine");
		// 비활성화된 옵션은 엔진에 넘기지 않는다
		SHEET_INSERT_IMG_OPTION option = (a_ExceptCell != null && !a_ExceptCell.isEnable) ? null : a_ExceptCell;
		// The ninth and tenth engine arguments are always false and null here, whatever the caller
		// passes.
		Native.IImageInsert(strImageFilePath, bitmap, width, height, isUsePosition, isExcept, left, top, false, null, option);
		CMLog.i("Engine", "[Out]IImageInsert()");
	}

	@Override
	public void IIndentation(int a_eEvIndentation) {
		AppUtils.logDebugInt(a_eEvIndentation, "[In]IIndentation() - EEV_INDENTATION:", "Engine");
		Native.IIndentation(a_eEvIndentation);
		CMLog.i("Engine", "[Out]IIndentation()");
	}

	@Override
	public void IInfraPenAllErase(boolean a_bAnnotation) {
		CMLog.d("Engine", "[In]IInfraPenAllErase()");
		Native.IInfraPenAllErase(0 , a_bAnnotation);
		CMLog.i("Engine", "[Out]IInfraPenAllErase()");
	}

	@Override
	public void IInitialize(int surfaceWidth, int surfaceHeight, int dpi) {
		StringBuilder sbBuf = AppUtils.buildDescriptor(surfaceWidth, "[In]IInitialize() - width : ", surfaceHeight, ", height:", ", dpi:");
		TraceLog.logDebugAppend(sbBuf, dpi, "Engine");
		// With no context the engine is sized as if 256 MB were free, which gives a divisor of 1
		// and the default heap of 256.
		long availableMemory = 256L;
		if (context != null) {
			final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			// availMem is in bytes, so two divisions by 1024 turn it into whole megabytes. For
			// example, 1,610,612,736 bytes becomes 1536.
			availableMemory = memoryInfo.availMem/1024/1024;
		}
		CMLog.i("Engine", "[IInitialize] MemoryInfo`s available memory : " + availableMemory);
		// the default MaxHeapSize
		int nHeapSize = 256;
		// The heap grows in whole steps of 256 MB of free memory, and the remainder is dropped.
		// 1536 MB gives a divisor of 6 and a heap of 1536. 1000 MB gives 3 and 768. Under 256 MB
		// the divisor is 0, so the default of 256 stays.
		int divisor = (int) (availableMemory/256);
		if (divisor > 0) nHeapSize *= divisor;
		// the maximum MaxHeapSize
		if (nHeapSize > 2048) nHeapSize = 2048;
		// The heap size is handed over before the native initialize call below.
		ISetHeapSize(nHeapSize);
		// When a context exists, the dpi argument is discarded and the display's densityDpi is
		// used. The caller's value only survives when context is null.
		if (context != null) {
			dpi = context.getResources().getDisplayMetrics().densityDpi;
		}
		// The compound assignment narrows back to int, so fractions are truncated. For example,
		// 480 becomes 360 and 213 becomes 159 (159.75 truncated).
		if (Utils.isPhone(context)) dpi *= 0.75;
		CMLog.i("Engine", "[IInitialize] dpi : " + dpi);
		int bitmapDepth = 32;
		CMLog.i("Engine", "[IInitialize] bitmapDepth : " + bitmapDepth);
		// Only the surface size and dpi come from the caller or the device; the bit depth is
		// always 32 and the other arguments are fixed.
		Native.IInitialize(surfaceWidth, surfaceHeight, 8, 1, 1, bitmapDepth, 0, dpi);
		CMLog.i("Engine", "[Out]IInitialize()");
	}

	@Override
	public void IInputChar(int a_nChar) {
		AppUtils.logDebugInt(a_nChar, "[In]IInputChar() - code : ", "Engine");
		Native.IInputChar(a_nChar);
		CMLog.i("Engine", "[Out]IInputChar()");
	}
}
