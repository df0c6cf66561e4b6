package com.privenex.office.evengine;

import android.content.Context;
import android.os.Looper;
import com.privenex.define.CMDefine;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.io.File;
import java.nio.ByteBuffer;

import unnamed.BitmapRenderer;
import unnamed.BuiltinImageListener;
import unnamed.ChartThumbnailListener;
import unnamed.ResStringProvider;

/**
 * Forwards each EvInterface call to Native and logs it under the tag "Engine". Entry is logged at
 * debug level and exit at info level, so a "[In]" line with no matching "[Out]" line means the
 * native call did not return.
 */
public class EngineBridge extends EvInterface {
    public final Context context;
    /**
     * Bound to the Looper of the thread that constructs this object. Looper.myLooper() returns
     * null on a thread without a Looper, so construction has to happen on a thread that has one,
     * such as the main thread.
     */
    public final TimerHandler handler = new TimerHandler(Looper.myLooper());

    @Override
    public void IRangeInputStop() {
        CMLog.d("Engine", "[In]IRangeInputStop()");
        Native.IRangeInputStop();
        CMLog.i("Engine", "[Out]IRangeInputStop() - Result:IRangeInputStop()");
    }

    @Override
    public void IReDraw() {
        CMLog.d("Engine", "[In]IReDraw()");
        Native.IReDraw();
        CMLog.i("Engine", "[Out]IReDraw()");
    }

    @Override
    public int IReadMFile(long length, byte[] buffer) {
        return Native.IReadMFile(length, buffer);
    }

    @Override
    public void IRedoUndo(int nType) {
        CMLog.d("Engine", "[In]IRedoUndo() : " + nType);
        Native.IRedoUndo(nType);
        CMLog.i("Engine", "[Out]IRedoUndo()");
    }

    @Override
    public void IReleaseMFileManager() {
        Native.IReleaseMFileManager();
    }

    @Override
    public void IRemoveAllPDFAnnotation() {
        CMLog.d("Engine", "[In]IRemoveAllPDFAnnotation()");
        Native.IRemoveAllPDFAnnotation();
        CMLog.i("Engine", "[Out]IRemoveAllPDFAnnotation()");
    }

    @Override
    public void IRemoveAllPDFAnnotationForSlide(int nPageNum) {
        CMLog.d("Engine", "[In]IRemoveAllPDFAnnotationForSlide() - pageNum : " + nPageNum);
        Native.IRemoveAllPDFAnnotationForSlide(nPageNum);
        CMLog.i("Engine", "[Out]IRemoveAllPDFAnnotationForSlide()");
    }

    @Override
    public void IRemoveMFile(String strURL) {
        Native.IRemoveMFile(strURL);
    }

    @Override
    public void IRemovePDFAnnotation(long nAnnotItem) {
        CMLog.d("Engine", "[In]IRemovePDFAnnotation() - AnnotItem:" + nAnnotItem);
        Native.IRemovePDFAnnotation(nAnnotItem);
        CMLog.i("Engine", "[Out]IRemovePDFAnnotation()");
    }

    @Override
    public void IRemovePDFAnnotations(long[] nAnnotItems, int nCount) {
        // The count is logged and passed as given in nCount, separately from the array. Native
        // receives both values, and the log shows nCount, not nAnnotItems.length.
        CMLog.d("Engine", "[In]IRemovePDFAnnotations() - AnnotItem size:" + nCount);
        Native.IRemovePDFAnnotations(nAnnotItems, nCount);
        CMLog.i("Engine", "[Out]IRemovePDFAnnotations()");
    }

    @Override
    public void IRemovePgnumField() {
        CMLog.d("Engine", "[In]IRemovePgnumField()");
        Native.IRemovePgnumField();
        CMLog.i("Engine", "[Out]IRemovePgnumField()");
    }

    @Override
    public boolean IReplaceDRMfile(String szOrgFilePath, String szenPkgPath, String szPrimaryPath, String strReplaceFile) {
        // The full DRM paths are written to the debug log as given.
        CMLog.d(
            "Engine",
            "[In]IReplaceDRMfile() - orgFilePath : " + szOrgFilePath + ", enPkgPath : " + szenPkgPath + ", primaryPath : "
                + szPrimaryPath + ", replaceFile : " + strReplaceFile
        );
        boolean result = Native.IReplaceDRMfile(szOrgFilePath, szenPkgPath, szPrimaryPath, strReplaceFile);
        CMLog.i("Engine", "[Out]IReplaceDRMfile() - Result:" + result);

        return result;
    }

    @Override
    public void IReplaceWrongSpell(String sWrongSpell, String sReplaceSpell) {
        CMLog.d("Engine", "[In]IReplaceWrongSpell() - wrongSpell:" + sWrongSpell + "|ReplaceSpell:" + sReplaceSpell);
        Native.IReplaceWrongSpell(sWrongSpell, sReplaceSpell);
        CMLog.i("Engine", "[Out]IReplaceWrongSpell()");
    }

    @Override
    public void IResizeTable(int a_nTableID, String a_szTableRange) {
        CMLog.d("Engine", "[In]IResizeTable() - a_nTableID : [" + a_nTableID + "], a_szTableRange : [" + a_szTableRange + "]");
        Native.IResizeTable(a_nTableID, a_szTableRange);
        CMLog.i("Engine", "[Out]IResizeTable() - Result:IResizeTable()");
    }

    @Override
    public void IRotateFrame(int nAngle) {
        CMLog.d("Engine", "[In]IRotateFrame() - a_nAngle:" + nAngle);
        Native.IRotateFrame(nAngle);
        CMLog.i("Engine", "[Out]IRotateFrame()");        
    }

    @Override
    public void ISaveDocument(String a_pszFilePath, int nSaveOption) {
        CMLog.d("Engine", "[In]ISaveDocument() - a_pszFilePath:" + a_pszFilePath + "|nSaveOption:" + nSaveOption);
        EV.SAVE_EVENT se = EV().newSaveEvent();
        // Every field not set below keeps its cleared value, so each flag only has to be switched
        // on, never off.
        se.clear();

        // txt일 경우에만 code page를 UTF-8(65001)로 지정한다
        if(a_pszFilePath.endsWith(".txt")) {
            se.nCodePage = 65001;
        }

        // On Q and above without legacy storage, a path that isAllowedPath rejects is not passed
        // through. The engine instead writes a file with the same name into the temp directory.
        // For example, "/sdcard/Docs/report.docx" becomes getTempPath() + "/report.docx", and any
        // directory part of the original path is dropped.
        if (Utils.isAboveQWithNonStorageLegacy()) {
            if (isAllowedPath(a_pszFilePath)) {
                se.szFilePath = a_pszFilePath;
            } else {
                File file = new PLFile(a_pszFilePath);
                se.szFilePath = CMDefine.OfficeDefaultPath.getTempPath() + "/" + file.getName();
            }
        } else {
            se.szFilePath = a_pszFilePath;
        }
        // Every save made through this method asks for a backup and no redraw, whatever
        // nSaveOption holds.
        se.bBackUp = true;
        se.bNeedDraw = false;

        // nSaveOption is a bit set, and the bits combine. 1 is temp save, 2 is pen-drawing save, 4
        // is bookmark TOC save, 8 is zip-encryption save and 16 is PDF-for-print. For example, 5
        // sets both bTempSave and bBookMarkTOCSave, and 0 sets none of them. Bits above 16 are
        // ignored.
        if ((nSaveOption & 1) == 1) {
            se.bTempSave = true;
        }
        if ((nSaveOption & 2) == 2) {
            se.bInfraPenDrawSave = true;
        }
        if ((nSaveOption & 4) == 4) {
            se.bBookMarkTOCSave = true;
        }
        if ((nSaveOption & 8) == 8) {
            se.bZipEncryptionSave = true;
        }

        if ((nSaveOption & 16) == 16) {
            // nPrintOptions is set only together with the print-PDF flag. Otherwise it keeps its
            // cleared value.
            se.bSavePdfForPrint = true;
            se.nPrintOptions = 16777216;
        }

        Native.ISaveDocument(se);
        CMLog.i("Engine", "[Out]ISaveDocument()");
    }

    @Override
    public void ISaveMFile(String strURL, boolean bExternSource) {
        Native.ISaveMFile(strURL, bExternSource);
    }

    @Override
    public void ISavePDFFileMerge(String atchedFilePath, String pdfDocumentPath, ByteBuffer iconBuffer, int nAfterPageNumber) {
        CMLog.d("Engine", "[In]ISavePDFFileMerge() - documentPathToMerge : " + atchedFilePath + ", pathToSave : " + pdfDocumentPath + ", afterPage : " + nAfterPageNumber);
        Native.ISavePDFFileMerge(atchedFilePath, pdfDocumentPath, iconBuffer, nAfterPageNumber);
        CMLog.i("Engine", "[Out]ISavePDFFileMerge()");
    }

    @Override
    public void IScroll(int type, int nUnit, int nOffsetX, int nOffsetY, int keyType) {
        CMLog.d("Engine", "[In]IScroll() - EEV_SCROLL_COMMAND_TYPE:" + type + "|EEV_SCROLL_FACTOR_TYPE:" + nUnit + "|a_nOffsetX:" + nOffsetX + "|a_nOffsetY:" + nOffsetY + "|EEV_KEY_TYPE:" + keyType);
        Native.IScroll(type, nUnit, nOffsetX, nOffsetY, keyType);
        CMLog.i("Engine", "[Out]IScroll()");

    }

    @Override
    public void ISearchStart(String a_sFind, boolean a_bCase, boolean a_bMatchWord, boolean a_bIgnoreSpace, boolean a_bIgnorePunctuation, boolean a_bHalfFullWidth, int a_nFindIn, int a_nDirection, int a_nExtraMode) {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("[In]ISearchStart() - a_sFind:").append(a_sFind).
        append("|a_bCase:").append(a_bCase).
        append("|a_bMatchWord:").append(a_bMatchWord).
        append("|a_bIgnoreSpace:").append(a_bIgnoreSpace).
        append("|a_bIgnorePunctuation:").append(a_bIgnorePunctuation).
        append("|a_bHalfFullWidth:").append(a_bHalfFullWidth).
        append("|a_nFindIn:").append(a_nFindIn).
        append("|a_nDirection:").append(a_nDirection).
        append(",a_nExtraMode:").append(a_nExtraMode);
        CMLog.d("Engine", sbuilder.toString());

        Native.ISearchStart(a_sFind, a_bCase, a_bMatchWord, a_bIgnoreSpace, a_bIgnorePunctuation, a_bHalfFullWidth, a_nFindIn, a_nDirection, a_nExtraMode);
        CMLog.i("Engine", "[Out]ISearchStart()");
    }

    @Override
    public void ISearchStop() {
        CMLog.d("Engine", "[In]ISearchStop()");
        Native.ISearchStop();
        CMLog.i("Engine", "[Out]ISearchStop()");
    }

    @Override
    public int ISeekMFile(long offset, int origin, int whence) {
        return Native.ISeekMFile(offset, origin, whence);
    }

    @Override
    public void ISeekStart(int a_nCommand, int a_nIndex, int a_nMatchCase, String a_sFindKey, int a_nWholeWord, int a_bHalfFullWidth, int a_bIgnoreSpace, int a_bIgnorePunctuation, int a_nMarkingColor, int a_bFindIn) {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("[In]ISeekStart() - a_nCommand : [").append(a_nCommand)
        .append("], a_nIndex : [").append(a_nIndex)
        .append("], a_nMatchCase : [").append(a_nMatchCase)
        .append("], a_sFindKey : [").append(a_sFindKey)
        .append("], a_nWholeWord : [").append(a_nWholeWord)
        .append("], a_bHalfFullWidth : [").append(a_bHalfFullWidth)
        .append("], a_bIgnoreSpace : [").append(a_bIgnoreSpace)
        .append("], a_bIgnorePunctuation : [").append(a_bIgnorePunctuation)
        .append("], a_nMarkingColor : [").append(a_nMarkingColor)
        .append("], a_bFindIn : [").append(a_bFindIn).append("]");
        CMLog.d("Engine", sbuilder.toString());

        Native.ISeekStart(a_nCommand, a_nIndex, a_nMatchCase, a_sFindKey, a_nWholeWord, a_bHalfFullWidth, a_bIgnoreSpace, a_bIgnorePunctuation, a_nMarkingColor, a_bFindIn);
        CMLog.i("Engine", "[Out]ISeekStart()");
    }

    @Override
    public void ISelectAll() {
        CMLog.d("Engine", "[In]ISelectAll()");
        Native.ISelectAll();
        CMLog.i("Engine", "[Out]ISelectAll()");
    }

    @Override
    public void ISelectAnimationMode(boolean nAnimation) {
        CMLog.d("Engine", "[In]ISelectAnimationMode() show : " + nAnimation);
        Native.ISelectAnimationMode(nAnimation);
        CMLog.i("Engine", "[Out]ISelectAnimationMode()");
    }

    @Override
    public void ISetAppInfo(Context context, boolean bFirstLaunch, int nLanguage, int nPathType) {
        Native.ISetAppInfo(context, bFirstLaunch, nLanguage, nPathType);
    }

    @Override
    public void ISetAutofilterButtonConfigurationEx(String[] strAutofilterInfo) {
        CMLog.d("Engine", "[In]ISetAutofilterButtonConfigurationEx()");
        Native.ISetAutofilterButtonConfigurationEx(strAutofilterInfo);
        CMLog.i("Engine", "[Out]ISetAutofilterButtonConfigurationEx()");
    }

    @Override
    public void ISetBuiltinImagesListener(BuiltinImageListener ishowBuiltinImage) {
        Native.setBuiltinImagesListener(ishowBuiltinImage);
    }

    @Override
    public void ISetCellProperty(int nMask, int nBorderStyle, int nBorderThickness, long nBorderColor, int nFillColor, boolean bUndo) {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("[In]ISetCellProperty() - nMask:").append(nMask).
        append("|nBorderStyle:").append(nBorderStyle).
        append("|nBorderThickness:").append(nBorderThickness).
        append("|nBorderColor:").append(nBorderColor).
        append("|nFillColor:").append(nFillColor).
        append("|a_bUndo:").append(bUndo);
        CMLog.d("Engine", sbuilder.toString());

        // nBorderThickness appears in the log line above, but none of the assignments below uses
        // it.
        EV.CELL_PROPERTY_EX cellProp = Ev.newCellProperty();
        cellProp.clear();

        cellProp.nMask = nMask;
        cellProp.nBorderStyle = nBorderStyle;
        cellProp.nBorderColor.nColor = nBorderColor;
        cellProp.nFillColor.nColor = nFillColor;
        // nTablePen is always sent as 0 from this method.
        cellProp.nTablePen = 0;
        cellProp.bUndo = bUndo;
        Native.ISetCellProperty(cellProp);
        CMLog.i("Engine", "[Out]ISetCellProperty()");

    }

    @Override
    public void ISetChartBorder(int nType, boolean b, boolean bInvalidate) {
        // The log lines use the name ISetPPTChartBorder, not ISetChartBorder, so search the logs
        // under that name.
        CMLog.d("Engine", "[In]ISetPPTChartBorder() - nType:" + nType + "|b:" + b);
        EV.CHART_CREATE_MODIFY chartCreateModify = Ev.newChartCreateModify();
        chartCreateModify.clear();
        // Only nType 0 (frame border) and 1 (plot border) fill anything in. Any other value still
        // calls IChartCreateModify, but with the cleared structure and no modify mask set.
        switch (nType) {
        case 0:
            chartCreateModify.nModifyMask = 4096;
            // The border flag travels as a char, 1 for on and 0 for off, not as a Java boolean.
            chartCreateModify.chartData.bFrameBorder = (char) (b ? 1 : 0);
            break;
        case 1:
            chartCreateModify.nModifyMask = 512;
            chartCreateModify.chartData.bPlotBorder = (char) (b ? 1 : 0);
            break;
        }
        Native.IChartCreateModify(chartCreateModify, bInvalidate, false);
        CMLog.i("Engine", "[Out]ISetPPTChartBorder()");

    }

    @Override
    public void ISetChartStyleThumbnailListener(ChartThumbnailListener ishowChartThumbnail) {
        Native.setChartStyleThumbnailListener(ishowChartThumbnail);
    }

    @Override
    public void ISetCommentDrawingMode(int mode) {
        CMLog.d("Engine", "[In]ISetCommentDrawingMode() - nMode : [" + mode + "]");
        Native.ISetCommentDrawingMode(mode);
        CMLog.i("Engine", "[Out]ISetCommentDrawingMode()");
    }

    @Override
    public void ISetCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex) {
        // Locks on this instance, so concurrent calls to this method run their log, native call
        // and log one after another. The other shown methods do not take this lock, so this does
        // not order them against each other.
        synchronized (this) {
            CMLog.d("Engine", "[In]ISetCompBackColor() - a_nStart1:" + a_nStart1 + "|a_nEnd1:" + a_nEnd1 + "|a_nStart2:" + a_nStart2 + "|a_nEnd2:" + a_nEnd2 + "|a_dwColor1:" + a_dwColor1 + "|a_dwColor2:" + a_dwColor2 + "|a_bApplyFlag:" + a_bApplyFlag + "|a_bDirectDraw:" + a_bDirectDraw + "|a_nFakeCaretIndex:" + a_nFakeCaretIndex);
            Native.ISetCompBackColor(a_nStart1, a_nEnd1, a_nStart2, a_nEnd2, a_dwColor1, a_dwColor2, a_bApplyFlag, a_bDirectDraw, a_nFakeCaretIndex);
            CMLog.i("Engine", "[Out]ISetCompBackColor()");
        }
    }

    @Override
    public void ISetCroppingMode(int bCrop, int bApply) {
        CMLog.d("Engine", "[In]ISetCroppingMode() - bCrop:" + bCrop + "|bApply:" + bApply);
        // The third argument is always true here. Callers choose only bCrop and bApply.
        Native.ISetCroppingMode(bCrop, bApply, true);
        CMLog.i("Engine", "[Out]ISetCroppingMode()");
    }

    @Override
    public boolean ISetDocAuthor(String szAuthorName) {
        CMLog.d("Engine", "[In]ISetDocAuthor() - " + szAuthorName);
        boolean result = Native.ISetDocAuthor(szAuthorName);
        CMLog.i("Engine", "[Out]ISetDocAuthor() - Result:" + result);
        return result;
    }

    @Override
    public void ISetDocumentPassword(String pszOpenPwd, String pszModifyPwd, boolean isReadOnlyRecommended) {
        // 비밀번호 값은 로그에 남기지 않는다
        CMLog.d("Engine", "[In]ISetDocumentPassword() - openPassword : " + (pszOpenPwd != null ? "****" : null) + ", modifyPassword : " + (pszModifyPwd != null ? "****" : null) + ", isReadOnlyRecommended : " + isReadOnlyRecommended);
        // A null array is kept distinct from an empty one, so Native can tell "no password given"
        // apart from an empty password.
        byte[] openPwd = null;
        if(pszOpenPwd != null) {
            openPwd = pszOpenPwd.getBytes();
        }
        byte[] modifyPwd = null;
        if(pszModifyPwd != null) {
            modifyPwd = pszModifyPwd.getBytes();
        }
        Native.ISetDocumentPassword(openPwd, modifyPwd, isReadOnlyRecommended);
        CMLog.i("Engine", "[Out]ISetDocumentPassword()");
    }

    @Override
    public void ISetEngineListener(ResStringProvider ishowStringResource, BitmapRenderer ishowBitmapImage, EngineListener ishowEngineEvent) {
        Native.setViewListener(ishowStringResource, ishowBitmapImage, ishowEngineEvent);
    }

    @Override
    public void ISetEnvText(int nFontColor, int nBackGroundColor, int nXGap, int nYGap) {
        CMLog.d("Engine", "[In]ISetEnvText() - fontColor : " + nFontColor + ", backgroundColor : " + nBackGroundColor + ", xMargin : " + nXGap + ", yMargin : " + nYGap);
        Native.ISetEnvText(nFontColor, nBackGroundColor, nXGap, nYGap);
        CMLog.i("Engine", "[Out]ISetEnvText()");
    }

    @Override
    public void ISetFillColor(int nColor) {
        CMLog.d("Engine", "[In]ISetFillColor() - nColor:" + nColor);
        Native.ISetFillColor(nColor);
        CMLog.i("Engine", "[Out]ISetFillColor()");
    }

    @Override
    public void ISetFindModeChange(int bFlag) {
        CMLog.d("Engine", "[In]ISetFindModeChange() - bFlag:" + bFlag);
        Native.ISetFindModeChange(bFlag);
        CMLog.i("Engine", "[Out]ISetFindModeChange()");
    }

    @Override
    public void ISetFontAttribute(EV.FONT_INFO font) {
        CMLog.d("Engine", "[In]ISetFontAttribute() - fontInfo.stFColor.nColor : [" + font.fontAtt.stFColor.nColor + "], fontInfo.stBColor.nColor : [" + font.fontAtt.stBColor.nColor + "], fontInfo.nMaskFontAtt : [" + font.fontAtt.nMaskFontAtt + "], fontInfo.nMaskFontAttEx : [" + font.fontAtt.nMaskFontAttEx + "]");
        // The second argument is always true from this wrapper. ISetFontAttributeForTXT passes it
        // the same way.
        Native.ISetFontAttribute(font, true);

        CMLog.i("Engine", "[Out]ISetFontAttribute()");
    }


    @Override
    public void ISetFontAttributeForTXT(EV.FONT_INFO font) {
        CMLog.d("Engine", "[In]ISetFontAttributeForTXT() - fontInfo.stFColor.nColor : [" + font.fontAtt.stFColor.nColor + "], fontInfo.stBColor.nColor : [" + font.fontAtt.stBColor.nColor + "], fontInfo.nMaskFontAtt : [" + font.fontAtt.nMaskFontAtt + "], fontInfo.nMaskFontAttEx : [" + font.fontAtt.nMaskFontAttEx + "]");
        Native.ISetFontAttributeForTXT(font, true);

        CMLog.i("Engine", "[Out]ISetFontAttributeForTXT()");
    }


    @Override
    public void ISetFontStyle(int nStyleID) {
        CMLog.d("Engine", "[In]ISetFontStyle() - nStyleID:" + nStyleID);
        // The two trailing arguments are fixed at true and false. Only the style ID varies with
        // the caller.
        Native.ISetFontStyle(nStyleID, true, false);
        CMLog.i("Engine", "[Out]ISetFontStyle()");
    }

    @Override
    public void ISetForceDocumentModified(boolean bForce) {
        CMLog.d("Engine", "[In]ISetForceDocumentModified() - flagType:" + bForce);
        Native.ISetForceDocumentModified(bForce);
        CMLog.i("Engine", "[Out]ISetForceDocumentModified()");
    }

    @Override
    public void ISetFormCopyPaste(int nMode, int nMaskOption) {
        CMLog.d("Engine", "[In]ISetFormCopyPaste() - nMode:" + nMode + " a_nMaskOption : " + nMaskOption);
        Native.ISetFormCopyPaste(nMode, nMaskOption);
        CMLog.i("Engine", "[Out]ISetFormCopyPaste()");
    }

    @Override
    public void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA frameDetectionArea) {
        CMLog.d("Engine", "[In]ISetFrameDetectionArea() - frameDetectionArea : [" + frameDetectionArea + "]");
        Native.ISetFrameDetectionArea(frameDetectionArea);
        CMLog.i("Engine", "[Out]ISetFrameDetectionArea()");
    }

    @Override
    public void ISetFrameGroup(int nGroupType) {
        CMLog.d("Engine", "[In]ISetFrameGroup() - nGroupType" + nGroupType);
        Native.ISetFrameGroup(nGroupType);
        CMLog.i("Engine", "[Out]ISetFrameGroup()");
    }

    @Override
    public void ISetGestureEvent(EV.GESTURE_EVENT gestureEvent) {
        CMLog.d("Engine", "[In]ISetGestureEvent()");
        Native.ISetGestureEvent(gestureEvent);
        CMLog.i("Engine", "[Out]ISetGestureEvent()");
    }

    @Override
    public void ISetGridGuides(boolean bShow, boolean bSnap, int nGapHimetric) {
        CMLog.d("Engine", "[In]ISetGridGuides() - a_bShow : " + bShow + " a_bSnap : " + bSnap + " a_nGapHimetric : " + nGapHimetric);
        // The trailing argument is fixed at 3 for every call. Only show, snap and gap come from
        // the caller.
        Native.ISetGridGuides(bShow, bSnap, nGapHimetric, 3);
        // The exit line is logged at debug level, unlike the info-level "[Out]" lines elsewhere,
        // so it disappears when only info output is kept.
        CMLog.d("Engine", "[Out]ISetGridGuides()");
    }


    @Override
    public void ISetGuides(boolean bValue) {
        CMLog.d("Engine", "[In]ISetGuides() - bValue:" + bValue);

        // Every guide and snap option is switched on or off together. No single guide can be set
        // alone through this method.
        EV.GUIDES_INFO pInfo = Ev.newGuidesInfo();
        pInfo.bShow = bValue;
        pInfo.bSides = bValue;
        pInfo.bCenter = bValue;
        pInfo.bGap = bValue;
        pInfo.bPage = bValue;
        pInfo.bMargin = bValue;
        pInfo.bPara = bValue;
        pInfo.bSnap2Other = bValue;
        // The snap distance is 5 dp, converted to pixels for this device and narrowed to short.
        // For example, at a density of 2.0 it becomes 10 px. This step reads the context field, so
        // context must be non-null by the time guides are set.
        pInfo.nSnapUnitPixel = (short) Utils.dipToPx(context, 5);

        Native.ISetGuides(pInfo);

        CMLog.i("Engine", "[Out]ISetGuides()");
    }

    @Override
    public void ISetHeaderFooterEdit(int nTargetPageNum, int eHeaderFooterType, int eFrameHeaderFooterAction) {
        CMLog.d("Engine", "[In]ISetHeaderFooterEdit() - nPageNum : [" + nTargetPageNum + "], nType : [" + eHeaderFooterType + "], nAction : [" + eFrameHeaderFooterAction + "]");
        // Unlike the save, cell and chart structures, this one is not cleared before use. Fields
        // not assigned below keep whatever newHeaderFooterEdit supplied.
        EV.HEADER_FOOTER_EDIT headerFooterEdit = Ev.newHeaderFooterEdit();
        headerFooterEdit.nTargetPageNum = nTargetPageNum;
        headerFooterEdit.eHeaderFooterType = eHeaderFooterType;
        headerFooterEdit.eFrameHeaderFooterAction = eFrameHeaderFooterAction;
        Native.ISetHeaderFooterEdit(headerFooterEdit);
        CMLog.i("Engine", "[Out]ISetHeaderFooterEdit()");
    }

    @Override
    public void ISetHeaderFooterNavigation(int eHeaderFooterNavigation) {
        CMLog.d("Engine", "[In]ISetHeaderFooterNavigation() - a_toFrame : [" + eHeaderFooterNavigation + "]");
        EV.HEADER_FOOTER_NAVIGATION headerFooterNavigation = Ev.newHeaderFooterNavigation();
        headerFooterNavigation.eHeaderFooterNavigation = eHeaderFooterNavigation;
        Native.ISetHeaderFooterNavigation(headerFooterNavigation);
        CMLog.i("Engine", "[Out]ISetHeaderFooterNavigation()");
    }

    @Override
    public void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option) {
        CMLog.d("Engine", "[In]ISetHeaderFooterOption() - bHeaderLinkedToPreviousSection : [" + option.bHeaderLinkedToPreviousSection + "], bFooterLinkedToPreviousSection : [" + option.bFooterLinkedToPreviousSection + "], bOptionDifferentFirstPage : [" + option.bOptionDifferentFirstPage + "], bOptionDifferentOddEvenPage : [" + option.bOptionDifferentOddEvenPage + "]");
        Native.ISetHeaderFooterOption(option);
        CMLog.i("Engine", "[Out]ISetHeaderFooterOption()");
    }

    @Override
    public void ISetHeaderFooterTemplate(int eHeaderFooterType, int actionType, int eHeaderFooterTemplateType) {
        // actionType is only logged here. The template structure carries the header/footer type
        // and the template type, and the edit structure is passed as newHeaderFooterEdit returned
        // it.
        CMLog.d("Engine", "[In]ISetHeaderFooterTemplate() - a_HeaderFooterType : [" + eHeaderFooterType + "], a_ActionType : [" + actionType + "], a_TemplateType : [" + eHeaderFooterTemplateType + "]");
        EV.HEADER_FOOTER_TEMPLATE headerFooterTemplate = Ev.newHeaderFooterTemplate();
        headerFooterTemplate.eHeaderFooterType = eHeaderFooterType;
        headerFooterTemplate.eHeaderFooterTemplateType = eHeaderFooterTemplateType;

        EV.HEADER_FOOTER_EDIT headerFooterEdit = Ev.newHeaderFooterEdit();
        Native.ISetHeaderFooterTemplate(headerFooterTemplate, headerFooterEdit);
        CMLog.i("Engine", "[Out]ISetHeaderFooterTemplate()");
    }

    @Override
    public void ISetHeapSize(int nSize) {
        CMLog.d("Engine", "[In]ISetHeapSize() - heapSize : " + nSize);

        Native.ISetHeapSize(nSize);

        CMLog.i("Engine", "[Out]ISetHeapSize()");
    }

}
