package com.privenex.office.evengine;
import android.os.Looper;
import android.text.TextUtils;
import com.privenex.define.CMDefine;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;
import java.util.Arrays;
import unnamed.BitmapRenderer;
import unnamed.PdfAnnotationCountListener;
import unnamed.PdfHyperLinkListener;
import unnamed.SheetHeaderFooterPreviewListener;

/**
 * This class is a thin bridge from the interface to the native engine. Most calls are wrapped in
 * an [In] debug log with the arguments and an [Out] info log, so a missing [Out] line shows which
 * native call did not return.
 */
public class EngineBridge extends EvInterface {
    /**
     * The handler binds to the looper of the thread that constructs this bridge, so its messages
     * run on that thread.
     */
    public final EngineHandler handler = new EngineHandler(Looper.myLooper());
    /**
     * This lock is shared by all instances. Among the methods here, only ISetProperties takes it.
     */
    public static final Object lock = new Object();

    @Override
    public void ISetHyperLinkInfo(final EV.HYPER_LINK_EDITOR a_Info) {
		// a_Info is dereferenced while the log message is built, so a null argument throws
		// NullPointerException before the engine is called.
		CMLog.d("Engine", "[In]ISetHyperLinkInfo() - szHyperText : " + a_Info.szHyperText + ", szHyperLink : " + a_Info.szHyperLink);
		Native.ISetHyperLinkInfo(a_Info);
		CMLog.i("Engine", "[Out]ISetHyperLinkInfo()");
    }

    @Override
    public void ISetInfraPenDrawMode(final int a_nView) {
		CMLog.d("Engine", "[In]ISetInfraPenDrawMode() - bFlag = " + a_nView);
		Native.ISetInfraPenDrawMode(a_nView);
		CMLog.i("Engine", "[Out]ISetInfraPenDrawMode()");
    }

    @Override
    public void ISetInsertPlaceHolderType(final int left, final int top, final int width, final int height, final int a_nType) {
		Native.ISetInsertPlaceHolderType(left, top, width, height, a_nType);
    }

    @Override
    public void ISetLocale(final int localeType) {
		CMLog.d("Engine", "[In]ISetLocale() - localeType : " + localeType);
		Native.ISetLocale(localeType);
		CMLog.i("Engine", "[Out]ISetLocale()");
    }

    @Override
    public void ISetMarginForMarkingIndicator(final int a_nWidth, final int a_nHeight) {
		CMLog.d("Engine", "[In]ISetMarginForMarkingIndicator() - width : " + a_nWidth + ", height : " + a_nHeight);
		Native.ISetMarginForMarkingIndicator(a_nWidth, a_nHeight);
		CMLog.i("Engine", "[Out]ISetMarginForMarkingIndicator()");
    }

    @Override
    public void ISetMasterLayoutFunc(final int a_nSubType, final int a_nFlag) {
		CMLog.d("Engine", "[In]ISetMasterLayoutFunc() - nSubType:"+ a_nSubType + "|nFlag:" + a_nFlag);
		// Only the sub type and the flag come from the caller. The remaining engine arguments are
		// fixed at null, false and false.
		Native.ISetMasterLayoutFunc(a_nSubType, a_nFlag, null, false, false);
		CMLog.i("Engine", "[Out]ISetMasterLayoutFunc()");
    }

    @Override
    public void ISetMasterLayoutMode() {
		Native.ISetMasterLayoutMode();
    }

    @Override
    public void ISetMediaInfo(final EV.MEDIA_INFO a_MediaInfo) {
		Native.ISetMediaInfo(a_MediaInfo);
    }

    @Override
    public void ISetMemoIconSize(final int a_nMemoSize) {
		CMLog.d("Engine", "[In]ISetMemoIconSize() - nMemoSize:"+ a_nMemoSize);
		Native.ISetMemoIconSize(a_nMemoSize);
		CMLog.i("Engine", "[Out]ISetMemoIconSize()");
    }

    @Override
    public void ISetMemoViewMode(final int a_Mode) {
		CMLog.d("Engine", "[In]ISetMemoViewMode() - nMode : [" + a_Mode+"]");
		Native.ISetMemoViewMode(a_Mode);
		CMLog.i("Engine", "[Out]ISetMemoViewMode()");
    }

    @Override
    public void ISetMultiObjectAlign(final int a_Align, final int aSubAlign) {
		CMLog.d("Engine", "[In]ISetMultiObjectAlign() - a_Align : ["+a_Align+"], aSubAlign : ["+aSubAlign+"]");
		Native.ISetMultiObjectAlign(a_Align, aSubAlign);
		CMLog.i("Engine", "[Out]ISetMultiObjectAlign()");
    }

    @Override
    public void ISetMultiSelect(final int a_nMulti) {
		CMLog.d("Engine", "[In]ISetMultiSelect() - bMulti:"+ a_nMulti);
		Native.ISetMultiSelect(a_nMulti);
		CMLog.i("Engine", "[Out]ISetMultiSelect()");
    }

    @Override
    public void ISetNightModeInPdf(final boolean nNightMode) {
		Native.ISetNightModeInPdf(nNightMode);
    }

    @Override
    public void ISetObjDelete() {
		CMLog.d("Engine", "[In]ISetObjDelete()");
		Native.ISetObjDelete();
		CMLog.i("Engine", "[Out]ISetObjDelete()");
    }

    @Override
    public void ISetObjPos(final int a_nSendToType) {
		CMLog.d("Engine", "[In]ISetObjPos() - a_nSendToType:"+ a_nSendToType);
		Native.ISetObjPos(a_nSendToType);
		CMLog.i("Engine", "[Out]ISetObjPos()");
    }

    @Override
    public void ISetObjResize(final int a_nSizeX, final int a_nSizeY) {
		CMLog.d("Engine", "[In]ISetObjResize() - a_nSizeX:"+ a_nSizeX + "|a_nSizeY:" + a_nSizeY);
		// The third engine argument is always false from this entry point.
		Native.ISetObjResize(a_nSizeX, a_nSizeY, false);
		CMLog.i("Engine", "[Out]ISetObjResize()");
    }

    @Override
    public int ISetObjectLocks(final EV.OBJECT_LOCKS a_Locks) {
		// toString is called on the argument for the log, so a null argument throws here rather
		// than in the engine.
		CMLog.d("Engine", "[In]ISetObjectLocks() - " + a_Locks.toString());
		final int  nRet = Native.ISetObjectLocks(a_Locks);
		CMLog.i("Engine", "[Out]ISetObjectLocks()");

		return nRet;
    }

    @Override
    public void ISetPDFAnnotationMoveable(final boolean bMode) {
		CMLog.d("Engine", "[In]ISetPDFAnnotationMoveable() - bMoveable : " + bMode);
		Native.ISetPDFAnnotationMoveable(bMode);
		CMLog.i("Engine", "[Out]ISetPDFAnnotationMoveable()");
    }

    @Override
    public void ISetPDFAnnotationPenMode(final int a_nType) {
		CMLog.d("Engine", "[In]ISetPDFAnnotationPenMode() - a_nType : [" + a_nType+"]");
		Native.ISetPDFAnnotationPenMode(a_nType);
		CMLog.i("Engine", "[Out]ISetPDFAnnotationPenMode()");
    }

    @Override
    public int ISetPDFListWidgetAnnotation(final long item, final int idx) {
		CMLog.d("Engine", "[In]ISetPDFListWidgetAnnotation() - item:"+ item + "|idx:" + idx);
		final int nRet = Native.ISetPDFListWidgetAnnotation(item, idx);
		CMLog.i("Engine", "[Out]ISetPDFListWidgetAnnotation()");

		return nRet;
    }

    @Override
    public int ISetPDFPassWord(final String a_pUserPassword, final String a_pOwnerPassword, final int a_EncryptionMode, final int a_bPrint, final int a_bEdit) {
		// Both passwords are masked in the log. Only the encryption mode and the permission flags
		// are written.
		CMLog.d("Engine", "[In]ISetPDFPassWord() - userPassword : ****, ownerPassword : ****"
                + ", useAlgorithm : " + a_EncryptionMode + ", setPrint : " + a_bPrint + ", setEditor : " + a_bEdit);
		final int nRet = Native.ISetPDFPassWord(a_pUserPassword, a_pOwnerPassword, a_EncryptionMode, a_bPrint, a_bEdit);
		CMLog.i("Engine", "[Out]ISetPDFPassWord()");

		return nRet;
    }

    @Override
    public boolean ISetPDFRotatePage(final int a_nPage, final int a_nDegree) {
		CMLog.d("Engine", "[In]ISetPDFRotatePage() - pageNumber : " + a_nPage + ", degree : " + a_nDegree);
		final boolean bRet = Native.ISetPDFRotatePage(a_nPage, a_nDegree);
		// The [Out] line is logged at debug level and includes the result, unlike the plain
		// info-level [Out] lines elsewhere.
		CMLog.d("Engine", "[Out]ISetPDFRotatePage() Result:" + bRet);

		return bRet;
    }

    @Override
    public void ISetPDFWidgetOnOff(final boolean a_bOnOff) {
		CMLog.d("Engine", "[In]ISetPDFWidgetOnOff()");
		Native.ISetPDFWidgetOnOff(a_bOnOff);
		CMLog.i("Engine", "[Out]ISetPDFWidgetOnOff()");
    }

    @Override
    public void ISetPPTChartEffect(final int a_nEffect) {
		CMLog.d("Engine", "[In]ISetPPTChartEffect() - nEffect:"+ a_nEffect);
		// A new chart style is created on each call and applied with the first argument set to
		// false.
		EV.CHART_STYLE aStyle = Ev.createChartStyle();
		Native.IChartStyleModify(false, aStyle);
		CMLog.i("Engine", "[Out]ISetPPTChartEffect()");
    }

    @Override
    public void ISetPPTSlideGLSync(final boolean a_Init) {
		CMLog.d("Engine", "[In]ISetPPTSlideGLSync() - init : ["+a_Init+"]");
		Native.ISetPPTSlideGLSync(a_Init);
		CMLog.i("Engine", "[Out]ISetPPTSlideGLSync()");
    }

    @Override
    public void ISetPageBreakEvent(final int a_nEventType) {
		CMLog.d("Engine", "[In]ISetPageBreakEvent() - EEV_PAGEBREAK_TYPE : "+a_nEventType);
		Native.ISetPageBreakEvent(a_nEventType);
		CMLog.i("Engine", "[Out]ISetPageBreakEvent()");
    }

    @Override
    public void ISetPageMode(final int a_bOnePageMode) {
		CMLog.d("Engine", "[In]ISetPageMode() - bOnePageMode:"+ a_bOnePageMode);
		Native.ISetPageMode(a_bOnePageMode);
		CMLog.i("Engine", "[Out]ISetPageMode()");
    }

    @Override
    public void ISetPaperInfo(final int a_option, final EV.PAPER_INFO a_PaperInfo) {
        // Several fields of a_PaperInfo are read for the log, so a null argument fails here.
        CMLog.d("Engine", "[In]ISetPaperInfo() - mask: "+a_option +", eColumnLineStyle : "+a_PaperInfo.eColumnLineStyle+", eColumnType : "+a_PaperInfo.eColumnType+", eMenuType : "+a_PaperInfo.eMenuType+", ePaperApply : "+a_PaperInfo.ePaperApply+", nPageDirection : "+a_PaperInfo.nPageDirection+", nColNum : "+a_PaperInfo.nColNum);
        Native.ISetPaperInfo(a_option, a_PaperInfo);
        CMLog.i("Engine", "[Out]ISetPaperInfo()");
    }

    @Override
    public void ISetParaAttribute(final EV.PARAATT_INFO a_PAInfo) {
		CMLog.d("Engine", "[In]ISetParaAttribute() - " + a_PAInfo.toString());
		Native.ISetParaAttribute(a_PAInfo);
		CMLog.i("Engine", "[Out]ISetParaAttribute()");
    }

    @Override
    public void ISetPathAnimationHide(final boolean a_Hide, final int aIndex) {
		Native.ISetPathAnimationHide(a_Hide, aIndex);
    }

    /**
     * The listener setters pass straight through to the engine without logging.
     */
    @Override
    public void ISetPdfAnnotListener(final PdfAnnotationCountListener a_pListener) {
		Native.setPdfAnnotListener(a_pListener);
    }

    @Override
    public void ISetPdfListener(EvViewListener	a_pListener, BitmapRenderer a_pBitmapRenderer, EngineListener a_pViewMgrListener) {
		Native.setPdfListener(a_pListener, a_pBitmapRenderer, a_pViewMgrListener);
    }

    @Override
    public void ISetPdfPresentationListener(PdfHyperLinkListener a_pListener, BitmapRenderer a_pBitmapRenderer, EngineListener a_pViewMgrListener) {
		Native.setPdfPresentationListener(a_pListener, a_pBitmapRenderer, a_pViewMgrListener);
    }

    @Override
    public void ISetPdfWidgetListener(final EvPdfAnnotListener a_pListener) {
		Native.setPdfWidgetListener(a_pListener);
    }

    @Override
    public void ISetPenMode(final int a_nMode, final boolean a_bPenDraw) {
		CMLog.d("Engine", "[In]ISetPenMode() - nMode: "+a_nMode +" - bPenDraw: "+a_bPenDraw);
		Native.ISetPenMode(a_nMode, a_bPenDraw);
		CMLog.i("Engine", "[Out]ISetPenMode()");
    }

    @Override
    public void ISetPenPosition(final int[] a_pX, final int[] a_pY, final int[] a_pTime, final int[] a_pPressure, final int a_nCnt) {
		// The arrays and the count go to the engine as given, and nothing here checks that each
		// array holds a_nCnt entries. Because the full arrays are logged, this line grows with the
		// length of the stroke.
		CMLog.d("Engine", "[In]ISetPenPosition() - a_pX:"+Arrays.toString(a_pX)+ "|a_pY:"+Arrays.toString(a_pY)+"|a_pTime:"+Arrays.toString(a_pTime)+"|a_pPressure:"+Arrays.toString(a_pPressure)+ "|nCnt:" + a_nCnt);
		Native.ISetPenPosition(a_pX, a_pY, a_pTime, a_pPressure, a_nCnt);
		CMLog.i("Engine", "[Out]ISetPenPosition()");
    }

    @Override
    public void ISetPenSize(final int a_nSize) {
		CMLog.d("Engine", "[In]ISetPenSize() - nSize:"+a_nSize);
		Native.ISetPenSize(a_nSize);
		CMLog.i("Engine", "[Out]ISetPenSize()");
    }

    @Override
    public void ISetPenTransparency(final int a_nTransparency) {
		CMLog.d("Engine", "[In]ISetPenTransparency() - nTransparency:"+a_nTransparency);
		Native.ISetPenTransparency(a_nTransparency);
		CMLog.i("Engine", "[Out]ISetPenTransparency()");
    }

    @Override
    public void ISetPictureRestore(final short aTag) {
		CMLog.d("Engine", "[In]ISetPictureRestore()");
		// The restore always passes true as the second engine argument.
		Native.ISetPictureRestore(aTag, true);
		CMLog.i("Engine", "[Out]ISetPictureRestore()");
    }

    @Override
    public void ISetPrintEx(final EV.PRINT_INFO a_PrintInfo) {
		// The log reads fields of a_PrintInfo, so a null argument throws before the path check.
		CMLog.d("Engine", "[In]ISetPrintEx() - a_PaperSize:"+a_PrintInfo.nPaperSize+ "|a_StartPage" +a_PrintInfo.nStartPage+"|a_EndPage:"+a_PrintInfo.nEndPage+"|a_szFilePath:"+a_PrintInfo.szFilePath+"|a_nPrintOptions:"+a_PrintInfo.nPrintOptions+"|a_nMargin:"+a_PrintInfo.nMargin+"|a_szPageBoundary:"+a_PrintInfo.szPageBoundary+"|a_szOutputPath:"+a_PrintInfo.szOutputPath);
        // The output folder is checked only on Android Q and above without legacy storage. On
        // other devices the path reaches the engine unchanged.
        if ( Utils.isAboveQWithNonStorageLegacy() ) {
            String szOutputPath = a_PrintInfo.szOutputPath;
            // A trailing slash is added so that "out" and "out/" are checked the same way. A null
            // or empty path is left as is and still goes through isAllowedPath.
            if (!TextUtils.isEmpty(szOutputPath) && !szOutputPath.endsWith("/")) {
                szOutputPath += "/";
            }
            // Fall back to the temp folder when the output folder is not usable
            if (!isAllowedPath(szOutputPath)) {
                // This overwrites the caller's PRINT_INFO, so the caller sees the temp path after
                // the call. The slash-appended copy is used only for the check. When the path is
                // allowed, the engine receives it exactly as passed.
                a_PrintInfo.szOutputPath = CMDefine.OfficeDefaultPath.getTempPath();
            }
        }
		Native.ISetPrintEx(a_PrintInfo);
		CMLog.i("Engine", "[Out]ISetPrintEx()");
    }

    @Override
    public void ISetPrintMode() {
		CMLog.d("Engine", "[In]ISetPrintMode()");
		Native.ISetPrintMode();
		CMLog.i("Engine", "[Out]ISetPrintMode()");
    }

    @Override
    public void ISetProperties(final EV.PROPERTIES properties) {
		CMLog.d("Engine", "[In]ISetProperties() - properties:"+properties);
		// The lock is static, so property updates from every EngineBridge instance are serialized
		// with each other and with any other code holding EngineBridge.lock.
		synchronized (lock) {
    		Native.ISetProperties(properties);
		}
		CMLog.i("Engine", "[Out]ISetProperties()");
    }

    @Override
    public void ISetReadingHighlight(final String a_sFind, final int a_bSet, final int a_nMarkingColor, final boolean a_bMatchWord, final boolean a_bCase, final boolean a_bHalfFullWidth) {
		CMLog.d("Engine", "[In]ISetReadingHighlight() - a_sFind:"+a_sFind+"|a_bSet:"+a_bSet+"|a_nMarkingColor"+a_nMarkingColor+"|a_bMatchWord"+a_bMatchWord+"|a_bCase"+a_bCase+"|a_bHalfFullWidth"+a_bHalfFullWidth);
		// The seek list comes from EV() and is shared rather than created per call. It is cleared
		// first so that flags or colours from an earlier search do not carry into this highlight.
		final EV.SEEK_LIST seekList = EV().getSeekList();
        seekList.clear();

        seekList.pFindKey = a_sFind;
        seekList.nMarkingColor = a_nMarkingColor;
        seekList.bWholeWord = a_bMatchWord;
        seekList.bMatchCase = a_bCase;
        seekList.bHalfFull = a_bHalfFullWidth;

		Native.ISetReadingHighlight(seekList);
		CMLog.i("Engine", "[Out]ISetReadingHighlight()");
    }

    @Override
    public void ISetRefNote(final int a_Mode, final int a_FormType) {
		CMLog.d("Engine", "[In]ISetRefNote() - nMode : ["+a_Mode+"], nFormType : ["+a_FormType+"]");
		// The two extra position arguments are fixed at -1 and the last argument at 0 for this
		// entry point.
		Native.ISetRefNote(a_Mode, a_FormType, -1, -1, (short) 0);
		CMLog.i("Engine", "[Out]ISetRefNote()");
    }

    @Override
    public void ISetReplace(final String a_sFind, final int a_bMatchWord, final int a_bCase, final int a_bDirUp, final String a_sReplace, final int bReplaceMode, final int bAllText, final int bReplaceAll, final int bResetFlag) {
        CMLog.d("Engine", "[In]ISetReplace() - a_sFind:"+a_sFind+"|a_bMatchWord:"+a_bMatchWord+"|a_bCase:"+a_bCase+"|a_bDirUp:"+a_bDirUp+"|a_sReplace:"+a_sReplace+"|bReplaceMode:"+bReplaceMode);
		Native.ISetReplace(a_sFind, a_bMatchWord, a_bCase, a_bDirUp, a_sReplace, bReplaceMode, bAllText, bReplaceAll, bResetFlag);
		CMLog.i("Engine", "[Out]ISetReplace()");
    }

    @Override
    public int ISetResetUndoData() {
		CMLog.d("Engine", "[In]ISetResetUndoData()");
		final int ISetResetUndoData = Native.ISetResetUndoData();
		// The [Out] line prints the native return value instead of the method name.
		CMLog.i("Engine", "[Out]" + ISetResetUndoData);

		return ISetResetUndoData;
    }

    @Override
    public boolean ISetReviewerShowState(int[] pList, int nSize) {
        return Native.ISetReviewerShowState(pList, nSize);
    }

    @Override
    public void ISetRevisionState(final int a_nApplyMode, final int a_nMove) {
		CMLog.d("Engine", "[In]ISetRevisionState() - a_nApplyMode : ["+a_nApplyMode+"], a_nMove : ["+a_nMove+"]");
		Native.ISetRevisionState(a_nApplyMode, a_nMove);
		CMLog.i("Engine", "[Out]ISetRevisionState()");
    }

    @Override
    public void ISetScreenMode(final int nMode) {
		CMLog.d("Engine", "[In]ISetScreenMode() - EV_SCREENMODE_TYPE:"+ nMode);
		Native.ISetScreenMode(nMode);
		CMLog.i("Engine", "[Out]ISetScreenMode()");
    }

    @Override
    public boolean ISetSelectedIndexAnimation(final int a_nPageNum, final int a_nAniIndex) {
		CMLog.d("Engine", "[In]ISetSelectedIndexAnimation() - a_nPageNum: "+a_nPageNum+ " a_nAniIndex: " +a_nAniIndex);
		// Unlike most calls here, this one writes no [Out] log and returns the native result
		// directly.
		final EV.PPTSELECTED_INDEX selectedIndex = Ev.createSelectedIndex();
		selectedIndex.nPageNum = a_nPageNum;
		selectedIndex.nTotalSelected = 1;
		// The caller's animation index counts from 1 and the engine's array counts from 0, so an
		// index of 3 selects entry 2. Only slot 0 is filled because nTotalSelected is 1.
		selectedIndex.nIndexArray[0] = a_nAniIndex - 1;

		boolean IsetSelectedIndexAnimation = Native.ISetSelectedIndexAnimation(selectedIndex);

		return IsetSelectedIndexAnimation;
    }

    @Override
    public void ISetShadowStyle(final int aStyle) {
		CMLog.d("Engine", "[In]ISetShadowStyle() - aStyle:" + aStyle);
		// The second engine argument is always false here.
		Native.ISetShadowStyle(aStyle, false);
		CMLog.i("Engine", "[Out]ISetShadowStyle()");
    }

    @Override
    public void ISetShapeProperty(final int nMerge, final boolean bPreserveDGT, final EV.SHAPE_PROPERTY property) {
		CMLog.d("Engine", "[In]ISetShapeProperty()");
		Native.ISetShapeProperty(nMerge, bPreserveDGT, property);
		CMLog.i("Engine", "[Out]ISetShapeProperty()");
    }

    @Override
    public void ISetSheetAllCommentDisplay() {
		CMLog.d("Engine", "[In]ISetSheetAllCommentDisplay()");
		Native.ISetSheetAllCommentDisplay();
		CMLog.i("Engine", "[Out]ISetSheetAllCommentDisplay()");
    }

    @Override
    public void ISetSheetCommentDisplay() {
		CMLog.d("Engine", "[In]ISetSheetCommentDisplay()");
		Native.ISetSheetCommentDisplay();
		CMLog.i("Engine", "[Out]ISetSheetCommentDisplay()");
    }

    @Override
    public void ISetSheetEditCF(final EV.SHEET_EDIT_CFS_INFO a_sheetEditCF) {
		CMLog.d("Engine", "[In]ISetSheetEditCF() - a_sheetEditCF : [" + a_sheetEditCF +"]");
		Native.ISetSheetEditCF(a_sheetEditCF);
		CMLog.i("Engine", "[Out]ISetSheetEditCF()");
    }

    @Override
    public int ISetSheetHeaderFooter(final EV.ISHEET_HEADER_FOOTER_DATA a_pInfo) {
		CMLog.d("Engine", "[In]ISetSheetHeaderFooter() - "+ a_pInfo.toString());
		final int nRet = Native.ISetSheetHeaderFooter(a_pInfo);
		CMLog.i("Engine", "[Out]ISetSheetHeaderFooter()");

		return nRet;
    }

    @Override
    public void ISetSheetHeaderFooterThumbnailListener(final SheetHeaderFooterPreviewListener listener) {
		Native.setSheetHeaderFooterThumbnailListener(listener);
    }

    @Override
    public void ISetSheetHeaderResizeSelectRange(int left, int right, int top, int bottom) {
    	CMLog.d("Engine", "[In]ISetSheetHeaderResizeSelectRange(), left : " + left + ", right : " + right + ", top : " + top + ", bottom : " + bottom);
        Native.ISetSheetHeaderResizeSelectRange(left, right, top, bottom);
        CMLog.i("Engine", "[Out]ISetSheetHeaderResizeSelectRange()");
    }

    @Override
    public void ISetSheetHyperLinkInfo(final EV.HYPER_LINK_EDITOR a_Info) {
		CMLog.d("Engine", "[In]ISetSheetHyperLinkInfo() - a_Info : ["+a_Info+"]");
		Native.ISetSheetHyperLinkInfo(a_Info);
		CMLog.i("Engine", "[Out]ISetSheetHyperLinkInfo()");
    }

    @Override
    public void ISetSheetIndicatorDraw(final boolean a_bShow) {
		CMLog.d("Engine", "[In]ISetSheetIndicatorDraw() a_bShow : " + a_bShow);
		Native.ISetSheetIndicatorDraw(a_bShow);
		CMLog.i("Engine", "[Out]ISetSheetIndicatorDraw()");
    }

    @Override
    public void ISetSheetListener(final EvSheetListener a_pListener, final BitmapRenderer a_pBitmapRenderer, final EngineListener a_pViewMgrListener) {
		Native.setSheetListener(a_pListener, a_pBitmapRenderer, a_pViewMgrListener);
    }

    @Override
    public void ISetSheetProtection(final EV.SHEET_PROTECT_OPTION a_pOption) {
		CMLog.d("Engine", "[In]ISetSheetProtection()");
		Native.ISetSheetProtection(a_pOption);
		CMLog.i("Engine", "[Out]ISetSheetProtection()");
    }

    @Override
    public void ISetShowEditSymbolState(final boolean a_bShowEditSymbol, final boolean bSpace, final boolean bCR, final boolean bTap, final boolean bAnchor, final boolean bBreakCode, final boolean bHiddenText) {
		CMLog.d("Engine", "[In]ISetShowEditSymbolState() - a_bShowEditSymbol : [" + a_bShowEditSymbol + "], bSpace : [" + bSpace + "], bCR : [" + bCR + "], bTap : [" + bTap + "]" + ", bAnchor : [" + bAnchor + "], bBreakCode : [" + bBreakCode + "], bHiddenText : [" + bHiddenText + "]");
		final EV.SHOW_EDIT_SYMBOL_INFO aInfo = Ev.createShowEditSymbolInfo();
        aInfo.bSpace = bSpace;
        aInfo.bCR = bCR;
        // The parameter bTap fills the bTab field. The flags are copied one by one, so a new
        // symbol flag needs both a parameter and an assignment here.
        aInfo.bTab = bTap;
        aInfo.bAnchor = bAnchor;
        aInfo.bBreakCode = bBreakCode;
        aInfo.bHiddenText = bHiddenText;

		Native.ISetShowEditSymbolState(a_bShowEditSymbol, aInfo);
		CMLog.i("Engine", "[Out]ISetShowEditSymbolState()");
    }

    @Override
    public void ISetSlideAnimationDelete(final int a_nIndex) {
		CMLog.d("Engine", "[In]ISetSlideAnimationDelete() - nIndex:"+ a_nIndex);
		// The slide-level name maps to the engine's general ISetAnimationDelete, and the index is
		// passed unchanged.
		Native.ISetAnimationDelete(a_nIndex);
		CMLog.i("Engine", "[Out]ISetSlideAnimationDelete()");
    }

    @Override
    public void ISetSlideAnimationFrameSelect(final int a_nFramSlect) {
		// The frame index is forwarded with the two engine flags fixed at true and false.
		Native.ISetSlideAnimationFrameSelect(a_nFramSlect, true, false);
    }

    @Override
    public void ISetSlideAnimationMove(final int a_nIndex, final int nMIndex) {
		CMLog.d("Engine", "[In]ISetSlideAnimationMove() - nIndex:"+a_nIndex+"|nMIndex:"+nMIndex);
		// This maps to the engine's general ISetAnimationMove, with both indices passed unchanged.
		Native.ISetAnimationMove(a_nIndex, nMIndex);
		CMLog.i("Engine", "[Out]ISetSlideAnimationMove()");
    }

}
