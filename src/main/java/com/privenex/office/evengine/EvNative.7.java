package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import java.nio.ByteBuffer;

/**
 * Java-side declarations for functions implemented in a native library. Each method has no Java
 * body, so the library must be loaded before the first call, or that call throws
 * UnsatisfiedLinkError. These are instance methods, so native code receives the calling EvNative
 * object as its second argument. Renaming a method, moving the package, or changing any parameter
 * or return type changes the JNI name or signature it binds to. The native side must change in
 * step.
 */
public class EvNative {

    @Deprecated
    native public String[]            IGetSheetFormatCodeList();

    /**
     * The result holder is passed in, not returned. Java passes the object reference, so native
     * code can write the caller's instance directly. Reuse of that object after the call sees
     * whatever was written.
     */
    native public void                   IGetSheetHFArrayCountInfo(EV.SHEET_HFARRAY_COUNT_INFO arrayCountInfo);

    native public String                IGetSheetHFDrawingText(EV.ISHEET_HEADER_FOOTER_DATA headerFooterData);

    native public void                   IGetSheetHFImageSizeInfo(String strFilePath, EV.HFIMAGE_SIZE imageSize);

    native public void                   IGetSheetHFImageSizeUpdate(int nUIType, EV.HFIMAGE_SIZE imageSize);

    @Deprecated
    native public String[]            IGetSheetHeaderCellText(int nPageID, boolean bOddPage, boolean bHeader);

    native public void                   IGetSheetHeaderFooterInfo(EV.ISHEET_HEADER_FOOTER_DATA headerFooterData, EV.HFFONT_ATT fontAtt);

    native public int                  IGetSheetHeaderFooterPreview(EV.SHEET_HEADER_FOOTER_PREVIEW preview);

    native public void                   IGetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR hyperlinkEditor);

    native public boolean               IGetSheetHyperLinkInfoAtPos(int x, int y, EV.HYPER_LINK_EDITOR hyperlinkEditor);

    native public void                   IGetSheetInfo(EV.SHEET_INFO sheetInfo, int nBookEmbedObjectType);

    native public int                  IGetSheetModification(int nBookEmbedObjectType);

    native public int                  IGetSheetMultiSelectionCount();

    native public Rect[]              IGetSheetMultiSelectionList();

    native public String[]            IGetSheetNameList(boolean isHidden, boolean isContainChartSheet);

    native public String                IGetSheetNextCellReadingString(boolean bPrev);

    native public void                   IGetSheetProtection(EV.SHEET_PROTECT_OPTION protectOption);

    /**
     * Under default JNI symbol naming, an underscore in a method name is escaped as "_1". This
     * method binds to Java_com_privenex_office_evengine_EvNative_IGetSheetScrollInfo_1Editor.
     * Renaming it to drop or add an underscore changes that symbol.
     */
    native public void                   IGetSheetScrollInfo_Editor(EV.SHEET_SCROLLINFO_EDITOR sheetScrollInfo);

    native public String                IGetSheetSheetRangeInputInitialValue(int nIndex);

    native public int                  IGetSheetTextboxRectInfo(int[] nPos);

    native public int                  IGetSheetTimeFormatCodeCount(int nTimeFormatIndex);

    native public String[]             IGetSheetTimeFormatCodeList(int nTimeFormatIndex);

    native public void                   IGetSheetWorkbookProtection(EV.WORK_BOOK_PROTECTION protection);

    native public int IGetSlideAnimation(int nSlideNum, int nAnimationType, EV.ANIMATION_INFO animInfo);

    native public int               IGetSlideAnimationList_Count();

    native public void IGetSlideAreaForSlideShow(Rect rtSlideArea);

    @Deprecated native public int                  IGetSlideCustomShow(int nIndex, EV.SLIDE_CUSTOM_SHOW_INFO slideCustomShowInfo);

    @Deprecated native public int                  IGetSlideCustomShowCount();

    @Deprecated native public int IGetSlideDistinctFontCount();

    @Deprecated native public String[]             IGetSlideDistinctFontNames();

    @Deprecated native public int                 IGetSlideFirstPageNum();

    native public int                  IGetSlideFrameAnimation_Count();

    /**
     * final on a native method's parameter only constrains Java code that would assign it. Native
     * code gets a plain copy of the int, and callers see no difference.
     */
    native public int                  IGetSlideFrameAnimation_Index(final int position);

    @Deprecated native public int                 IGetSlideLastViewMode();

    native public int                  IGetSlideLayout(int nIndex);

    native public String IGetSlideNoteString(int pageNumber);

    @Deprecated native public String IGetSlideOutlineString(int pageNumber);

    @Deprecated native public int                  IGetSlideSection(int nIndex, EV.SLIDE_SECTION slideSection);

    native public int                  IGetSlideSectionInfo(int nIndex, EV.SLIDE_SECTION slideSection);

    native public int                 IGetSlideSectionSize();

    native public void IGetSlideShowEffect(int slideViewType,EV.SLIDE_TRANSITION_INFO transitionInfo);

    native public int                  IGetSlideShowPlay(int nPlayType, int seek);

    native public void                   IGetSlideShowSetting(EV.SLIDE_SHOW_SETTING setting);

    native public String                IGetSlideShowVideoInfo(int nDrawingObjectId, int nControlId, Rect rtBound, EV.MEDIA_INFO mediaInfo, boolean bEnd);

    native public boolean               IGetSlideTitle(int nSlideIndex, EV.SLIDE_CUSTOM_SHOW_INFO slideCustomShowInfo);

    native public int                  IGetSlideVideoInfo(int drawingObjectID, int chartID, boolean open);

    native public int                    IGetSortKeyInfoCount();

    native public int                    IGetSortRange(EV.RANGE range, int index);

    native public int                   IGetSpellPos(int pageNum, int nStartPos, int spellFlow, int spellIgnoreUpper, int spellIgnoreNumber, int dicType);

    @Deprecated
    native public void IGetSpuitColor(int nType, int nX, int nY);

    native public int[]               IGetStartPosOnScreenForReflow();

    @Deprecated native public String                IGetStrPrintAreaSelection();

    native public int                  IGetStyleTypeIndex();

    native public String                IGetSuggestedChartsheetName();

    native public void                   IGetSummaryData(EV.SUMMARY_DATA summaryData);

    native public int                  IGetSystemFontCount();

    native public EV.FONT_LIST[]       IGetSystemFontNames();

    native public boolean               IGetTableAtt(EV.TABLE_ATT tableAtt);

    native public int                  IGetTableCntInSelection();

    native public void                   IGetTableGuides(EV.TABLE_GUIDES tableGuides);

    native public boolean               IGetTableInfo(EV.TABLE_INFO tableInfo);

    native public void                   IGetTableOfContentsEx(EV.TABLE_OF_CONTENTS_EVENT tocEvent);

    native public void                   IGetTablePos(EV.WORD_TABLE_POS tablePos);

    native public void                   IGetTableStyleInfo(EV.TABLE_STYLE_INFO tableStyleInfo);

    native public boolean                IGetTempDocModified_Editor();

    native public int  IGetTempDocModified_PDF();

    @Deprecated
    native public void IGetTextBorderLine(EV.TEXT_BORDER_LINE_INFO borderInfo);

    native public void IGetTextDelimiterColumnRowInfo(EV.TEXT_DELIMITER_COLUMN_ROW_INFO columnRow);

    native public void IGetTextEffectInfo(int textEffecId, EV.TEXT_EFFECT_DATA textEffectData);

    native public boolean               IGetTextFlowInfo(EV.TEXT_FLOW textFlow);

    native public String IGetTextForSlideTTS(int pageNumber);

    native public int                   IGetTextMarkRectInfo(short[] textPos, int pos);

    native public void IGetTextToSpeachString(int dicType);

    native public boolean               IGetTextWrapEvent(EV.TEXT_WRAP textWrap);

    native public int                  IGetTextWrapType();

    @Deprecated
    native public boolean IGetTextWrapTypeWithDistanceFromText(EV.TEXT_WRAP textWrap);

    @Deprecated
    native public boolean IGetTextboxLinkState();

    @Deprecated native public int                    IGetThemeBgStyleId();

    @Deprecated
    native public boolean               IGetThemeColorScheme(EV.THEMECOLOR_SCHEME pszThemeColorSchemes);

    @Deprecated native public void                   IGetThemeColorSet(EV.THEMECOLOR_SCHEME themeColorScheme, int nType);

    native public int[]                 IGetThemeColors();

    @Deprecated native public int                  IGetThemeCount();

    @Deprecated
    native public void                  IGetThemeData(EV.THEME_DATA themeData);

    native public int IGetThemeFormat();

    native public int IGetThemePaletteIndexColor(int pIndex);

    native public int                  IGetThreadedCommentCellCountInSheet(int nSheetIndex);

    native public boolean               IGetThreadedCommentCellInfo(int nSheetIndex, int nIndex, EV.THREADED_COMMENT_CELL threadedCommentCell);

    native public boolean               IGetThreadedCommentCellInfoByRC(int nSheetIndex, int nRow, int nColumn, EV.THREADED_COMMENT_CELL threadedCommentCell);

    native public boolean               IGetThreadedCommentInfo(int nSheetIndex, int nRow, int nColumn, int nIndex, EV.THREADED_COMMENT threadedComment);

    native public boolean               IGetThreadedCommentInfoByID(int nSheetIndex, int nRow, int nColumn, EV.GUID GUID, EV.THREADED_COMMENT threadedComment);

    native public int                  IGetTopRedoDataInfo();

    native public int                  IGetTopUndoDataInfo();

    native public int                  IGetTotalReviewerNameCount();

    @Deprecated native public void                   IGetTouchInfo(EV.TOUCH_INFO touch_info);

    @Deprecated native public void                   IGetTouchInfoEX(EV.TOUCH_INFO touch_info);

    native public String                IGetTouchString(int bWordSelect, int nSelectState);

    native public int                    IGetTrackChangeInfoFromDoc();

    native public void                   IGetTrackChangesModeInfo(EV.WORD_CHANGES_TRACK_MODE trackChangeMode);

    native public int                    IGetTrackMarkupShowState(int type);

    native public void                   IGetUndoLimit(EV.UNDO_LIMIT undoLimit);

    native public int                  IGetUseFontCount();

    native public String[]             IGetUseFontNames();

    native public void                IGetVideoFilePathAndFrame(int drawingID);

    native public String IGetVideoPath(boolean bTemp);

    native public void                 IGetVideoRect(Rect rt);

    native public void IGetVideoThumbnailInCurrentPage(int id, int subID, int frameTime);

    native public int IGetViewOption();

    native public int IGetViewTogetherMode();

    native public boolean               IGetWatermark(EV.WATERMARK waterMark);

    native public boolean               IGetWordBorder(int nType, EV.WORDBORDER border);

    native public void                   IGetWordCellLinePreview(EV.WORD_CELL_LINE_PREVIEW preview);

    native public boolean               IGetWordCountStatistics(boolean bShowAll, EV.WORD_COUNT_STATISTICS countStatistics);

    native public boolean               IGetWordDropCap(EV.DROPCAPINFO dropCapInfo);

    native public void                   IGetWordShadingInfo(int nSelectedShapeID, EV.WORD_SHADING_INFO shadingInfo);

    native public String                IGetWrongSpell(int x, int y);

    native public void IGotoAnnotation(int startPage, int endPage, int xOffset, int yOffset, float paddingRatioLR, float paddingRatioTB, float fAnnotEmphasisTime, float fAnnotEmphasisFullView, boolean bHideAnnot);

    native public void IGotoPDFBookmark(long hItemHandle);

    native public void IGuiPPTSlideShowPracticeModeType(EV.PPTSLIDE_SHOW_PRACTICE_MODE_TYPE rehearsalModeType);

    native public void IHIDAction(int pageNum,int x,int y, int WheelDelta,int nVirtKey,int wpdVirtKey,boolean isKeyboardShow);

    native public int            IHWPTablePasteOption(int pasteOption, int insertOption, String pszCellHeight);

    native public boolean              IHasCopiedFormData();

    native public boolean              IHasCurSheetComments();

    native public boolean              IHasDocComments();

    native public boolean              IHasPDFAnnots();

    native public boolean              IHasPDFAnnotsForPage(int nPageNum);

    native public boolean               IHasPDFText();

    native public boolean               IHasPDFWidget();

    native public boolean               IHasWordFooterLabel();

    native public boolean               IHasWordHeaderLabel();

    @Deprecated
    native public void               IHyperLink(int nMouseX, int nMouseY, int bDisplayHover);

    @Deprecated
    native public void               IHyperLinkEnd();

    native public void               IImageInsert(String filePath, Bitmap bitmap, int width, int height, boolean keepAspect, boolean isBmp, int orientation, int inserFitStyle, boolean isSmartImage, String imageTitle, EV.SHEET_INSERT_IMG_OPTION sheetInsertImgOption);

    @Deprecated
    native public void				IIncDecFontSize(int nFlag);

    native public void				IIndentation(int pageNum);

    native public void               IInfraPenAllErase(int pageNum, boolean bSaved);

    /**
     * The handle is a long, so all 64 bits survive on 64-bit devices. Storing it in an int would
     * drop the upper half.
     */
    native public long             IInitInterfaceHandle();

    native public boolean              IInitLineFeedForLowVision();

    native public void               IInitialize(int nScreenUnitX, int nScreenUnitY, int nPrinterUnitX, int nPrinterUnitY, int nPageMode, int nPageLayout, int nPageZoomX, int nPageZoomY);

    native public void               IInputChar(int cInsert);

    native public void               IInsertCaption(String labelName, String captionText, boolean hasCaptionNumber, boolean isLabelPosBelow, int captionPosType);

    native public int              IInsertChartSheet(EV.SHEET_CHARTSHEET sheetChartSheet);

    native public void                 IInsertCustomGeometry(String customGeometry);

    native public int              IInsertMasterPlaceholder(int drawingID);

    native public void              IInsertShape(int nShapeID, int nPresetGuid);

    native public void               IInsertShapeStyle(int nShapeID, int nStyleID, String hexColor, int nEventType);

    native public void               IInsertSlideQuickTable(int r,int c,int nSlideNum);

    @Deprecated native public void               IInsertSmartArt(EV.SMARTART_INFO smartArtInfo);

    @Deprecated native public void               IInsertSmartArtChild();

    native public void            IInsertString(String pszString, int cChar, int dicType);

    native public void               IInsertTable(String strGuid, boolean bKeepRatio, int drawingObject_ID);

    native public void               IInsertTableRowCol(int nRow, int nCol);

    native public void                  IInsertTemplateMath(int nLatexId, int nTemplatelId);

    native public void                   IInsertTextBox(boolean bVertical, boolean bVerticalFlow);

    @Deprecated native public void               IInsertWordArt(int nId, String strText);

    native public boolean               IIsActionButton();

    native public boolean               IIsAllCommentsDisplayed();

    native public boolean              IIsCanInsertDropCapAtCaretPos();

    native public boolean               IIsChartsheet();

    native public boolean              IIsCommentBoxDrawing();

    native public boolean                IIsComplexColumn();

    @Deprecated native public boolean					IIsContainSmartArt();

    native public int                  IIsContinuePageView_Editor();

    native public boolean              IIsDrawingObjectMode();

    @Deprecated native public boolean				IIsEnableReGroup();

    @Deprecated native public boolean               IIsEnableResetPageBG();

    @Deprecated native public boolean IIsEnableResetThemeBgStyle();

    native public int                  IIsEnableScreenCapture();

    native public boolean                IIsExistAutoTOC();

    native public boolean              IIsExistComment();

    native public boolean            IIsExtractPDFEmbeddedFiles(String path);

    @Deprecated
    native public boolean              IIsHanEngConv();

    native public int                  IIsInsertBookmark_Editor();

    native public int                    IIsItalicAttr();

    native public int                  IIsLastSlideShow(boolean bPlayWithEffect);

    native public boolean              IIsLockTrackChanges();

    native public boolean             IIsMasterLayoutPageModified(int nIndex, int nDrawingObjectID);

    native public boolean              IIsNeedToEndEditAtChangeSheet();

    native public boolean              IIsNextEffect();

    native public boolean              IIsNoMarginView();

    native public boolean              IIsNoneEffect(int nSlideNum, int nIndex);

    native public boolean              IIsOutlineMode();

    native public boolean              IIsPDFAddnoteAble();

    native public boolean              IIsPDFChangeAble();

    native public boolean              IIsPDFCopyAble();

    native public boolean              IIsPDFPrintAble();

    native public boolean              IIsPDFSaveAble();

    native public boolean               IIsPPTMasterMode();

    native public int             IIsPenDataForFreeDraw();

    native public int             IIsPenDataForSlideShow(int pageNums);

    native public boolean            IIsPossibleSheetDeleteDuplicatedTableRow(int nRow);

    native public boolean               IIsPossibleToDeleteRow();

    native public boolean              IIsReadOnlyRecommendedDoc();

    native public boolean              IIsSheetBackgroundImage();

    native public boolean              IIsSheetEditingCell();

    native public boolean              IIsSheetEditingChartElement();

    native public boolean              IIsSheetEditingObject();

    native public boolean              IIsSheetHiddenCell(String strRef);

    native public boolean            IIsSheetHidePivotFieldList();

    native public boolean             IIsSheetPivotDeferFieldEdit();

    native public boolean             IIsSheetPivotHasIntersectionWithSelection();

    native public boolean             IIsSheetRTLDirection();

    native public boolean             IIsSheetShowFormula();

    native public boolean              IIsSheetShowGrid();

    @Deprecated
    native public boolean              IIsSheetShowHeader();

    @Deprecated
    native public boolean              IIsShowEditSymbolState();

    native public boolean              IIsShowSlideGuide();

    native public int                  IIsSlideAnimation(int slideNumber);

    native public boolean              IIsSlidePageMoveNoAnimation();

    native public boolean            IIsSlideShow();

    native public boolean              IIsSlideShowing();

    native public int                    IIsSlideVideo(int drawingObjectID, int controlID);

    native public int                  IIsStartOfSentence_Editor();

    @Deprecated
    native public boolean					IIsSupportTextToSpeach(int index);

    native public boolean              IIsTextEditableSmartArt();

    @Deprecated native public boolean					IIsUsedLayoutPage(int nCurrentChartIndex, int nPageIndex);

    native public boolean              IIsWaiting();

    native public boolean              IIsWaitingStatus();

    native public boolean              IIsWholeSheetSelected();

    native public boolean              IIsWholeTextMarked();

    native public boolean              IIsWordHeaderFooterEditable();

    native public boolean              ILineFeedForLowVision(int bDown);

    @Deprecated
    native public void					ILoadCustomizeColorThumbnailPreview(EV.CUSTOM_THEME_COLOR_THUMBNAIL ThemeColorInfo);

    native public void              ILoadDicEngine(String path, String lang, int nDicType);

    native public void                 ILoadMFileData(String nodeData);

    native public int            ILoadThumbnailPreview(EV.THUMBNAIL_DATA data);

    native public void                   ILowVisionDeleteEmptyLine(boolean isIncludeComment);

    native public String             ILowVisionGetCaretString(int pageNum);

    native public String             ILowVisionGetMarkString(int pageNum);

    native public boolean              ILowVisionLastPositionOperate(int nKey);

    native public int              ILowVisionMoveCaret(int pageNum, boolean bIncludeObject, int nKey);

    native public int            ILowVisionMoveCaretToIndex(int pageNumber, int nSelectedShapeId, int pointerIndex);

    native public int            ILowVisionMoveFrame(int pageNum);

    native public  void            ILowVisionMoveFrameToIndex(int nPageIndex);

    native public void               IMakeDisplayInfoCommand();

    native public int			IMasterLayoutBGHide(boolean hide);

    native public void               IMediaInsert(String filePath, Bitmap bitmap, int sizeRatio, int mediaType, boolean keepAspect, String javaSwfPath, boolean isDirectory, boolean isBitmapVideo);

    native public boolean            IMemoCommand(int nMemoCmd, EV.MEMO_CMD_DATA memoCmdData);

    native public int                  IMergeTable();

    native public void                  IModifyPDFAnnotation(EV.PDF_ANNOT_ITEM newItem);

    native public void                  IModifyPDFTextWidgetAnnotation(String strText, int nSelStart);

    native public void                   IMovePage(int nCommand, int param);

    native public void               IMoveToClientLocation(String cellReference);

    @Deprecated
    native public void                   INewBullet(int nDicType, int nBulletCode, EV.FONT_ATT fontAtt);

    native public void                   INewDocument(EV.NEW_DOC newDoc);

    @Deprecated native public void                   INewImageBullet(String filePath, Bitmap bitmap, int orientation);

    @Deprecated
    native public void                   INewMultiNumbering(EV.MULTILEVEL_INFO multiLevelInfo);

    @Deprecated
    native public void                   INewNumbering(int nDicType, int nBulletCode, EV.FONT_ATT fontAtt);

    @Deprecated
    native public void               INewPhotoAlbum(String strTitle, String strCaption, EV.PHOTO_ALBUM_PICTURE[] photoAlbumInfo, int photoAlbumCount, int nPhotoAlbumlayout);

    native public void               INoMarginView();

    native public void            INumberingSetValue(boolean bPPT_Numbering, boolean bAll, boolean bParaNumbering, int nUnbulletIndex);

    native public void               IOpen(EV.OPEN open);

    native public void               IOpenEx(EV.OPEN_EX openEx);

    /**
     * The returned long has the same type as the handle taken by IReadMFile and ISeekMFile. Keep
     * it as a long end to end; narrowing it breaks those later calls.
     */
    native public long IOpenMFile(String file_path, String fileID);

    native public void IPDFAnnotDataExport(String file_path, int pageNum);

    native public void IPDFAnnotDataImport(String file_path, int pageNum, ByteBuffer xdfItem);

    native public void IPDFApplySlideAnnot();

    /**
     * Both handles are longs for the same reason as the one from IInitInterfaceHandle: to avoid
     * truncation when a 64-bit value crosses the boundary.
     */
    native public long               IPDFBmkCmd(int nType, long hItemHandle, EV.PDF_BOOKMARK_LIST_ITEM pdfBookmarkListItem, long dwRetBuffHandle);

    native public boolean               IPDFGetExtBitmap(EV.TOUCH_INFO touch);

    native public void               IPDFMapRectToView(int left, int top, int right, int bottom, int screenZoomX, int screenZoomY, int[] lpRect);

    native public void               IPDFMapRectToViewEX(long rt, int[] lpRect);

    native public void               IPDFSaveAnnot();

    native public void                  IPDFUpdateScreen();

    native public boolean              IPDFUpdated();

    native public boolean             IPageModified(int sel);

    native public void                   IParagraphAlign(int nAlign);

    native public void               IPivotScreen(int nCellCoord, int nSheetIndex, int nSelectedPivotType);

    native public void               IPopupOffset(int x, int y, int pageNum, int nType, int nDirect);

    /**
     * sourceType is a short. An int value must be cast explicitly, and the cast keeps only the low
     * 16 bits. For example, (short) 65537 arrives as 1, and (short) 40000 arrives as -25536.
     */
    native public void              IRangeInputStart(short sourceType);

    /**
     * Same 16-bit sourceType as IRangeInputStart. Cast int constants with the same care.
     */
    native public void              IRangeInputStartSetRange(short sourceType, String data);

    native public void            IRangeInputStop();

    native public void                  IReDraw();

    /**
     * A Java array's length is fixed when it is created, so native code cannot grow nodeData. The
     * caller must size the buffer before the call. Anything that does not fit has to come back
     * through further calls.
     */
    native public int                  IReadMFile(long handle, byte[] nodeData);

    native public void               IRedoUndo(int nUndoLevel);

    native public void               IReleaseLowVisionColorMode();

    native public void                 IReleaseMFileManager();

    native public void               IRemoveAllAnnotation();

    @Deprecated native public void               IRemoveAllBookMark();

    native public void               IRemoveAllPDFAnnotation();

    native public void               IRemoveAllPDFAnnotationForSlide(int nPageNum);

    @Deprecated native public void               IRemoveBookMark(String pszTitle);

    native public int     IRemoveGuideLine();

    native public void                 IRemoveMFile(String file_path);

    native public void               IRemovePDFA();

    native public void               IRemovePDFAnnotation(long hHandle);

    /**
     * The count travels separately from the array, so the two can disagree. Keep nCount between 0
     * and hHandle.length so it never describes elements the array lacks.
     */
    native public void               IRemovePDFAnnotations(long[] hHandle, int nCount);

    @Deprecated native public void               IRemovePgnumField();

    native public void		IRepeatEvent();

    native public boolean IReplaceDRMfile(String inputFilePath, String outputFilePath, String UID, String DevID);

    native public void            IReplaceString(String pszReplaceString);

    native public void            IReplaceWrongSpell(String pszWord, String pszReplaceString);

    native public void IRequestRecievedCollaborationCallback(int collaborationId);

    native public boolean              IRequestSheetPivotRCFilterInfo(boolean bRow, int nCellCoord);

    @Deprecated native public boolean               IResetPageBg();

    @Deprecated native public void IResetThemeBgStyle();

    native public void            IResizeTable(int nTableIndex, String cellReference);

    native public void              IRotateFrame(int nRotate);

    @Deprecated
    native public void               IRotatePage(int nRotate, int nPageNum);

    @Deprecated native public void ISPLRelForceLock();

    native public void           ISPLSetForceLock();

    @Deprecated
    native public void ISaveAsImageFile(int nStartPage, int nEndPage, int bSaveImage, String szFileName, String szFileExtension);

    native public void ISaveBookMark();

    native public void               ISaveDocument(EV.SAVE_EVENT save);

    native public void                ISaveMFile(String ctns_path, boolean accept_VbaActiveXObject);

    /**
     * XFDItemSize is passed separately from chartArray. Keep it no larger than the buffer's
     * readable content, just as with nCount in IRemovePDFAnnotations.
     */
    native public void ISavePDFFileMerge(String orgFilePath, String saveFilePath, ByteBuffer chartArray, int XFDItemSize);

    @Deprecated native public void ISaveThumbnailAt(int x, int y, int width, int height, int pageNumber, String fileName,int pageCount);

    native public void               IScroll(int nPage, int nPosition, int nMoveRatioX , int nMoveRatioY, int nMode);

    native public void            IScrollAndFitToWidth(int x, int y, int pageNumber);

    native public void              ISearchStart(String pszUTF8String, boolean bMatchCase, boolean bUseWildcard, boolean bWholeWord, boolean bMatchByte, boolean bReverse, int nStartPageNum, int nStartPos, int direction);

    native public void               ISearchStop();

    @Deprecated
    native public int                  ISeeetSetFitPageScale(int pageNumber, int isPivot);

    native public void           ISeeetSetFitUserScale(int scale);

    /**
     * offset is a Java int, so one call can move at most 2,147,483,647 bytes forward or
     * 2,147,483,648 back from origin. Larger moves need several seeks.
     */
    native public int               ISeekMFile(long filehandle, int offset, int origin);

    native public void              ISeekStart(int x, int y, int maxLength, String str, int dicType, int place, int type, int style, int poi, int step);

    native public void            ISelectAll();

    native public void ISelectAnimationMode(boolean bAnimationMode);

    native public void ISendCollaborationCmd(String message);

    native public int                  ISeparateTable();

    @Deprecated native public void					ISetAltText(String strAltText, String strTitle);

    native public int                  ISetAnimationDelete(int itemID);

    native public int                  ISetAnimationMode(boolean animationMode);

    native public int                ISetAnimationMove(int index, int direction);

    /**
     * The Context arrives in native code as a JNI local reference, which is released when this
     * call returns. Native code that keeps the Context past the call must take a global reference
     * to it.
     */
    native public void               ISetAppInfo(Context context, boolean isFullpackageUse, int renderWidthPixel, int renderHeightPixel);

    @Deprecated native public boolean               ISetAutoCorrection(EV.AUTO_CORRECTION_OPTION i_Auto_correct_option);

    @Deprecated native public void                ISetAutoText(EV.AUTO_TEXT_INFO[] autoTextInfo);

    native public void                   ISetAutofilterButtonConfiguration(String cellRange, String configurationItem);

    native public void               ISetAutofilterButtonConfigurationEx(String[] configurationItem);

    @Deprecated native public int ISetBlockByParaIndex(int pageIndex, int startPoint, int startParaIndex, int endParaIndex);

    @Deprecated native public int ISetBookClip(EV.BOOK_CLIP bookClip);

    @Deprecated native public void ISetBookmarkLabel(EV.BOOKMARK_LABEL pBookmarkLabel, int dTableNum);

    native public void ISetBorder(EV.GUI_BORDER_EVENT guiBorderEvent);

    @Deprecated
    native public void ISetBwpDefaultFont(String fileName);

    @Deprecated native public void               ISetCellFormatProtect(boolean bLocked, boolean bHidden);

    native public void    ISetCellProperty(EV.CELL_PROPERTY_EX cellPropertyEx);


}
