package com.privenex.office.evengine;

import android.content.Context;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.util.CMLog;
import java.util.Arrays;
import unnamed.BitmapRenderer;
import unnamed.EditorEventListener;
import unnamed.PptMasterLayoutListener;
import unnamed.PptPageCallback;
import unnamed.SlideShowListener;
import unnamed.SpellCheckListener2;
import unnamed.TableCellEqualListener;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailListener;

/*
 * Forwards the slide, table, sheet and word calls to the native engine, with logging around each call.
 */

public class EngineBridge extends EvInterface {
    /**
     * Read only by ISetTrackChangesMode, which passes it to RuntimeConfig when it stores the
     * track-change mode.
     */
    public final Context context;

    /**
     * Each bridge method follows the same pattern: the "[In]" line is logged at debug level before
     * the native call, and the "[Out]" line at info level after it returns.
     */
    @Override public int ISheetCellFocus(final boolean a_bFormulaBar) {
        final String tag = "[In]ISheetCellFocus() - a_bFormulaBar : ";
        CMLog.d( "Engine", tag + a_bFormulaBar );
        final int result = Native.ISheetCellFocus(a_bFormulaBar);
        CMLog.i( "Engine", "[Out]ISheetCellFocus() result : " + result );
        return result;
    }
    @Override public void ISheetClear(final int a_eClear) {
        final String tag = "[In]ISheetClear() - EEV_SHEET_CLEAR : [";
        CMLog.d( "Engine", tag + a_eClear + "]" );
        Native.ISheetClear(a_eClear);
        CMLog.i( "Engine", "[Out]ISheetClear()" );
    }
    @Override public void ISheetDataValidationAnswerError(final short a_nAnswer) {
        final String tag = "[In]ISheetDataValidationAnswerError()";
        CMLog.d( "Engine", tag );
        // The answer value is passed on but not logged.
        Native.ISheetDataValidationAnswerError(a_nAnswer);
        CMLog.i( "Engine", "[Out]ISheetDataValidationAnswerError()" );
    }
    @Override public void ISheetDataValidationDropDownInput(final String a_szInput) {
        final String tag = "[In]ISheetDataValidationDropDownInput()";
        CMLog.d( "Engine", tag );
        // The drop-down input string is passed on but not logged.
        Native.ISheetDataValidationDropDownInput(a_szInput);
        CMLog.i( "Engine", "[Out]ISheetDataValidationDropDownInput()" );
    }
    @Override public void ISheetCaretMove(final int a_nKeyCode, final int a_nButton, final boolean a_bGoto) {
        final String tag = "[In]ISheetCaretMove() - start : ";
        // The log labels "start", "end" and "isKeyInput" stand for a_nKeyCode, a_nButton and
        // a_bGoto.
        CMLog.d( "Engine", tag + a_nKeyCode + ", end : " + a_nButton + ", isKeyInput : " + a_bGoto );
        Native.ISheetCaretMove(a_nKeyCode, a_nButton, a_bGoto);
        CMLog.i( "Engine", "[Out]ISheetCaretMove()" );
    }
    @Override public void ISheetEdit(final int a_nMode, final String a_szSheetName, final int a_nSheetIndex, final int a_nSheets, final int a_nMoveIndex, final int a_bCopy, final int a_nScale) {
        final StringBuilder builder = new StringBuilder();
        builder.append("[In]ISheetEdit() - ");
        builder.append("EEV_SHEET_EDIT");
        builder.append(a_nMode);
        builder.append("|a_szSheetName:");
        builder.append(a_szSheetName);
        builder.append("|a_nSheetIndex:");
        builder.append(a_nSheetIndex);
        builder.append("|a_nSheets:");
        builder.append(a_nSheets);
        builder.append("|a_nMoveIndex:");
        builder.append(a_nMoveIndex);
        builder.append("|a_bCopy:");
        builder.append(a_bCopy);
        // The mode is appended right after "EEV_SHEET_EDIT" with no separator (mode 3 logs
        // "EEV_SHEET_EDIT3"). nScale is passed to the engine but not logged.
        CMLog.d( "Engine", builder.toString() );
        EV.SHEET_EDIT sheetEdit = EvObjectFactory.getSheetEdit();
        // Cleared before the fields are assigned, so the engine sees only the values from this
        // call and the cleared defaults.
        sheetEdit.clear();
        // Each short cast keeps only the low 16 bits; an int outside -32768..32767 wraps, e.g.
        // 40000 becomes -25536.
        sheetEdit.nMode = (short) a_nMode;
        sheetEdit.szSheetName = a_szSheetName;
        sheetEdit.nSheetIndex = (short) a_nSheetIndex;
        sheetEdit.nSheets = (short) a_nSheets;
        sheetEdit.nMoveIndex = (short) a_nMoveIndex;
        sheetEdit.bCopy = a_bCopy;
        sheetEdit.nScale = a_nScale;
        Native.ISheetEdit(sheetEdit);
        CMLog.i( "Engine", "[Out]ISheetEdit()" );
    }
    /**
     * Only entry is logged; no "[Out]" line follows the native call.
     */
    @Override public void ISheetEditThreadedComment(final EV.EDIT_THREADED_COMMENT a_pComment) {
        CMLog.d( "Engine", "[In]ISheetEditThreadedComment()" );
        Native.ISheetEditThreadedComment(a_pComment);
    }
    @Override public void ISheetCalculateNow() {
        final String tag = "[In]ISheetRecalculate()";
        CMLog.d( "Engine", tag );
        // The log lines say ISheetRecalculate, not ISheetCalculateNow, so search the logs under
        // that name. The engine always receives true here.
        Native.ISheetCalculateNow(true);
        CMLog.i( "Engine", "[Out]ISheetRecalculate()" );
    }
    @Override public void ISheetFocus() {
        final String tag = "[In]ISheetFocus()";
        CMLog.d( "Engine", tag );
        Native.ISheetFocus();
        CMLog.i( "Engine", "[Out]ISheetFocus()" );
    }
    @Override public void ISheetFixFrame() {
        final String tag = "[In]ISheetFixFrame()";
        CMLog.d( "Engine", tag );
        // The engine always receives 0 here. Callers cannot choose the argument.
        Native.ISheetFixFrame(0);
        CMLog.i( "Engine", "[Out]ISheetFixFrame()" );
    }
    /**
     * a_pInfo is dereferenced to build the log line before the native call, so a null argument
     * throws NullPointerException and never reaches the engine.
     */
    @Override public void ISheetFormat(final EV.SHEET_FORMAT a_pInfo) {
        final StringBuilder builder = new StringBuilder();
        builder.append("[In]ISheetFormat() - ");
        builder.append("a_nFormat:");
        builder.append(a_pInfo.nFormat);
        builder.append("|a_nDecimalPlaces:");
        builder.append(a_pInfo.nDecimalPlaces);
        builder.append("|a_bSeparate:");
        builder.append(a_pInfo.bSeparate);
        builder.append("|a_nCurrency:");
        builder.append(a_pInfo.nCurrency);
        builder.append("|a_nNegative:");
        builder.append(a_pInfo.nNegative);
        builder.append("|a_nAccounting:");
        builder.append(a_pInfo.nAccounting);
        builder.append("|a_nDate:");
        builder.append(a_pInfo.nDate);
        builder.append("|a_nTime:");
        builder.append(a_pInfo.nTime);
        builder.append("|a_nFraction:");
        builder.append(a_pInfo.nFraction);
        builder.append("|a_bUndo:");
        builder.append(a_pInfo.bUndo);
        builder.append("|nLanguage:");
        builder.append(a_pInfo.nLanguage);
        builder.append("|nDateTerm:");
        builder.append(a_pInfo.nDateTerm);
        builder.append("|nEtc:");
        builder.append(a_pInfo.nEtc);
        builder.append("|nUserCustom:");
        builder.append(a_pInfo.nUserCustom);
        builder.append("|szFormatCode:");
        builder.append(a_pInfo.szFormatCode);
        CMLog.d( "Engine", builder.toString() );
        Native.ISheetFormat(a_pInfo);
        CMLog.i( "Engine", "[Out]ISheetFormat()" );
    }
    @Override public void ISheetFindReplace(final String a_pszFindText, final String a_pszReplaceText, final int a_nFlag) {
        final String tag = "[In]ISheetFindReplace() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append("a_pszFindText:");
        builder.append(a_pszFindText);
        builder.append("|a_pszReplaceText:");
        builder.append(a_pszReplaceText);
        builder.append("|a_nFlag:");
        builder.append(a_nFlag);
        CMLog.d( "Engine", builder.toString() );
        EV.SHEET_REPLACE_FORMAT_INFO sheetFormat = EvObjectFactory.getSheetReplaceFormatInfo();
        // 0xffffffff is the int -1; the cast keeps its low 16 bits, so wFormat becomes -1 (0xffff,
        // all bits set).
        sheetFormat.wFormat = (short) 0xffffffff;
        // The same SHEET_REPLACE_FORMAT_INFO instance is passed as both the find format and the
        // replace format, so both carry the wFormat set above.
        Native.ISheetFindReplace(a_pszFindText, a_pszReplaceText, sheetFormat, sheetFormat, a_nFlag);
        CMLog.i( "Engine", "[Out]ISheetFindReplace()" );
    }
    @Override public void ISheetDeleteCommentText() {
        final String tag = "[In]ISheetDeleteCommentText()";
        CMLog.d( "Engine", tag );
        Native.ISheetDeleteCommentText();
        CMLog.i( "Engine", "[Out]ISheetDeleteCommentText()" );
    }
    /**
     * Only entry is logged; no "[Out]" line follows the native call.
     */
    @Override public void ISheetDeleteThreadedCommentReply(final EV.DELETE_THREADED_COMMENT_REPLY a_pReply) {
        CMLog.d( "Engine", "[In]ISheetDeleteThreadedCommentReply()" );
        Native.ISheetDeleteThreadedCommentReply(a_pReply);
    }
    @Override public void ISheetDrawFormulaRange(final boolean a_bSelectRect, final boolean a_bSelectIcon) {
        final String tag = "[In]ISheetDrawFormulaRange() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append("a_bSelectRect:");
        builder.append(a_bSelectRect);
        builder.append("|a_bSelectIcon:");
        builder.append(a_bSelectIcon);
        CMLog.d( "Engine", builder.toString() );
        Native.ISheetDrawFormulaRange(a_bSelectRect, a_bSelectIcon);
        CMLog.i( "Engine", "[Out]ISheetDrawFormulaRange()" );
    }
    @Override public void ISheetBorder(final EV.SHEET_FORMAT_INFO a_pInfo) {
        final String tag = "[In]ISheetBorder() - a_pInfo:";
        CMLog.d( "Engine", tag + a_pInfo );
        // The second argument is always false from this entry point.
        Native.ISheetBorder(a_pInfo, false);
        CMLog.i( "Engine", "[Out]ISheetBorder()" );
    }
    @Override public void IGarroZo(final int a_nFunctionIndex) {
        final String tag = "[In]IGarroZo() - a_nFunctionIndex:";
        CMLog.d( "Engine", tag + a_nFunctionIndex );
        Native.IGarroZo(a_nFunctionIndex);
        CMLog.i( "Engine", "[Out]IGarroZo()" );
    }
    @Override public void ISheetFilter() {
        final String tag = "[In]ISheetFilter()";
        CMLog.d( "Engine", tag );
        Native.ISheetFilter();
        CMLog.i( "Engine", "[Out]ISheetFilter()" );
    }
    @Override public void ISheetFilterCommand(final int a_nHandleId, final int a_nIndexOfIndexCell, final boolean a_nFixedItem,
            final String[] a_szCommandStrings, final int a_nCommandCount) {
        final StringBuilder builder = new StringBuilder();
        builder.append("[In]ISheetFilterCommand() - a_nHandleId : [").append(a_nHandleId);
        builder.append("], a_nIndexOfIndexCell : [").append(a_nIndexOfIndexCell);
        builder.append("], a_nFixedItem : [").append(a_nFixedItem);
        // Arrays.toString logs a null array as "null" instead of throwing. a_nCommandCount is
        // passed separately and is not checked against the array length.
        builder.append("], a_szCommandStrings : [").append(Arrays.toString(a_szCommandStrings));
        builder.append("], a_nCommandCount : [").append(a_nCommandCount).append("]");
        CMLog.d( "Engine", builder.toString() );
        Native.ISheetFilterCommand(a_nHandleId, a_nIndexOfIndexCell, a_nFixedItem, a_szCommandStrings, a_nCommandCount);
        CMLog.i( "Engine", "[Out]ISheetFilterCommand()" );
    }
    @Override public boolean ISheetFilterIsRunning() {
        final String tag = "[In]ISheetFilterIsRunning()";
        CMLog.d( "Engine", tag );
        boolean result = Native.ISheetFilterIsRunning();
        CMLog.i( "Engine", "[Out]ISheetFilterIsRunning() - Result:" + result );
        return result;
    }
    /**
     * No logging; the engine's width is returned unchanged.
     */
    @Override public int ISheetGetColumnDefaultWidth() {
        return Native.ISheetGetColumnDefaultWidth();
    }
    /**
     * No logging; the engine's answer is returned unchanged.
     */
    @Override public boolean ISheetFilterStateIsChangedByCommand() {
        boolean result = Native.ISheetFilterStateIsChangedByCommand();
        return result;
    }

    @Override public void ISetSummaryData(int nMask, String strTitle, String strAuthor, String strModifiedBy) {
        CMLog.d( "Engine", "[In]ISetSummaryData() - mask:" + nMask + "|aTitle:" + strTitle + "|aAuthor:" + strAuthor + "|aModifiedBy:" + strModifiedBy );
        // The trailing argument is always false. The title, author and modifier strings are
        // written to the debug log as given.
        Native.ISetSummaryData( nMask, strTitle, strAuthor, strModifiedBy, false);
        CMLog.i( "Engine", "[Out]ISetSummaryData()" );
    }

    @Override public void ISetTempPath( String strTempPath, long nAddress ) {
        // nAddress is passed through to setTempFolder and logged as a decimal long.
        CMLog.d( "Engine", "[In]ISetTempPath() - tempPath : "+ strTempPath +", address : "+ nAddress );
        Native.setTempFolder( strTempPath, nAddress );
        CMLog.i( "Engine", "[Out]ISetTempPath()" );
    }
    @Override public void ISetUriPath( String strFilePath, String strUri  ) {
        CMLog.d( "Engine", "[In]ISetUriPath() - "+ strFilePath +", strUri : "+ strUri );
        Native.ISetUriPath(strFilePath , strUri );
        CMLog.i( "Engine", "[Out]ISetUriPath()" );
    }
    @Override public void ISetZipPassword( String pSrcZipPassword, String pDstZipPassword ) {
        // Only method entry and exit are logged; neither password value is written to the log.
        CMLog.d( "Engine", "[In]ISetZipPassword()" );
        Native.ISetZipPassword(pSrcZipPassword, pDstZipPassword);
        CMLog.i( "Engine", "[Out]ISetZipPassword()" );
    }
    @Override public void ISetViewTogether(boolean first, boolean second) {
        // The engine takes ints, so each flag is mapped to 1 for true and 0 for false.
        Native.ISetViewTogether(first?1:0, second?1:0);
    }
    /**
     * The listener setters here pass their arguments straight to Native and write no log lines.
     */
    @Override public void ISetWordListener(EditorEventListener a_pEditor,
                                           BitmapRenderer a_pRenderer, EngineListener a_pListener) {
        Native.setWordListener(a_pEditor, a_pRenderer, a_pListener);
    }
    @Override public void ISetWordTextStyleThumbnailListener(AppComponent listener) {
        Native.setWordTextStyleThumbnailListener(listener);
    }
    @Override public void ISetTableCellListener(TableCellEqualListener listener) {
        Native.setTableCellListener(listener);
    }
    @Override public void ISetSpellCheckListener(SpellCheckListener2 listener) {
        Native.setSpellCheckListener(listener);
    }
    @Override public void ISetStyleThumbnailListener(ThumbnailCallback listener) {
        Native.setStyleThumbnailListener(listener);
    }
    @Override public void ISetSlideListener(PptPageCallback pageCallback, BitmapRenderer renderer,
            EngineListener listener) {
        Native.setSlideListener(pageCallback, renderer, listener);
    }
    @Override public void ISetSlideShowListener(SlideShowListener slideShowListener, BitmapRenderer renderer,
            EngineListener listener) {
        Native.setSlideShowListener(slideShowListener, renderer, listener);
    }
    @Override public void ISetSlideLayoutThumbnailListener(PptMasterLayoutListener listener) {
        Native.setSlideLayoutThumbnailListener(listener);
    }
    @Override public void ISetThumbnailListener(ThumbnailListener listener) {
        Native.setThumbnailListener(listener);
    }
    @Override public void ISetTrackChangesMode(boolean isEnable, int mode) {
        CMLog.d( "Engine", "[In]ISetTrackChangesMode() - a_bEnable : ["+ isEnable +"], a_nMode : ["+ mode +"]" );
        Native.ISetTrackChangesMode( isEnable, mode );
        CMLog.i( "Engine", "[Out]ISetTrackChangesMode()" );

        // Only modes 0 and 2 are stored in the preferences
        if( mode == 0 || mode == 2 ) {
            // Other modes still reach the engine above but leave the stored preference at its
            // previous value.
            RuntimeConfig.getInstance().setIntPreference(context, "key_word_track_change_mode", mode);
        }
    }
    @Override public void ISetTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType) {
        CMLog.d( "Engine", "[In]ISetTrackMarkupShowState() - a_bEnable : ["+ a_bEnable +"], a_nMarkupType : ["+ a_nMarkupType +"]" );
        Native.ISetTrackMarkupShowState(a_bEnable, a_nMarkupType);
        CMLog.i( "Engine", "[Out]ISetTrackMarkupShowState()" );
    }

    /**
     * No logging; the flag is passed to the engine as is.
     */
    @Override public void ISetSlidePageMoveNoAnimation(boolean bEnble) {
        Native.ISetSlidePageMoveNoAnimation(bEnble);
    }
    /**
     * The page index and hide flag are forwarded without range checks.
     */
    @Override public void ISetSlideHide(int page, boolean bHide) {
        CMLog.d( "Engine", "[In]ISetSlideHide() - nPage:"+ page +"|bHide:"+ bHide );
        Native.ISetSlideHide( page, bHide );
        CMLog.i( "Engine", "[Out]ISetSlideHide()" );
    }
    /**
     * The log labels show the field each argument fills: aMask1 is nBorderMask, aProperty1 is
     * nBorderWidth and aType is nTablePen. The colors are longs and go into nColor of each color
     * object.
     */
    @Override public void ISetTableProperty(int aMask, int aMask1, int nBorderStyle, int aProperty1, long aBorderColor, long aFillColor, int aType, boolean a_bUndo) {
        final String tag = "[In]ISetTableProperty() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        builder.append( "nMask:"+ aMask );
        builder.append( "|nBorderMask:"+ aMask1 );
        builder.append( "|nBorderStyle:"+ nBorderStyle );
        builder.append( "|nBorderWidth:"+ aProperty1 );
        builder.append( "|nBorderColor:"+ aBorderColor );
        builder.append( "|nFillColor:"+ aFillColor );
        builder.append( "|nTablePen:"+ aType );
        builder.append( "|a_bUndo:"+ a_bUndo );
        CMLog.d( "Engine", builder.toString() );

        // Only the fields assigned below are set from the arguments; any other field of prop keeps
        // what getCellPropertyEx returned.
        EV.CELL_PROPERTY_EX prop = EV().getCellPropertyEx();

        prop.nMask        = aMask;
        prop.nBorderMask  = aMask1;
        prop.nBorderStyle = nBorderStyle;
        prop.nBorderWidth = aProperty1;
        prop.nBorderColor.nColor = aBorderColor;
        prop.nFillColor.nColor   = aFillColor;
        prop.nTablePen = aType;
        prop.bUndo      = a_bUndo;

        Native.ISetTableProperty(prop);

        CMLog.i( "Engine", "[Out]ISetTableProperty()" );
    }
    /**
     * The engine's success flag is logged and returned unchanged.
     */
    @Override public boolean ISetTableAtt(EV.TABLE_ATT a_pTableAtt) {
        final String tag = "[In]ISetTableAtt()";
        CMLog.d( "Engine", tag );
        boolean isSuccess = Native.ISetTableAtt( a_pTableAtt );
        CMLog.i( "Engine", "[Out]ISetTableAtt() - Result:"+ isSuccess );
        return isSuccess;
    }
    @Override public void ISetSlideShowEffect(int nPage, int nEffectType, int nOptionType, int nDuration, int bAdvClick, int bAdvTime, int nAdvTime) {
        final String tag = "[In]ISetSlideShowEffect() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        builder.append( "nPage:"+ nPage );
        builder.append( "|nEffectType:"+ nEffectType );
        builder.append( "|nOptionType:"+ nOptionType );
        builder.append( "|nDuration:"+ nDuration );
        builder.append( "|bAdvClick:"+ bAdvClick );
        builder.append( "|bAdvTime:"+ bAdvTime );
        builder.append( "|nAdvTime:"+ nAdvTime );
        CMLog.d( "Engine", builder.toString() );
        // The page number goes to the engine as a separate argument, not inside the transition
        // info.
        EV.SLIDE_TRANSITION_INFO prop = EvObjectFactory.getSlideTransitionInfo();
        prop.nEffectType = nEffectType;
        prop.nOptionType = nOptionType;
        prop.nDuration   = nDuration;
        prop.bAdvClick   = bAdvClick;
        prop.bAdvTime    = bAdvTime;
        prop.nAdvTime    = nAdvTime;
        Native.ISetSlideShowEffect(nPage, prop);
        CMLog.i( "Engine", "[Out]ISetSlideShowEffect()" );
    }
    @Override public void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting) {
        final String tag = "[In]ISetSlideShowSetting() - ";
        CMLog.d( "Engine", tag + "a_pSlideShowSetting : ["+ a_pSlideShowSetting +"]" );
        Native.ISetSlideShowSetting( a_pSlideShowSetting );
        CMLog.i( "Engine", "[Out]ISetSlideShowSetting()" );
    }
    /**
     * aInfo is dereferenced for logging, so null throws before the engine is called. Only its fill
     * selector and solid color are used.
     */
    @Override public void ISetSlideBackgroundColor(EV.SHAPE_FILL aInfo) {
        final String tag = "[In]ISetSlideBackgroundColor() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        builder.append( "nFillSelector : ["+ aInfo.nFillSelector );
        builder.append( " color : ["+ aInfo.nSolidColor.nColor +"]" );
        CMLog.d( "Engine", builder.toString() );

        // A new fill is built rather than forwarding aInfo, so auto color and theme palette index
        // are always sent as 0 whatever the caller set.
        EV.SHAPE_FILL fill = EvObjectFactory.getShapeFill();
        fill.nSolidColor.nColor = aInfo.nSolidColor.nColor;
        fill.nSolidColor.bAutoColor = 0;
        fill.nSolidColor.nThemePaletteIndex = 0;

        fill.nFillSelector = aInfo.nFillSelector;
        EV.SHAPE_PICTURE_CORRECTION prop = EvObjectFactory.getShapePictureCorrection();

        // Slides pass a picture-correction object and false; ISetWordBackgroundColor passes the
        // caller's fill unchanged with null and true.
        Native.ISetPageColor(fill, prop, false);

        CMLog.i( "Engine", "[Out]ISetSlideBackgroundColor()" );
    }
    @Override public void ISetWordBackgroundColor(EV.SHAPE_FILL a_shape_fill) {
        final String tag = "[In]ISetWordBackgroundColor() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append("shape_fill : ").append(a_shape_fill);
        CMLog.d("Engine", builder.toString());

        // Unlike the slide path, the caller's fill object is passed as is, with no correction
        // object.
        Native.ISetPageColor( a_shape_fill, null, true );
        CMLog.i( "Engine", "[Out]ISetWordBackgroundColor()" );
    }
    /**
     * The engine's success flag is logged and returned unchanged.
     */
    @Override public boolean ISetWordBorder(EV.WORDBORDER a_info) {
        final String tag = "[In]ISetWordBorder() - ";
        CMLog.d( "Engine", tag + a_info );
        boolean isSuccess = Native.ISetWordBorder( a_info );
        CMLog.i( "Engine", "[Out]ISetWordBorder() - Result:"+ isSuccess );
        return isSuccess;
    }
    @Override public void ISetWordHeaderFooterLabel(EV.WORD_HDR_FTR_LABEL a_pOdd, EV.WORD_HDR_FTR_LABEL a_pEven ) {
        final String tag = "[In]ISetWordHeaderFooterLabel()";
        CMLog.d( "Engine", tag );
        Native.ISetWordHeaderFooterLabel( a_pOdd, a_pEven );
        CMLog.i( "Engine", "[Out]ISetWordHeaderFooterLabel()" );
    }
    @Override public void ISetWordHeaderFooterEditable( boolean a_bIsEditable ) {
        final String tag = "[In]ISetWordHeaderFooterEditable() - bIsEditable : ";
        CMLog.d( "Engine", tag + a_bIsEditable );
        Native.ISetWordHeaderFooterEditable( a_bIsEditable );
        CMLog.i( "Engine", "[Out]ISetWordHeaderFooterEditable()");
    }
    @Override public void ISetUndoLimit(int a_nPDFLimit) {
        final String tag = "[In]ISetUndoLimit() - ";
        CMLog.d( "Engine", tag + a_nPDFLimit );
        // One value fills both limits, so calling with 20 sets the sheet and PDF undo limits to 20
        // each.
        EV.UNDO_LIMIT undoLimit = EvObjectFactory.getUndoLimit();
        undoLimit.nSheetLimit = a_nPDFLimit;
        undoLimit.nPDFLimit = a_nPDFLimit;
        Native.ISetUndoLimit( undoLimit );
        CMLog.i( "Engine", "[Out]ISetUndoLimit()" );
    }
    @Override public void ISetTableOfContentsEx(EV.TABLE_OF_CONTENTS_EVENT a_pEvent) {
        final String tag = "[In]ISetTableOfContentsEx()";
        CMLog.d( "Engine", tag );
        Native.ISetTableOfContentsEx( a_pEvent );
        CMLog.i( "Engine", "[Out]ISetTableOfContentsEx()" );
    }
    @Override public boolean ISetWatermark(EV.WATERMARK a_pWatermark) {
        // The watermark text and image path are logged in full. a_pWatermark is dereferenced
        // first, so null throws before the native call. There is no "[Out]" line; the engine
        // result is returned unchanged.
        CMLog.d( "Engine", "[In]ISetWatermark() - strText : ["+ a_pWatermark.strText +"], nSelector : ["+ a_pWatermark.nSelector +"], nTextSize : ["+ a_pWatermark.nTextSize +"], nScale : [" + a_pWatermark.nScale + "], bLayoutDiagonal : [" + a_pWatermark.bLayoutDiagonal + "], bSemitransparent : [" + a_pWatermark.bSemitransparent + "], bWashout : [" + a_pWatermark.bWashout + "], strImagePath : [" + a_pWatermark.strImagePath +"]" );
        boolean isSuccess = Native.ISetWatermark(a_pWatermark);
        return isSuccess;
    }
    @Override public void ISetTableOfContents(int page, int mode, boolean flag) {
        // The log labels "auto", "update" and "TOCDelete" stand for page, mode and flag, in that
        // order.
        CMLog.d( "Engine", "[In]ISetTableOfContents() auto : "+ page +", update : "+ mode +" TOCDelete : "+ flag );
        Native.ISetTableOfContents( page, mode, flag );
        CMLog.i( "Engine", "[Out]ISetTableOfContents()" );
    }
    @Override public void ISetViewMode(int a_nType) {
        final String tag = "[In]ISetViewMode() - EEV_SCREEN_TYPE:";
        CMLog.d("Engine", tag + a_nType);
        Native.ISetViewMode(a_nType);
        CMLog.i("Engine", "[Out]ISetViewMode()");
    }
    @Override public void ISetWebMode() {
        final String tag = "[In]ISetWebMode()";
        CMLog.d("Engine", tag);
        Native.ISetWebMode();
        CMLog.i("Engine", "[Out]ISetWebMode()");
    }

    @Override public void ISetTextWrapType(int aType) {
        final String tag = "[In]ISetTextWrapType() - aType:";
        CMLog.d( "Engine", tag + aType );
        Native.ISetTextWrapType( aType );
        CMLog.i( "Engine", "[Out]ISetTextWrapType()" );
    }
    @Override
    public void ISetTextFlow(int a_bUndo, int a_nTextFlow, int a_nApplyTo) {
        final String tag = "[In]ISetTextFlow() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        builder.append( "bUndo:"+ a_bUndo );
        builder.append( "|nTextFlow:"+ a_nTextFlow );
        builder.append( "|nApplyTo:"+ a_nApplyTo );
        CMLog.d( "Engine", builder.toString() );
        Native.ISetTextFlow( a_bUndo, a_nTextFlow, a_nApplyTo );
        CMLog.i( "Engine", "[Out]ISetTextFlow()" );
    }
    @Override
    public void ISetWordShadingInfo(EV.WORD_SHADING_INFO wordShadingInfo) {
        CMLog.d( "Engine", "[In]ISetWordShadingInfo() - wordShadingInfo : [" + wordShadingInfo +"]" );
        Native.ISetWordShadingInfo(wordShadingInfo);
        CMLog.i( "Engine", "[Out]ISetWordShadingInfo()" );
    }
    @Override
    public int ISetTablePenType(int a_nTablePenType) {
        // Only entry is logged; the engine's return code is passed back unchanged. The same holds
        // for the pen width and pen color setters below.
        CMLog.d( "Engine", "[In]ISetTablePenType()" );
        int nReturn = Native.ISetTablePenType(a_nTablePenType);
        return nReturn;
    }
    @Override
    public int ISetTablePenWidth(int a_nTablePenWidth) {
        CMLog.d( "Engine", "[In]ISetTablePenWidth()" );
        int nReturn = Native.ISetTablePenWidth(a_nTablePenWidth);
        return nReturn;
    }
    @Override
    public int ISetTablePenColor(int a_nTablePenNum) {
        CMLog.d( "Engine", "[In]ISetTablePenColor()" );
        int nReturn = Native.ISetTablePenColor(a_nTablePenNum);
        return nReturn;
    }
    /**
     * The four values go to the engine in the given order with no checks and no logging.
     */
    @Override
    public void ISetTableInfo(int startRow, String startColumn, int endRow, int endColumn) {
        Native.ISetTableInfo(startRow , startColumn, endRow , endColumn);
    }
    @Override
    public void ISetTableSelection(int startIndex, int id) {
        Native.ISetTableSelection(startIndex, id);
    }
    @Override
    public void ISetTdeskFlag(boolean a_bSupportOnlyGotoPage,
                              boolean a_bUseTdeskUI,
                              boolean a_bHorizontalFlickMovePage,
                              boolean a_bUsePDFCompleteBitmap,
                              boolean a_bPDFNotScrollMotion) {
        // Each flag is logged under its name without the "a_" prefix.
        CMLog.d( "Engine", "[In]ISetTdeskFlag() bSupportOnlyGotoPage : " + a_bSupportOnlyGotoPage +
                ", bUseTdeskUI : " + a_bUseTdeskUI +
                ", bHorizontalFlickMovePage : " + a_bHorizontalFlickMovePage +
                ", bUsePDFCompleteBitmap : " + a_bUsePDFCompleteBitmap +
                ", bPDFNotScrollMotion : " + a_bPDFNotScrollMotion );
        Native.ISetTdeskFlag(a_bSupportOnlyGotoPage, a_bUseTdeskUI, a_bHorizontalFlickMovePage, a_bUsePDFCompleteBitmap, a_bPDFNotScrollMotion);
        CMLog.i( "Engine", "[Out]ISetTdeskFlag()" );
    }
    @Override
    public void ISetTableStyleInfo(int a_nDataState, int a_nStyleNum, int a_nOption) {
        final String tag = "[In]ISetTableStyleInfo() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        // a_nDataState is logged under the label "mask".
        builder.append( "mask:"+ a_nDataState );
        builder.append( "|a_nStyleNum:"+ a_nStyleNum );
        builder.append( "|Option:"+ a_nOption );
        CMLog.d( "Engine", builder.toString() );
        Native.ISetTableStyleInfo( a_nDataState, a_nStyleNum, a_nOption );
        CMLog.i( "Engine", "[Out]ISetTableStyleInfo()" );
    }
}
