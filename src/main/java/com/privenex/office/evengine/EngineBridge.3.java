package com.privenex.office.evengine;

import android.graphics.Color;
import android.os.Looper;
import com.privenex.define.CMDefine;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.util.Arrays;
import java.util.Observable;

public class EngineBridge extends EvInterface {
    /**
     * The lock is static, so it is shared by every EngineBridge instance rather than being one per
     * bridge.
     */
    public static final Object lock;

    static {
        lock = new Object();
    }


    /**
     * The handler is bound to the looper of the thread that creates the bridge. Looper.myLooper()
     * returns null on a thread that has no looper.
     */
    public final EngineHandler handler = new EngineHandler(Looper.myLooper());


    @Override
    public void ICreatePDFAnnotation(int style, int a_Color) {
        CMLog.d("Engine", "[In]ICreatePDFAnnotation() - style : [" + style + ", a_Color : [" + a_Color + "]");

        // ARGB -> ABGR: red and blue are swapped for the engine
        int red = (a_Color >> 16) & 0xff;
        int green = (a_Color >> 8 ) & 0xff;
        int blue = a_Color & 0xff;
        // The mask is needed because >> is an arithmetic shift. Without it, 0x80FF0000 >> 24 gives
        // 0xFFFFFF80, and that would spill into the other channels when the value is shifted back.
        int alpha = (a_Color >> 24) & 0xff;
        // Worked example: a_Color 0x80FF0000 (alpha 0x80, red 0xFF) becomes 0x800000FF, so alpha
        // stays in the top byte and red moves to the lowest byte.
        Native.ICreatePDFAnnotation(style, (blue << 16 | alpha << 24 | red | green << 8));
        CMLog.i("Engine", "[Out]ICreatePDFAnnotation()");
    }

    @Override
    public void ICreatePDFStickyNote(int a_PosX, int a_PosY) {
        CMLog.d("Engine", "[In]ICreatePDFStickyNote() - posX:" + a_PosX + "|posY:" + a_PosY);
        Native.ICreatePDFStickyNote(a_PosX, a_PosY);
        CMLog.i("Engine", "[Out]ICreatePDFStickyNote()");
    }

    @Override
    public void ICreateTable(int a_nRow, int a_nCol, int a_nColor, int a_nStyleNum, boolean bPlaceHolder) {

        CMLog.d("Engine", "[In]ICreateTable() - a_nRow : [" + a_nRow + "], a_nCol : [" + a_nCol + "]" +
                ", a_nColor : [" + a_nColor + "], a_nStyleNum : [" + a_nStyleNum + "], bPlaceHolder : [" + bPlaceHolder + "]");
        // The final flag is always false from this entry point.
        Native.ICreateTable(a_nRow, a_nCol, a_nColor, a_nStyleNum, bPlaceHolder,false);
        CMLog.i("Engine", "[Out]ICreateTable()");
    }

    @Override
    public int ICryptoSaveAs(String srcpath, String dstpath, String srcPass, String dstPass) {
        // Passwords are never written to the log. Only whether each one is null is visible.
        CMLog.d("Engine", "[In]ICryptoSaveAs() pSrcPassword : " + (srcPass == null ? "null" : "****")
                + ", pDstPassword : " + (dstPass == null ? "null" : "****"));
        int result = Native.ICryptoSaveAs(srcpath, dstpath, srcPass, dstPass);
        CMLog.i("Engine", "[Out]ICryptoSaveAs() - Result:" + result);
        return result;
    }

    @Override
    public void IDefineSheetColorSet(int a_nType, int a_nColor) {
        CMLog.d("Engine", "[In]IDefineSheetColorSet() a_nType : " + a_nType + ", a_nColor : " + a_nColor + ", R : " + Color.red(a_nColor) + ", G : " + Color.green(a_nColor) + ", B : " + Color.blue(a_nColor) + ", A : " + Color.alpha(a_nColor));
        // The colour is split into separate channels and passed in R, G, B, A order, not as a
        // packed int.
        Native.IDefineSheetColorSet(a_nType, Color.red(a_nColor), Color.green(a_nColor), Color.blue(a_nColor), Color.alpha(a_nColor));
        CMLog.i("Engine", "[Out]IDefineSheetColorSet()");
    }

    @Override
    public void IDeletePenDataForSlideShow() {
        CMLog.d("Engine", "[In]IDeletePenDataForSlideShow()");
        Native.IDeletePenDataForSlideShow();
        CMLog.i("Engine", "[Out]IDeletePenDataForSlideShow()");
    }


    @Override
    public void IDeleteTableRowCol(int rowcol, int a_Type) {
        Native.IDeleteTableRowCol(rowcol, a_Type);
    }

    @Override
    public boolean IDocumentModified_Editor() {
        CMLog.d("Engine", "[In]IDocumentModified_Editor()");
        boolean bRet = Native.IDocumentModified();
        CMLog.i("Engine", "[Out]IDocumentModified_Editor() - Result:" + bRet);
        return bRet;
    }

    @Override
    public void IDrawExtBitmap(int a_Type, int a_nRow, int a_nCol) {
        Native.IDrawExtBitmap(a_Type, a_nRow, a_nCol);
    }

    @Override
    public void IEditDocument(int a_Type, int format, String szText, int nNative) {
        CMLog.d("Engine", "[In]IEditDocument()"
                + " - EEV_EDIT_DOCUMENT" + a_Type + "|nDataType:" + format + "|data:" + szText + "|nNative:" + nNative);
        // The last argument is 1 only when the in-memory clipboard image option is on, and 0
        // otherwise. The rest of the call is identical in both branches.
        if ( B2BConfig.USE_MemoryClipboardImage() == true ) {
            // The cast to short keeps only the low 16 bits of nNative, so a value such as 65536
            // arrives as 0.
            Native.IEditDocument(a_Type, format, szText, (short)0, false, false, (short)nNative, 1);
        } else {
            Native.IEditDocument(a_Type, format, szText, (short) 0, false, false, (short) nNative, 0);
        }
        CMLog.i("Engine", "[Out]IEditDocument()");
    }

    @Override
    public void IEditPageRedrawBitmap() {
        CMLog.d("Engine", "[In]IEditPageRedrawBitmap()");
        Native.IEditPageRedrawBitmap();
        CMLog.i("Engine", "[Out]IEditPageRedrawBitmap()");
    }

    @Override
    public int IExistPenData(int nPage, boolean bAll) {
        CMLog.d("Engine", "[In]IExistPenData() - nPage : [" + nPage + "], bAll : [" + bAll + "]");
        int nRet = Native.IExistPenData(nPage, bAll);
        CMLog.i("Engine", "[Out]IExistPenData() - Result:" + nRet);
        return nRet;
    }

    @Override
    public boolean IExistPenDataForViewTogether() {
        int nRet = Native.IExistPenDataForViewTogether();
        boolean bRet = false;
        // Any positive count means pen data exists. A count of 0 or a negative count both give
        // false.
        if (nRet > 0) {
            bRet = true;
        }
        return bRet;
    }

    @Override
    public void IExportPDF(String szFilePath, int nCount, int[] nPageArray, int nPageAreaMode, int nPenSaveOption) {
        CMLog.d("Engine", "[In]IExportPDF() - a_pszFilePath:" + szFilePath +
                "|a_nCount:" + nCount + "|a_nPageArray:" + Arrays.toString(nPageArray) +
                "|a_nPageAreaMode:" + nPageAreaMode +
                "|a_nPenSaveOption:" + nPenSaveOption);

        EV.SAVE_EVENT objSaveEvent = EV().getSaveEvent();
        // The save event is a shared object that is reused across calls. The flags below are only
        // ever set to true and never reset here, so this clear() is what keeps a previous export's
        // pen, TOC or encryption options from carrying over.
        objSaveEvent.clear();

        // The path is only rewritten on this storage mode. On every other configuration the
        // caller's path goes to the engine unchanged.
        if (Utils.isAboveQWithNonStorageLegacy() == true) {
            // Paths that are not allowed are redirected to the temp folder under the same file name
            if (isAllowedPath(szFilePath) == true) {
                objSaveEvent.szFilePath = szFilePath;
            } else {
                PLFile file = new PLFile(szFilePath);
                // Only the file name is kept. For example, "/a/b/report.pdf" becomes the temp path
                // plus "/report.pdf".
                objSaveEvent.szFilePath = CMDefine.OfficeDefaultPath.getTempPath() + "/" + file.getName();
            }
        } else {
            objSaveEvent.szFilePath = szFilePath;
        }

        int nPageCount=0;
        // nCount only gates this block; it does not size the array. The array is dereferenced only
        // when nCount > 0, so a null nPageArray passes only when nCount <= 0, and in that case
        // pPageArray is left as clear() set it.
        if (nCount > 0 && nPageArray.length > 0)
        {
            objSaveEvent.pPageArray = new int[nPageArray.length];
            for ( int nTemp : nPageArray)
            {
                // Non-positive entries are skipped and the kept pages are packed to the front, so
                // trailing slots stay 0. For example, {3, 0, 5} becomes {3, 5, 0}.
                if (nTemp > 0)
                    objSaveEvent.pPageArray[nPageCount++] = nTemp;
            }
        }
        // These four fields are set unconditionally on every export, after the page list has been
        // built.
        objSaveEvent.bBackUp = true;
        objSaveEvent.nPageAreaMode = nPageAreaMode;
        objSaveEvent.bNeedDraw = false;
        objSaveEvent.bTempSave = true;

        // nPenSaveOption is a bit set: 2 turns on pen drawing, 4 turns on the bookmark TOC and 8
        // turns on zip encryption. Bit 1 is not read here. For example, 6 enables pen drawing and
        // TOC but not encryption.
        if ( (nPenSaveOption & 2) == 2 )
        {
            objSaveEvent.bInfraPenDrawSave = true;
        }

        if ( (nPenSaveOption & 4) == 4 )
        {
            objSaveEvent.bBookMarkTOCSave = true;
        }

        if ( (nPenSaveOption & 8) == 8 ) {
            objSaveEvent.bZipEncryptionSave = true;
        }
        // Print-specific output is always off for this export path.
        objSaveEvent.bSavePdfForPrint = false;

        // The second argument is a fixed 200 for every export made through this method.
        Native.IExportPDF(objSaveEvent, 200);
        CMLog.i("Engine", "[Out]IExportPDF()");
    }

    @Override
    public void IFinalize() {
        CMLog.d("Engine", "[In]IFinalize() - isInit : " + isInit() );
        // The native finalize runs only when the engine reports it is initialised. Otherwise this
        // call only logs.
        if(isInit() == true)
        {
            Native.IFinalize();
        }
        CMLog.i("Engine", "[Out]IFinalize()");
    }

    @Override
    public void IFlick(int a_x, int a_y) {
        CMLog.d("Engine", "[In]IFlick() - velocityX : " + a_x + ", velocityY : " + a_y);
        Native.IFlick(a_x, a_y);
        CMLog.i("Engine", "[Out]IFlick()");
    }

    @Override
    public void IFrameDistribute(EV.FRAME_DISTRIBUTE a_Frame) {
        CMLog.d("Engine", "[In]IFrameDistribute() " + a_Frame.toString());
        Native.IFrameDistribute(a_Frame.nRow, a_Frame.nColumn, a_Frame.ePanelType,
                a_Frame.fLeftMargin, a_Frame.fRightMargin, a_Frame.fTopMargin, a_Frame.fBottomMargin, a_Frame.fDistance);
        CMLog.i("Engine", "[Out]IFrameDistribute()");
    }

    @Override
    public boolean IFrameToImageBuffer(int imageType, boolean bEachOneSave) {
        CMLog.d("Engine", "[In]IFrameToImageBuffer() - imageType : " + imageType + ", eachSave : " + bEachOneSave);

        // The trailing arguments are fixed at 0, 0 and false for every caller of this overload.
        boolean result = Native.IFrameToImageBuffer(imageType, bEachOneSave, 0,0, false);
        CMLog.i("Engine", "[Out]IFrameToImageBuffer() - Result:" + result);
        return result;
    }

    @Override
    public String IFrameToImageFile(String strSavePath, String strSaveName, boolean bEachOneSave) {
        CMLog.d("Engine", "[In]IFrameToImageFile() - dir : " + strSavePath + ", ext : " + strSaveName + ", eachSave : " + bEachOneSave);
        // As with the buffer variant, the trailing arguments are fixed at 0, 0 and false. A null
        // result is logged as false.
        String result = Native.IFrameToImageFile(strSavePath, strSaveName, bEachOneSave, 0, 0, false);
        CMLog.i("Engine", "[Out]IFrameToImageFile() - Result:" + (result != null));
        return result;
    }

    @Override
    public EV.ANIMATION_INFO IGetAnimationExtInfo(int a_nPageIndex) {
        CMLog.d("Engine", "[In]IGetAnimationExtInfo()");
        // The slide info is fetched into Ev's animation object. The return statement reads that
        // object again through a second accessor call.
        Native.IGetSlideAnimation(0, a_nPageIndex, Ev.getAnimationInfo());
        CMLog.i("Engine", "[Out]IGetAnimationExtInfo()");
        return Ev.getAnimationInfo();
    }

    @Override
    public EV.SLIDE_ANIMATION_INFO IGetAnimationInfo(int nSeqIndex) {
        CMLog.d("Engine", "[In]IGetAnimationInfo() - nIndex");
        // The empty block only waits until any thread currently holding lock releases it, so the
        // shared info below is read after that thread has finished.
        synchronized (lock) {
        }
        EV.SLIDE_ANIMATION_INFO animationInfo = Ev.getSlideAnimationInfo();
        CMLog.i("Engine", "[Out]IGetAnimationInfo() - Result:" + animationInfo);
        return animationInfo;
    }

    @Override
    public EV.ANIMATION_INFO[] IGetAnimationList(int a_nSeqIndex) {
        CMLog.d("Engine", "[In]IGetAnimationList() - a_nSeqIndex: " + a_nSeqIndex);
        EV.ANIMATION_INFO[] animationInfo = Native.IGetAnimationList(a_nSeqIndex);
        return animationInfo;
    }

    @Override
    public int IGetAnimationSeqCount() {
        CMLog.d("Engine", "[In]IGetAnimationSeqCount()");
        return Native.IGetAnimationSeqCount();
    }

    @Override
    public int IGetAnimationSeqTotalCount() {
        CMLog.d("Engine", "[In]IGetAnimationTotalCount()");
        // The count is always requested with argument 0.
        int nTotalCount = Native.IGetAnimationTotalCount(0);
        CMLog.i("Engine", "[Out]IGetAnimationTotalCount() - Result:" + nTotalCount);
        return nTotalCount;
    }

    @Override
    public int IGetApplyCellCount() {
        CMLog.d("Engine", "[In]IGetApplyCellCount()");
        int result = Native.IGetApplyCellCount();
        CMLog.i("Engine", "[Out]IGetApplyCellCount() - Result:" + result);
        return result;
    }

    @Override
    public int IGetBWPCellStatusInfo() {
        CMLog.d("Engine", "[In]IGetBWPCellStatusInfo()");
        int result = Native.IGetBWPCellStatusInfo();
        CMLog.i("Engine", "[Out]IGetBWPCellStatusInfo() - Result:" + result);
        return result;
    }

    @Override
    public int IGetBWPChartStyle() {
        CMLog.d("Engine", "[In]IGetBWPChartStyle()");
        int result = Native.IGetChartStyleInfo();
        CMLog.i("Engine", "[Out]IGetBWPChartStyle() - Result:" + result);
        return result;
    }

    @Override
    public EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor() {
        CMLog.d("Engine", "[In]IGetBWPGrapAttrInfo_Editor()");
        // The native call fills the object taken from Ev, and that same reference is returned
        // afterwards.
        Native.IGetBWPGrapAttrInfo(Ev.getBwpGrapAttrInfo());

        EV.BWP_GRAP_ATTR_INFO tempGrapAttrInfo = Ev.getBwpGrapAttrInfo();

        CMLog.i("Engine", "[Out]IGetBWPGrapAttrInfo_Editor() - Result:" + tempGrapAttrInfo);

        return tempGrapAttrInfo;
    }

    @Override
    public EV.BWP_OP_INFO IGetBWPOpInfo_Editor() {
        CMLog.d("Engine", "[In]IGetBWPOpInfo_Editor()");
        // The object from Ev is passed to the native side and then returned. The result is
        // whatever the native call left in it.
        EV.BWP_OP_INFO tempBwpOpInfo = Ev.getBwpOpInfo();
        Native.IGetBWPOpInfo(tempBwpOpInfo);
        CMLog.i("Engine", "[Out]IGetBWPOpInfo_Editor() - " + tempBwpOpInfo.toString());
        return tempBwpOpInfo;
    }

    @Override
    public int IGetBWPProtectStatusInfo() {
        CMLog.d("Engine", "[In]IGetBWPProtectStatusInfo()");
        int result = Native.IGetBWPProtectStatusInfo();
        CMLog.i("Engine", "[Out]IGetBWPProtectStatusInfo() - Result:" + result);
        return result;
    }

    @Override
    public int IGetBookmarkCount_Editor() {
        CMLog.d("Engine", "[In]IGetBookmarkCount_Editor()");
        int result = Native.IGetBookmarkCount_Editor();
        CMLog.i("Engine", "[Out]IGetBookmarkCount_Editor() - Result:" + result);
        return result;
    }

    @Override
    public String IGetBookmarkInfo_Editor(int a_nIndex) {
        CMLog.d("Engine", "[In]IGetBookmarkInfo_Editor() - a_nIndex:" + a_nIndex);
        String result = Native.IGetBookmarkInfo_Editor(a_nIndex);
        CMLog.i("Engine", "[Out]IGetBookmarkInfo_Editor() - Result:" + result);
        return result;
    }

    @Override
    public EV.GUI_BORDER_EVENT IGetBorderProperty() {
        CMLog.d("Engine", "[In]IGetBorderProperty()");
        // The second argument is always false from this entry point.
        Native.IGetBorderProperty(Ev.getGuiBorderEvent(), false);
        EV.GUI_BORDER_EVENT guiBorderEvent = Ev.getGuiBorderEvent();
        CMLog.i("Engine", "[Out]IGetBorderProperty() - Result:" + guiBorderEvent);
        return guiBorderEvent;
    }

    @Override
    public int IGetBuiltinImages( int a_nMode, boolean a_bIsJPG, boolean a_bKey, String a_szPath, int nRequestedWidth, int nRequestedHeight ) {
        CMLog.d("Engine", "[In]IGetBuiltinImages() - imageType[" + a_nMode + "], fileOutput[" + a_bIsJPG + "], asyncMode[" + a_bKey + "], outputPath[" + a_szPath + "]");

        // The requested width and height are passed through but not logged.
        int result = Native.IGetBuiltinImages(a_nMode, a_bIsJPG, a_bKey, a_szPath, nRequestedWidth, nRequestedHeight );
        CMLog.i("Engine", "[Out] Result:" + result);
        return result;
    }

    @Override
    public EV.BULLET_TYPE IGetBulletType_Editor() {
        CMLog.d("Engine", "[In]IGetBulletType_Editor()");
        EV.BULLET_TYPE bulletType = Ev.getBulletType();
        // The shared object is cleared first, so fields the native call does not write do not keep
        // values from an earlier query.
        bulletType.clear();
        Native.IGetBulletType(bulletType);
        CMLog.i("Engine", "[Out]IGetBulletType_Editor() - Result:" + bulletType.toString());
        return bulletType;
    }

    @Override
    public String IGetCaretAfterString(int a_length) {
        CMLog.d("Engine", "[In]IGetCaretAfterString() - a_length:" + a_length);
        String result = Native.IGetCaretAfterString(a_length);
        CMLog.i("Engine", "[Out]IGetCaretAfterString() - Result:" + result);
        return result;
    }

    @Override
    public String IGetCaretBeforeString(int a_length) {
        CMLog.d("Engine", "[In]IGetCaretBeforeString() - a_length:" + a_length);
        String result = Native.IGetCaretBeforeString(a_length);
        CMLog.i("Engine", "[Out]IGetCaretBeforeString() - Result:" + result);
        return result;
    }

    @Override
    public EV.CARET_INFO IGetCaretInfo_Editor() {
        // Unlike most getters here, this one does not log, so caret queries add nothing to the
        // log.
        EV.CARET_INFO caretInfo = EV().getCaretInfo();
        Native.IGetCaretInfo(caretInfo);
        return caretInfo;
    }

    @Override
    public void IGetCaretMarkingInfo(EV.CARET_MARKING_INFO a_CaretMarkInfo) {
        CMLog.d("Engine", "[In]IGetCaretMarkingInfo()");
        Native.IGetCaretMarkingInfo(a_CaretMarkInfo);
        CMLog.i("Engine", "[Out]IGetCaretMarkingInfo()");
    }

    @Override
    public EV.CARET_POS IGetCaretPos() {
        CMLog.d("Engine", "[In]IGetCaretPos()");
        EV.CARET_POS caretPos = Ev.getCaretPos();
        Native.IGetCaretPos(caretPos);
        CMLog.i("Engine", "[Out]IGetCaretPos() - Result:" + caretPos);
        return caretPos;
    }

    @Override
    public int IGetCellAlign() {
        CMLog.d("Engine", "[In]IGetCellAlign()");
        int result = Native.IGetCellAlign();
        CMLog.i("Engine", "[Out]IGetCellAlign() Result:" + result);
        return result;
    }

    @Override
    public EV.SHEET_CELL_INFO IGetCellInfo() {
        CMLog.d("Engine", "[In]IGetCellInfo()");
        EV.SHEET_CELL_INFO cellInfo = Ev.getSheetCellInfo();
        Native.IGetCellInfo(cellInfo);
        CMLog.i("Engine", "[Out]IGetCellInfo() - Result:" + cellInfo);
        return cellInfo;
    }

    @Override
    public int IGetCellMarkRectInfo(short[] in_ShortArray, int nRect) {
        // The caller's array is handed straight to the native side. Its required length is not
        // checked here.
        CMLog.d("Engine", "[In]IGetCellMarkRectInfo()");
        int result = Native.IGetCellMarkRectInfo(in_ShortArray, nRect);
        CMLog.i("Engine", "[Out]IGetCellMarkRectInfo() - Result:" + result);
        return result;
    }

    @Override
    public EV.CELL_PROPERTY IGetCellProperty_Editor() {
        CMLog.d("Engine", "[In]IGetCellProperty_Editor()");
        EV.CELL_PROPERTY cellProperty = Ev.getCellProperty();
        Native.IGetCellProperty(cellProperty);
        CMLog.i("Engine", "[Out]IGetCellProperty_Editor() - Result:" + cellProperty);
        return cellProperty;
    }

    @Override
    public int IGetCellStyleInfo(EV.SHEET_CELL_STYLE pSheetCellStyle) {
        // The caller supplies the style object, and the native call writes into it. Only the int
        // result is returned.
        int result = Native.IGetCellStyleInfo(pSheetCellStyle);
        return result;
    }

    @Override
    public int IGetCellType() {
        CMLog.d("Engine", "[In]IGetCellType()");
        int result = Native.IGetCellType();
        CMLog.i("Engine", "[Out]IGetCellType() - Result:" + result);
        return result;
    }

    @Override
    public EV.WORD_CHANGES_DATA IGetChangesContentInfo(int bOnlyCheck) {
        CMLog.d("Engine", "[In]IGetChangesContentInfo() - bOnlyCheck : [" + bOnlyCheck + "]");
        boolean bRet = Native.IGetChangesContentInfo(Ev.getWordChangesData(), bOnlyCheck);
        CMLog.i("Engine", "[Out]IGetChangesContentInfo() - Result:" + bRet);

        // A false result from the engine maps to null, so callers must handle null here.
        if (bRet) {
            return Ev.getWordChangesData();
        }
        return null;
    }

    @Override
    public EV.CHART_AXES IGetChartAxesInfo() {
        CMLog.d("Engine", "[In]IGetChartAxesInfo()");
        EV.CHART_AXES chartAxes = Ev.getChartAxes();
        Native.IGetChartAxesInfo(chartAxes);
        CMLog.i("Engine", "[Out]IGetChartAxesInfo() - Result:" + chartAxes);
        return chartAxes;
    }

    @Override
    public boolean IGetChartBorder(int nType) {
        CMLog.d("Engine", "[In]IGetPPTChartBorder() - nType : [" + nType + "]");

        EV.CHART_DATA chartData = Ev.getChartData();
        // Full data is always requested here, regardless of what IGetChartInfo callers pass.
        Native.IGetChartDataInfo(chartData, true);

        boolean result = false;

        // 0: chart frame border, 1: plot area border
        switch (nType) {
            case 0:
                if (chartData.bFrameBorder == 1) {
                    result = true;
                }
                break;
            case 1:
                if (chartData.bPlotBorder == 1) {
                    result = true;
                }
                break;
            default:
                break;
        }

        CMLog.i("Engine", "[Out]IGetPPTChartBorder() - Result:" + result);
        return result;
    }

    @Override
    public EV.CHART_DATALABEL IGetChartDataLabelInfo() {
        CMLog.d("Engine", "[In]IGetChartDataLabelInfo()");
        EV.CHART_DATALABEL chartDataLabel = Ev.getChartDataLabel();
        Native.IGetChartDataLabelnfo(chartDataLabel);
        CMLog.i("Engine", "[Out]IGetChartDataLabelInfo() - Result:" + chartDataLabel);
        return chartDataLabel;
    }

    @Override
    public int IGetChartEffect() {
        CMLog.d("Engine", "[In]IGetChartEffect()");
        int result = Native.IGetChartEffectInfo();
        CMLog.i("Engine", "[Out]IGetChartEffect() - Result:" + result);
        return result;
    }

    @Override
    public EV.CHART_FONT IGetChartFontData() {
        CMLog.d("Engine", "[In]IGetChartFontData()");
        EV.CHART_FONT chartFont = Ev.getChartFont();
        Native.IGetChartFontInfo(chartFont);
        CMLog.i("Engine", "[Out]IGetChartFontData() - Result:" + chartFont);
        return chartFont;
    }

    @Override
    public EV.CHART_DATA IGetChartInfo(boolean nDataCount) {
        CMLog.d("Engine", "[In]IGetChartInfo()");
        EV.CHART_DATA chartData = Ev.getChartData();
        Native.IGetChartDataInfo(chartData, nDataCount);
        CMLog.i("Engine", "[Out]IGetChartInfo() - Result:" + chartData);
        return chartData;
    }

    @Override
    public EV.CHART_RAW_DATA IGetChartRawData(int nSeriesIndex, int nCvatIndex) {
        CMLog.d("Engine", "[In]IGetChartRawData()");
        EV.CHART_RAW_DATA chartRawData = Ev.getChartRawData();
        Native.IGetChartRawData(nSeriesIndex, nCvatIndex, chartRawData);
        CMLog.i("Engine", "[Out]IGetChartRawData() - Result:" + chartRawData);
        return chartRawData;
    }

    @Override
    public EV.CHART_RAW_DATA_SIZE IGetChartRawDataSize() {
        CMLog.d("Engine", "[In]IGetChartRawDataSize()");
        EV.CHART_RAW_DATA_SIZE chartRawDataSize = Ev.getChartRawDataSize();
        Native.IGetChartRawDataSize(chartRawDataSize);
        CMLog.i("Engine", "[Out]IGetChartRawDataSize() - Result:" + chartRawDataSize);
        return chartRawDataSize;
    }

    @Override
    public int IGetChartStyleInfo() {
        CMLog.d("Engine", "[In]IGetChartStyleInfo()");
        int result = Native.IGetChartStyleInfo();
        CMLog.i("Engine", "[Out]IGetChartStyleInfo() - Result:" + result);
        return result;
    }

    @Override
    public EV.CHART_STYLE_LIST_INFO IGetChartStyleListInfo() {
        CMLog.d("Engine", "[In]IGetChartStyleListInfo()");
        Native.IGetChartStyleListInfo(Ev.getChartStyleListInfo());
        CMLog.i("Engine", "[Out]IGetChartStyleListInfo()");
        return Ev.getChartStyleListInfo();
    }

    @Override
    public EV.CHART_TITLE IGetChartTitleInfo() {
        CMLog.d("Engine", "[In]IGetChartTitleInfo()");
        EV.CHART_TITLE chartTitle = Ev.getChartTitle();
        Native.IGetChartTitleInfo(chartTitle);
        CMLog.i("Engine", "[Out]IGetChartTitleInfo() - Result:" + chartTitle);
        return chartTitle;
    }

    @Override
    public int IGetCommentDrawingMode() {
        CMLog.d("Engine", "[In]IGetCommentDrawingMode()");
        int nRet = Native.IGetCommentDrawingMode();
        return nRet;
    }

    @Override
    public String IGetCommentText() {
        CMLog.d("Engine", "[In]IGetCommentText()");
        String ret = Native.IGetCommentText();
        CMLog.i("Engine", "[Out]IGetCommentText() - Result:" + ret);
        return ret;
    }

    @Override
    public int IGetCompatibilityModeVersion() {
        CMLog.d("Engine", "[In]IGetCompatibilityModeVersion()");
        int result = Native.IGetCompatibilityModeVersion();
        CMLog.i("Engine", "[Out]IGetCompatibilityModeVersion() - Result:" + result);
        return result;
    }

    @Override
    public EV.CONFIG_INFO IGetConfig() {
        CMLog.d("Engine", "[In]IGetConfig()");
        EV.CONFIG_INFO configInfo = Ev.getConfigInfo();
        CMLog.i("Engine", "[Out]IGetConfig() - " + configInfo);
        return configInfo;
    }

    @Override
    public Observable IGetCoreNotifyObservable() {
        // The observable comes directly from Native, so observers registered on it are attached to
        // the native notifier.
        return Native.getCoreNotifyObservable();
    }
}
