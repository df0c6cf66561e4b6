package com.privenex.office.evengine;

import android.os.Handler;
import android.os.Message;
import com.elrano.mobilecho.abl.core.ABLIOException;
import com.privenex.sdk.ISecureFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import java.lang.ref.WeakReference;
import java.util.Observable;

import unnamed.BitmapRenderer;
import unnamed.BuiltinImagesListener;
import unnamed.ChartThumbnailListener;
import unnamed.EditorEventListener;
import unnamed.EvEngineListener;
import unnamed.IntCallback;
import unnamed.ObserverList;
import unnamed.PdfAnnotationCountListener;
import unnamed.PdfHyperLinkListener;
import unnamed.PptMasterLayoutListener;
import unnamed.PptPageCallback;
import unnamed.ResStringProvider;
import unnamed.SheetHeaderFooterPreviewListener;
import unnamed.SpellCheckListener2;
import unnamed.TableCellEqualListener;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailListener;

/**
 * Declares the engine's native entry points and keeps the Java listeners registered for the
 * currently open document type. Most setters below replace one reference, and a later call
 * overwrites the earlier one.
 */
public class EvNative {

    private ResStringProvider       mBaseListener = null;
    private EvEditorListener        mViewListener = null;
    private EvEngineListener        mEditListener = null;

    private BitmapRenderer          mDrawListener = null;

    private PptPageCallback           mSlideListener = null;
    private EvSheetListener           mSheetListener = null;
    private EditorEventListener       mWordListener = null;
    private EvViewListener mPdfListener = null;
    private PdfHyperLinkListener      mPdfPresentationListener = null;
    private EvPdfAnnotListener        mEvPdfWidgetListener = null;
    private EvListener.PreviewListener mPreviewListener;

    private IntCallback              mSlideShowListener = null;

    private SpellCheckListener2     mSpellCheckListener = null;
    private TableCellEqualListener  mTableCellListener = null;

    private PdfAnnotationCountListener mEvPdfAnnotListener;

    private ThumbnailCallback mEvStyleThumbListener;
    private ChartThumbnailListener mEvChartStyleThumbnailListener;
    private EvStylePreviewListener mEvWordTextStyleThumbnailListener;
    private PptMasterLayoutListener mEvSlideLayoutThumbnailListener;
    private SheetHeaderFooterPreviewListener mEvSheetHeaderFooterThumbnailListener;
    private BuiltinImagesListener mBuiltinImagesListener;

    /**
     * This field is static, so every EvNative instance shares one interface. evNativeHandleMessage
     * reads it without any per-instance state.
     */
    private static EvInterface mInterface;

    /**
     * Both observables are final, so callers of the getters always receive the same instance for
     * the life of this object.
     */
    private final EvObjectObservable mObjectPointsObservable;
    private final ObserverList mCoreNotifyObservable;

    public native int ISheetGetAdvancedFilterContextRange(int nType, EV.SHEET_ADVACNED_FILTER_CONTEXT filterContext);

    public native void ISheetGetBorder(EV.SHEET_BORDER_INFO_EVENT borderInfo);

    @Deprecated
    public native void ISheetGetBorderDirectDrawColor(EV.COLOR_INFO colorInfo);

    @Deprecated
    public native long ISheetGetBorderDirectDrawStyle();

    @Deprecated
    public native int ISheetGetBorderDirectDrawType();

    @Deprecated
    public native void ISheetGetCalculationMode(EV.SHEET_CALCULATION_MODE calculationMode);

    @Deprecated
    public native int ISheetGetCellMultiFormatCount();

    @Deprecated
    public native void ISheetGetCellMultiFormatList(EV.SHEET_CELL_MULTIFORMAT[] formatList);

    public native int ISheetGetColumnDefaultWidth();

    @Deprecated
    public native String ISheetGetDefaultFont();

    public native String ISheetGetFileNameBySelection(boolean bSelection);

    @Deprecated
    public native void ISheetGetFillCellInfo(EV.SHEET_FILLCELL_INFO fillCellInfo);

    public native String ISheetGetFormulaPreview(EV.SHEET_FORMAT format);

    public native void ISheetGetHiddenRowColList(boolean bRow);

    @Deprecated
    public native int ISheetGetPivotFieldCount(int nPivotIndex, int nFieldType);

    @Deprecated
    public native String[] ISheetGetPivotFieldNames(int nPivotIndex);

    @Deprecated
    public native String[] ISheetGetPivotFields(int nPivotIndex, int nFieldType);

    @Deprecated
    public native String ISheetGetPivotTableAtts(int nPivotIndex, String szName, int nAttribute, String szValue);

    @Deprecated
    public native int ISheetGetPosition(String szPosition);

    @Deprecated
    public native int ISheetGetPrintOption();

    public native String ISheetGetPrintTitlesRange(boolean bRow, int nSheetIndex);

    public native int ISheetGetPrintTotalPage(int nType);

    @Deprecated
    public native int ISheetGetProtectedRangeCount();

    @Deprecated
    public native void ISheetGetProtectedRangeInfo(EV.PROTECTED_RANGES[] protectedRanges);

    @Deprecated
    public native void ISheetGetRangeCopyState(EV.RANGE_COPY_STATE copyState);

    @Deprecated
    public native boolean ISheetGetSortKeyInfo(short[] sortKeys);

    public native boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO sortingInfo);

    public native boolean ISheetGetSparkLineColorInfo(EV.SHEET_SPARKLINE_COLOR_INFO colorInfo);

    @Deprecated
    public native boolean ISheetGetSparkLineInfo(EV.SHEET_SPARKLINE_INFO sparkLineInfo);

    public native int ISheetGetStatusForDivideText();

    @Deprecated
    public native void ISheetGetTabColor(EV.COLOR_INFO colorInfo);

    @Deprecated
    public native int[] ISheetGetTabColorList();

    public native String ISheetGetTextBoxText();

    public native int ISheetGetViewMode();

    public native void ISheetGoToCell(String szCell, boolean bSelect);

    @Deprecated
    public native void ISheetGoToCellOption(int nType, boolean bNumbers, boolean bText, boolean bLogicals,
            boolean bErrors, boolean bBlanks, boolean bComments);

    @Deprecated
    public native void ISheetHideShow(int nType, int nMode);

    public native void ISheetHideShowOutlineGroup(int nType, int nLevel, int nIndex, boolean bRow, boolean bShow);

    public native void ISheetHideShowRowColList(boolean bRow, EV.SHEET_ROW_COL_HIDDEN_STATE hiddenState);

    public native void ISheetHyperLinkRun();

    public native void ISheetInputField(int nField, int nValue);

    public native void ISheetInputFuncStr(String szFunction);

    public native int ISheetInsertAllChart2(EV.CHART_CREATE_MODIFY chartInfo);

    public native void ISheetInsertCell(int nType, int nDirection);

    public native void ISheetInsertColumns(int nStartColumn, int nCount, int nOption);

    public native void ISheetInsertCommentText(String szComment);

    @Deprecated
    public native void ISheetInsertProtectedRange(EV.PROTECTED_RANGES[] protectedRanges);

    public native void ISheetInsertRows(int nStartRow, int nCount, int nOption);

    public native void ISheetInsertThreadedCommentReply(EV.INSERT_THREADED_COMMENT_REPLY commentReply);

    public native boolean ISheetIsClipboardData();

    public native int ISheetIsEnableClearAdvancedFilter(int nType);

    public native boolean ISheetIsExistFilterState();

    public native boolean ISheetIsObjClicked();

    public native boolean ISheetIsPossiblePageBreakEditing();

    public native boolean ISheetIsPossiblePageBreak_A();

    public native boolean ISheetIsPossiblePageBreak_IR();

    public native boolean ISheetIsSameObjSelected();

    public native boolean ISheetIsTextBox();

    public native boolean ISheetIsValidRangeInput(String szRange);

    public native boolean ISheetIsWholeCols();

    public native boolean ISheetIsWholeRows();

    @Deprecated
    public native void ISheetMakePivotFieldItems(int nFieldIndex);

    @Deprecated
    public native void ISheetMakePivotTable(int nType);

    @Deprecated
    public native void ISheetMakeSelectionDefinedName(boolean bTopRow, boolean bLeftColumn, boolean bBottomRow,
            boolean bRightColumn);

    public native void ISheetMerge(int nMergeType);

    @Deprecated
    public native void ISheetNewDefinedName(String szName, String szRange, String szScope, String szComment,
            boolean bEdit);

    public native void ISheetOpenViewModeChange(int nViewMode, int nLeft, int nTop, int nRight, int nBottom,
            int nOption);

    @Deprecated
    public native void ISheetPageBreak();

    @Deprecated
    public native void ISheetPasteDefinedName(String szName, boolean bList);

    public native int ISheetPivotDeferFieldEditEvent(int nEvent);

    @Deprecated
    public native void ISheetPivotFilterFixedItemCommand(int nCommand, String szItem);

    public native void ISheetPivotItemFilterCommand(int nFieldIndex, boolean[] checkedItems);

    public native int ISheetPivotTableCheckFieldEvent(int nFieldIndex, boolean bChecked);

    public native int ISheetPivotTableMoveFieldEvent(boolean bCopy, int nFromArea, int nFromIndex, int nToArea,
            int nToIndex);

    public native int ISheetPivotTableRemoveFieldEvent(int nArea, int nIndex);

    @Deprecated
    public native void ISheetPressAutoFilterButton(int nColumn, int nRow);

    @Deprecated
    public native void ISheetPrintArea(boolean bSet, boolean bClear, boolean bAdd, String szRange, boolean bAll);

    public native void ISheetRemoveHyperlink(short nType);

    public native void ISheetRowColumnSelect(boolean bRow);

    public native int ISheetSelectAllComment();

    public native void ISheetSelectedRowColHighlight(boolean bHighlight);

    public native int ISheetSetAdvancedFilterEvent(EV.SHEET_ADVANCED_FILTER advancedFilter);

    public native void ISheetSetAlignment(int nHorizontal, int nVertical, int nIndent, int nRotation);

    public native void ISheetSetAlignmentEx(EV.SHEET_ALIGNMENT alignment, boolean bApply);

    public native void ISheetSetAutoFormula(int nFormulaType);

    public native int ISheetSetBorder(EV.SHEET_BORDER_INFO_EVENT borderInfo);

    @Deprecated
    public native void ISheetSetBorderDirectDrawColor(EV.COLOR_INFO colorInfo);

    @Deprecated
    public native void ISheetSetBorderDirectDrawStyle(long nStyle);

    @Deprecated
    public native void ISheetSetCalculationMode(EV.SHEET_CALCULATION_MODE calculationMode);

    public native void ISheetSetCellFormat(EV.SHEET_CELL_FORMAT cellFormat);

    @Deprecated
    public native int[] ISheetSetCellSize(int nType, int nStart, int nEnd, int nSize, boolean bApply);

    public native int ISheetSetClearAdvancedFilter(int nType);

    public native void ISheetSetColor(EV.SHEET_COLOR sheetColor);

    public native void ISheetSetColumnDefaultWidth(int nWidth);

    @Deprecated
    public native void ISheetSetDefaultFont(String szFontName, int nFontSize, boolean bApply);

    public native boolean ISheetSetEditorFocus(boolean bFocus);

    @Deprecated
    public native void ISheetSetFitAuto(boolean bAuto);

    public native int ISheetSetFitPageScale(int nWidthPages, int nHeightPages);

    public native void ISheetSetFitUserScale(int nScale);

    public native void ISheetSetFormulaRangeColor(int[] rangeColors);

    public native void ISheetSetMoveActiveCell(int nDirection);

    public native int ISheetSetPageBreakEvent(int nEvent);

    @Deprecated
    public native void ISheetSetPageOrder(short nOrder);

    @Deprecated
    public native void ISheetSetPivotFieldCount(int nPivotIndex, int nFieldType, int nCount);

    @Deprecated
    public native void ISheetSetPivotFields(int nPivotIndex, int nFieldType, int nFieldIndex, int nValue);

    @Deprecated
    public native void ISheetSetPivotTableAtts(int nPivotIndex, String szName, int nAttribute, String szValue,
            String szExtra);

    @Deprecated
    public native void ISheetSetPrintOption(int nOption);

    public native void ISheetSetPrintTitles(boolean bRow, String szRange);

    public native void ISheetSetRowColSize(int nType, int nIndex, int nSize);

    public native void ISheetSetSelectionRange(String szRange);

    @Deprecated
    public native boolean ISheetSetSortFindList(int nIndex);

    @Deprecated
    public native void ISheetSetTabColor(EV.SHEET_COLOR sheetColor);

    public native void ISheetSetTextboxEditMode(int nMode);

    public native void ISheetSetTextboxText(String szText, int nLength);

    public native void ISheetSetViewMode(int nViewMode);

    public native int ISheetShowFormula(boolean bShow);

    public native void ISheetShowGrid(boolean bShow);

    @Deprecated
    public native void ISheetShowHeader(boolean bShow);

    public native void ISheetShowHideRowCol(int nType, int nStart, int nEnd);

    @Deprecated
    public native void ISheetShrinkFit(int nShrink);

    @Deprecated
    public native void ISheetSort(int nFirstKey, int nSecondKey, int nThirdKey, int nOrder);

    public native void ISheetSortExtend(EV.SORTING_INFO sortingInfo);

    public native void ISheetTableTotalsRow(int nType);

    @Deprecated
    public native void ISheetTextDirection(int nDirection, int nOption);

    public native void ISheetTextEditThreadedCommentReply(EV.TEXT_EDIT_THREADED_COMMENT_REPLY commentReply);

    public native int ISheetTextImportWizardEvent(EV.TEXT_IMPORT_WIZARD importWizard);

    public native int ISheetUpdatePrintGuideLine();

    public native void ISheetWrap(int nWrap);

    @Deprecated
    public native void IShowDocContent(boolean bShow, boolean bRefresh);

    @Deprecated
    public native void ISlideDeleteAllObject();

    @Deprecated
    public native void ISlideFromOutline(String szOutline);

    public native void ISlideManage(int nCommand, EV.PPTSLIDE_INSDEL slideInsDel);

    public native void ISlideNote(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native void ISlideNoteInput(int nPage, String szNote, int nLength);

    public native void ISlideObjInsert(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native void ISlideObjStart(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native int ISlideObjStartEx(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    @Deprecated
    public native void ISlideReplaceFont(String szFromFont, String szToFont);

    public native void ISlideShowContinue();

    public native void ISlideShowEnd(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native void ISlideShowHideCheck();

    public native void ISlideShowNoneGL(boolean bStart, int nWidth, int nHeight, boolean bLoop);

    public native void ISlideShowPlay(int nPage, int nWidth, int nHeight, boolean bEffect);

    public native void ISlideShowStart(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native void ISpecialKey(int nKey, int nState, int nRepeat);

    public native void ISpellCheckReset();

    public native void ISpellCheckScreen(boolean bCheck);

    public native int ISpellCheckWrong(String szWord, int nObjectId, int nParagraphIndex, int nStart, int nEnd,
            int nLeft, int nTop, int nRight, int nBottom);

    public native int ISpellCheckWrongList(String[] words, int[] objectIds, int[] paragraphIndexes,
            int[] startPositions, int[] endPositions, int[] lineIndexes, int[] pageIndexes,
            int[] noteFlags, int nCount, int nOption);

    public native void IStopFlicking();

    public native void IStopSlideEffect(int nType);

    public native void ISyncCollaborationCmdList(String[] cmdList);

    public native void ITableAlign(int nAlign);

    public native void ITablePenCmd(int nCommand, boolean bDraw, int nStyle, int nWidth, int nColor, int nX, int nY,
            int nOption);

    @Deprecated
    public native void ITablePenCmdGet(int nCommand, EV.TABLE_PEN_CMD penCommand);

    @Deprecated
    public native void ITablePenCmdSet(EV.TABLE_PEN_CMD penCommand);

    public native void ITableToText(EV.TABLE_TO_TEXT tableToText);

    public native int ITellMFile(long hFile);

    public native void ITextToTable(EV.TEXT_TO_TABLE textToTable);

    @Deprecated
    public native void IThreadSuspend(int nSuspend);

    @Deprecated
    public native void IThumbnail(int nPage, int nWidth, int nHeight, int nType, int nOption);

    public native void ITimer();

    /**
     * The argument order differs from ITransferToMFile: here the two handles come first, followed
     * by type and size. In ITransferToMFile the destination handle comes last. Match each
     * signature exactly when calling.
     */
    public native void ITransferFromMFile(long hFrom, long hTo,  int nType, int nSize);

    /**
     * The destination handle is the last argument here, unlike ITransferFromMFile.
     */
    public native void ITransferToMFile(long hFrom, int nType, int nSize, long hTo);

    public native void ITruncateMFile(long hFile, int nSize);

    public native void IUpdateCollaborationContent(EV.COLLABORATION_CONTENT[] collabResult);

    public native int IVerifyTableRange(String szRange);

    @Deprecated
    public native boolean IWordConCurrent(EV.ConCurInfo conCurInfo, int nType);

    @Deprecated
    public native boolean IWordDropCap(EV.DROPCAPINFO dropCapInfo, int nType);

    @Deprecated
    public native void IWordGoTo(int nType, int nIndex, String szTarget);

    public native int IWriteMFile(long hFile, byte[] sBuffer, int nLength);

    @Deprecated
    public native void IZoomInOut(int nZoom, int nOption);

    @Deprecated
    public native boolean IsFragmentMemoyPageFlag();

    public native boolean IsLassoViewMode_Editor();

    public native int IsPenDrawFrameShow();

    public native int IsWebMode();

    /**
     * Prepares a READ transfer through the SDK's secure-file interface. When no ISecureFile is
     * registered, nothing is prepared and 0 is returned, so callers cannot tell "no interface"
     * apart from a zero result. The value is logged as the size.
     */
    public int OpenBufferFile(String inputPath){
        CMLog.d("EvNative", "[In][OpenBufferFile] fileName : "+inputPath);
        int nResult = 0;
        ISecureFile iSecureFile = InterfaceManager.getInstance().getSdkInterface().mISecureFile;
        if(iSecureFile != null)
            nResult = iSecureFile.prepareFileTransfer(ISecureFile.IFT_MODE.READ, inputPath);
        CMLog.i("EvNative", "[Out][OpenBufferFile] fileName : "+inputPath+", size : "+nResult);
        return nResult;
    }

    /**
     * Returns null when no ISecureFile is registered. Otherwise it returns whatever readFileData
     * gives. The exit log prints "null" rather than a length in that case.
     */
    public byte[] ReadBufferFile(String fileName) throws ABLIOException {
        CMLog.d("EvNative", "[In][ReadBufferFile] fileName : "+fileName);
        byte[] returnByte = null;
        ISecureFile iSecureFile = InterfaceManager.getInstance().getSdkInterface().mISecureFile;
        if(iSecureFile != null)
            returnByte = iSecureFile.readFileData(fileName);
        CMLog.i("EvNative", "[Out][ReadBufferFile] fileName : "+fileName+", bytes : "+(returnByte!=null ? returnByte.length : "null"));
        return returnByte;
    }
    /**
     * Hands the buffer to saveFileData. islast is passed through unchanged to mark the final
     * chunk.
     */
    public int WriteBufferFile(String fileName, byte[] byteArray, boolean islast) throws ABLIOException {
        CMLog.d("EvNative", "[In][WriteBufferFile] fileName : "+fileName+", buffer : "+(byteArray!=null ? byteArray.length : "null")+", isFinish : "+ islast);
        ISecureFile iSecureFile = InterfaceManager.getInstance().getSdkInterface().mISecureFile;
        if(iSecureFile != null)
            iSecureFile.saveFileData(fileName, byteArray, islast);
        // The returned count is always byteArray.length, not a value reported by saveFileData. It
        // is the same when no ISecureFile is registered and nothing is written.
        CMLog.i("EvNative", "[Out][WriteBufferFile] fileName : "+fileName+", buffer.length : "+byteArray.length);
        return byteArray.length;
    }
    public void SetPreViewListener(EvListener.PreviewListener listener) {
        mPreviewListener = listener;
    }

    public Observable getObjectPointsObservable() {
        return mObjectPointsObservable;
    }

    /**
     * Only the view, edit, draw and per-document-type listeners are cleared here.
     * mPreviewListener, mEvPdfAnnotListener, the thumbnail listeners and mBuiltinImagesListener
     * keep their values across this call.
     */
    public void setClearListener() {
        mEvPdfWidgetListener = null;

        mBaseListener = null;
        mDrawListener = null;
        mViewListener = null;
        mEditListener = null;

        mWordListener = null;
        mSlideListener = null;
        mSheetListener = null;
        mSlideShowListener = null;
        mPdfListener = null;
        mPdfPresentationListener = null;
        mSpellCheckListener = null;
        mTableCellListener = null;

    }

    /**
     * Every call replaces all three base references and recomputes mEditListener. A later call
     * with different arguments therefore discards the previous ones.
     */
    public void setViewListener(ResStringProvider base, BitmapRenderer draw, EvEditorListener edit) {
        mBaseListener = base;
        mDrawListener = draw;
        mViewListener = edit;

        // The edit listener is kept only if the same object also implements EvEngineListener.
        // Otherwise mEditListener is reset to null, even if an earlier call had set it.
        mEditListener = mViewListener instanceof EvEngineListener ? (EvEngineListener) mViewListener : null;
    }
    /**
     * The word listener is stored twice: once as the base listener through setViewListener, and
     * once as mWordListener. The sheet, slide and PDF setters below follow the same pattern.
     */
    public void setWordListener(EditorEventListener word, BitmapRenderer draw, EvEditorListener edit) {
        setViewListener(word, draw, edit);
        mWordListener = word;
    }

    public void setSheetListener(EvSheetListener sheet, BitmapRenderer draw, EvEditorListener edit) {
        setViewListener(sheet, draw, edit);
        mSheetListener = sheet;
    }

    public void setSlideListener(PptPageCallback evSlide, BitmapRenderer draw, EvEditorListener edit) {
        setViewListener(evSlide, draw, edit);
        mSlideListener = evSlide;
    }

    public void setPdfListener(EvViewListener view, BitmapRenderer draw, EvEditorListener edit) {
        setViewListener(view, draw, edit);
        mPdfListener = view;
    }

    /**
     * The base listener is passed as null, so this call clears any base listener left by an
     * earlier document-type setter.
     */
    public void setPdfPresentationListener(PdfHyperLinkListener eventListener, BitmapRenderer draw, EvEditorListener edit) {
        setViewListener(null, draw, edit);
        mPdfPresentationListener = eventListener;
    }

    /**
     * As with the PDF presentation setter, the base listener is cleared rather than set to the
     * slide-show listener.
     */
    public void setSlideShowListener(IntCallback eventListener, BitmapRenderer draw, EvEditorListener edit) {
        setViewListener(null, draw, edit);
        mSlideShowListener = eventListener;
    }

    public void setSpellCheckListener(SpellCheckListener2 spellListener) {
        mSpellCheckListener = spellListener;
    }

    public void setPdfAnnotListener(PdfAnnotationCountListener pdfAnnotListener) {
        mEvPdfAnnotListener = pdfAnnotListener;
    }

    public void setPdfWidgetListener(EvPdfAnnotListener pdfAnnotListener) {
        mEvPdfWidgetListener = pdfAnnotListener;
    }

    public void setTableCellListener(TableCellEqualListener tableListener) {
        mTableCellListener = tableListener;
    }

    public void setStyleThumbnailListener(ThumbnailCallback evStyleThumbListener){
        mEvStyleThumbListener = evStyleThumbListener;
    }

    public void setChartStyleThumbnailListener(ChartThumbnailListener chartStyleThumbnailListener) {
        mEvChartStyleThumbnailListener = chartStyleThumbnailListener;
    }

    public void setSheetHeaderFooterThumbnailListener(SheetHeaderFooterPreviewListener sheetHeaderFooterPreviewListener) {
        mEvSheetHeaderFooterThumbnailListener = sheetHeaderFooterPreviewListener;
    }

    public void setSlideLayoutThumbnailListener(PptMasterLayoutListener pptMasterLayoutListener) {
        mEvSlideLayoutThumbnailListener = pptMasterLayoutListener;
    }

    public void setWordTextStyleThumbnailListener(EvStylePreviewListener stylePreviewListener) {
        mEvWordTextStyleThumbnailListener= stylePreviewListener;
    }

    public void setBuiltinImagesListener(BuiltinImagesListener builtinImagesListener) {
        mBuiltinImagesListener = builtinImagesListener;
    }

    public void setThumbnailListener(ThumbnailListener thumbnailListener) {}

    public native void setTempFolder(String szPath, long lSize);

    public Observable getCoreNotifyObservable() {
        return mCoreNotifyObservable;
    }

    /**
     * Static, so it holds no implicit reference to an outer instance. The EvNative is reached only
     * through a weak reference, which lets a pending message avoid keeping it alive.
     */
    public static class EvNativeHandler extends Handler {

        /**
         * Raw WeakReference: the referent is cast back to EvNative in handleMessage.
         */
        public final WeakReference mActivity;

        public EvNativeHandler(EvNative activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the EvNative has been collected. The message is then dropped
            // silently.
            EvNative acti = (EvNative) mActivity.get();
            if (acti != null) {
                acti.evNativeHandleMessage(msg);
            }
        }
    }

    /**
     * Runs on the handler's thread. If the shared interface exists and is initialised, the
     * document is opened again with the stored open parameters. Nothing happens if no open data is
     * stored.
     */
    public void evNativeHandleMessage(Message msg) {
        // Both checks are needed: mInterface can be null, and an existing interface may not have
        // finished initialising yet.
        if(mInterface!= null && mInterface.isInit()){
            // When mOpenData is null, the message is consumed without opening anything and without
            // reporting a failure.
            if(mInterface.Ev.mOpenData != null) {
                IOpen(mInterface.Ev.getOpenParam());
            }
        }else {
            // Reached when the interface is missing or not initialised. The memory file is freed
            // before the failure is reported, so nothing is left allocated for the failed load.
            CMLog.e("EvNative", "[In/Out][evNativeHandleMessage] IFreeMemoryFile");
            IFreeMemoryFile();
            // The load fails with the fixed code -42 whenever this branch runs.
            OnLoadFail(-42);
        }
    }
}
