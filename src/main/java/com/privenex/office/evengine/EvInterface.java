/*
 * Defines the abstract entry point through which app code drives the document engine: a
 * process-wide singleton, created lazily as an EngineBridge by getInterface(Context), plus a long
 * list of abstract engine calls that the subclass must implement. The base class keeps only a
 * little state of its own: one EV instance made in the constructor, a native handle value, an init
 * flag driven by OnInitComplete and OnFinalizeComplete, flags for external bitmaps, editor mode
 * and active-cell focus, and a list of OpenedFileEntry records searched by path. getInterface()
 * returns null until getInterface(Context) has run once, so the Context form has to come first.
 * All abstract methods are left to the subclass; the base class wraps none of them with checks or
 * state.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.privenex.office.evengine.EV.*;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Observable;

import unnamed.BitmapRenderer;
import unnamed.BuiltinImagesListener;
import unnamed.ChartThumbnailListener;
import unnamed.EditorEventListener;
import unnamed.IntCallback;
import unnamed.PdfAnnotationCountListener;
import unnamed.PdfHyperLinkListener;
import unnamed.PptMasterLayoutListener;
import unnamed.PptPageCallback;
import unnamed.ResStringProvider;
import unnamed.SheetHeaderFooterPreviewListener;
import unnamed.EngineSpellCheckListener;
import unnamed.TableCellEqualListener;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailListener;

/**
 * The app's one way into the document engine. EngineBridge is the implementation; every document
 * screen reaches it through getInterface(). Native is the engine, Ev holds the structs the engine
 * fills.
 */
public abstract class EvInterface {

    /** The one bridge, made by getInterface(Context). */
    public static EvInterface mInterface = null;

    /**
     * Created once in the constructor and final, so every caller of EV(), getThreadedCommentCell()
     * and getMemoCmdData() works on the same EV instance for the whole life of this bridge.
     */
    public final EV Ev;

    /** Documents kept open side by side, each with its own engine handle. */
    protected final ArrayList<OpenedFileEntry> InterfaceVector = new ArrayList<OpenedFileEntry>();

    /**
     * Starts at 0 and changes only through setNativeInterfaceHandle. The abstract
     * IInitInterfaceHandleAddress, SetInterfaceHandleAddress and getJNIInterfaceHandleValue do not
     * touch it in this class, so any link between those calls and this field is up to the
     * subclass.
     */
    protected long mNativeInterfaceHandle = 0;
    /**
     * False from construction until OnInitComplete reports 0, and false again after
     * OnFinalizeComplete; isInit() reads it. A non-zero result also sets it false, so a failed
     * init after a successful one clears the flag.
     */
    private boolean mIsInit = false;
    /**
     * Starts false; set by setUseExtBitmap and read by getUseExtBitmap, and nothing else in this
     * class reads it.
     */
    private boolean mUseExtBitmap = false;
    /**
     * Holds the last value passed to ISetEditorMode_Editor, 0 until then. The abstract
     * IGetEditorMode and IGetSheetEditorMode are separate calls that this class does not connect
     * to this field.
     */
    private int mEditorMode = 0;
    /** Whether a screen change scrolls to the sheet's active cell (1) or not (0). */
    protected int focusActiveCell = 0;

    /** An opened document: a copy of its structs and its engine handle. */
    public static class OpenedFileEntry {
        /**
         * The constructor keeps the EV reference it is given without copying it, so later changes
         * made through that same reference show up in this entry as well.
         */
        public final EV ev;
        /**
         * Engine handle for this document as a long; it is final, so pointing the document at
         * another handle takes a new entry.
         */
        public final long handle;
        /**
         * The key searchInterfaceVector matches with equals, so a path must agree character for
         * character to be found. A null path is accepted here, but such an entry can never be
         * found by that search.
         */
        public final String path;
        /**
         * Stored with the entry and read by nothing in this class.
         */
        public final String tempPath;

        /**
         * All four fields are final and assigned only here, so an entry's references cannot change
         * after it is built.
         */
        public OpenedFileEntry(EV ev, long handle, String path, String tempPath) {
            this.ev = ev;
            this.handle = handle;
            this.path = path;
            this.tempPath = tempPath;
        }
    }

    /**
     * Protected, so only a subclass such as EngineBridge can build one. The context argument is
     * not used at this level; the constructor only creates the EV instance kept in the Ev field.
     */
    protected EvInterface(Context context) {
        Ev = new EV();
    }

    /**
     * Returns the shared bridge without creating it, so it yields null until getInterface(Context)
     * has run; code that runs early must use the Context form.
     */
    public static EvInterface getInterface() {
        return mInterface;
    }

    /** Makes the one bridge on first use. */
    public static EvInterface getInterface(Context context) {
        // Only the first call builds the bridge; later calls return that same object and ignore
        // their Context, even a different one.
        if (mInterface == null) {
            // Passes the application context instead of the caller's, so the bridge held in a
            // static field does not keep an activity or other short-lived context alive.
            mInterface = new EngineBridge(context.getApplicationContext());
        }
        return mInterface;
    }

    /**
     * Returns the Ev field itself, not a copy; both routes reach the same object.
     */
    public EV EV() {
        return Ev;
    }

    /**
     * Linear scan of InterfaceVector in insertion order that returns the first entry whose path
     * equals the argument, or null when none does. With entries for a.docx, b.xlsx and a second
     * a.docx, searching a.docx returns the first of the two. A null argument never matches, since
     * equals(null) is false.
     */
    protected OpenedFileEntry searchInterfaceVector(String path) {
        for (OpenedFileEntry entry : InterfaceVector) {
            // The null check runs before equals, so an entry without a path is skipped instead of
            // throwing a NullPointerException partway through the scan.
            if (entry.path != null && entry.path.equals(path))
                return entry;
        }
        return null;
    }

    /** Called back by the engine when IInitialize is done; 0 means it started. */
    public void OnInitComplete(int result) {
        // Only a result of exactly 0 marks the bridge ready: OnInitComplete(0) sets the flag true,
        // and OnInitComplete(-1) sets it false even if an earlier call had set it true.
        mIsInit = (result == 0);
    }

    public void OnFinalizeComplete() {
        // Clears the flag unconditionally; isInit() stays false until another OnInitComplete(0).
        mIsInit = false;
    }

    public boolean isInit() {
        // Reports only the flag kept by OnInitComplete and OnFinalizeComplete; it does not query
        // the engine.
        return mIsInit;
    }

    public long getNativeInterfaceHandle() {
        // Value last stored by setNativeInterfaceHandle, or 0 if it was never set.
        return mNativeInterfaceHandle;
    }

    public void setNativeInterfaceHandle(long handle) {
        // Stores the value as given with no check; passing 0 puts this field back to its starting
        // state.
        mNativeInterfaceHandle = handle;
    }

    /**
     * The four handle methods here are abstract and the base class never calls them, so when they
     * run and how they relate to mNativeInterfaceHandle is set by the subclass and its callers.
     */
    public abstract long IInitInterfaceHandleAddress();

    public abstract void SetInterfaceHandleAddress(long handle);

    /**
     * The handle to delete is passed in rather than read from mNativeInterfaceHandle, so the
     * caller chooses which value is deleted and this field keeps whatever it held.
     */
    public abstract void deleteInterfaceHandle(long handle);

    public abstract long getJNIInterfaceHandleValue();

    public void setUseExtBitmap(boolean use) {
        // Only records the choice; any effect on drawing comes from code that reads
        // getUseExtBitmap.
        mUseExtBitmap = use;
    }

    public boolean getUseExtBitmap() {
        return mUseExtBitmap;
    }

    /** The editor mode the engine reports with each draw. */
    public void ISetEditorMode_Editor(int mode) {
        // Stores the mode as given with no range check; IGetEditorMode_Editor returns it
        // unchanged, so storing 3 and reading back gives 3.
        mEditorMode = mode;
    }

    public int IGetEditorMode_Editor() {
        return mEditorMode;
    }

    public void setFocusActiveCell(boolean focus) {
        // Maps true to 1 and false to 0 in the protected int field focusActiveCell; nothing in
        // this class reads it back, so its use lies with the subclass.
        focusActiveCell = focus ? 1 : 0;
    }

    public EV.THREADED_COMMENT_CELL getThreadedCommentCell() {
        // Plain delegate to the Ev instance; this class adds no state or checks of its own.
        return Ev.getThreadedCommentCell();
    }

    public EV.MEMO_CMD_DATA getMemoCmdData() {
        // Same delegation to Ev as the threaded-comment getter above, here for the memo command
        // data.
        return Ev.getMemoCmdData();
    }

    /**
     * From here on every method is abstract. Many names occur twice as overloads with different
     * parameter lists, for example IChangeScreen here with three ints and again further down with
     * a fourth; a concrete subclass has to implement both forms of each pair.
     */
    public abstract void IChangeScreen(int bLandScape, int aWidth, int aHeight);
    /**
     * Overloaded with the fourteen-parameter IChartCreateModify below; this form takes the chart
     * settings as one EV.CHART_DATA, the other as separate values including an EV.RANGE.
     */
    public abstract void IChartCreateModify(int aModifyMask, EV.CHART_DATA aChartInfo, boolean bCreate, boolean bReDraw);
    /**
     * No-argument form; the overload taking nTargetPageNum is declared further down, and both
     * return EV.SECTION_INFO.
     */
    public abstract EV.SECTION_INFO IGetSectionInfo();
    /**
     * IGetSheetEditCF() and IGetSheetEditCF(boolean) both return EV.SHEET_EDIT_CFS_INFO and differ
     * only by that flag.
     */
    public abstract EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF();
    /**
     * The two IGetSlideShowVideoInfo overloads return different types: this one an EV.MEDIA_INFO,
     * the one taking coordinates, a Rect and a boolean a String. Java picks by the arguments, so
     * the call shape decides what comes back.
     */
    public abstract EV.MEDIA_INFO IGetSlideShowVideoInfo();
    /**
     * Returns the struct, while the overload taking an EV.TEXT_FLOW returns only a boolean, so any
     * text-flow data from that form can come back only through the passed struct or other state.
     */
    public abstract EV.TEXT_FLOW IGetTextFlowInfo();
    /**
     * Six-int form. The seven-parameter overload below ends with a boolean, so a call with six int
     * arguments binds here and a call ending in true or false binds there.
     */
    public abstract void IHIDAction(int aHIDAction, int x, int y, int modifiers, int time, int pressure);
    /**
     * Overloaded with IIsPenDataForSlideShow(int nPage) below; both return int.
     */
    public abstract int IIsPenDataForSlideShow();
    /**
     * Takes the annotation as a raw long item plus text, author and two long colors; the overload
     * further down takes everything as one EV.PDF_ANNOT_ITEM.
     */
    public abstract void IModifyPDFAnnotation(long AnnotItem, String m_pText, String author, long color, long fillcolor);
    /**
     * Ten-parameter open call; IOpen(EV.OPEN) below takes a single struct instead, and IOpenEx
     * takes passwords, a protect mode and read-only flags besides the path.
     */
    public abstract void IOpen(String filePath, int width, int height, int loadType, int nLocale, int bLandScape, String aTempPath, String aTargetPath, boolean bMemoryMode, int nTrackMode);
    /**
     * Two int parameters, aShow and bUndo; the overload below takes one boolean. A boolean
     * argument cannot bind to this form, because Java never converts boolean to int.
     */
    public abstract void ISetInfraPenShow(int aShow, int bUndo);
    /**
     * One-int form; the three-int overload below adds a theme color and a transparency after the
     * color.
     */
    public abstract void ISetPenColor(int nColor);
    /**
     * Fifteen ints led by an index; the twelve-int overload further down also leads with an index
     * but has no direction, shape, spokes or vanishing-point values. Argument count alone picks
     * between them.
     */
    public abstract void ISetSlideAnimation(int aIndex, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    /**
     * Fifteen-int form led by nPageNum; the twelve-int ISetSlideAnimationAdd below also leads with
     * nPageNum and starts its values at nPresetClass.
     */
    public abstract void ISetSlideAnimationAdd(int nPageNum, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    /**
     * Thirteen ints followed by a long nColor; the overload below takes fourteen ints with nColor
     * in tenth place. A call with fourteen int arguments binds to that one, since it matches
     * without widening, so reaching this form takes a long last argument such as 0L.
     */
    public abstract void ISetSlideAnimationPreview(int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nTransparency, int nScaleX, int nScaleY, int nAngle, long nColor);
    /**
     * Eleven-parameter zoom; the fourteen-parameter overload below keeps the same leading eleven
     * and adds bUseReleaseOffset and an x and y offset at the end.
     */
    public abstract void ISetZoom(int aZoomType, int aScale, int aSx, int aSy, int aEx, int aEy, int aReleaseKeyMode, int bStep, int bHaveZoomCenter, int aZoomCenterX, int aZoomCenterY);
    /**
     * One-int form; the four-argument overload below adds a page, a movie-object index and a
     * boolean to skip the build.
     */
    public abstract void ISlideShowPlay(int playType);
    /**
     * No-argument form; IStopSlideEffect(int nStopType) below adds a stop type.
     */
    public abstract void IStopSlideEffect();
    public abstract EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF(boolean bDisplayRuleInfoByWholeSheet);
    /**
     * Returns a String and also takes a Rect and a boolean besides the coordinates; whether the
     * Rect is written to is left to the implementation.
     */
    public abstract String IGetSlideShowVideoInfo(int a_nX, int a_nY, Rect rcVideo, boolean isInverted);
    public abstract EV.SECTION_INFO IGetSectionInfo(int nTargetPageNum);
    public abstract boolean IGetTextFlowInfo(EV.TEXT_FLOW tTextFlow);
    /**
     * Separate-values form of chart create or modify: main and sub type, an EV.RANGE, three
     * titles, legend and style, bPlotVisible as a char, and the modify mask before the two
     * booleans.
     */
    public abstract void IChartCreateModify(int iMainType, int iSubType, EV.RANGE tRange, int bSeriesInRows, String pTitle, String pXAxisTitle, String pYAxisTitle, int iLegend, int iStyleID, int bExternalData, char bPlotVisible, int modifymask, boolean bCreate, boolean bReDrawshape);
    public abstract void IStopSlideEffect(int nStopType);
    public abstract int IIsPenDataForSlideShow(int nPage);
    public abstract void ISetPenColor(int nColor, int aThemeColor, int aTransparency);
    /**
     * Fourteen-int preview overload; a call passing fourteen ints always lands here rather than on
     * the form with a trailing long.
     */
    public abstract void ISetSlideAnimationPreview(int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    public abstract void ISetInfraPenShow(boolean bShow);
    public abstract void IModifyPDFAnnotation(EV.PDF_ANNOT_ITEM tItem);
    public abstract void ISlideShowPlay(int a_nPlay, int a_nPage, int a_nIdxMovieObjOfPage, boolean isSkipBuild);
    /**
     * Four-argument screen change; its last parameter is an int, the same type as the 1-or-0
     * focusActiveCell field kept above.
     */
    public abstract void IChangeScreen(int bLandScape, int a_nWidth, int a_nHeight, int a_bFocusActiveCell);
    /**
     * Differs from the six-int form by taking a point flag, a key flag and a tick in place of
     * modifiers, time and pressure, and a boolean detectTouch0 at the end.
     */
    public abstract void IHIDAction(int aHIDAction, int a_nPntFlag, int x, int y, int a_nKeyFlag, int a_nTick, boolean detectTouch0);
    public abstract void IOpen(EV.OPEN tOpen);
    public abstract void ISetSlideAnimation(int nIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    public abstract void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle);
    public abstract void ISetZoom(int nZoomType, int nScale, int nSx, int nSy, int nEx, int nEy, int nReleaseKeyMode, int bStepByStep, int bHaveZoomCenter, int nZoomCenterX, int nZoomCenterY, boolean bUseReleaseOffset, int nOffsetX, int nOffsetY);
    /**
     * The three opened-file-list calls take a path and are abstract, so whether they use
     * InterfaceVector and searchInterfaceVector is up to the subclass; all three return a boolean.
     */
    public abstract boolean AddOpenedFileList(String a_szPath, String a_szTempPath);
    public abstract boolean CheckOpenedFileList(String a_szPath);
    public abstract boolean DeleteOpenedFileList(String a_szPath);
    public abstract void IAnnotationShow(boolean a_bShow);
    public abstract void IBookmarkEditor(int a_nMode, String a_szBookmark);
    public abstract EV.BOOKMARK_INFO IBookmarkInfo();
    public abstract int IBrGetFlag(int a_nType);
    /**
     * nFontEffectMask is the only long among these parameters; every other mask and value is an
     * int.
     */
    public abstract void IBulletNumbering(int nBulletNumbering, int nBulletNumberType, int nBulletNumMask, int nFontValue, int nFontMask, long nFontEffectMask, int nBulletValue);
    public abstract int ICanCellDelete();
    public abstract int ICanExtendSortRange();
    public abstract boolean ICanTableToText();
    public abstract boolean ICanTextToTable();
    public abstract void ICancel();
    public abstract void ICaretMark(int nCaretMark, int nSelectMode);
    public abstract void ICaretMove(int nMoveMode, int functionKey);
    public abstract void ICellEdit(int nEditMode, int nEditType);
    public abstract void ICellEqualWidthHeight(int nEqualValue);
    public abstract void ICellInsertDelete(int nInsertMode, int aCellType);
    public abstract void ICellMergeSeparate(int nMergeMode, int aRow, int aCol);
    public abstract void ICellStyle(int styleIdx);
    public abstract void IChangeCase(int aType);
    public abstract void IChangeListLevel(int changeLevel);
    public abstract void IChangeViewMode(int viewMode, int nWidth, int nHeight, int bCanSelection, int bFixedHeader, int nDraw);
    public abstract void ICharInput();
    public abstract void ICharInsert(int inputMode, int code, int repeat, int modifier);
    /**
     * Axis settings arrive as arrays of mixed types: char for presence and scale flags, int for
     * axis info, alignment and unit index, double for log base. Nothing in the signature ties the
     * array lengths to each other or to the chart type.
     */
    public abstract void IChartAxesModify(int a_nChartType, char[] a_bExistAxes, int[] a_bAxesInfo, int[] a_nAlignment, char[] a_bScaleInfo, double[] a_dLogBase, int[] a_nUnitIndex, char a_nHasMinusValue);
    public abstract void IChartBWPSetValue(int a_nRow, int a_nCol, String a_szValue);
    public abstract void IChartBWPSetValueEx(EV.CHART_BWP_SET_VALUE pSetValue);
    public abstract void IChartDataBorderModify();
    public abstract void IChartDataLabelModify(int a_nFlag, int a_nLabelPos, int a_bEnableNumFmt, int a_nDecPlaces, int a_nNegativeType, int a_nShowOption, int a_nSeperatePos);
    public abstract void IChartDataRangeEnd();
    public abstract void IChartDataRangeModify(boolean a_bModify);
    public abstract void IChartFontModify(String a_fName, float a_fRatio);
    public abstract String IChartGetDataRegion();
    public abstract void IChartLegendModify(int alignment);
    public abstract void IChartModifyDataRange(String a_szRange);
    public abstract void IChartPlotVisModify(boolean nVisible);
    public abstract boolean IChartReadEmbededSheet();
    public abstract void IChartRowColChange();
    public abstract void IChartSetDataRange(boolean a_nColLabelFirstRow, boolean a_nSeriesNameFirstCol);
    public abstract void IChartStyleInfo(int nChartStyle, int nChartEffect);
    public abstract void IChartStyleModify(int charStyle);
    public abstract void IChartThumbnail(int a_nWidth, int a_nHeight);
    public abstract void IChartTitleModify(EV.CHART_TITLE pTitle);
    public abstract int ICheckLicense(String licenseKey);
    public abstract int ICheckSelectionBeforeDataValidation();
    public abstract void IClearAllFormat();
    public abstract void IClearFrameSet();
    public abstract void IClearListener();
    public abstract void IClose();
    public abstract void ICloseMFile(long hMFile);
    public abstract void ICreatePDFAnnotation(int style, int a_Color);
    public abstract void ICreatePDFStickyNote(int a_PosX, int a_PosY);
    public abstract void ICreateTable(int a_nRow, int a_nCol, int a_nColor, int a_nStyleNum, boolean bPlaceHolder);
    /**
     * Takes source and destination paths with a password for each and returns an int status whose
     * meaning is set by the implementation.
     */
    public abstract int ICryptoSaveAs(String srcpath, String dstpath, String srcPass, String dstPass);
    public abstract void IDefineSheetColorSet(int a_nType, int a_nColor);
    public abstract void IDeletePenDataForSlideShow();
    public abstract void IDeleteTableRowCol(int rowcol, int a_Type);
    public abstract boolean IDocumentModified_Editor();
    public abstract void IDrawExtBitmap(int a_Type, int a_nRow, int a_nCol);
    public abstract void IEditDocument(int a_Type, int format, String szText, int nNative);
    public abstract void IEditPageRedrawBitmap();
    public abstract int IExistPenData(int nPage, boolean bAll);
    public abstract boolean IExistPenDataForViewTogether();
    /**
     * nCount is passed beside nPageArray; nothing in the signature ties the count to the array
     * length.
     */
    public abstract void IExportPDF(String szFilePath, int nCount, int[] nPageArray, int nPageAreaMode, int nPenSaveOption);
    public abstract void IFinalize();
    public abstract void IFlick(int a_x, int a_y);
    public abstract void IFrameDistribute(EV.FRAME_DISTRIBUTE a_Frame);
    /**
     * Both frame-to-image calls take bEachOneSave; the buffer form returns a boolean, while the
     * file form below takes a save path and name and returns a String.
     */
    public abstract boolean IFrameToImageBuffer(int imageType, boolean bEachOneSave);
    public abstract String IFrameToImageFile(String strSavePath, String strSaveName, boolean bEachOneSave);
    public abstract EV.ANIMATION_INFO IGetAnimationExtInfo(int a_nPageIndex);
    public abstract EV.SLIDE_ANIMATION_INFO IGetAnimationInfo(int nSeqIndex);
    /**
     * Returns an array of EV.ANIMATION_INFO for one sequence index, while IGetAnimationExtInfo
     * above returns a single one for a page index.
     */
    public abstract EV.ANIMATION_INFO[] IGetAnimationList(int a_nSeqIndex);
    public abstract int IGetAnimationSeqCount();
    public abstract int IGetAnimationSeqTotalCount();
    public abstract int IGetApplyCellCount();
    public abstract int IGetBWPCellStatusInfo();
    public abstract int IGetBWPChartStyle();
    public abstract EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor();
    public abstract EV.BWP_OP_INFO IGetBWPOpInfo_Editor();
    public abstract int IGetBWPProtectStatusInfo();
    public abstract int IGetBookmarkCount_Editor();
    public abstract String IGetBookmarkInfo_Editor(int a_nIndex);
    public abstract EV.GUI_BORDER_EVENT IGetBorderProperty();
    public abstract int IGetBuiltinImages(int a_nMode, boolean a_bIsJPG, boolean a_bKey, String a_szPath, int nRequestedWidth, int nRequestedHeight);
    public abstract EV.BULLET_TYPE IGetBulletType_Editor();
    public abstract String IGetCaretAfterString(int a_length);
    public abstract String IGetCaretBeforeString(int a_length);
    public abstract EV.CARET_INFO IGetCaretInfo_Editor();
    public abstract void IGetCaretMarkingInfo(EV.CARET_MARKING_INFO a_CaretMarkInfo);
    public abstract EV.CARET_POS IGetCaretPos();
    public abstract int IGetCellAlign();
    public abstract EV.SHEET_CELL_INFO IGetCellInfo();
    /**
     * Takes a caller-owned short array and a count and returns an int; IGetObjectMarkRectInfo and
     * IGetTextMarkRectInfo below use the same short-array shape, the first with an offset instead
     * of a count.
     */
    public abstract int IGetCellMarkRectInfo(short[] in_ShortArray, int nRect);
    public abstract EV.CELL_PROPERTY IGetCellProperty_Editor();
    public abstract int IGetCellStyleInfo(EV.SHEET_CELL_STYLE pSheetCellStyle);
    public abstract int IGetCellType();
    public abstract EV.WORD_CHANGES_DATA IGetChangesContentInfo(int bOnlyCheck);
    public abstract EV.CHART_AXES IGetChartAxesInfo();
    public abstract boolean IGetChartBorder(int nType);
    public abstract EV.CHART_DATALABEL IGetChartDataLabelInfo();
    public abstract int IGetChartEffect();
    public abstract EV.CHART_FONT IGetChartFontData();
    public abstract EV.CHART_DATA IGetChartInfo(boolean nDataCount);
    public abstract EV.CHART_RAW_DATA IGetChartRawData(int nSeriesIndex, int nCvatIndex);
    public abstract EV.CHART_RAW_DATA_SIZE IGetChartRawDataSize();
    public abstract int IGetChartStyleInfo();
    public abstract EV.CHART_STYLE_LIST_INFO IGetChartStyleListInfo();
    public abstract EV.CHART_TITLE IGetChartTitleInfo();
    public abstract int IGetCommentDrawingMode();
    public abstract String IGetCommentText();
    public abstract int IGetCompatibilityModeVersion();
    public abstract EV.CONFIG_INFO IGetConfig();
    /**
     * Returns a java.util.Observable, so a caller registers with addObserver and receives update
     * calls only when the implementation calls setChanged before notifyObservers;
     * IGetObjectPointsObservable uses the same type.
     */
    public abstract Observable IGetCoreNotifyObservable();
    public abstract int IGetCountBuiltinImages();
    public abstract boolean IGetCroppingMode();
    public abstract int IGetCurFrameCaptionFormatType(String a_strLabel);
    public abstract String IGetCurFrameCaptionNumber(String a_strLabel, int a_nNumberFormat);
    public abstract int IGetCurrentSelectedObjectCount();
    public abstract int IGetCurrentSheetIndex();
    /**
     * Returns a boolean and takes an int array, so any row and column values can come back only
     * through that array.
     */
    public abstract boolean IGetCurrentTableMaxRowColInfo_Editor(int[] a_CurrTblRowColIdx);
    public abstract boolean IGetDataValidationListButtonRange(Rect a_rect);
    public abstract int IGetDocType();
    public abstract String IGetDocumentPassword(boolean a_bEncode);
    public abstract EV.DRAW_CELLLINE IGetDrawCellLineProperty();
    public abstract EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int a_nXPos, int a_nYPos);
    public abstract long IGetEditStauts_Editor();
    public abstract boolean IGetEditSymbolShowStateInfo(EV.SHOW_EDIT_SYMBOL_INFO a_nType);
    public abstract int IGetEditorMode();
    public abstract String IGetEncryptedData();
    public abstract void IGetFirstCommentText();
    public abstract EV.FONT_INFO IGetFontAttInfo_Editor();
    public abstract int IGetFontStyle();
    public abstract EV.SHEET_FORMAT_INFO IGetFormatInfo();
    public abstract void IGetFrameAnimationInfo(int a_nEffectIndex, EV.ANIMATION_OBJECT a_AObject);
    public abstract int IGetFrameAnimation_Count();
    public abstract int IGetFrameAnimation_Index(int a_nSheetIndex, int a_nEffectIndex, int a_param);
    public abstract EV.FRAME_DETECTION_AREA IGetFrameDetectionArea();
    /**
     * Takes an EV.DRAW_GRADIENTCOLOR_INFO and returns the same type; whether the returned object
     * is the argument itself is not fixed by the signature.
     */
    public abstract EV.DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO gradientColorInfo);
    public abstract int IGetGridGuides(EV.BWPGRID a_pGrid);
    public abstract EV.GUIDES_INFO IGetGuides();
    public abstract EV.HEADER_FOOTER_EDIT IGetHeaderFooterEdit();
    public abstract EV.HEADER_FOOTER_OPTION IGetHeaderFooterOption(int nPageNum);
    public abstract EV.HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate(int nType);
    public abstract EV.HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean bPosition, int nPosX, int nPosY);
    public abstract int IGetIndentAvailable();
    public abstract int IGetInfraPenDrawMode();
    public abstract boolean IGetIsSlideHide(int a_nPage);
    public abstract void IGetLastCommentText();
    public abstract int IGetLengthMFile(long a_nMemoryFile);
    public abstract String IGetMarkString();
    public abstract EV.MEDIA_INFO IGetMediaInfo();
    public abstract Rect IGetMemoFrameRect(boolean a_bCurMemo);
    public abstract int[] IGetMemoIDArray();
    public abstract Rect[] IGetMemoTextRectInfo(boolean a_bCurMemo);
    public abstract int IGetMemoViewMode();
    /**
     * Two ways to get multi-select points: this form writes into a caller int array for a given
     * mode and returns nothing, while the Ex form below returns an array of EV.POINT_INFO.
     */
    public abstract void IGetMultiSelectPointInfo(int a_Mode, int[] MSP);
    public abstract EV.POINT_INFO[] IGetMultiSelectPointInfoEx();
    public abstract void IGetNextCommentText(int a_nFindMode);
    public abstract int IGetObjectCount();
    public abstract EV.OBJECT_LOCKS IGetObjectLocks();
    public abstract void IGetObjectMarkRectInfo(short[] buffer, int offset);
    public abstract Observable IGetObjectPointsObservable();
    /**
     * Takes four separate structs, two of the full-line rendering type and two of the dotted type,
     * each pair split into normal and group colors; it returns nothing, so all output goes through
     * them.
     */
    public abstract void IGetOutlineGroupInfo(EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE a_normalColor, EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE a_normalGroupColor, EV.SHEET_OUTLINE_GRP_RENDERING_DOT a_dottedColor, EV.SHEET_OUTLINE_GRP_RENDERING_DOT a_dottedGroupColor);
    public abstract int IGetPDFAnnotCountForSlide(int a_nCurrentIndex);
    public abstract void IGetPDFAnnotationCount();
    public abstract void IGetPDFAnnotationListItem(int pageIndex, EV.PDF_ANNOT_ITEM item);
    public abstract boolean IGetPDFAnnotationShow();
    public abstract String IGetPDFAuthor();
    /**
     * PDF bookmark reads are keyed by a long item; the count call gives the number for an item,
     * and IGetPDFBookmarkList takes an index and a caller array of EV.PDF_BOOKMARK_LIST_ITEM.
     */
    public abstract int IGetPDFBookmarkCount(long a_item);
    public abstract void IGetPDFBookmarkList(long a_item, int a_nIndex, EV.PDF_BOOKMARK_LIST_ITEM[] a_bookmarkList);
    public abstract void IGetPDFEncryptionInfo(EV.PDFENCRYPT_INFO stPDFEncryptInfo);
    public abstract String IGetPDFListWidgetString(long a_item, int a_nIndex);
    public abstract int IGetPDFPenMode();
    /**
     * The TOC pair follows the same count-then-item pattern as the bookmark calls, but returns
     * each EV.PDF_BOOKMARK_LIST_ITEM directly instead of filling an array.
     */
    public abstract int IGetPDFTOCCount(long handle);
    public abstract EV.PDF_BOOKMARK_LIST_ITEM IGetPDFTOCList(long a_item, int a_nIndex);
    public abstract String IGetPDFTitle();
    public abstract boolean IGetPPTChartBorder(int a_nInterFace);
    public abstract int IGetPPTLayoutCount(int a_nMasterIndex);
    public abstract int IGetPPTLayoutPageInfo(int nMasterIndex, int nLayoutPageNum, int nWidth, int nHeight);
    public abstract int IGetPPTMasterCount();
    public abstract int IGetPPTMasterPageElement();
    public abstract int IGetPPTMasterPageInfo(int nMasterIndex, int nWidth, int nHeight);
    public abstract EV.PAPER_INFO IGetPPTPaperInfo();
    public abstract void IGetPPTScrollInfo_Editor(EV.PPT_SCROLLINFO_EDITOR va_ppt_scrl_editor);
    public abstract EV.SHAPE_FILL IGetPageColor();
    public abstract EV.PAGE_DISPLAY_INFO[] IGetPageDisplayInfo();
    public abstract boolean IGetPageInfo(int a_nPageNum, EV.PAGE_INFO a_pPageInfo);
    public abstract void IGetPageText(int a_nStartPageNum, int a_nEndPageNum, boolean a_bOnlyText);
    public abstract void IGetPageThumbnail(int a_nSaveMode, int a_nPageNum, int a_nWidth, int a_nHeight, String a_sOutputPath);
    public abstract void IGetPageThumbnailPDF(int a_nSaveMode, int a_nPageNum, int a_nWidth, int a_nHeight, String a_sOutputPath, int a_option);
    public abstract void IGetPaperInfo(EV.PAPER_INFO a_pPaperInfo);
    public abstract EV.PARAATT_INFO IGetParaAttInfo_Editor();
    public abstract int IGetPenType();
    public abstract int IGetPolygonAnnotInfo(short[] a_vertexList, int a_vertexCount);
    public abstract void IGetPrevCommentText(int a_nFindMode);
    public abstract int IGetPreviewStyle(int a_nWidth, int a_nHeight, int a_nTotalStyleNum, boolean a_bDoubleFontSize);
    public abstract EV.PROPERTIES IGetProperties();
    public abstract int IGetRefNoteStatus();
    public abstract boolean IGetReviewerInfo(int a_nIndex, EV.WORD_REVIEWER_INFO a_strReviewerInfo);
    public abstract void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO a_pRulerbarInfo);
    public abstract EV.SCREEN_INFO IGetScreenPos();
    public abstract EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor();
    public abstract byte[] IGetSecretKey(int a_nOption);
    public abstract int IGetSectionDocumentInfo();
    public abstract String IGetSelectionRange();
    public abstract EV.SHAPE_3D_FORMAT IGetShape3DFormatInfo();
    public abstract EV.SHAPE_3D_ROTATION IGetShape3DRotationInfo();
    public abstract EV.SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo();
    public abstract EV.SHAPE_FILL IGetShapeFillInfo();
    public abstract EV.SHAPE_GLOW IGetShapeGlowInfo();
    public abstract EV.SHAPE_LINE_COLOR IGetShapeLineColorInfo();
    public abstract EV.SHAPE_LINE_STYLE IGetShapeLineStyleInfo();
    public abstract EV.SHAPE_LOCATION IGetShapeLocationInfo();
    public abstract EV.SHAPE_PICTURE_COLOR IGetShapePictureColorInfo();
    public abstract EV.SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo();
    public abstract EV.SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo(int a_nIndex);
    public abstract EV.SHAPE_REFLECTION IGetShapeReflectionInfo();
    public abstract EV.SHAPE_SHADOW IGetShapeShadowInfo();
    public abstract EV.SHAPE_SIZE IGetShapeSizeInfo();
    public abstract EV.SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo();
    public abstract EV.SHAPE_TEXTBOX IGetShapeTextBoxInfo();
    public abstract int IGetSheetCount();
    /**
     * Count and list for date formats are separate calls taking the same locale and calendar type,
     * so a caller can check the returned array's length against the count.
     */
    public abstract int IGetSheetDateFormatCodeCount(int locale, int calendarType);
    public abstract String[] IGetSheetDateFormatCodeList(int locale, int calendarType);
    public abstract Rect IGetSheetEditingCellRect();
    public abstract int IGetSheetEditorMode();
    public abstract void IGetSheetHFArrayCountInfo(EV.SHEET_HFARRAY_COUNT_INFO a_sheetHFArrayCnt);
    public abstract String IGetSheetHFDrawingText(EV.ISHEET_HEADER_FOOTER_DATA a_pSheetHeadFootDataInfo);
    public abstract void IGetSheetHFImageSizeInfo(String a_pcsPageName, EV.HFIMAGE_SIZE a_struHFImageSize);
    public abstract void IGetSheetHFImageSizeUpdate(int a_mode, EV.HFIMAGE_SIZE a_struHFImageSize);
    public abstract void IGetSheetHeaderFooterInfo(EV.ISHEET_HEADER_FOOTER_DATA a_pSheetHeadFootDataInfo, EV.HFFONT_ATT a_pHFFontAtrr);
    public abstract int IGetSheetHeaderFooterPreview(EV.SHEET_HEADER_FOOTER_PREVIEW a_sheetHeadFootPreviewInfo);
    public abstract EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfo();
    public abstract void IGetSheetInfo(EV.SHEET_INFO a_pSheetInfo, int a_nIndex);
    public abstract int IGetSheetMultiSelectionCount();
    public abstract String[] IGetSheetNameList();
    public abstract EV.SHEET_PROTECT_OPTION IGetSheetProtection();
    public abstract void IGetSheetScrollInfo_Editor(EV.SHEET_SCROLLINFO_EDITOR a_pScrollInfo);
    public abstract String IGetSheetSheetRangeInputInitialValue(int a_nInputDataType);
    public abstract int IGetSheetTextboxRectInfo(int[] a_rect);
    /**
     * Same count-then-list pattern for time formats, keyed by locale only.
     */
    public abstract int IGetSheetTimeFormatCodeCount(int a_nLocale);
    public abstract String[] IGetSheetTimeFormatCodeList(int a_nLocale);
    public abstract int IGetSlideAnimationList_Count();
    public abstract void IGetSlideAreaForSlideShow(Rect a_pRect);
    /**
     * From here a run of return and parameter types is written without the EV. prefix, relying on
     * the EV.* import at the top; SHAPE_FILL here and EV.SHAPE_FILL above are written differently
     * in source.
     */
    public abstract SHAPE_FILL IGetSlideBackgroundColor(int a_nPage);
    public abstract int IGetSlideFrameAnimation_Count();
    public abstract int IGetSlideFrameAnimation_Index(int a_nIndex);
    public abstract int IGetSlideLayout(int a_nPage);
    public abstract String IGetSlideNoteString_Editor(int a_nPageNum);
    public abstract SLIDE_TRANSITION_INFO IGetSlideShowEffect(int a_nPage);
    public abstract SLIDE_SHOW_SETTING IGetSlideShowSetting();
    public abstract int IGetSortKeyInfoCount();
    /**
     * Takes the RANGE to fill and an int flag for extending, and returns an int.
     */
    public abstract int IGetSortRange(RANGE a_ppRange, int a_bExtendRange);
    public abstract int IGetStyleTypeIndex();
    public abstract SUMMARY_DATA IGetSummaryData();
    public abstract FONT_LIST[] IGetSystemFontNames();
    public abstract TABLE_ATT IGetTableAtt();
    public abstract int IGetTableCntInSelection();
    public abstract TABLE_GUIDES IGetTableGuides();
    public abstract boolean IGetTableInfo(TABLE_INFO a_pTableInfo);
    public abstract TABLE_OF_CONTENTS_EVENT IGetTableOfContentsEx();
    public abstract TABLE_STYLE_INFO IGetTableStyleInfo();
    public abstract void IGetTextDelimiterColumnRowInfo(TEXT_DELIMITER_COLUMN_ROW_INFO a_Info);
    public abstract TEXT_EFFECT_DATA IGetTextEffectInfo(int a_nSelector);
    public abstract int IGetTextMarkRectInfo(short[] a_pRect, int a_nSize);
    public abstract void IGetTextToSpeachString(int a_nMode);
    public abstract int IGetTextWrapType();
    public abstract int IGetThemeFormat();
    public abstract int IGetThreadedCommentCellCountInSheet(int a_nSheetIndex);
    /**
     * Four threaded-comment lookups, each keyed by sheet index: by comment index into a caller
     * THREADED_COMMENT_CELL, by row and column, by row, column and reply index, and the ByID form,
     * which also takes sheet, row and column. The last three return only a boolean;
     * getThreadedCommentCell above reads the cell struct held by Ev.
     */
    public abstract boolean IGetThreadedCommentCellInfo(int a_nSheetIndex, int a_nCommentIndex, THREADED_COMMENT_CELL a_nInfo);
    public abstract boolean IGetThreadedCommentCellInfoByRC(int a_nSheetIndex, int a_nRow, int a_nCol);
    public abstract boolean IGetThreadedCommentInfo(int a_nSheetIndex, int a_nRow, int a_nCol, int a_nReplyIndex);
    public abstract boolean IGetThreadedCommentInfoByID(int a_nSheetIndex, int a_nRow, int a_nCol);
    public abstract int IGetTopRedoDataInfo();
    public abstract int IGetTopUndoDataInfo();
    public abstract int IGetTotalReviewerNameCount();
    public abstract int IGetTrackChangeInfoFromDoc();
    public abstract WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo();
    public abstract int IGetTrackMarkupShowState(int a_nMarkupType);
    public abstract void IGetUndoLimit(UNDO_LIMIT a_Info);
    public abstract int IGetUseFontCount();
    public abstract String[] IGetUseFontNames();
    public abstract String IGetVideoPath(boolean a_bMemoryPlay);
    public abstract void IGetVideoRect(Rect a_rcVideo);
    public abstract int IGetViewOption();
    public abstract boolean IGetViewTogetherMode();
    public abstract WATERMARK IGetWatermark();
    public abstract WORDBORDER IGetWordBorder(int a_nSelector);
    public abstract WORD_COUNT_STATISTICS IGetWordCountStatistics(boolean a_bCountFrame);
    public abstract WORD_SHADING_INFO IGetWordShadingInfo(int a_cApplyTo);
    public abstract String IGetWrongSpell(int a_nSheetIndex, int a_nSpellIdx);
    public abstract void IGotoAnnotation(int nAction, int nAnnotType, int nPageNum, int nAnnotIndex, float left, float top, float right, float bottom, boolean bClicked);
    public abstract void IGotoPDFBookmark(long a_nItem);
    public abstract boolean IHasPDFAnnots();
    public abstract boolean IHasPDFAnnotsForPage(int a_nPage);
    public abstract boolean IHasPDFWidget();
    public abstract boolean IHasWordFooterLabel();
    public abstract boolean IHasWordHeaderLabel();
    /**
     * Takes both a file path and a Bitmap with its size, a position flag and explicit coordinates,
     * plus an except flag and a SHEET_INSERT_IMG_OPTION.
     */
    public abstract void IImageInsert(String strImageFilePath, Bitmap bitmap, int width, int height, boolean isUsePosition, boolean isExcept, int left, int top, SHEET_INSERT_IMG_OPTION a_ExceptCell);
    public abstract void IIndentation(int a_eEvIndentation);
    public abstract void IInfraPenAllErase(boolean a_bAnnotation);
    /**
     * Abstract start of the engine; OnInitComplete above is the base-class hook that records
     * whether a start succeeded.
     */
    public abstract void IInitialize(int surfaceWidth, int surfaceHeight, int dpi);
    public abstract void IInputChar(int a_nChar);
    public abstract int IIsLastSlideShow(boolean a_bInPage);
    public abstract void IInsertCaption(String a_strLabel, String a_strCaption, boolean a_bShowLabel, boolean a_bPosBottom, int EEV_WORD_CAPTION_NUM_TYPE);
    public abstract void IInsertCustomGeometry(String filePathThumbImage);
    public abstract void IInsertShapeStyle(int a_nStyleNumber, int a_nStyleCount);
    public abstract void IInsertSlideQuickTable(int a_nType, int a_nYear, int a_nMonth);
    public abstract void IInsertString(String a_pStr, int a_nCompositionMode, int a_nInputPosition);
    public abstract void IInsertTable(String ClássÚnico, boolean bInsTbl, int nWidth);
    public abstract void IInsertTableRowCol(int row, int col);
    public abstract void IInsertTextBox(boolean aVert, boolean bPreset);
    public abstract boolean IIsAllCommentsDisplayed();
    public abstract boolean IIsChartsheet();
    public abstract int IIsContinuePageView_Editor();
    public abstract boolean IIsExistAutoTOC();
    public abstract boolean IIsExistComment();
    public abstract boolean IIsExtractPDFEmbeddedFiles(String a_szRootPath);
    public abstract int IIsItalicAttr();
    public abstract boolean IIsLockTrackChanges();
    public abstract boolean IIsMasterLayoutPageModified(int a_nMasterPage, int a_nLayoutPage);
    public abstract boolean IIsNeedToEndEditAtChangeSheet();
    public abstract boolean IIsNextEffect();
    public abstract boolean IIsNoneEffect(int a_eSlidePlayType, int a_nPageNum);
    public abstract boolean IIsPDFCopyAble();
    public abstract boolean IIsPDFPrintAble();
    public abstract boolean IIsPDFAddnoteAble();
    public abstract boolean IIsPDFChangeAble();
    public abstract boolean IIsPDFSaveAble();
    public abstract boolean IIsPPTMasterMode();
    public abstract int IIsPenDataForFreeDraw();
    public abstract boolean IIsPossibleToDeleteRow();
    public abstract boolean IIsSheetEditingCell();
    public abstract boolean IIsSheetEditingObject();
    public abstract boolean IIsSheetPivotHasIntersectionWithSelection();
    public abstract boolean IIsSheetShowGrid();
    public abstract int IIsSlideAnimation(int a_nPageNum);
    public abstract boolean IIsSlidePageMoveNoAnimation();
    public abstract boolean IIsSlideShow();
    public abstract boolean IIsSlideShowing();
    public abstract boolean IIsTextEditableSmartArt();
    public abstract boolean IIsUsedLayoutPage(int a_nMasterPage, int a_nLayoutPage);
    public abstract boolean IIsWaiting();
    public abstract boolean IIsWaitingStatus();
    public abstract boolean IIsWholeSheetSelected();
    public abstract boolean IIsWholeTextMarked();
    public abstract boolean IIsWordHeaderFooterEditable();
    public abstract void ILoadMFileData(String a_szPath);
    /**
     * Takes an EV.THUMBNAIL_DATA and returns an int; the listener-based thumbnail calls are set up
     * separately through ISetThumbnailListener below.
     */
    public abstract int ILoadThumbnailPreview(EV.THUMBNAIL_DATA tData);
    public abstract void IMediaInsert(String a_pImgPath, Bitmap bitmap, int imgWidth, int imgHeight, boolean bReplaceImage, String a_pMediaPath, boolean bThumbnail, boolean bInsertImage);
    public abstract boolean IMemoCommand(int command_type, EV.MEMO_CMD_DATA memo);
    public abstract void IModifyPDFTextWidgetAnnotation(String text, int nIdx);
    public abstract void IMovePage(int moveType, int pageNumber);
    /**
     * Thirteen parameters, covering file path, screen and paper sizes, template, locale,
     * orientation, temp and bookmark paths and scale; all are passed positionally with no struct
     * form.
     */
    public abstract void INewDocument(String szFilePath, int nScreenWidth, int nScreenHeight, int loadType, int eNewTemplatePPT, int nLocale, int bLandScape, String szTempPath, String szBookMarkPath, boolean bMoveToLeftTop, int iScale, int nPaperWidth, int nPaperHeight);
    public abstract void INoMarginView();
    public abstract void INumberingSetValue(boolean a_bRestartNum, boolean a_bContinuous, boolean a_bChangeValue, int a_nStartNum);
    public abstract void IOpenEx(String szFilePath, String szReadPwd, String getWritePwd, int iProtectReadMode, String szTempPath, boolean bConverterRemoveFont, boolean isReadOnlyOpen, boolean isPreOpen, boolean bKeepCursor);
    /**
     * Returns a long, the same type the other MFile calls take as their file argument, such as
     * hMFile in ICloseMFile and pFile in IWriteMFile.
     */
    public abstract long IOpenMFile(String a_szPath, String a_szPassword);
    public abstract void IPDFAnnotDataExport(String outAnnotFile, int TypeFormat);
    public abstract void IPDFAnnotDataImport(String localPath, int TypeFormat, ByteBuffer dstBuf);
    public abstract void IPDFApplySlideAnnot();
    /**
     * Returns a long, and takes a command, a selected item, a list item struct and a parent id.
     */
    public abstract long IPDFBmkCmd(int cmd, long selectedItem, EV.PDF_BOOKMARK_LIST_ITEM pdf_bookmark_list_item, long ParentId);
    public abstract boolean IPDFGetExtBitmap(EV.TOUCH_INFO touch_info);
    /**
     * Both map-to-view calls return void, so any mapped coordinates can come back only through the
     * int array tempObj.
     */
    public abstract void IPDFMapRectToView(int pageNum, int pageRectLeft, int pageRectTop, int pageRectRight, int pageRectBottom, int style, int[] tempObj);
    public abstract void IPDFMapRectToViewEX(long AnnotItem, int[] tempObj);
    public abstract boolean IPDFUpdated();
    public abstract boolean IPageModified_Editor(int a_nPageNum);
    public abstract void IParagraphAlign(int a_eAlign);
    public abstract void IPivotScreen(int a_nScreenX, int a_nScreenY, int a_eMovePivot);
    public abstract void IRangeInputStart(boolean a_bIsIncludeSheet);
    public abstract void IRangeInputStartSetRange(boolean a_bIsIncludeSheet, String a_szRange);
    public abstract void IRangeInputStop();
    public abstract void IReDraw();
    /**
     * Returns an int; the caller supplies the buffer, and the length is passed as a long.
     */
    public abstract int IReadMFile(long length, byte[] buffer);
    public abstract void IRedoUndo(int nType);
    public abstract void IReleaseMFileManager();
    public abstract void IRemoveAllPDFAnnotation();
    public abstract void IRemoveAllPDFAnnotationForSlide(int nPageNum);
    public abstract void IRemoveMFile(String strURL);
    public abstract void IRemovePDFAnnotation(long nAnnotItem);
    public abstract void IRemovePDFAnnotations(long[] nAnnotItems, int nCount);
    public abstract void IRemovePgnumField();
    public abstract boolean IReplaceDRMfile(String szOrgFilePath, String szenPkgPath, String szPrimaryPath, String strReplaceFile);
    public abstract void IReplaceWrongSpell(String sWrongSpell, String sReplaceSpell);
    public abstract void IResizeTable(int a_nTableID, String a_szTableRange);
    public abstract void IRotateFrame(int nAngle);
    public abstract void ISaveDocument(String a_pszFilePath, int nSaveOption);
    public abstract void ISaveMFile(String strURL, boolean bExternSource);
    public abstract void ISavePDFFileMerge(String atchedFilePath, String pdfDocumentPath, ByteBuffer iconBuffer, int nAfterPageNumber);
    public abstract void IScroll(int type, int nUnit, int nOffsetX, int nOffsetY, int keyType);
    public abstract void ISearchStart(String a_sFind, boolean a_bCase, boolean a_bMatchWord, boolean a_bIgnoreSpace, boolean a_bIgnorePunctuation, boolean a_bHalfFullWidth, int a_nFindIn, int a_nDirection, int a_nExtraMode);
    public abstract void ISearchStop();
    public abstract int ISeekMFile(long offset, int origin, int whence);
    public abstract void ISeekStart(int a_nCommand, int a_nIndex, int a_nMatchCase, String a_sFindKey, int a_nWholeWord, int a_bHalfFullWidth, int a_bIgnoreSpace, int a_bIgnorePunctuation, int a_nMarkingColor, int a_bFindIn);
    public abstract void ISelectAll();
    public abstract void ISelectAnimationMode(boolean nAnimation);
    /**
     * Takes an Android Context directly, unlike the constructor, which ignores the one it gets.
     */
    public abstract void ISetAppInfo(Context context, boolean bFirstLaunch, int nLanguage, int nPathType);
    public abstract void ISetAutofilterButtonConfigurationEx(String[] strAutofilterInfo);
    public abstract void ISetBuiltinImagesListener(BuiltinImagesListener ishowBuiltinImage);
    public abstract void ISetCellProperty(int nMask, int nBorderStyle, int nBorderThickness, long nBorderColor, int nFillColor, boolean bUndo);
    public abstract void ISetChartBorder(int nType, boolean bShowBorder, boolean bInvalidate);
    public abstract void ISetChartStyleThumbnailListener(ChartThumbnailListener ishowChartThumbnail);
    public abstract void ISetCommentDrawingMode(int mode);
    public abstract void ISetCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex);
    public abstract void ISetCroppingMode(int bCrop, int bApply);
    public abstract boolean ISetDocAuthor(String szAuthorName);
    public abstract void ISetDocumentPassword(String pszOpenPwd, String pszModifyPwd, boolean isReadOnlyRecommended);
    /**
     * Listener setters like this take renderer and editor-listener objects; the base class keeps
     * none of them in fields, so holding and releasing them is up to the subclass.
     */
    public abstract void ISetEngineListener(ResStringProvider ishowStringResource, BitmapRenderer ishowBitmapImage, EvEditorListener ishowEngineEvent);
    public abstract void ISetEnvText(int nFontColor, int nBackGroundColor, int nXGap, int nYGap);
    public abstract void ISetFillColor(int nColor);
    public abstract void ISetFindModeChange(int bFlag);
    public abstract void ISetFontAttribute(EV.FONT_INFO font);
    public abstract void ISetFontAttributeForTXT(EV.FONT_INFO font);
    public abstract void ISetFontStyle(int nStyleID);
    public abstract void ISetForceDocumentModified(boolean bForce);
    public abstract void ISetFormCopyPaste(int nMode, int nMaskOption);
    public abstract void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA frameDetectionArea);
    public abstract void ISetFrameGroup(int nGroupType);
    public abstract void ISetGestureEvent(EV.GESTURE_EVENT gestureEvent);
    public abstract void ISetGridGuides(boolean bShow, boolean bSnap, int nGapHimetric);
    public abstract void ISetGuides(boolean bValue);
    public abstract void ISetHeaderFooterEdit(int nTargetPageNum, int eHeaderFooterType, int eFrameHeaderFooterAction);
    public abstract void ISetHeaderFooterNavigation(int eHeaderFooterNavigation);
    public abstract void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option);
    public abstract void ISetHeaderFooterTemplate(int eHeaderFooterType, int actionType, int eHeaderFooterTemplateType);
    public abstract void ISetHeapSize(int nSize);
    public abstract void ISetHyperLinkInfo(EV.HYPER_LINK_EDITOR a_Info);
    public abstract void ISetInfraPenDrawMode(int a_nView);
    public abstract void ISetInsertPlaceHolderType(int left, int top, int width, int height, int a_nType);
    public abstract void ISetLocale(int localeType);
    public abstract void ISetMarginForMarkingIndicator(int a_nWidth, int a_nHeight);
    public abstract void ISetMasterLayoutFunc(int a_nSubType, int a_nFlag);
    public abstract void ISetMasterLayoutMode();
    public abstract void ISetMediaInfo(EV.MEDIA_INFO a_MediaInfo);
    public abstract void ISetMemoIconSize(int a_nMemoSize);
    public abstract void ISetMemoViewMode(int a_Mode);
    public abstract void ISetMultiObjectAlign(int a_Align, int aSubAlign);
    public abstract void ISetMultiSelect(int a_nMulti);
    public abstract void ISetNightModeInPdf(boolean nNightMode);
    public abstract void ISetObjDelete();
    public abstract void ISetObjPos(int a_nSendToType);
    public abstract void ISetObjResize(int a_nSizeX, int a_nSizeY);
    public abstract int ISetObjectLocks(EV.OBJECT_LOCKS a_Locks);
    public abstract void ISetPDFAnnotationMoveable(boolean bMode);
    public abstract void ISetPDFAnnotationPenMode(int a_nType);
    public abstract int ISetPDFListWidgetAnnotation(long item, int idx);
    public abstract int ISetPDFPassWord(String a_pUserPassword, String a_pOwnerPassword, int a_EncryptionMode, int a_bPrint, int a_bEdit);
    public abstract boolean ISetPDFRotatePage(int a_nPage, int a_nDegree);
    public abstract void ISetPDFWidgetOnOff(boolean a_bOnOff);
    public abstract void ISetPPTChartEffect(int a_nEffect);
    public abstract void ISetPPTSlideGLSync(boolean a_Init);
    public abstract void ISetPageBreakEvent(int a_nEventType);
    public abstract void ISetPageMode(int a_bOnePageMode);
    public abstract void ISetPaperInfo(int a_option, EV.PAPER_INFO a_PaperInfo);
    public abstract void ISetParaAttribute(EV.PARAATT_INFO a_PAInfo);
    public abstract void ISetPathAnimationHide(boolean a_Hide, int aIndex);
    public abstract void ISetPdfAnnotListener(PdfAnnotationCountListener a_pListener);
    /**
     * ISetPdfListener, ISetPdfPresentationListener, ISetSheetListener, ISetWordListener,
     * ISetSlideListener and ISetSlideShowListener share a shape: a first listener of varying type,
     * then a BitmapRenderer and an EvEditorListener.
     */
    public abstract void ISetPdfListener(EvViewListener a_pListener, BitmapRenderer a_pBitmapRenderer, EvEditorListener a_pViewMgrListener);
    public abstract void ISetPdfPresentationListener(PdfHyperLinkListener a_pListener, BitmapRenderer a_pBitmapRenderer, EvEditorListener a_pViewMgrListener);
    public abstract void ISetPdfWidgetListener(EvPdfAnnotListener a_pListener);
    public abstract void ISetPenMode(int a_nMode, boolean a_bPenDraw);
    /**
     * Four int arrays and a separate count; the signature alone does not tie a_nCnt to the array
     * lengths.
     */
    public abstract void ISetPenPosition(int[] a_pX, int[] a_pY, int[] a_pTime, int[] a_pPressure, int a_nCnt);
    public abstract void ISetPenSize(int a_nSize);
    public abstract void ISetPenTransparency(int a_nTransparency);
    public abstract void ISetPictureRestore(short aTag);
    public abstract void ISetPrintEx(EV.PRINT_INFO a_PrintInfo);
    public abstract void ISetPrintMode();
    public abstract void ISetProperties(EV.PROPERTIES properties);
    public abstract void ISetReadingHighlight(String a_sFind, int a_bSet, int a_nMarkingColor, boolean a_bMatchWord, boolean a_bCase, boolean a_bHalfFullWidth);
    public abstract void ISetRefNote(int a_Mode, int a_FormType);
    /**
     * Yes-or-no options such as match word, case and direction are passed as ints here, while
     * ISearchStart takes the same kind of options as booleans.
     */
    public abstract void ISetReplace(String a_sFind, int a_bMatchWord, int a_bCase, int a_bDirUp, String a_sReplace, int bReplaceMode, int bAllText, int bReplaceAll, int bResetFlag);
    public abstract int ISetResetUndoData();
    public abstract boolean ISetReviewerShowState(int[] pList, int nSize);
    public abstract void ISetRevisionState(int a_nApplyMode, int a_nMove);
    public abstract void ISetScreenMode(int nMode);
    public abstract boolean ISetSelectedIndexAnimation(int a_nPageNum, int a_nAniIndex);
    public abstract void ISetShadowStyle(int aStyle);
    public abstract void ISetShapeProperty(int nMerge, boolean bPreserveDGT, EV.SHAPE_PROPERTY property);
    public abstract void ISetSheetAllCommentDisplay();
    public abstract void ISetSheetCommentDisplay();
    public abstract void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO a_sheetEditCF);
    public abstract int ISetSheetHeaderFooter(EV.ISHEET_HEADER_FOOTER_DATA a_pInfo);
    public abstract void ISetSheetHeaderFooterThumbnailListener(SheetHeaderFooterPreviewListener listener);
    public abstract void ISetSheetHeaderResizeSelectRange(int left, int right, int top, int bottom);
    public abstract void ISetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR a_Info);
    public abstract void ISetSheetIndicatorDraw(boolean a_bShow);
    public abstract void ISetSheetListener(EvSheetListener a_pListener, BitmapRenderer a_pBitmapRenderer, EvEditorListener a_pViewMgrListener);
    public abstract void ISetSheetProtection(EV.SHEET_PROTECT_OPTION a_pOption);
    public abstract void ISetShowEditSymbolState(boolean a_bShowEditSymbol, boolean bSpace, boolean bCR, boolean bTap, boolean bAnchor, boolean bBreakCode, boolean bHiddenText);
    public abstract void ISetSlideAnimationDelete(int a_nIndex);
    public abstract void ISetSlideAnimationFrameSelect(int a_nFramSlect);
    public abstract void ISetSlideAnimationMove(int a_nIndex, int nMIndex);
    public abstract int ISheetCellFocus(boolean a_bFormulaBar);
    public abstract void ISheetClear(int a_eClear);
    public abstract void ISheetDataValidationAnswerError(short a_nAnswer);
    public abstract void ISheetDataValidationDropDownInput(String a_szInput);
    public abstract void ISheetCaretMove(int a_nKeyCode, int a_nButton, boolean a_bGoto);
    public abstract void ISheetEdit(int a_nMode, String a_szSheetName, int a_nSheetIndex, int a_nSheets, int a_nMoveIndex, int a_bCopy, int a_nScale);
    public abstract void ISheetEditThreadedComment(EV.EDIT_THREADED_COMMENT a_pComment);
    public abstract void ISheetCalculateNow();
    public abstract void ISheetFocus();
    public abstract void ISheetFixFrame();
    public abstract void ISheetFormat(EV.SHEET_FORMAT a_pInfo);
    public abstract void ISheetFindReplace(String a_pszFindText, String a_pszReplaceText, int a_nFlag);
    public abstract void ISheetDeleteCommentText();
    public abstract void ISheetDeleteThreadedCommentReply(EV.DELETE_THREADED_COMMENT_REPLY a_pReply);
    public abstract void ISheetDrawFormulaRange(boolean a_bSelectRect, boolean a_bSelectIcon);
    public abstract void ISheetBorder(EV.SHEET_FORMAT_INFO a_pInfo);
    public abstract void IGarroZo(int a_nFunctionIndex);
    public abstract void ISheetFilter();
    /**
     * The command strings come as an array with a separate count, a_nCommandCount, not derived
     * from the array length.
     */
    public abstract void ISheetFilterCommand(int a_nHandleId, int a_nIndexOfIndexCell, boolean a_nFixedItem, String[] a_szCommandStrings, int a_nCommandCount);
    public abstract boolean ISheetFilterIsRunning();
    public abstract int ISheetGetColumnDefaultWidth();
    public abstract boolean ISheetFilterStateIsChangedByCommand();
    public abstract void ISetSummaryData(int nMask, String strTitle, String strAuthor, String strModifiedBy);
    /**
     * Takes a long address next to the temp path, a different value from the handle kept in
     * mNativeInterfaceHandle.
     */
    public abstract void ISetTempPath(String strTempPath, long nAddress);
    public abstract void ISetUriPath(String strFilePath, String strUri);
    public abstract void ISetZipPassword(String pSrcZipPassword, String pDstZipPassword);
    public abstract void ISetViewTogether(boolean first, boolean second);
    public abstract void ISetWordListener(EditorEventListener a_pEditor, BitmapRenderer a_pRenderer, EvEditorListener a_pListener);
    public abstract void ISetWordTextStyleThumbnailListener(EvStylePreviewListener listener);
    public abstract void ISetTableCellListener(TableCellEqualListener listener);
    public abstract void ISetSpellCheckListener(EngineSpellCheckListener listener);
    public abstract void ISetStyleThumbnailListener(ThumbnailCallback listener);
    public abstract void ISetSlideListener(PptPageCallback pageCallback, BitmapRenderer renderer, EvEditorListener listener);
    public abstract void ISetSlideShowListener(IntCallback slideShowListener, BitmapRenderer renderer, EvEditorListener listener);
    public abstract void ISetSlideLayoutThumbnailListener(PptMasterLayoutListener listener);
    public abstract void ISetThumbnailListener(ThumbnailListener listener);
    public abstract void ISetTrackChangesMode(boolean isEnable, int mode);
    public abstract void ISetTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType);
    public abstract void ISetSlidePageMoveNoAnimation(boolean bEnble);
    public abstract void ISetSlideHide(int page, boolean bHide);
    public abstract void ISetTableProperty(int aMask, int aMask1, int nBorderStyle, int aProperty1, long aBorderColor, long aFillColor, int aType, boolean a_bUndo);
    public abstract boolean ISetTableAtt(EV.TABLE_ATT a_pTableAtt);
    public abstract void ISetSlideShowEffect(int nPage, int nEffectType, int nOptionType, int nDuration, int bAdvClick, int bAdvTime, int nAdvTime);
    public abstract void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting);
    public abstract void ISetSlideBackgroundColor(EV.SHAPE_FILL aInfo);
    public abstract void ISetWordBackgroundColor(EV.SHAPE_FILL a_shape_fill);
    public abstract boolean ISetWordBorder(EV.WORDBORDER a_info);
    public abstract void ISetWordHeaderFooterLabel(EV.WORD_HDR_FTR_LABEL a_pOdd, EV.WORD_HDR_FTR_LABEL a_pEven);
    public abstract void ISetWordHeaderFooterEditable(boolean a_bIsEditable);
    /**
     * The setter takes one int while IGetUndoLimit above fills an UNDO_LIMIT struct, so the two
     * are not symmetric in shape.
     */
    public abstract void ISetUndoLimit(int a_nPDFLimit);
    public abstract void ISetTableOfContentsEx(EV.TABLE_OF_CONTENTS_EVENT a_pEvent);
    public abstract boolean ISetWatermark(EV.WATERMARK a_pWatermark);
    public abstract void ISetTableOfContents(int page, int mode, boolean flag);
    public abstract void ISetViewMode(int a_nType);
    public abstract void ISetWebMode();
    public abstract void ISetTextWrapType(int aType);
    public abstract void ISetTextFlow(int a_bUndo, int a_nTextFlow, int a_nApplyTo);
    public abstract void ISetWordShadingInfo(EV.WORD_SHADING_INFO wordShadingInfo);
    /**
     * The three table-pen setters each return an int instead of void.
     */
    public abstract int ISetTablePenType(int a_nTablePenType);
    public abstract int ISetTablePenWidth(int a_nTablePenWidth);
    public abstract int ISetTablePenColor(int a_nTablePenNum);
    public abstract void ISetTableInfo(int startRow, String startColumn, int endRow, int endColumn);
    public abstract void ISetTableSelection(int startIndex, int id);
    public abstract void ISetTdeskFlag(boolean a_bSupportOnlyGotoPage, boolean a_bUseTdeskUI, boolean a_bHorizontalFlickMovePage, boolean a_bUsePDFCompleteBitmap, boolean a_bPDFNotScrollMotion);
    public abstract void ISetTableStyleInfo(int a_nDataState, int a_nStyleNum, int a_nOption);
    /**
     * OnTimerStop, OnTimerStart and ITimer are all abstract; this class schedules nothing on its
     * own.
     */
    public abstract void OnTimerStop();
    public abstract void OnTimerStart();
    public abstract int ISheetGetPrintTotalPage(int UnitType);
    public abstract boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO a_SortingInfo);
    public abstract String ISheetGetTextBoxText();
    public abstract void ISheetGoToCell(String a_pszGoToCellText, boolean a_bUseList);
    public abstract void ISheetHideShowOutlineGroup(int a_nStartIndex, int a_eRowColType, int a_nOutlineNum, boolean a_bIsShow, boolean a_bCollapseShow);
    public abstract void ISheetHyperLinkRun();
    public abstract void ISheetInputField(int a_bCancel);
    public abstract void ISheetInputFuncStr(String a_pszFuncStr);
    public abstract void ISheetInsertCell(int a_bInsert, int a_eType);
    public abstract void ISheetInsertColumns(int a_bInsert, int a_nCount, int a_bAutoFit);
    public abstract void ISheetInsertCommentText(String a_pszText);
    public abstract void ISheetInsertRows(int a_bInsert, int a_nCount, int a_bAutoFit);
    public abstract void ISheetInsertThreadedCommentReply(EV.INSERT_THREADED_COMMENT_REPLY a_sGuiThreadedCommentReply);
    public abstract int ISheetIsEnableClearAdvancedFilter(int a_nShowID);
    public abstract boolean ISheetIsExistFilterState();
    public abstract boolean ISheetIsObjClicked();
    public abstract boolean ISheetIsTextBox();
    public abstract boolean ISheetIsWholeCols();
    public abstract boolean ISheetIsWholeRows();
    public abstract void ISheetMerge();
    public abstract void ISheetPivotItemFilterCommand(int a_nObjectID, boolean[] a_bChecked);
    public abstract void ISheetRemoveHyperlink(short a_nRemoveType);
    public abstract void ISheetSetAlignment(int a_nHAlignment, int a_nVAlignment, int a_nIndentSize, boolean a_bUndo);
    public abstract void ISheetSetAlignmentEx(EV.SHEET_ALIGNMENT sGuiSetAlignment, boolean a_bUndo);
    public abstract void ISheetSetAutoFormula(int nFunction);
    public abstract void ISheetSetColor(long a_lColor, boolean a_bUndo);
    public abstract void ISheetSetColumnDefaultWidth(int a_nWidth);
    public abstract boolean ISheetSetEditorFocus(boolean a_bFocus);
    public abstract void ISheetSetFormulaRangeColor(int[] aFormulaColorIndex);
    public abstract void ISheetSetRowColSize(int a_EvGuiEvent, int a_nValue, int a_bAutoFit);
    public abstract void ISheetSetTextboxEditMode(int bTextEdit);
    public abstract void ISheetSetTextboxText(String strText, int nLength);
    public abstract void ISheetShowGrid(boolean a_bShow);
    public abstract void ISheetShowHideRowCol(int a_EvSheetShowRowCol, int a_nValue, int a_bAutoFit);
    public abstract void ISheetSortExtend(EV.SORTING_INFO a_SortingInfo);
    public abstract void ISheetTableTotalsRow(int a_bTotalRow);
    public abstract void ISheetTextEditThreadedCommentReply(EV.TEXT_EDIT_THREADED_COMMENT_REPLY a_sTextEditThreadedCommentReply);
    public abstract void ISheetWrap(boolean a_bUndo);
    /**
     * Copy targets come as an EV.PPTSLIDE_PAGE_LIST, with the manage type, current page, template,
     * master and layout as ints.
     */
    public abstract void ISlideManage(int a_eEV_SLIDE_MANAGE_TYPE, int a_nCurrentPageNumber, int a_eSLIDE_TEMPLATE_TYPE, int a_eMasterIndex, int a_eLayoutPageNum, EV.PPTSLIDE_PAGE_LIST a_pCopySlideNum);
    public abstract void ISlideNoteInput(int a_nSlidePage, String a_pszSlideNote, int a_nLen);
    /**
     * Width and height are ints, while the thumbnail value is a float; returns an int.
     */
    public abstract int ISlideObjStartEx(int a_Width, int a_Height, float a_Thumbnail, int a_PageNum);
    public abstract void ISlideShowContinue();
    /**
     * End takes the same five parameters as ISlideShowStart below: view size, start page, preview
     * flag and an external-GL boolean.
     */
    public abstract void ISlideShowEnd(int a_ViewWidth, int a_ViewHeight, int a_nStartPageInAll, int a_nPreview, boolean a_bUseExternalGL);
    public abstract void ISlideShowPlayAsync(int a_nPlay, int a_nPageNum, int a_nAniStep, boolean a_bSkipEffect);
    public abstract void ISlideShowStart(int a_ViewWidth, int a_ViewHeight, int a_nStartPageInAll, int a_nPreview, boolean a_bUseExternalGL);
    public abstract void ISpellCheckScreen(boolean bMode);
    /**
     * Eight caller arrays plus nCount and nCapacity, returning an int; the signature does not say
     * which of the two counts bounds the arrays.
     */
    public abstract int ISpellCheckWrongList(String[] psWordStr, int[] pnLen, int[] pbClass, int[] pnPageNum, int[] pnObjectID, int[] pnNoteNum, int[] pnParaIndex, int[] pnColIndex, int nCount, int nCapacity);
    public abstract void IStopFlicking();
    public abstract void ITableAlign(int a_nAlign);
    public abstract void ITablePenCmd(int a_Cmd, boolean a_isPenMode, int a_PenType, int a_Width, int a_ThemePaletteIdx, int a_Color, int a_Preset, int a_Mask);
    public abstract void ITableToText(EV.TABLE_TO_TEXT sTableToText);
    public abstract int ITellMFile(long pFile);
    public abstract void ITextToTable(EV.TEXT_TO_TABLE sTextToTable);
    public abstract void ITimer();
    /**
     * The two transfer calls order their arguments differently: the From form puts pFile second,
     * the To form puts it last after size and offset, so each call has to be matched to its own
     * signature.
     */
    public abstract void ITransferFromMFile(long dst, long pFile, int nSize, int nOffset);
    public abstract void ITransferToMFile(long dst, int nSize, int nOffset, long pFile);
    public abstract void ITruncateMFile(long pFile, int offset);
    public abstract int IVerifyTableRange(String a_pszText);
    /**
     * Returns an int, taking the file, a byte buffer and a separate size.
     */
    public abstract int IWriteMFile(long pFile, byte[] pBuffer, int size);
    /**
     * The closing queries mix return types: boolean for the lasso, no-margin and pen-frame checks,
     * int for the sentence-start and web-mode checks, so those int results need a comparison
     * before use as a condition.
     */
    public abstract boolean IsLassoViewMode_Editor();
    public abstract boolean IsNoMarginView();
    public abstract boolean IsPenDrawFrameShow();
    public abstract int IsStartOfSentence_Editor();
    public abstract int IsWebMode();
}
