package com.privenex.office.evengine;
import android.graphics.Rect;
import com.privenex.util.CMLog;
import formatting.ArgLogger;
import java.util.Arrays;
import java.util.Observable;
import tracing.TraceLog;
import unnamed.AppUtils;

/**
 * Java side of the engine bridge. Most overrides log entry at debug level and the result at info
 * level under the "Engine" tag, then forward to the matching Native call. Arguments and results
 * pass through unchanged except where a method notes otherwise.
 */
public class EngineBridge extends EvInterface
{

	@Override
	public int IGetCountBuiltinImages() {
		CMLog.d("Engine", "[In]IGetCountBuiltinImages()");

		int nCount = Native.IGetCountBuiltinImages();
		AppUtils.logInfoInt(nCount, "[Out] Result:", "Engine");
		return nCount;
	}

	@Override
	public boolean IGetCroppingMode() {
		CMLog.d("Engine", "[In]IGetCroppingMode()");

		boolean isCroppingMode = Native.IGetCroppingMode();
		AppUtils.logInfoBool("[Out]IGetCroppingMode() - Result:", "Engine", isCroppingMode);
        return isCroppingMode;
	}

	@Override
	public int IGetCurFrameCaptionFormatType(String a_strLabel) {
		CMLog.d("Engine", "[In]IGetCurFrameCaptionFormatType() - a_strLabel : "+a_strLabel);

		int nCurFrameCaptionFormatType = Native.IGetCurFrameCaptionFormatType(a_strLabel);
		AppUtils.logInfoInt(nCurFrameCaptionFormatType, "[Out]IGetCurFrameCaptionFormatType() - Result:", "Engine");
        return nCurFrameCaptionFormatType;
	}

	@Override
	public String IGetCurFrameCaptionNumber(String a_strLabel, int a_nNumberFormat) {
		CMLog.d("Engine", "[In]IGetCurFrameCaptionNumber() - a_strLabel : "+a_strLabel+", a_nNumberFormat : "+a_nNumberFormat);

		String strCaptionNumber = Native.IGetCurFrameCaptionNumber(a_strLabel, a_nNumberFormat);
		TraceLog.traceString("[Out]IGetCurFrameCaptionNumber() - Result:", strCaptionNumber, "Engine");
        return strCaptionNumber;
	}
	@Override
	public int IGetCurrentSelectedObjectCount() {
		CMLog.d("Engine", "[In]IGetCurrentSelectedObjectCount()");

		int nCount = Native.IGetCurrentSelectedObjectCount();
		AppUtils.logInfoInt(nCount, "[Out]IGetCurrentSelectedObjectCount() count : ", "Engine");
		return nCount;
	}

	@Override
	public int IGetCurrentSheetIndex() {
		CMLog.d("Engine", "[In]IGetCurrentSheetIndex()");

		int nCurSheetIndex = Native.IGetCurrentSheetIndex();
		AppUtils.logInfoInt(nCurSheetIndex, "[Out]IGetCurrentSheetIndex() - Result:", "Engine");
        return nCurSheetIndex;
	}

	@Override
	public boolean IGetCurrentTableMaxRowColInfo_Editor(int[] a_CurrTblRowColIdx) {
		CMLog.d("Engine", "[In]IGetCurrentTableMaxRowColInfo_Editor()");

		// The boolean only reports the native outcome. a_CurrTblRowColIdx is passed through as
		// given, with no length check here.
		boolean ret = Native.IGetCurrentTableMaxRowColInfo_Editor(a_CurrTblRowColIdx);
		AppUtils.logInfoBool("[Out]IGetCurrentTableMaxRowColInfo_Editor() - Result:", "Engine", ret);
		return ret;
	}

	@Override
	public boolean IGetDataValidationListButtonRange(Rect a_rect) {
		CMLog.d("Engine", "[In]IGetDataValidationListButtonRange()");

		boolean nResult = Native.IGetDataValidationListButtonRange(a_rect);
		// a_rect is passed to the native side, and only its top edge is logged. A null rect logs
		// an empty value instead of throwing.
		CMLog.i("Engine", "[Out]IGetDataValidationListButtonRange() result : "+nResult+", rect : "+(a_rect != null ? a_rect.top : ""));
        return nResult;
	}

	@Override
	public int IGetDocType() {
		CMLog.d("Engine", "[In]IGetDocType()");

		// 0xff is the result whenever no native interface handle exists. The native call is
		// skipped in that case, so the type can be asked for before set-up, and callers must be
		// ready to get 0xff.
		int docType = 0xff;
		if(mNativeInterfaceHandle != 0L)
		{
			docType = Native.IGetDocType();
		}
		AppUtils.logInfoInt(docType, "[Out]IGetDocType() - Result:", "Engine");
		return docType;
	}

	@Override
	public String IGetDocumentPassword(boolean a_bEncode) {
		AppUtils.logDebugBool("[In]IGetDocumentPassword() - readMode : ", "Engine", a_bEncode);

		byte[] strPassword = Native.IGetDocumentPassword(a_bEncode);
		String strPass = "";
		// A null or empty byte array gives an empty string, never null. Other bytes are decoded
		// with the platform default charset.
		if (strPassword != null && strPassword.length > 0) {
			strPass = new String(strPassword);
		}
		// Only the length is logged, so the password text itself does not reach the log.
		CMLog.i("Engine", "[Out]IGetDocumentPassword() - result length : "+strPass.length());
        return strPass;
	}

	@Override
	public EV.DRAW_CELLLINE IGetDrawCellLineProperty()
	{
		CMLog.d("Engine", "[In]IGetDrawCellLineProperty()");

		Native.IGetDrawCellLineProperty(Ev.createDrawCellLine());
		// The object returned comes from its own Ev.createDrawCellLine() call, separate from the
		// one passed into the native call above.
		EV.DRAW_CELLLINE cellLINE = Ev.createDrawCellLine();
		CMLog.i("Engine", "[Out]IGetDrawCellLineProperty() - Result:" +cellLINE);
		return cellLINE;
	}

	@Override
	public EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int a_nXPos, int a_nYPos)
	{
		TraceLog.traceIntPair(a_nXPos, "[In]IGetDualViewPosForSlideShow() - a_nXPos:", a_nYPos, "|a_nYPos:", "Engine");

		Native.IGetDualViewPosForSlideShow(a_nXPos, a_nYPos, Ev.createDualViewPos());
		// The object returned comes from its own Ev.createDualViewPos() call, separate from the
		// one passed into the native call above.
		EV.DUALVIEW_POS dualviewPos = Ev.createDualViewPos();
		CMLog.i("Engine", "[Out]IGetDualViewPosForSlideShow() - Result:" +dualviewPos);
		return dualviewPos;
	}

	@Override
	public long IGetEditStauts_Editor()
	{
		CMLog.d("Engine", "[In]IGetEditStauts_Editor()");

		long nResult = Native.IGetEditStauts();
		CMLog.i("Engine", "[Out]IGetEditStauts_Editor() - Result:" +nResult);
		return nResult;
	}

	@Override
	public boolean IGetEditSymbolShowStateInfo(EV.SHOW_EDIT_SYMBOL_INFO a_nType)
	{
		CMLog.d("Engine", "[In]IGetEditSymbolShowStateInfo()");

		boolean result = Native.IGetEditSymbolShowStateInfo(a_nType);
		// a_nType must not be null: the log line dereferences it after the native call and would
		// throw.
		CMLog.i("Engine", "[Out]IGetEditSymbolShowStateInfo() -  Result:" +result +", "+a_nType.toString());
        return result;
	}

	@Override
	public int IGetEditorMode()
	{
		CMLog.d("Engine", "[In]IGetEditorMode()");

		int nMode = Native.IGetEditorMode();
		AppUtils.logInfoInt(nMode, "[Out]IGetEditorMode() - Result:", "Engine");
		return nMode;
	}

	/**
	 * Works whether or not the engine is set up. With no native handle it builds a short-lived
	 * interface, reads the data, then tears that interface down again. An existing handle is used
	 * as is and is never released here.
	 */
	@Override
	public String IGetEncryptedData() {
		String ret = null;
		// True only when this call made the interface. It alone gates the teardown below, so an
		// interface created elsewhere is never deleted by this method.
		boolean isCreateInterface = false;
		// Create a temporary native interface when none exists yet
		if (getNativeInterfaceHandle() == 0L) {
			isCreateInterface = true;
			// Set-up runs in a fixed order: allocate and store the handle, register its address,
			// size the heap, then initialise.
			setNativeInterfaceHandle(IInitInterfaceHandleAddress());
			SetInterfaceHandleAddress(getNativeInterfaceHandle());
			ISetHeapSize(0);
			IInitialize(10, 10, 200);
		}

		ret = Native.IGetEncryptedData();
		CMLog.license(Boolean.FALSE, "[IGetEncryptedData] result : " + ret);

		if (isCreateInterface) {
			// Teardown deletes the native handle first, then overwrites the stored handle with the
			// value Native.IGetInterfaceHandleValue() reports, then finalises. This way the stored
			// handle is not left holding the deleted one.
			Native.IDeleteInterfaceHandle(getNativeInterfaceHandle());
			setNativeInterfaceHandle(Native.IGetInterfaceHandleValue());
			IFinalize();
		}
		return ret;
	}

	@Override
	public void IGetFirstCommentText() {
		Native.IGetFirstCommentText();
	}

	@Override
	public EV.FONT_INFO IGetFontAttInfo_Editor()
	{
		CMLog.d("Engine", "[In]IGetFontAttInfo_Editor()");

		// The factory result is passed to the native call with true and then returned as the same
		// object.
		EV.FONT_INFO fontInfo = Ev.createFontInfo();
		Native.IGetFontAttInfo(fontInfo, true);
		CMLog.i("Engine", "[Out]IGetFontAttInfo_Editor() - " + fontInfo);
		return fontInfo;

	}

	@Override
	public int IGetFontStyle()
	{
		CMLog.d("Engine", "[In]IGetFontStyle()");

		int styleIndex = Native.IGetFontStyle();
		AppUtils.logInfoInt(styleIndex, "[Out]IGetFontStyle() - Result:", "Engine");
		return styleIndex;
	}

	@Override
	public EV.SHEET_FORMAT_INFO IGetFormatInfo() {
		CMLog.d("Engine", "[In]IGetFormatInfo()");

		Native.IGetFormatInfo(Ev.createSheetFormatInfo(), true);
		// The object returned comes from its own Ev.createSheetFormatInfo() call, separate from
		// the one passed into the native call above.
		EV.SHEET_FORMAT_INFO sheetFormatInfo = Ev.createSheetFormatInfo();
		CMLog.i("Engine", "[Out]IGetFormatInfo() - Result:" + sheetFormatInfo);
		return sheetFormatInfo;
	}

	@Override
	public void IGetFrameAnimationInfo(int a_nEffectIndex, EV.ANIMATION_OBJECT a_AObject)
	{
		AppUtils.logDebugInt(a_nEffectIndex, "[In]IGetFrameAnimationInfo() index : ", "Engine");

		Native.IGetFrameAnimationInfo(a_nEffectIndex, a_AObject);
		CMLog.i("Engine", "[Out]IGetFrameAnimationInfo()");
	}

	@Override
	public int IGetFrameAnimation_Count()
	{
		CMLog.d("Engine", "[In]IGetFrameAnimation_Count()");

		int nFrmAnimCount = Native.IGetFrameAnimation_Count();
		AppUtils.logInfoInt(nFrmAnimCount, "[Out]IGetFrameAnimation_Count() - Result:", "Engine");
		return nFrmAnimCount;
	}

	@Override
	public int IGetFrameAnimation_Index(int a_nSheetIndex, int a_nEffectIndex, int a_param)
	{
		CMLog.d("Engine", "[In]IGetFrameAnimation_Index()");

		// All three arguments go to the native side in the order given; the returned index is
		// logged and passed back unchanged.
		int animationIndex = Native.IGetFrameAnimation_Index(a_nSheetIndex, a_nEffectIndex, a_param);
		AppUtils.logInfoInt(animationIndex, "[Out]IGetFrameAnimation_Index() - Result:", "Engine");
		return animationIndex;
	}

	@Override
	public EV.FRAME_DETECTION_AREA IGetFrameDetectionArea()
	{
		CMLog.d("Engine", "[In]IGetFrameDetectionArea()");

		EV.FRAME_DETECTION_AREA frameDetectionArea = Ev.createFrameDetectionArea();
		Native.IGetFrameDetectionArea(frameDetectionArea);
		CMLog.i("Engine", "[Out]IGetFrameDetectionArea() - Result:" +frameDetectionArea);
		return frameDetectionArea;
	}

	@Override
	public EV.DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO gradientColorInfo)
	{
		CMLog.d("Engine", "[In]IGetGradientDrawColorInfo()");

		// The caller's object is handed to the native side and the same instance is returned, so
		// the caller and the result share one object.
		Native.IGetGradientDrawColorInfo(gradientColorInfo);
		CMLog.i("Engine", "[Out]IGetGradientDrawColorInfo() - Result:" +gradientColorInfo);
		return gradientColorInfo;
	}

	@Override
	public int IGetGridGuides(EV.BWPGRID a_pGrid) {
		CMLog.d("Engine", "[In]IGetGridGuides()");
		return Native.IGetGridGuides(a_pGrid);
	}

	@Override
	public EV.GUIDES_INFO IGetGuides()
	{
		CMLog.d("Engine", "[In]IGetGuides()");

		Native.IGetGuides(Ev.createGuidesInfo());
		// The object returned comes from its own Ev.createGuidesInfo() call, separate from the one
		// passed into the native call above.
		EV.GUIDES_INFO guidesInfo = Ev.createGuidesInfo();
		CMLog.i("Engine", "[Out]IGetGuides() - Result:" +guidesInfo);
		return guidesInfo;
	}
	@Override
	public EV.HEADER_FOOTER_EDIT IGetHeaderFooterEdit() {
		CMLog.d("Engine", "[In]IGetHeaderFooterEdit()");
		EV.HEADER_FOOTER_EDIT edit = EV().createHeaderFooterEdit();
		// The edit object is created through EV() rather than Ev, then filled by the native side
		// and returned.
		Native.IGetHeaderFooterEdit(edit);
		CMLog.i("Engine", "[Out]IGetHeaderFooterEdit()");
		return edit;
	}

	@Override
	public EV.HEADER_FOOTER_OPTION IGetHeaderFooterOption(int nPageNum) {
		TraceLog.traceInt(nPageNum, "[In]IGetHeaderFooterOption() - nPageNum : [", "]", "Engine");

		// The option object from the factory is filled by the native side and returned as is.
		EV.HEADER_FOOTER_OPTION option = Ev.createHeaderFooterOption();
		Native.IGetHeaderFooterOption(option);
		CMLog.i("Engine", "[Out]IGetHeaderFooterOption()");
		return option;
	}

	@Override
	public EV.HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate(int nType) {
		TraceLog.traceInt(nType, "[In]IGetHeaderFooterTemplate() - nType : [", "]", "Engine");

		EV.HEADER_FOOTER_TEMPLATE template = Ev.createHeaderFooterTemplate();
		// Request fields are set before the native call: target page 0, and the header/footer type
		// taken straight from nType.
		template.nTargetPageNum = 0;
		template.eHeaderFooterType = nType;
		Native.IGetHeaderFooterTemplate(template);
		CMLog.i("Engine", "[Out]IGetHeaderFooterTemplate()");
		return template;
	}

	@Override
	public EV.HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean bPosition, int nPosX, int nPosY) {
		TraceLog.traceAppend(new StringBuilder("[In]IGetHyperLinkInfo() - a_bPosition:").append(bPosition).append("|a_nPosX:").append(nPosX).append("|a_nPosY:"),
				nPosY, "Engine");

		EV.HYPER_LINK_EDITOR hyperLinkInfo = Ev.createHyperLinkEditor();
		// When the native call reports false, this returns null rather than the partly filled
		// object. Callers must check for null, and the [Out] line is not logged on that path.
		boolean bFalg = Native.IGetHyperLinkInfo(hyperLinkInfo, nPosX, nPosY, bPosition);
		if(!bFalg)
			return null;
		CMLog.i("Engine", "[Out]IGetHyperLinkInfo()");
		return hyperLinkInfo;
	}

	@Override
	public int IGetIndentAvailable()
	{
		CMLog.d("Engine", "[In]IGetIndentAvailable()");

		int nIndentAble = Native.IGetIndentAvailable();
		AppUtils.logInfoInt(nIndentAble, "[Out]IGetIndentAvailable() - Result:", "Engine");
		return nIndentAble;
	}

	@Override
	public int IGetInfraPenDrawMode()
	{
		CMLog.d("Engine", "[In]IGetInfraPenDrawMode()");

		int penDrawmode = Native.IGetInfraPenDrawMode();
		AppUtils.logInfoInt(penDrawmode, "[Out]IGetInfraPenDrawMode() - Result:", "Engine");
		return penDrawmode;
	}

	@Override
	public boolean IGetIsSlideHide(int a_nPage) {
		TraceLog.traceInt(a_nPage, "[In]IGetIsSlideHide() - nPage : [", "]", "Engine");

		boolean result = Native.IGetIsSlideHide(a_nPage);
		AppUtils.logInfoBool("[Out]IGetIsSlideHide() - Result:", "Engine", result);
        return result;
	}

	@Override
	public void IGetLastCommentText() {
		Native.IGetLastCommentText();
	}

	@Override
	public int IGetLengthMFile(long a_nMemoryFile) {
		int nResult = Native.IGetLengthMFile(a_nMemoryFile);
		return nResult;
	}

	@Override
	public String IGetMarkString() {
		CMLog.d("Engine", "[In]IGetMarkString()");

		String mark = Native.IGetMarkString();
		TraceLog.traceString("[Out]IGetMarkString() - Result:", mark, "Engine");
		return mark;
	}

	@Override
	public EV.MEDIA_INFO IGetMediaInfo() {
		Native.IGetMediaInfo(Ev.createMediaInfo());
		// The object returned comes from its own Ev.createMediaInfo() call, separate from the one
		// passed into the native call above.
		return Ev.createMediaInfo();
	}

	@Override
	public Rect IGetMemoFrameRect(boolean a_bCurMemo) {
		AppUtils.logDebugBool("[In]IGetMemoFrameRect() a_bCurMemo : ", "Engine", a_bCurMemo);

		Rect rect = Native.IGetMemoFrameRect(a_bCurMemo);
		// A null rect from the native side is returned unchanged and logged as "null".
		CMLog.i("Engine", "[Out]IGetMemoFrameRect() rect : "+(rect != null ? rect.toShortString() : "null"));
		return rect;
	}

	@Override
	public int[] IGetMemoIDArray() {
		CMLog.d("Engine", "[In]IGetMemoIDArray()");
		int[] array = Native.IGetMemoIDArray();
		// Array contents are logged element by element; a null array logs as null and is returned
		// as null.
		CMLog.i("Engine", "[Out]IGetMemoIDArray() result : "+(array != null ? Arrays.toString(array)  : null));
		return array;
	}

	@Override
	public Rect[] IGetMemoTextRectInfo(boolean a_bCurMemo) {
		AppUtils.logDebugBool("[In]IGetMemoTextRectInfo() a_bCurMemo : ", "Engine", a_bCurMemo);

		Rect [] RectList = Native.IGetMemoTextRectInfo(a_bCurMemo);
		CMLog.i("Engine", "[Out]IGetMemoFrameRect() rect : "+( RectList != null ? RectList.toString() : "null"));
		return RectList;
	}

	@Override
	public int IGetMemoViewMode() {
		CMLog.d("Engine", "[In]IGetMemoViewMode()");
		return Native.IGetMemoViewMode();
	}

	@Override
	public void IGetMultiSelectPointInfo(int a_Mode , int[] MSP)
	{
		// Arrays.toString accepts a null MSP, so the entry log never throws on it. MSP itself goes
		// to the native side unchanged.
		CMLog.d("Engine", ArgLogger.format(a_Mode, "[In]IGetMultiSelectPointInfo() - index:", "|infoArray:").append(Arrays.toString(MSP)).toString());
		Native.IGetMultiSelectPointInfo(a_Mode, MSP);
		CMLog.i("Engine", "[Out]IGetMultiSelectPointInfo()");
	}

	@Override
	public EV.POINT_INFO[] IGetMultiSelectPointInfoEx()
	{
		CMLog.d("Engine", "[In]IGetMultiSelectPointInfoEx()");
		return Native.IGetMultiSelectPointInfoEx();
	}

	@Override
	public void IGetNextCommentText(int a_nFindMode) {
		AppUtils.logDebugInt(a_nFindMode, "[In]IGetNextCommentText() - nFindMode : ", "Engine");

		EV.COMMENT_MOVE_EVENT commentMoveEvent = Ev.createCommentMoveEvent();
		// The find mode is narrowed to short, so values outside -32768..32767 wrap. For example,
		// 65536 becomes 0 and 32768 becomes -32768.
		commentMoveEvent.nFindMode = (short)a_nFindMode;
		Native.IGetNextCommentText(commentMoveEvent);
		CMLog.i("Engine", "[Out]IGetNextCommentText()");
	}

	@Override
	public int IGetObjectCount()
	{
		CMLog.d("Engine", "[In]IGetObjectCount()");

		int nObjectCount = Native.IGetObjectCount();
		AppUtils.logInfoInt(nObjectCount, "[Out]IGetObjectCount() - Result:", "Engine");
		return nObjectCount;
	}

	@Override
	public EV.OBJECT_LOCKS IGetObjectLocks() {
		CMLog.d("Engine", "[In]IGetObjectLocks()");
		EV.OBJECT_LOCKS locks = Ev.createObjectLocks();
		// Cleared before the native fill, so the returned locks start from a known state whatever
		// the factory handed back.
		locks.clear();
		Native.IGetObjectLocks(locks);
		CMLog.i("Engine", "[Out]IGetObjectLocks()"+locks.toString());
		return locks;
	}

	@Override
	public void IGetObjectMarkRectInfo(short[] buffer, int offset) {
		CMLog.d("Engine", "[In]IGetObjectMarkRectInfo()");
		Native.IGetObjectMarkRectInfo(buffer, offset);
		CMLog.i("Engine", "[Out]IGetObjectMarkRectInfo() - Result:");
	}

	@Override
	public Observable IGetObjectPointsObservable() {
	    return Native.getObjectPointsObservable();
	}

	@Override
	public void IGetOutlineGroupInfo(EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE a_normalColor,
									 EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE a_normalGroupColor,
									 EV.SHEET_OUTLINE_GRP_RENDERING_DOT a_dottedColor,
									 EV.SHEET_OUTLINE_GRP_RENDERING_DOT a_dottedGroupColor)
	{
		CMLog.d("Engine", "[In]IGetOutlineGroupInfo()");

		Native.IGetOutlineGroupInfo(a_normalColor, a_normalGroupColor, a_dottedColor, a_dottedGroupColor);
		CMLog.i("Engine", "[Out]IGetOutlineGroupInfo()");
	}

	@Override
	public int IGetPDFAnnotCountForSlide(int a_nCurrentIndex) {
		AppUtils.logDebugInt(a_nCurrentIndex, "[In]IGetPDFAnnotCountForSlide() - pageNum : ", "Engine");

		// The count for the given index is returned unchanged; only the argument and result are
		// logged.
		int nCurrentPage = Native.IGetPDFAnnotCountForSlide(a_nCurrentIndex);

		AppUtils.logInfoInt(nCurrentPage, "[Out]IGetPDFAnnotCountForSlide() - Result:", "Engine");
        return nCurrentPage;
	}

	@Override
	public void IGetPDFAnnotationCount()
	{
		CMLog.d("Engine", "[In]IGetPDFAnnotationCount()");

		Native.IGetPDFAnnotationCount();
		CMLog.i("Engine", "[Out]IGetPDFAnnotationCount()");
	}

	@Override
	public void IGetPDFAnnotationListItem(int pageIndex, EV.PDF_ANNOT_ITEM item) {
		AppUtils.logDebugInt(pageIndex, "[In]IGetPDFAnnotationListItem() - nIndex:", "Engine");

		Native.IGetPDFAnnotationListItem(pageIndex, item);
		CMLog.i("Engine", "[Out]IGetPDFAnnotationListItem()");
	}

	@Override
	public boolean IGetPDFAnnotationShow()
	{
		CMLog.d("Engine", "[In]IGetPDFAnnotationShow()");

		boolean isAnnotationShow = Native.IGetPDFAnnotationShow();
		AppUtils.logInfoBool("[Out]IGetPDFAnnotationShow() - Result:", "Engine", isAnnotationShow);
		return isAnnotationShow;
	}

	@Override
	public String IGetPDFAuthor() {
		CMLog.d("Engine", "[In]IGetPDFAuthor()");

		String pdfAuthor = Native.IGetPDFAuthor();
		TraceLog.traceString("[Out]IGetPDFAuthor() - Result:", pdfAuthor, "Engine");
		return pdfAuthor;
	}

	@Override
	public int IGetPDFBookmarkCount(long a_item)
	{
		CMLog.d("Engine", "[In]IGetPDFBookmarkCount() - a_item : ["+a_item+"]");

		// a_item is passed through unchanged, and the count comes straight from the native side.
		int bookmarkCount = Native.IGetPDFBookmarkCount(a_item);
		AppUtils.logInfoInt(bookmarkCount, "[Out]IGetPDFBookmarkCount() - Result:", "Engine");
		return bookmarkCount;
	}

	@Override
	public void IGetPDFBookmarkList(long a_item, int a_nIndex, EV.PDF_BOOKMARK_LIST_ITEM[] a_bookmarkList)
	{
		CMLog.d("Engine", "[In]IGetPDFBookmarkList() - a_item:" +a_item+ "nIndex:" +a_nIndex);

		Native.IGetPDFBookmarkList(a_item, a_nIndex, a_bookmarkList);
		CMLog.i("Engine", "[Out]IGetPDFBookmarkList()");
	}

	@Override
	public void IGetPDFEncryptionInfo(EV.PDFENCRYPT_INFO stPDFEncryptInfo) {
		CMLog.d("Engine", "[In]IGetPDFEncryptionInfo()");

		Native.IGetPDFEncryptionInfo(stPDFEncryptInfo);
		// stPDFEncryptInfo must not be null: its fields are read for the log after the native call
		// has filled them.
		CMLog.i("Engine", "[Out]IGetPDFEncryptionInfo() - bUseOwnerPW : " + stPDFEncryptInfo.bUseOwnerPW
				+ " nAlgorithmLevel : " + stPDFEncryptInfo.nAlgorithmLevel
				+ " nPrintOption : " + stPDFEncryptInfo.nPrintOption
				+ " nEditorOption : " + stPDFEncryptInfo.nEditorOption);
	}

	@Override
	public String IGetPDFListWidgetString(long a_item, int a_nIndex) {
		CMLog.d("Engine", "[In]IGetPDFListWidgetString() - item:" +a_item+ "|idx:" +a_nIndex);

		String str = Native.IGetPDFListWidgetString(a_item, a_nIndex);
		CMLog.i("Engine", "[Out]IGetPDFListWidgetString()");
        return str;
	}

	@Override
	public int IGetPDFPenMode() {
		CMLog.d("Engine", "[In]IGetPDFPenMode()");

		int penMode = Native.IGetPDFPenMode();
		AppUtils.logInfoInt(penMode, "[Out]IGetPDFPenMode() - Result:", "Engine");
		return penMode;
	}

	@Override
	public int IGetPDFTOCCount(long handle) {
		CMLog.d("Engine", "[In]IGetPDFTOCCount() - item:" + handle);

		int TOCCount = Native.IGetPDFTOCCount(handle);
		AppUtils.logInfoInt(TOCCount, "[Out]IGetPDFTOCCount() - Result:", "Engine");
		return TOCCount;
	}

	@Override
	public EV.PDF_BOOKMARK_LIST_ITEM IGetPDFTOCList(long a_item, int a_nIndex) {
		CMLog.d("Engine", "[In]IGetPDFTOCList() - a_item:" +a_item+ "nIndex:" +a_nIndex);

		EV.PDF_BOOKMARK_LIST_ITEM pdf_BOOKMARK_LIST_ITEM = Native.IGetPDFTOCList(a_item, a_nIndex);
		CMLog.i("Engine", "[Out]IGetPDFTOCList() - Result:" + pdf_BOOKMARK_LIST_ITEM);
		return pdf_BOOKMARK_LIST_ITEM;
	}

	@Override
	public String IGetPDFTitle() {
		CMLog.d("Engine", "[In]IGetPDFTitle()");

		String title = Native.IGetPDFTitle();
		TraceLog.traceString("[Out]IGetPDFTitle() - Result:", title, "Engine");
        return title;
	}

	@Override
	public boolean IGetPPTChartBorder(int a_nInterFace) {
		TraceLog.traceInt(a_nInterFace, "[In]IGetPPTChartBorder() - nType : [", "]", "Engine");

		EV.CHART_DATA chartData = Ev.createChartData();
		// The chart data is fetched into a local object that is not read afterwards. The method
		// returns false whatever the native side fills in.
		Native.IGetChartDataInfo(chartData, true);
		CMLog.i("Engine", "[Out]IGetPPTChartBorder() - Result:false");
        return false;
	}

	@Override
	public int IGetPPTLayoutCount(int a_nMasterIndex) {
		TraceLog.traceInt(a_nMasterIndex, "[In]IGetPPTLayoutCount() - nMasterIndex : [", "]", "Engine");

		int nPPTLayoutCount = Native.IGetPPTLayoutCount(a_nMasterIndex);
		AppUtils.logInfoInt(nPPTLayoutCount, "[Out]IGetPPTLayoutCount() - Result:", "Engine");
		return nPPTLayoutCount;
	}



}
