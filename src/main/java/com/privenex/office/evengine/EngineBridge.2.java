package com.privenex.office.evengine;
import android.content.Context;
import android.os.Looper;
import com.privenex.util.CMLog;
import java.util.Arrays;
import logging.TraceLog;
import unnamed.AppUtils;

/**
 * Bridges UI calls into the native engine. Most methods log an "[In]" line with their arguments,
 * make one Native call, then log "[Out]". Request structs are taken from Ev and filled field by
 * field before the call.
 */
public class EngineBridge extends EvInterface
{
    /**
     * Bound to the Looper of the thread that builds this bridge. Looper.myLooper() is null on a
     * thread that has no Looper.
     */
    public final EngineHandler handler = new EngineHandler(Looper.myLooper());
	public final Context context;

	@Override
	public void ISetSlideAnimation(int nIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType,
			int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle)
	{
		TraceLog.appendAndLog(AppUtils.buildDescriptor(nPresetClass, "[In]ISetSlideAnimation() - nPresetClass : ",
				nPresetID, " nPresetID : ", " nSubType : "), nSubType, "Engine");
		// Cleared before filling, so values from an earlier use of the struct are not sent along
		// with this call.
		EV.ANIMATION_INFO info = Ev.getAnimationInfo();
		info.clear();
		info.nIndex = nIndex;
		info.nPresetClass = nPresetClass;
		info.nPresetID = nPresetID;
		info.nSubType = nSubType;
		info.nTimingType = nTimingType;
		info.nDuration = nDuration;
		info.nDelay = nDelay;
		EV.COLOR_INFO colorInfo = info.nColorinfo;
		colorInfo.nColor = nColor;
		// The theme palette index is always 0. The color reaches the engine only as the direct
		// nColor value.
		colorInfo.nThemePaletteIndex = 0;
		info.nTransparency = nTransparency;
		info.nScaleX = nScaleX;
		info.nScaleY = nScaleY;
		info.nAngle = nAngle;
		Native.ISetSlideAnimation(info);
		CMLog.i("Engine", "[Out]ISetSlideAnimation()");
	}

	@Override
	public void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType,
			int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle)
	{
		TraceLog.appendAndLog(AppUtils.buildDescriptor(nPresetClass, "[In]ISetSlideAnimationAdd() - nPresetClass : ",
				nPresetID, " nPresetID : ", " nSubType : "), nSubType, "Engine");
		// Same fill as ISetSlideAnimation, except that nPageNum is set instead of nIndex.
		EV.ANIMATION_INFO info = Ev.getAnimationInfo();
		info.clear();
		info.nPageNum = nPageNum;
		info.nPresetClass = nPresetClass;
		info.nPresetID = nPresetID;
		info.nSubType = nSubType;
		info.nTimingType = nTimingType;
		info.nDuration = nDuration;
		info.nDelay = nDelay;
		EV.COLOR_INFO colorInfo = info.nColorinfo;
		colorInfo.nColor = nColor;
		colorInfo.nThemePaletteIndex = 0;
		info.nTransparency = nTransparency;
		info.nScaleX = nScaleX;
		info.nScaleY = nScaleY;
		info.nAngle = nAngle;
		// The same native entry point as ISetSlideAnimation. The add case differs only in which of
		// nIndex or nPageNum was filled.
		Native.ISetSlideAnimation(info);
		CMLog.i("Engine", "[Out]ISetSlideAnimationAdd()");
	}

	/**
	 * The zoom type travels as a separate argument; every other value goes through the SET_ZOOM
	 * struct.
	 */
	@Override
	public void ISetZoom(int nZoomType, int nScale, int nSx, int nSy, int nEx, int nEy, int nReleaseKeyMode,
			int bStepByStep, int bHaveZoomCenter, int nZoomCenterX, int nZoomCenterY, boolean bUseReleaseOffset,
			int nOffsetX, int nOffsetY)
	{
		CMLog.d("Engine", "[In]ISetZoom() - EEV_ZOOM_TYPE:" + nZoomType + "|a_nScale:" + nScale + "|a_nSx:" + nSx
				+ "|a_nSy:" + nSy + "|a_nEx:" + nEx + "|a_nEy:" + nEy + "|EEV_KEY_TYPE:" + nReleaseKeyMode
				+ "|a_bStep:" + bStepByStep + "|a_bHaveZoomCenter:" + bHaveZoomCenter + "|a_nZoomCenterX:"
				+ nZoomCenterX + "|a_nZoomCenterY:" + nZoomCenterY + "|a_bUseReleaseOffset:" + bUseReleaseOffset
				+ "|a_nOffsetX:" + nOffsetX + "|a_nOffsetY:" + nOffsetY);
		EV.SET_ZOOM zoom = EV().getSetZoom();
		zoom.clear();
		zoom.nScale = nScale;
		zoom.nReleaseKeyMode = nReleaseKeyMode;
		zoom.nSx = nSx;
		zoom.nSy = nSy;
		zoom.nEx = nEx;
		zoom.nEy = nEy;
		zoom.bHaveZoomCenter = bHaveZoomCenter;
		zoom.bStepByStep = bStepByStep;
		zoom.nZoomCenterX = nZoomCenterX;
		zoom.nZoomCenterY = nZoomCenterY;
		// The struct field is a short, so the boolean becomes 1 or 0. The other flags arrive as
		// ints and are passed through unchanged.
		zoom.bUseReleaseOffset = bUseReleaseOffset ? (short) 1 : (short) 0;
		zoom.nOffsetX = nOffsetX;
		zoom.nOffsetY = nOffsetY;
		Native.ISetZoom(nZoomType, zoom);
		CMLog.i("Engine", "[Out]ISetZoom()");
	}

	public EngineBridge(Context context)
	{
		super(context);
		this.context = context;
	}

	@Override
	public boolean AddOpenedFileList(String a_szPath, String a_szTempPath)
	{
		CMLog.d("Engine", "[AddOpenedFileList] Path : " + a_szPath + ", TempPath : " + a_szTempPath);

		// CheckOpenedFileList is true when the path is not listed yet, so an entry is added only
		// once per path. A second open of the same path returns false and adds nothing.
		if( CheckOpenedFileList( a_szPath ) == true )
		{
			// The entry pairs the path and temp path with a clone of Ev and the native handle
			// value current at this moment.
			InterfaceVector.add(new EvInterface.OpenedFileEntry(Ev.clone(), Native.IGetInterfaceHandleValue(), a_szPath, a_szTempPath));
			return true;
		}
		return false;
	}

	@Override
	public boolean CheckOpenedFileList(String a_szPath)
	{
		CMLog.d("Engine", "[CheckOpenedFileList] path : " + a_szPath);
		// True means absent: no entry matches this path.
		return (searchInterfaceVector(a_szPath) == null);
	}

	@Override
	public boolean DeleteOpenedFileList(String a_szPath)
	{
		CMLog.d("Engine", "[DeleteOpenedFileList] path : " + a_szPath);
		// For an unknown path the search yields null. Only non-null entries are ever added, so
		// remove finds nothing and returns false.
		return InterfaceVector.remove( searchInterfaceVector(a_szPath) );
	}

	@Override
	public void IAnnotationShow(boolean a_bShow) {
		AppUtils.logDebugBool("[In]IAnnotationShow() - bEnable:", "Engine", a_bShow);
		Native.IAnnotationShow(a_bShow);
		CMLog.i("Engine", "[Out]IAnnotationShow()");
	}

	@Override
	public void IBookmarkEditor(int a_nMode, String a_szBookmark)
	{
		CMLog.d("Engine", "[In]IBookmarkEditor() - EEV_BOOKMARK_EDITOR_MODE:"+a_nMode+"|a_pszBookmark:"+a_szBookmark);
		Native.IBookmarkEditor(a_nMode, a_szBookmark);
		CMLog.i("Engine", "[Out]IBookmarkEditor()");
	}

	@Override
	public EV.BOOKMARK_INFO IBookmarkInfo()
	{
		CMLog.d("Engine", "[In]IBookmarkInfo()");
		EV.BOOKMARK_INFO bmInfo = Ev.getBookmarkInfo();
		Native.IBookmarkInfo(bmInfo);
		CMLog.i("Engine", "[Out]IBookmarkInfo()");
		return bmInfo;
	}

	@Override
	public int IBrGetFlag(int a_nType)
	{
		TraceLog.logEnclosed(a_nType, "[In]IBrGetFlag() - type : [", "]", "Engine");
		int nRet = Native.IBrGetFlag(a_nType);
		AppUtils.logInfoInt(nRet, "[Out]IBrGetFlag() - Result:", "Engine");
		return nRet;
	}


	@Override
	public void IBulletNumbering(int nBulletNumbering, int nBulletNumberType, int nBulletNumMask, int nFontValue,
			int nFontMask, long nFontEffectMask, int nBulletValue){

		TraceLog.appendAndLog(
				new StringBuilder("[In]IBulletNumbering() - EEV_BULLET_NUMBERING:").append(nBulletNumbering)
						.append("|EEV_BULLET_NUMBER_TYPE:").append(nBulletNumberType).append("|a_nBulletNumMask:"),
                nFontMask, "Engine");
		// Only a mask of exactly 1 becomes true. Any other value, including other nonzero ones
		// such as 2, becomes false.
		Native.IBulletNumbering(nBulletNumbering,nBulletNumberType,( 1==nBulletNumMask?true:false), nFontValue,
                nFontMask, nFontEffectMask, nBulletValue);

		CMLog.i("Engine", "[Out]IBulletNumbering()");
	}

	@Override
	public int ICanCellDelete()
	{
		CMLog.d("Engine", "[In]ICanCellDelete()");
		int nRet = Native.ICanCellDelete();
		AppUtils.logInfoInt(nRet, "[Out]ICanCellDelete()", "Engine");
		return nRet;
	}

	@Override
	public int ICanExtendSortRange()
	{
		CMLog.d("Engine", "[In]ICanExtendSortRange()");
		int nRet = Native.ICanExtendSortRange();
		CMLog.i("Engine", "[Out]ICanExtendSortRange()");
		return nRet;
	}
	@Override
	public boolean ICanTableToText()
	{
		CMLog.d("Engine", "[In]ICanTableToText()");
		boolean bRet = Native.ICanTableToText();
		AppUtils.logInfoBool("[Out]ICanTableToText() - Result:", "Engine", bRet);
		return bRet;
	}

	@Override
	public boolean ICanTextToTable()
	{
		CMLog.d("Engine", "[In]ICanTextToTable()");
		boolean bRet = Native.ICanTextToTable();
		AppUtils.logInfoBool("[Out]ICanTextToTable() - Result:", "Engine", bRet);
		return bRet;
	}

	@Override
	public void ICancel() {
		CMLog.d("Engine", "[In]ICancel()");
		Native.ICancel();
		CMLog.i("Engine", "[Out]ICancel()");
	}

	@Override
	public void ICaretMark(int nCaretMark, int nSelectMode)
	{
		TraceLog.logPair(nCaretMark, "[In]ICaretMark() - EEV_CARET_MARK:", nSelectMode, "|nSelectMode:", "Engine");
        Native.ICaretMark(nCaretMark,nSelectMode);
        CMLog.i("Engine", "[Out]ICaretMark()");
	}

	@Override
	public void ICaretMove(int nMoveMode, int functionKey) {
		TraceLog.logPair(nMoveMode, "[In]ICaretMove() - EEV_CARET_MOVE : ", functionKey, ", functionKey : ", "Engine");

		Native.ICaretMove(nMoveMode, functionKey, 0);
		CMLog.i("Engine", "[Out]ICaretMove()");
	}

	@Override
	public void ICellEdit(int nEditMode, int nEditType)
	{
		TraceLog.logPair(nEditMode, "[In]ICellEdit() - EDIT_MODE:", nEditType, "|EDIT_TYPE:", "Engine");
		Native.ICellEdit(nEditMode, nEditType, 0);
		CMLog.i("Engine", "[Out]ICellEdit()");
	}

	@Override
	public void ICellEqualWidthHeight(int nEqualValue)
	{
		AppUtils.logDebugInt(nEqualValue, "[In]ICellEqualWidthHeight() - EEV_WORD_CELL_WIDTH_HEIGHT:", "Engine");
		Native.ICellEqualWidthHeight(nEqualValue);
		CMLog.i("Engine", "[Out]ICellEqualWidthHeight()");
	}

	@Override
	public void ICellInsertDelete(int nInsertMode, int aCellType)
	{
		TraceLog.logPair(nInsertMode, "[In]ICellInsertDelete() - EEV_CELL_INSERT_DELETE:", aCellType, "|a_nCellType:", "Engine");
		Native.ICellInsertDelete(nInsertMode, aCellType);
		CMLog.i("Engine", "[Out]ICellInsertDelete()");
	}

	@Override
	public void ICellMergeSeparate(int nMergeMode, int aRow, int aCol)
	{
		TraceLog.appendAndLog(
				new StringBuilder("[In]ICellMergeSeparate() - EEV_WORD_CELL_MERGE_SEP:").append(nMergeMode)
						.append("|a_nRow:").append(aRow).append("|a_nCol:"),
                aCol, "Engine");
		Native.ICellMergeSeparate(nMergeMode, aRow, aCol);
		CMLog.i("Engine", "[Out]ICellMergeSeparate()");
	}

	@Override
	public void ICellStyle(int styleIdx)
	{
		Native.ICellStyle(styleIdx);
	}

	@Override
	public void IChangeCase(int aType)
	{
		AppUtils.logDebugInt(aType, "[In]IChangeCase() - aType:", "Engine");
		Native.IChangeCase(aType);
		CMLog.i("Engine", "[Out]IChangeCase()");
	}

	@Override
	public void IChangeListLevel(int changeLevel)
	{
		AppUtils.logDebugInt(changeLevel, "[In]IChangeListLevel() - changeLevel:", "Engine");
		Native.IChangeListLevel(changeLevel);
		CMLog.i("Engine", "[Out]IChangeListLevel()");
	}

	@Override
	public void IChangeViewMode(int viewMode, int nWidth, int nHeight,
			int bCanSelection, int bFixedHeader, int nDraw)
	{
		CMLog.d("Engine", "[In]IChangeViewMode() - EEV_VIEW_MODE:"+viewMode + "|nWidth:" +nWidth + "|nHeight:"+nHeight + "|bCanSelection:"+bCanSelection + "|bFixedHeader:"+bFixedHeader + "|bDraw:"+nDraw);
		Native.IChangeViewMode(viewMode, nWidth, nHeight, bCanSelection, bFixedHeader, nDraw);
		CMLog.i("Engine", "[Out]IChangeViewMode()");
	}

	@Override
	public void ICharInput()
	{
		CMLog.d("Engine", "[In]ICharInput()");
		Native.ICharInput();
		CMLog.i("Engine", "[Out]ICharInput()");
	}

	@Override
	public void ICharInsert(int inputMode, int code, int repeat, int modifier) {
		CMLog.d("Engine", "[In]ICharInsert() - inputMode : " + inputMode + ", code : " + code + ", repeat : " + repeat
				+ ", modifier : " + modifier);
		Native.ICharInsert(inputMode, code, repeat, modifier, "", false);
		CMLog.i("Engine", "[Out]ICharInsert()");
	}


	@Override
	public void IChartAxesModify(int a_nChartType, char[] a_bExistAxes, int[] a_bAxesInfo, int[] a_nAlignment,
			char[] a_bScaleInfo, double[] a_dLogBase, int[] a_nUnitIndex, char a_nHasMinusValue)
	{
		CMLog.d("Engine","[In]IChartAxesModify() - a_nChartType : [" + a_nChartType + "], " + "a_bAxesInfo : [" + Arrays.toString(a_bAxesInfo)
		+ "], a_nAlignment : [" + Arrays.toString(a_nAlignment)+ "], a_dLogBase : [" + Arrays.toString(a_dLogBase) + "], a_nUnitIndex : [" + Arrays.toString(a_nUnitIndex)
		+ "], a_nHasMinusValue : [" + (int)a_nHasMinusValue + "]");

		// a_bExistAxes and a_bScaleInfo must be non-null; .length throws before the native call.
		// The other arrays may be null, because Arrays.toString prints "null" for them.
		int length = a_bExistAxes.length;
		for( int nCnt = 0; nCnt < length; nCnt++ ){
			CMLog.d("Engine","[In]IChartAxesModify() - a_bExistAxes : [" + (int)a_bExistAxes[nCnt] + "]");
		}

		length = a_bScaleInfo.length;
		for( int nCnt = 0; nCnt < length; nCnt++ ){
			CMLog.d("Engine","[In]IChartAxesModify() - a_bScaleInfo : [" + (int)a_bScaleInfo[nCnt] + "]");
		}
		EV.CHART_AXES axes = Ev.getChartAxes();
		// The chart type is narrowed to short. The arrays are stored in the struct by reference,
		// not copied.
		axes.nChart = (short)a_nChartType;
		axes.bExistAxes = a_bExistAxes;
		axes.bAxesInfo = a_bAxesInfo;
		axes.nAlignment = a_nAlignment;
		axes.bScaleInfo = a_bScaleInfo;
		axes.dLogBase = a_dLogBase;
		axes.nUnitIndex = a_nUnitIndex;
		axes.bHasMinusValue = a_nHasMinusValue;
		Native.IChartAxesModify(axes);
		CMLog.i("Engine","[Out]IChartAxesModify()");
	}
	@Override
	public void IChartBWPSetValue(int a_nRow, int a_nCol, String a_szValue)
	{
		CMLog.d("Engine",
                AppUtils.buildDescriptor(a_nRow, "[In]IChartBWPSetValue() a_nRow : ", a_nCol, " a_nCol : ", " a_szValue : ") + a_szValue);
		Native.IChartBWPSetValue(a_nRow,a_nCol,a_szValue);
		CMLog.i("Engine","[Out]IChartBWPSetValue()");
	}

	@Override
	public void IChartBWPSetValueEx(EV.CHART_BWP_SET_VALUE pSetValue)
	{
		CMLog.d("Engine","[In]IChartBWPSetValueEx()");
		Native.IChartBWPSetValueEx(pSetValue);
		CMLog.i("Engine","[Out]IChartBWPSetValueEx()");
	}

	@Override
	public void IChartDataBorderModify(){
		CMLog.d("Engine","[In]IChartDataBorderModify()");
		Native.IChartDataBorderModify();
		CMLog.i("Engine","[Out]IChartDataBorderModify()");
	}

	@Override
	public void IChartDataLabelModify(int a_nFlag, int a_nLabelPos, int a_bEnableNumFmt, int a_nDecPlaces,
			int a_nNegativeType, int a_nShowOption, int a_nSeperatePos){
		CMLog.d("Engine", "[In]IChartDataLabelInfo() - a_nFlag : [" + a_nFlag + "], "
                + "a_nLabelPos : [" + a_nLabelPos + "], a_bEnableNumFmt : [" + a_bEnableNumFmt + "], "
                + "a_nDecPlaces : [" + a_nDecPlaces + "], a_nNegativeType : [" + a_nNegativeType + "], "
                + "a_nShowOption : [" + a_nShowOption + "], a_nSeperatePos : [" + a_nSeperatePos + "]");

		EV.CHART_DATALABEL dataLabel = Ev.getChartDataLabel();

		// Each value is narrowed to 16 bits, so anything outside -32768..32767 wraps. For example,
		// (short)40000 becomes -25536, and (char)65536 for bEnableNumFmt becomes 0.
		dataLabel.nFlag = (short)a_nFlag;
		dataLabel.nLabelPos = (short)a_nLabelPos;
		dataLabel.bEnableNumFmt = (char)a_bEnableNumFmt;
		dataLabel.nDecPlaces = (short)a_nDecPlaces;
		dataLabel.nNegativeType = (short)a_nNegativeType;
		dataLabel.nShowOption = (short)a_nShowOption;
		dataLabel.nSeperatePos = (short)a_nSeperatePos;
		Native.IChartDataLabelModify(dataLabel);
		CMLog.i("Engine", "[Out]IChartDataLabelInfo()");
	}

	@Override
	public void IChartDataRangeEnd(){
		CMLog.d("Engine","[In]IChartDataRangeEnd()");
		Native.IChartDataRangeEnd();
		CMLog.i("Engine","[Out]IChartDataRangeEnd()");
	}

	@Override
	public void IChartDataRangeModify(boolean a_bModify){
		CMLog.d("Engine","[In]IChartDataRangeModify()");
		Native.IChartDataRangeModify(a_bModify);
		CMLog.i("Engine","[Out]IChartDataRangeModify()");
	}

	@Override
	public void IChartFontModify(String a_fName, float a_fRatio)
	{
		CMLog.d("Engine", "[In]IChartFontModify() - a_fName:"+a_fName+"|a_fRatio:"+a_fRatio);
		EV.CHART_FONT font = Ev.getChartFont();
		font.fName = a_fName;
		font.fRatio = a_fRatio;
		Native.IChartFontModify(font);
		CMLog.i("Engine", "[Out]IChartFontModify()");
	}

	@Override
	public String IChartGetDataRegion() {
		CMLog.d("Engine","[In]IChartGetDataRegion()");
		// Returns the native string as is, with no "[Out]" log.
		return Native.IChartGetDataRegion();
	}

	@Override
	public void IChartLegendModify(int alignment) {
		TraceLog.logEnclosed(alignment, "[In]IChartLegendModify() - a_nAlign : [", "]", "Engine");
		Native.IChartLegendModify(alignment);
		CMLog.i("Engine","[Out]IChartLegendModify()");
	}

	@Override
	public void IChartModifyDataRange(String a_szRange) {
		CMLog.d("Engine","[In]IChartModifyDataRange() a_szRange : "+a_szRange);
		Native.IChartModifyDataRange(a_szRange);
		CMLog.i("Engine","[Out]IChartModifyDataRange()");
	}

	@Override
	public void IChartPlotVisModify(boolean nVisible)
	{
		AppUtils.logDebugBool("[In]IChartPlotVisModify() - a_bVisible : ", "Engine", nVisible);
		Native.IChartPlotVisModify(nVisible);
		CMLog.i("Engine","[Out]IChartPlotVisModify()");
	}

	@Override
	public boolean IChartReadEmbededSheet()
	{
		CMLog.d("Engine", "[In]IChartReadEmbededSheet()");
		boolean bRet = Native.IChartReadEmbededSheet();
		AppUtils.logInfoBool("[Out]IChartReadEmbededSheet() - Result:", "Engine", bRet);
		return bRet;
	}

	@Override
    public void IChartRowColChange()
    {
        CMLog.d("Engine", "[In]IChartRowColChange()");
        Native.IChartRowColChange();
        CMLog.i("Engine", "[Out]IChartRowColChange()");
    }

	@Override
	public void IChartSetDataRange(boolean a_nColLabelFirstRow, boolean a_nSeriesNameFirstCol){
		CMLog.d("Engine","[In]IChartSetDataRange()");
		Native.IChartSetDataRange(a_nColLabelFirstRow, a_nSeriesNameFirstCol);
		CMLog.i("Engine","[Out]IChartSetDataRange()");
	}

	@Override
	public void IChartStyleInfo(int nChartStyle, int nChartEffect)
	{
		TraceLog.logPair(nChartStyle, "[In]IChartStyleInfo() - a_nChartStyle:", nChartEffect, "|a_nCharteffect:", "Engine");
		EV.CHART_STYLE style = Ev.getChartStyle();
		style.nChartStyle = (short)nChartStyle;
		style.nChartEffect = (short)nChartEffect;
		// Both this method and IChartStyleModify pass true with the same Ev struct.
		Native.IChartStyleModify(true, style);
		CMLog.i("Engine", "[Out]IChartStyleInfo()");
	}

	@Override
	public void IChartStyleModify(int charStyle){
		AppUtils.logDebugInt(charStyle, "[In]IChartStyleModify() - aStyleID:", "Engine");
		// There is no clear() here. nChartEffect is sent as whatever the struct from Ev already
		// holds.
		EV.CHART_STYLE style = Ev.getChartStyle();
		style.nChartStyle = (short)charStyle;
		Native.IChartStyleModify(true, style);
		CMLog.i("Engine", "[Out]IChartStyleModify()");
	}

	@Override
	public void IChartThumbnail(int a_nWidth, int a_nHeight){
		TraceLog.logPair(a_nWidth, "[In]IChartThumbnail() - width : ", a_nHeight, ", height : ", "Engine");
		Native.IChartThumbnail(a_nWidth,a_nHeight);
		CMLog.i("Engine", "[Out]IChartThumbnail()");
	}

	@Override
	public void IChartTitleModify(EV.CHART_TITLE pTitle)
	{
		// Only these four fields are copied into Ev's title struct; its other fields keep their
		// earlier values. pTitle itself is never passed to the engine and must be non-null.
		EV.CHART_TITLE tmpTitle = Ev.getChartTitle();
		tmpTitle.nModifyMask = pTitle.nModifyMask;
		tmpTitle.szTitle = pTitle.szTitle;
		tmpTitle.szXTitle = pTitle.szXTitle;
		tmpTitle.szYTitle = pTitle.szYTitle;
		CMLog.d("Engine", "[In]IChartTitleModify() - nModifyMask : ["+ tmpTitle.nModifyMask
				+"] , szTitle : [" + tmpTitle.szTitle + "], szXTitle : [" + tmpTitle.szXTitle
				+ "], szYTitle : [" + tmpTitle.szYTitle + "]");
		Native.IChartTitleModify(tmpTitle);
		CMLog.i("Engine", "[Out]IChartTitleModify()");
	}

	/**
	 * Returns the native license result unchanged. When an engine is already set up, the check
	 * runs on it and nothing is torn down.
	 */
	@Override
	public int ICheckLicense(String licenseKey) {
		boolean bIsInit = false;
		// Without a live engine handle, a temporary one is set up for the check and torn down afterwards
		if( getNativeInterfaceHandle() == 0 || isInit() == false ){
			bIsInit = true;
			setNativeInterfaceHandle( IInitInterfaceHandleAddress() );
			// The handle is registered before the heap size and initialize calls that follow, so
			// those calls run against the temporary handle.
			SetInterfaceHandleAddress( getNativeInterfaceHandle() );
			ISetHeapSize( 0 );
			IInitialize( 0xA, 0xA, 200 );
		}

		int nRet = Native.ICheckLicense(licenseKey);

		CMLog.license(false, "[ICheckLicense] result : " + nRet);

		// Teardown only runs when this call built the handle itself. The handle is deleted before
		// its field is overwritten with the native value; done the other way, the temporary
		// address would be lost. IFinalize comes last, after the handle is gone.
		if( bIsInit == true ){
			Native.IDeleteInterfaceHandle( getNativeInterfaceHandle() );
			setNativeInterfaceHandle( Native.IGetInterfaceHandleValue() );
			IFinalize();
		}
		return nRet;
	}


	@Override
	public int ICheckSelectionBeforeDataValidation()
	{
		CMLog.d("Engine", "[In]ICheckSelectionBeforeDataValidation()");
		int nRet = Native.ICheckSelectionBeforeDataValidation();
		AppUtils.logInfoInt(nRet, "[Out]ICheckSelectionBeforeDataValidation() - Result:", "Engine");
		return nRet;
	}

	@Override
	public void IClearAllFormat() {
		Native.IClearAllFormat(0, false, false, false, false);
	}

	@Override
	public void IClearFrameSet() {
		CMLog.d("Engine", "[In]IClearFrameSet()");
		Native.IClearFrameSet();
		CMLog.i("Engine", "[Out]IClearFrameSet()");
	}

	@Override
	public void IClearListener() {
		Native.setClearListener();
	}

	@Override
	public void IClose() {

		// Steps run in this order: native close, stop the handler, drop the listeners, reset Ev.
		CMLog.d("Engine", "[In]IClose()");

		Native.IClose();

	    CMLog.i("Engine", "[Out]IClose()");

	    // The listeners are detached only after the native close returns, so any callback raised
	    // during the close still finds them.
	    handler.setRunning(false);
	    IClearListener();
	    // The PDF annotation listener is cleared separately from the listeners IClearListener
	    // removes.
	    Native.setPdfAnnotListener(null);

	    // Ev is reset last, after nothing is attached to the engine any more.
	    Ev.reset();
	}

	@Override
	public void ICloseMFile(long hMFile) {
		Native.ICloseMFile( hMFile );
	}

}
