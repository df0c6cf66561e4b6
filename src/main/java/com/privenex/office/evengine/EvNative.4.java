package com.privenex.office.evengine;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import logutil.TraceLog;
import com.privenex.office.PhBaseDefine;
import com.privenex.sdk.IUserExtractText;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import java.io.FileNotFoundException;
import java.util.Arrays;
import unnamed.EditEventHandler;
import unnamed.EditorEventListener;
import unnamed.EvEngineListener;
import unnamed.EventDispatcherBase;
import unnamed.LogText;
import unnamed.SheetHeaderFooterPreviewListener;
import unnamed.SpellCheckListener2;

/**
 * 한글 & 오피스 엔진 Java -> Native 함수 및 Native -> Java 콜백 메소드<br>
 */
public class EvNative
{
	/**
	 * These callbacks are called from the native engine, which finds them by name and signature,
	 * so names and parameter lists must stay as they are even where a parameter is unused or the
	 * body is empty. mInterface and mContext are static, so every instance shares them.
	 */
	private static EvInterface mInterface;
	private static Context mContext;

	/**
	 * Any of these listeners may be null; each callback checks its own listener and otherwise
	 * drops the event.
	 */
	private EvViewListener mPdfListener;
	private EvSheetListener mSheetListener;
	private EditorEventListener mWordListener;
	private EvEngineListener mEditListener;
	private EvEditorListener mViewListener;

	private SpellCheckListener2 mSpellCheckListener;
	private SheetHeaderFooterPreviewListener mEvSheetHeaderFooterThumbnailListener;


/********************* 비트맵 복사 콜백 **********************/

	@Deprecated
	private void ReleaseScreenBitBlock()
	{
		return;
	}

	@Deprecated
	private void ReleaseExtBitmap()
	{
		return;
	}

	private boolean UpdateOffsetScreenBitBlock( int offset, int nScreenType, int nImageType, int x, int y, int width, int height, int bufW, int bufH, int left, int top, int right, int bottom )
	{
		// This always returns false to the engine, whatever the offset and rectangle values.
		return false;
	}

/***********************************************************/


    @Deprecated
    private void OnSetSparkGroupEnable( boolean bGroup, boolean bTableStyle)
    {
    	return;
    }

	private void OnTableTTSInfo(int tableType, int CellCountInRow, int[] TTSInfo)
	{

	}


/*********************** 공동편집 **********************/

	private void OnSyncCollaborationCmdListComplete(int nCmdCount, int nSeqNum)
	{

	}

/***********************************************************/


	private void OnShowKeypad()
	{

	}


/********************* Timer **********************/

	/**
	 * 타이머 시작을 인터페이스에 전달한다.
	 *
	 * @return void
	 */
	private void OnTimerStart() {
		// Timer events are dropped silently while no interface is set.
		if (mInterface != null)
			mInterface.OnTimerStart();
	}

	/**
	 * 타이머 중지를 인터페이스에 전달한다.
	 *
	 * @return void
	 */
	private void OnTimerStop() {
		if (mInterface != null)
			mInterface.OnTimerStop();
	}

/***********************************************************/


	/**
	 * PPT 슬라이드 페이지 리스트가 들어온다.
	 *
	 * @param	EV.PPTSLIDE_PAGE_LIST: 슬라이드 페이지 리스트
	 * @return	void
	 */
	private void OnSlidePageUpdate(EV.PPTSLIDE_PAGE_LIST sCustomShowPageItemInfo)
	{

	}

	private void OnSlideCustromShow()
	{

	}

	private void OnThemeLoadComplete()
	{

	}

	private void OnThemeLoadStart()
	{

	}

	private void OnShapeDrawModeEnd(int nShapeType)
	{

	}

	private void OnTotalLoadComplete() {

		CMLog.d("EvNative", "[In][OnTotalLoadComplete]");

		// Focus is signalled before the page count is read, and it is signalled even when
		// mInterface is null.
		if(mViewListener != null)
			mViewListener.onEditorFocusGained();
		// When no interface is set the count stays 0, and that 0 is still reported to the
		// extract-text listener.
		int nTotalPages = 0;
		if(mInterface != null) {
			// IGetConfig is applied to the config object before nTotalPages is read from the same
			// getConfigInfo() result.
			IGetConfig( mInterface.EV().getConfigInfo() );
			nTotalPages = mInterface.EV().getConfigInfo().nTotalPages;
		}

		// getInstance() and getSdkInterface() are dereferenced without checks; only the final
		// listener is allowed to be null.
		IUserExtractText extractTextListener = InterfaceManager.getInstance().getSdkInterface().mIUserExtractText;
		if(extractTextListener != null)
			extractTextListener.onTotalLoadComplete(nTotalPages);

		CMLog.i("EvNative", "[Out][OnTotalLoadComplete]");
	}

	private void OnTerminate()
	{
		CMLog.d("EvNative", "[In][OnTerminate]");
		// Only the view listener is told about termination; the other listeners get nothing.
		if (mViewListener != null)
			mViewListener.onTerminate();
		CMLog.i("EvNative", "[Out][OnTerminate]");
	}

	/**
	 * 편집 내용이 Undo/Redo 되었을 때 호출된다.
	 * 변경된 페이지 리스트의 처음과 마지막 페이지를 액티비티 이벤트로 전달한다.
	 */
	private void OnUndoOrRedo(boolean bUndo, int nAction, int[] aPageList)
	{
		LogText.appendAndLog(new StringBuilder("[In][OnUndoOrRedo] isUndo : ").append(bUndo).append(", action : ").append(nAction)
				.append(", pageList : "), aPageList != null ? Arrays.toString(aPageList) : "null", "EvNative");
		if (mEditListener != null)
		{
			int nStartPage;
			int nEndPage;
			// The range comes from the two ends of the list, not from min and max: {3, 5, 9} gives
			// 3 to 9 and {9, 3} gives 9 to 3. A null or empty list sends 0 to 0.
			if (aPageList != null && aPageList.length > 0)
			{
				nStartPage = aPageList[0];
				nEndPage = aPageList[aPageList.length - 1];
			}
			else
			{
				nStartPage = 0;
				nEndPage = 0;
			}
			// mEditListener must be an EditEventHandler; any other EvEngineListener throws
			// ClassCastException here.
			EventDispatcherBase dispatcher = (EditEventHandler) mEditListener;
			PhBaseDefine.ActivityMsg msg = PhBaseDefine.ActivityMsg.ON_UNDO_OR_REDO;
			// The undo flag travels boxed in params, and the fifth int argument is always 0.
			Object[] params = {bUndo};
			dispatcher.activityListener.onActivityEvent(msg, nAction, nStartPage, nEndPage, 0, params);
		}
		CMLog.i("EvNative", "[Out][OnUndoOrRedo]");
	}

	@Deprecated
	private void OnSpuitColor(int nAction, long spuitColor)
	{
		CMLog.i("EvNative", "[In/Out][OnSpuitColor] EEV_HID_ACTION : " + nAction + ", spuitColor : " + spuitColor);
	}


/********************* word **********************/

	private void OnTableCellSeparate(int nRow, int nCol)
	{
		if (mWordListener != null)
			mWordListener.onTableCellSeparate(nRow, nCol);
	}

	private void OnTextToSpeachString(String strText, int nLength)
	{
		// nLength is not forwarded, and when both the word and pdf listeners are set, both receive
		// the same text.
		if (mWordListener != null)
			mWordListener.onTextToSpeechString(strText);
		if (mPdfListener != null)
			mPdfListener.onTextToSpeechString(strText);
	}

	private void OnTrackReviewModeInfo(int nMode)
	{
		if (mWordListener != null)
			mWordListener.onTrackReviewModeInfo(nMode);
	}

	@Deprecated
	private void OnWordCellDeleteMode()
	{

	}

	@Deprecated
	private void OnWordCellInsertMode()
	{

	}

	@Deprecated
	private void OnWordMemoViewMode(String strMemo, int nIndex)
	{

	}

	@Deprecated
	private void OnWordMultiSelectCellMode()
	{

	}

	@Deprecated
	private void OnWordOneSelectCellMode()
	{

	}

/***********************************************************/


/********************* pdf **********************/

	private void OnUpdateAnnotation(int nType, EV.PDF_ANNOT_ITEM item)
	{

	}

	private void OnUrlImageRequest(EV.URL_IMAGE image)
	{

	}

	private void OnWidgetChoiseAnnotationClicked(int nType, long lAnnotHandle, int nIndex, boolean bMultiSelect)
	{

	}

	private void OnWidgetTextAnnotationClicked(String strText, long lAnnotHandle)
	{

	}

/***********************************************************/


/********************************* sheet ************************************/

	private void OnSetRangeInputFieldText(String strText)
	{
		if (mSheetListener != null)
			mSheetListener.onSetRangeInputFieldText(strText);
	}

	private void OnSetSheetScrollIInfo(int nInfoType, int nStartX, int nStartY, int nWidth, int nHeight)
	{

	}

	private void OnSheetAllCommentDisplay(int nResult)
	{

	}

	@Deprecated
	private void OnSheetAllFindStart(int nResult)
	{

	}

	@Deprecated
	private void OnSheetApplyDefinedName(int nResult)
	{

	}

	private void OnSheetAutoFilterContext(int[] aFilterIndex, int[] aFilterRect, int[] aFilterState, int[] aFilterType)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterContext(aFilterIndex, aFilterRect, aFilterState, aFilterType);
	}

	@Deprecated
	private void OnSheetAutoFilterIndexCellRect(int[] aCellRect)
	{

	}

	private void OnSheetAutoFilterMenu(int nHandleId, int nFocusIndex, String[] aItemTitle, boolean[] aIsFixedInfo,
			boolean[] aIsCheckedInfo, int nItemCount, int[] aCellPositionInfo)
	{
		// This older menu callback carries no duplicate counts, so null is passed where the Ex
		// variant passes info.aDuplicateCount; the listener must accept null there.
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterMenu(nHandleId, nFocusIndex, aItemTitle, aIsFixedInfo, aIsCheckedInfo,
					nItemCount, aCellPositionInfo, null);
	}

	private void OnSheetAutoFilterMenuEx(EV.SHEET_AUTOFILTER_MENU_INFO info)
	{
		// info must be non-null whenever a sheet listener is set, since its fields are read
		// directly.
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterMenu(info.nHandleId, info.nFocusIndex, info.aItemTitle, info.aIsFixedInfo,
					info.aIsCheckedInfo, info.nItemCount, info.aCellPositionInfo, info.aDuplicateCount);
	}

	private void OnSheetAutoFilterStartStateCallBack(int nState)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterStartStateCallBack(nState);
	}

	private void OnSheetAutoFilterStatusChanged(int nStatus)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterStatusChanged(nStatus);
	}

	private void OnSheetCellCannotEdit(int nType, boolean bShowMessage)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetCellCannotEdit(nType, bShowMessage);
	}

	private void OnSheetCellEndEdit()
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetCellEndEdit();
	}

	@Deprecated
	private void OnSheetCellMoveCommandResult(int nResult)
	{

	}

	private void OnSheetCellStartEdit()
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetCellStartEdit();
	}

	private void OnSheetCircularReferenceWarning()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetCircularReferenceWarning();
	}

	private void OnSheetClipboardClearResult(int nResult)
	{

	}

	private void OnSheetCommentDisplay(int nResult)
	{

	}

	private void OnSheetCommonErrors(String strError)
	{

	}

	private void OnSheetDataRangeInputRect(int nRangeCount, int[] aRangeRect, int[] aRangeColor)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetDateRangeInputRect(nRangeCount, aRangeRect, aRangeColor);
	}

	private void OnSheetDataValidationAnswerError(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetDataValidationAnswerError(nResult);
	}

	private void OnSheetDataValidationDropDownInput(int nIndex)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetDataValidationDropDownInput(nIndex);
	}

	/**
	 * The error style stays a short all the way to the listener, with no widening to int.
	 */
	private void OnSheetDataValidationError(short nErrorStyle, String strTitle, String strMessage)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetDataValidationError(nErrorStyle, strTitle, strMessage);
	}

	private void OnSheetDataValidationMenu(String[] aItems, int[] aRect, int nCount)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetDataValidationMenu(aItems, aRect, nCount);
	}

	private void OnSheetDataValidationSetPaint(boolean bPaint)
	{

	}

	private void OnSheetDeleteAll(int nResult)
	{

	}

	private void OnSheetDeleteContent(int nResult)
	{

	}

	@Deprecated
	private void OnSheetDeleteDefinedName(int nResult)
	{

	}

	@Deprecated
	private void OnSheetDeleteDuplicatedTableRow(int nResult)
	{

	}

	private void OnSheetDeleteFormat(int nResult)
	{

	}

	private void OnSheetDeleteTableRowCol(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetDeleteTableRowCol(nResult);
	}

	private void OnSheetDynamicLoading(int nState)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetDynamicLoading(nState);
	}

	private void OnSheetEdit(int nEditStatus, int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetEdit(nEditStatus, nResult);
	}

	private void OnSheetEditBlock()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetEditBlock();
	}

	@Deprecated
	private void OnSheetEditDefinedName(int nResult)
	{

	}

	@Deprecated
	private void OnSheetErrorCheck(int nErrorType, int nLeft, int nTop, int nRight, int nBottom, String strError)
	{

	}

	private void OnSheetFilterCommandResult(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetFilterCommandResult(nResult);
	}

	private void OnSheetFocus()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetFocus();
	}

	private void OnSheetFormulaErrorPopupMenuPositionInfo(EV.SHEET_FORMULA_ERROR_POPUP_MENU_POSITION position)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetFormulaErrorPopupMenuPositionInfo(position);
	}

	private void OnSheetFormulaRangeRect(int nRangeCount, int[] aRangeRect, int[] aRangeColor)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetFormulaRangeRect(nRangeCount, aRangeRect, aRangeColor);
	}

	private void OnGarroZo(int nEditorStatus, int nFunctionError, int nErrorCode)
	{
		// Status, error and error code are logged before dispatch, so they appear even without a
		// sheet listener.
		TraceLog.appendAndLog(LogText.format(nEditorStatus, "[In][OnGarroZo] EEV_SHEET_EDITOR_STATUS : ", nFunctionError,
				", EEV_SHEET_FUNCTION_ERROR : ", ", EEV_SHEET_FUNCTION_ERROR_CODE : "), nErrorCode, "EvNative");
		if (mSheetListener != null)
			mSheetListener.onGarroZo(nEditorStatus, nFunctionError, nErrorCode);
		CMLog.i("EvNative", "[Out][OnGarroZo]");
	}

	private void OnSheetGetHiddenRowColList(EV.SHEET_ROW_COL_HIDDEN_STATE state)
	{

	}

	private void OnSheetGetPivotFieldListInfo(EV.PIVOT_TABLE_FIELD_LIST list)
	{

	}

	private String OnSheetGetResImagePath(int nResId)
	{
		// The engine always gets null for any resource id.
		return null;
	}

	private void OnSheetGoToCell(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetGoToCell(nResult);
	}

	private void OnSheetHeaderFooterPreview(Bitmap bitmap)
	{
		CMLog.d("EvNative", "[In][OnSheetHeaderFooterPreview]");
		// The bitmap is passed on as received, and nothing is done with it when no preview
		// listener is set.
		if (mEvSheetHeaderFooterThumbnailListener != null)
			mEvSheetHeaderFooterThumbnailListener.OnSheetHeaderFooterPreview(bitmap);
		CMLog.i("EvNative", "[Out][OnSheetHeaderFooterPreview]");
	}

	private void OnSheetHyperlinkTooltip(int[] aRect, String strTooltip)
	{

	}

	private void OnSheetIncludeCustomXml()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetIncludeCustomXml();
	}

	private void OnSheetInputField(int nType, int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetInputField(nType, nResult);
	}

	private void OnSheetInsertDeleteCellResult(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetInsertDeleteCellResult(nResult);
	}

	private void OnSheetInsertTable(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetInsertTable(nResult);
	}

	private void OnSheetInsertTableRowCol(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetInsertTableRowCol(nResult);
	}

	@Deprecated
	private void OnSheetMakeSelectionDefinedName(int nResult)
	{

	}

	private void OnSheetMemoNavigate(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetMemoNavigate(nResult);
	}

	@Deprecated
	private void OnSheetNewDefinedName(int nResult)
	{

	}

	private void OnSheetNextCommentSearchFinish()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetNextCommentSearchFinish();
	}

	private void OnSheetOperationState(int nOperation, int nState)
	{

	}

	private void OnSheetPartialLoad(int nState)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetPartialLoad(nState);
	}

	@Deprecated
	private void OnSheetPasteDefinedName(int nResult)
	{

	}

	private void OnSheetPivotFieldListInfoChanged()
	{

	}

	private void OnSheetPivotFilterMenu(int nHandleId, String strFieldName, int nFocusIndex, String[] aItemTitle,
			boolean[] aIsFixedInfo, boolean[] aIsCheckedInfo, int nItemCount, int[] aCellPositionInfo)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetPivotFilterMenu(nHandleId, strFieldName, nFocusIndex, aItemTitle, aIsFixedInfo,
					aIsCheckedInfo, nItemCount, aCellPositionInfo);
	}

	private int OnSheetPivotNotification(int nType)
	{
		// This always answers 0 to the engine, whatever the notification type.
		return 0;
	}

	private void OnSheetPivotPageFilterSelected(Rect rect, int nIndex, EV.PIVOT_PAGE_FILTER filter)
	{

	}

	private void OnSheetPivotRCFilterSelected(Rect rect, EV.SHEET_PIVOT_R_C_FILTER_BUTTON button)
	{

	}

	private void OnSheetPivotSelected(boolean bSelected, boolean bEditable)
	{

	}

	private void OnSheetPivotTableInDocument(boolean bInDocument, boolean bEditable)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetPivotTableInDocument(bInDocument, bEditable);
	}

	private void OnSheetPivotTableInDocumentPossible()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetPivotTableInDocumentPossible();
	}

	private void OnSheetPressAutoFilterButton(int nIndex)
	{

	}

	private void OnSheetPrevCommentSearchFinish()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetPrevCommentSearchFinish();
	}

	@Deprecated
	private void OnSheetPrintArea(int nResult)
	{

	}

	private void OnSheetProtection(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetProtection(nResult);
	}

	private void OnSheetProtectionSheetCannotEdit(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetProtectionSheetCannotEdit(nResult);
	}

	private void OnSheetResizeTable(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetResizeTable(nResult);
	}

	private void OnSheetSetAlignmentEx(int nAlign)
	{

	}

	private void OnSheetSetCellFormat()
	{

	}

	private void OnSheetSetHyperLinkResult(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetSetHyperLinkResult(nResult);
	}

	@Deprecated
	private void OnSheetSetTableInfo(int nResult)
	{

	}

	private void OnSheetSort(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetSort(nResult);
	}

	private void OnSheetSparkLineResult(int nResult)
	{

	}

	private void OnSheetStatusBarFuncData(String strSum, int nCount, int nNumCount, String strAverage, String strMin, String strMax)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetStatusBarFuncData(strSum, nCount, nNumCount, strAverage, strMin, strMax);
	}

	private void OnSheetTabChanged()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetTabChanged();
	}

	private void OnSheetTableTotalsRow(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetTableTotalsRow(nResult);
	}

	private void OnSheetTableTotalsRowMenu(Rect rect, int nFunction)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetTableTotalsRowMenu(rect, nFunction);
	}

	private void OnSheetWorkbookProtection(int nResult)
	{

	}

	/**
	 * 콘텐츠 URI를 열어 엔진이 읽을 수 있는 /proc/self/fd 경로를 반환한다.
	 * fopen 모드 문자열을 ContentResolver 모드로 바꾸어 연다.
	 *
	 * @param	uriPath : 열 URI 문자열
	 * @param	orgMode : 엔진이 요청한 fopen 모드
	 * @return	fd 경로, 실패 시 ""
	 */
	private String OpenUriPath(String uriPath, String orgMode)
    {
	    CMLog.d("EvNative", "[In][OpenUriPath] strUriString : " + uriPath + ", strOrgMode : " + orgMode );

	    String strMode = orgMode;
	    // Modes other than the four mapped here reach openFileDescriptor unchanged. orgMode must
	    // be non-null because compareTo is called on it directly.
	    if(orgMode.compareTo("rb") == 0 )strMode = "r";
	    // "rw", "wb" and "wb+" all become "rwt", read-write with truncation, so a file opened with
	    // "rw" loses its existing content on open.
	    if(orgMode.compareTo("rw") == 0 || orgMode.compareTo("wb") == 0 || orgMode.compareTo("wb+") == 0)
	    	strMode = "rwt";
	    // Append-update "ab+" is opened as "w"; it does not become a ContentResolver append mode.
	    if(orgMode.compareTo("ab+") == 0)
			strMode = "w";
	    Uri uri = Uri.parse(uriPath);
	    int nToken = 0;
	    try {
			// mContext must already be set; openFileDescriptor may return null, which is reported
			// the same way as a missing file.
			ParcelFileDescriptor fd = mContext.getContentResolver().openFileDescriptor(uri, strMode);
			if(fd!=null) {
				// Only the integer descriptor is kept; it is returned as a path, not as the
				// ParcelFileDescriptor object.
				nToken = fd.getFd();
			}else {
				return "";
			}
		} catch (FileNotFoundException e) {
			CMLog.trace(e.getStackTrace());
			return "";
		}
	    // /proc/self/fd/N names this process's own open descriptor N, so the engine can open the
	    // content as an ordinary path, e.g. descriptor 57 gives "/proc/self/fd/57".
	    return  "/proc/self/fd/" + nToken ;
    }

/***********************************************************/


/*********************** spellcheck  *********************************/

	/**
	 * 스펠 체크 결과를 리스너에 전달한다.
	 */
	private void OnSpellCheck(String strText, int nLen, int nListID, int nActionIndex, int ruleZoneType, int isContainNote, int nPara, int nChar, int isCloseOrOpen) {

		StringBuilder builder = new StringBuilder("[In][OnSpellCheck] text : ");
		builder.append(strText);
		builder.append(", length : ");
		builder.append(nLen);
		builder.append(", classID : ");
		LogText.append(builder, nListID, ", pageNumber : ", nActionIndex, ", objectID : ");
		LogText.append(builder, ruleZoneType, ", noteNumber : ", isContainNote, ", paraIndex : ");
		LogText.append(builder, nPara, ", colIndex : ", nChar, ", isDraw : ");
		// The log is written before the listener check, so spell check results are logged even
		// when no listener is set.
		TraceLog.appendAndLog(builder, isCloseOrOpen, "EvNative");

		if (mSpellCheckListener != null) {
			mSpellCheckListener.onSpellCheck(strText, nLen, nListID, nActionIndex, ruleZoneType, isContainNote, nPara, nChar, isCloseOrOpen);
		}

		CMLog.i("EvNative", "[Out][OnSpellCheck]");
	}
}
