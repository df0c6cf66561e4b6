package com.privenex.office.evengine;

import java.nio.ByteBuffer;

/**
 * Each method here is declared native, so its body lives in a native library that must be loaded
 * before the first call. Otherwise the call throws UnsatisfiedLinkError. The binding depends on
 * this package, this class name, the method name and the parameter types, so renaming or moving
 * any of them breaks the link even though the Java side still compiles.
 */
public class EvNative {

	/**
	 * Deprecated methods are still bound natively. The annotation only makes the compiler warn at
	 * call sites, so the declaration must stay as long as any caller remains.
	 */
	@Deprecated
	public native void ISetChartCategoryFilter(int docType, int[] catIndex);

	@Deprecated
	public native int ISetChartColorChange(int docType, int change);

	@Deprecated
	public native void ISetChartElementSelection(short elementType, int param1, int param2);

	@Deprecated
	public native void ISetChartErrorBar(int docType, int type);

	@Deprecated
	public native void ISetChartErrorBarInfo(EV.CHART_ERRORBAR_DETAIL_INFO detailInfo, boolean isApply);

	@Deprecated
	public native void ISetChartLayout(int layoutIndex);

	@Deprecated
	public native void ISetChartLineType(int docType);

	@Deprecated
	public native void ISetChartResetStyle();

	@Deprecated
	public native void ISetChartSeriesFilter(int docType, boolean isSecondaryAxis, int serIndex);

	public native void ISetClearAllPen();

	/**
	 * The argument is an array of EV.COLLABORATION_COWORKER objects rather than primitives, so
	 * each element crosses the JNI boundary as an object reference.
	 */
	public native void ISetCollaborationCoworkersInfoList(EV.COLLABORATION_COWORKER[] coworkersInfo);

	public native void ISetCollaborationMode(int docType, String coworkerName, String docName, String coworkerColor, int hexColor, int collabMode);

	public native void ISetColors(int docType, int textColor, int backgroundColor);

	public native void ISetColumn(int docType, int columArea, boolean isFootnote, boolean isExtended, int[] colParams, int[] hcolParams);

	public native void ISetCommentBoxDrawing(boolean isNeedShow);

	public native void ISetCommentDrawing(boolean visibility);

	public native void ISetCommentDrawingMode(int mode);

	public native void ISetCommentPos(int params);

	/**
	 * This mixes long and int parameters. A long occupies a different JNI type than an int, so
	 * narrowing compRed or compGreen to int, or widening compBlue, changes the signature the
	 * native side is linked against. Swapping two parameters of the same type keeps the link
	 * working but silently hands each value to the wrong slot.
	 */
	public native void ISetCompBackColor(int docType, int startX, int startY, int endX, long compRed, long compGreen, int compBlue, int changedBlue, int bDisplayRedLine);

	@Deprecated
	public native void ISetCreateLinkMode();

	public native int ISetCroppingByShape(int docType, boolean bUpdate);

	public native void ISetCroppingMode(int docType, int mode, boolean isFixed);

	/**
	 * The int returned here, and by the other int-returning setters, is produced by native code.
	 * Its meaning is not visible from these declarations.
	 */
	public native int ISetDataValidation(EV.SHEET_DATAVALIDATION_INFO info);

	public native boolean ISetDocAuthor(String author);

	public native void ISetDocumentOpenMode(int mode);

	/**
	 * The password is passed as raw byte arrays rather than a String, so no character encoding is
	 * applied on the Java side. Whatever bytes the caller builds reach the native side as they
	 * are.
	 */
	public native void ISetDocumentPassword(byte[] docPath1, byte[] docpath2, boolean newDoc);

	public native void ISetDrawCellLineProperty(int docType, int topLine, int leftLine, int bottomLine, boolean isOutLine);

	@Deprecated
	public native void ISetEditProhibit(boolean isProhibit);

	@Deprecated
	public native void ISetEncloseCharInfo(EV.ENCLOSE_CHAR_INFO textBoxInfo);

	public native void ISetEnvText(int docType, int x, int y, int imeStatus);

	public native int ISetExportPdfResolution(int resolution);

	@Deprecated
	public native void ISetFieldNumpage(int docType, int type);

	@Deprecated
	public native void ISetFieldTime(int docType, boolean isUpdate, int type);

	public native void ISetFillColor(int index);

	public native void ISetFindModeChange(int mode);

	@Deprecated
	public native void ISetFitText(EV.FIT_TEXT_DATA fitTextData);

	public native void ISetFontAttribute(EV.FONT_INFO fontInfo, boolean docType);

	public native void ISetFontAttributeForTXT(EV.FONT_INFO fontInfo, boolean bIsChangeEncoding);

	public native int ISetFontPreview(EV.FONT_INFO fontInfo);

	public native void ISetFontStyle(int width, boolean forceKeepBullet, boolean forceKeepFontFaceName);

	public native void ISetForceDocumentModified(boolean isModified);

	public native void ISetFormCopyPaste(int lParam, int wParam);

	@Deprecated
	public native void ISetFrameBwMode(int nMode);

	public native void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA detectionArea);

	public native void ISetFrameGroup(int groupIndex);

	public native void ISetGestureEvent(EV.GESTURE_EVENT eventType);

	@Deprecated
	public native void ISetGrayMode(int nMode);

	/**
	 * ISetGridGuides is overloaded. With overloaded natives the JNI short name alone no longer
	 * identifies one method, so each overload binds through a name that also encodes its argument
	 * types. Adding or removing a parameter here changes which native entry point the call
	 * reaches.
	 */
	public native void ISetGridGuides(boolean bShowGrid, boolean bShowGuide, int nGridColor);

	/**
	 * This overload adds nGuideColor after nGridColor. The order of the two int colours is fixed
	 * by the native side, not by the compiler.
	 */
	public native void ISetGridGuides(boolean bShowGrid, boolean bShowGuide, int nGridColor, int nGuideColor);

	public native int ISetGuideLineColor(int color);

	public native void ISetGuides(EV.GUIDES_INFO guidesinfo);

	@Deprecated
	public native void ISetHanEngConv();

	@Deprecated
	public native void ISetHeaderFooter(EV.HEADER_FOOTER data);

	public native void ISetHeaderFooterEdit(EV.HEADER_FOOTER_EDIT editStatus);

	public native void ISetHeaderFooterNavigation(EV.HEADER_FOOTER_NAVIGATION navigation);

	public native void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option);

	public native void ISetHeaderFooterPosition(EV.HEADER_FOOTER_POSITION position);

	public native void ISetHeaderFooterTemplate(EV.HEADER_FOOTER_TEMPLATE hTemplate, EV.HEADER_FOOTER_EDIT hEdit);

	public native void ISetHeapSize(int size);

	public native void ISetHyperLinkInfo(EV.HYPER_LINK_EDITOR hyperLinkInfo);

	public native void ISetImageEffect(int sr, int sg, int sb, int r, int g, int b, boolean isApply);

	public native void ISetInfraPenDrawMode(int index);

	public native void ISetInfraPenShow(int color, int shape);

	public native void ISetInsertPlaceHolderType(int layoutNo, int placeHolderType, int placeHolderPos, int xPos, int yPos);

	/**
	 * The argument is a long, so the full 64-bit value crosses into native code. Narrowing it to
	 * int would drop the upper 32 bits, for example 0x1_0000_0010L would arrive as 0x10.
	 */
	public native boolean ISetInterfaceHandle(long ptr);

	@Deprecated
	public native void ISetLineNumber(int nDocType, int nLineNumDisplay, int nLineNumCountByType, int nLinesPerPage, int nLineNumRestartType);

	public native void ISetLineShape(int linePos, int color, int width, int style);

	public native void ISetLineSpace(int linespace);

	/**
	 * The page parameter is a long, while the coordinates are int. The same applies to
	 * ISetPDFListWidgetAnnotation, where the page number is also a long.
	 */
	public native int ISetListWidgetIdx(long page, int x, int y);

	public native void ISetLocale(int appVersion);

	public native int ISetLowVisionBookMark(EV.LOWVISIONBOOKMARK_INFO info);

	public native void ISetLowVisionColorMode(int colorBg, int pColorText);

	public native void ISetMarginForMarkingIndicator(int docType, int marginOfCrossLine);

	public native void ISetMarkingByPen(int docType, int lParam_x, int lParam_y, int lParam_width, boolean scrollMove);

	public native void ISetMasterLayoutFunc(int shapId, int slideCount, String path, boolean keepLayout, boolean newLayout);

	public native void ISetMasterLayoutMode();

	public native int ISetMasterPaperLayout(int resultPosX);

	@Deprecated
	public native int ISetMasterPreserve(int docType, boolean isPreserve);

	public native void ISetMediaInfo(EV.MEDIA_INFO mediaInfo);

	public native void ISetMemoIconSize(int nSize);

	public native void ISetMemoView(int docType, int view, int comments);

	public native void ISetMemoViewMode(int mode);

	public native void ISetMobileViewMode();

	@Deprecated
	public native void ISetModeStatus(int curObjectProperty);

	@Deprecated
	public native int ISetMouseHoveringPosition(int AnimationCount, int posX, int posY, boolean haveNote);

	@Deprecated
	public native void ISetMouseInfo(int docType, int markPenDrawing);

	public native void ISetMultiObjectAlign(int alignType, int alignOption);

	public native void ISetMultiSelect(int isRegionDraw);

	public native void ISetNightModeInPdf(boolean isNightMode);

	public native void ISetObjDelete();

	public native void ISetObjPos(int arrangemode);

	public native void ISetObjResize(int docType, int xPos, boolean needUndo);

	public native void ISetObjTextEdit();

	public native void ISetObjectAttribute(int attr, int arrowStyle1st, int arrowStyle2nd, int arrowSize1st, int arrowSize2nd, int bevelStyle, int bevelDepth, int x, int y, int index, boolean redraw);

	public native int ISetObjectLocks(EV.OBJECT_LOCKS locks);

	@Deprecated
	public native void ISetObjectSelectionMode();

	@Deprecated
	public native void ISetObjectShowHide(EV.OBJECT_SHOWHIDE showHide);

	@Deprecated
	public native void ISetOultineLayoutInfo(int docType, int layoutType, int pos, int width, int height);

	public native void ISetPDFAnnotationMoveable(boolean isMoveable);

	public native void ISetPDFAnnotationPenMode(int isPenDrawing);

	public native boolean ISetPDFAuthor(String author);

	public native boolean ISetPDFBgColor(int bgColor);

	public native int ISetPDFListWidgetAnnotation(long pageNumber, int listPostion);

	@Deprecated
	public native void ISetPDFOnlyViewMode(int mode);

	/**
	 * The three int values after accountEmail share one type. Their order is fixed only by
	 * position, so the compiler cannot catch a caller that swaps them.
	 */
	public native int ISetPDFPassWord(String password, String accountEmail, int sn2, int sn3, int sn4);

	public native int ISetPDFRotate(int degree);

	public native boolean ISetPDFRotatePage(int index, int isFitScrolling);

	public native void ISetPDFSelectionRange(int xScaled, int yScaled, int showMemopad);

	public native boolean ISetPDFTitle(String title);

	public native void ISetPDFWidgetOnOff(boolean isOn);

	@Deprecated
	public native void ISetPPTChartEffect(int index);

	@Deprecated
	public native void ISetPPTChartShowHideData(boolean isShow);

	@Deprecated
	public native void ISetPPTFooter(EV.SLIDE_FOOTER footer);

	@Deprecated
	public native void ISetPPTHandout(int footer, int pageNum);

	public native int ISetPPTNoteEvent(int docType, boolean isRevision, String noteEndBodyMsg);

	@Deprecated
	public native void ISetPPTPaperInfo(int docType, int paperType, int aspectWidth, int aspectHeight, int pageStartNum);

	public native void ISetPPTSlideGLSync(boolean isOpenGL);

	public native void ISetPageBreakEvent(int params);

	public native void ISetPageColor(EV.SHAPE_FILL shapeFill, EV.SHAPE_PICTURE_CORRECTION pictureCorrection, boolean isfill);

	@Deprecated
	public native void ISetPageMap(int docType, int page, int pageSize, int draftMode, int lineCount, int fitType);

	public native void ISetPageMode(int mode);

	public native void ISetPaperInfo(int nDocType, EV.PAPER_INFO pPaperInfo);

	@Deprecated
	public native void ISetParaAsianInfo(EV.PARAASIAN_INFO paraAsian);

	public native void ISetParaAttribute(EV.PARAATT_INFO paraAtt);

	@Deprecated
	public native void ISetParaTab(EV.PARATAB_INFO paraTab);

	public native void ISetPathAnimationHide(boolean HideorShow, int pathAnimationIndex);

	public native void ISetPenColor(int docType, int penColor, int penNum);

	public native void ISetPenMode(int docType, boolean isErase);

	/**
	 * Four separate int arrays are passed. Nothing on the Java side checks that they have equal
	 * lengths, so callers have to size them consistently themselves.
	 */
	public native void ISetPenPosition(int[] scrollRangeNoad, int[] scrollRangeEd, int[] scrollStartRangeNoSD, int[] scrollStartRangeEd, int resutEventIndex);

	public native void ISetPenSize(int size);

	public native void ISetPenTransparency(int transparency);

	@Deprecated
	public native int ISetPgnumFormat(EV.PGNUM_FORMAT_INFO pgNumInfo);

	/**
	 * docType is a short here, while most other methods take it as an int. Changing it to int to
	 * match them changes the JNI signature and breaks the link.
	 */
	public native void ISetPictureRestore(short docType, boolean revicedFields);

	@Deprecated
	public native int ISetPptTextBoxColumn(EV.PPTTEXT_BOX_COLUMN column);

	/**
	 * pageNumbers is a java.nio.ByteBuffer. Native code can read a direct buffer's memory without
	 * copying it, but it cannot get an address for a heap buffer. The buffer's position and limit
	 * are not applied across the JNI boundary, so the meaning of its contents rests on the native
	 * side.
	 */
	public native void ISetPreview(int docType, int paperType, int pageSize, String printer, int isPrintMode, boolean isAll, ByteBuffer pageNumbers, boolean isPrinterPrint, String colorMode);

	public native void ISetPreviewTimerCB();

	@Deprecated
	public native void ISetPrint(int docType, int paperType, int printMode, String printOption, int startNum);

	public native void ISetPrintCellComments(int docType, int exportType);

	public native void ISetPrintEx(EV.PRINT_INFO printInfo);

	public native void ISetPrintMode();

	public native void ISetPrintWaterMarkForView(boolean LorV, String contents);

	public native void ISetProperties(EV.PROPERTIES properties);

	public native void ISetReadingHighlight(EV.SEEK_LIST readingHighlight);

	public native void ISetRefNote(int lParam, int wParam, int nRegionStartOffset, int isRegionDraw, short nAnimationIndex);

	/**
	 * Both lParam and replaceText are Strings, followed by several int parameters of the same
	 * type. Arguments given in the wrong order still compile and link.
	 */
	public native void ISetReplace(String lParam, int wParam, int nRegionStartOffset, int isRegionDraw, String replaceText, int param1, int param2, int param3, int param4);

	public native int ISetResetUndoData();

	/**
	 * nCount is passed next to reviewerStates, and nothing here checks it against
	 * reviewerStates.length. A count larger than the array is not rejected on the Java side.
	 */
	public native boolean ISetReviewerShowState(int[] reviewerStates, int nCount);

	public native void ISetRevisionState(int state1, int state2);

	@Deprecated
	public native int ISetRulerFlag(boolean headerFooterEnable);

	public native void ISetScreenMode(int mode);

	public native boolean ISetSelectedIndexAnimation(EV.PPTSELECTED_INDEX index);

	public native void ISetShadowStyle(int param, boolean toggle);

	@Deprecated
	public native void ISetShapeEffect(int layoutType, int shapeType, int ApplyType, int redTone, int greenTone, int blueTone, int achromatic, int surplusX, int surplusY, int effectType, boolean enable);

	public native void ISetShapeProperty(int param, boolean apply, EV.SHAPE_PROPERTY shapeProperty);

	/**
	 * The final modifiers on these parameters only stop reassignment inside Java. They are not
	 * part of the method signature, so removing them does not affect native binding.
	 */
	public native void ISetShapeStyle(final int styleIndex, final boolean isDoAction);

	public native void ISetShapeStyleNum(int index, boolean drawing);

	public native void ISetSheetAllCommentDisplay();

	public native void ISetSheetAutoFilterButtonRelease();

	public native int ISetSheetClipBoardClear();

	public native void ISetSheetCommentDisplay();

	public native void ISetSheetEditCF(EV.SHEET_EDIT_CFS_INFO cfsInfo);

	public native void ISetGarroZoManagerEnabled(boolean isEnabled);

	public native int ISetSheetHeaderFooter(EV.ISHEET_HEADER_FOOTER_DATA data);

	public native void ISetSheetHeaderResizeSelectRange(int id, int x, int y, int dir);

	public native void ISetSheetHidePivotFieldList(boolean needToHidePivotField);

	public native void ISetSheetHyperLinkInfo(EV.HYPER_LINK_EDITOR hyperLinkInfo);

	public native void ISetSheetIndicatorDraw(boolean b);

	public native int ISetSheetOutlineGroup(int docType, int params);

	public native void ISetSheetPrintAlignment(boolean horzOn, boolean verOn);

	public native void ISetSheetPrintGridLine(boolean show);

	public native void ISetSheetPrintHeadings(boolean show);

	public native void ISetSheetProtection(EV.SHEET_PROTECT_OPTION option);

	public native void ISetSheetRowColInterAction(boolean inter);

	public native void ISetSheetScreenFirstSelection();

	public native void ISetSheetWorkbookProtection(EV.WORK_BOOK_PROTECTION protection);

	public native void ISetShowEditSymbolState(boolean isChecked, EV.SHOW_EDIT_SYMBOL_INFO showEditSymbolInfo);

	public native int ISetShowSlideGuide(boolean x, boolean showHiddenPages);

	public native void ISetSlideAnimation(EV.ANIMATION_INFO animation);

	public native void ISetSlideAnimationAdd(EV.ANIMATION_INFO animation);

	public native void ISetSlideAnimationFrameSelect(int pageIndex, boolean redraw, boolean setFrame);

	public native int ISetSlideAnimationPreview(EV.ANIMATION_INFO animation);

	@Deprecated
	public native int ISetSlideCustomShow(EV.SLIDE_CUSTOM_SHOW_INFO info);

	@Deprecated
	public native void ISetSlideFirstPageNum(int num);

	public native void ISetSlideHide(int option, boolean applyNow);

	@Deprecated
	public native void ISetSlideLayoutReset(int index);

	@Deprecated
	public native void ISetSlideOutlineMode(boolean outlineMode);

	public native void ISetSlidePageMoveNoAnimation(boolean flag);

	@Deprecated
	public native void ISetSlideSectionAdd(int docType, int sectionIndex);

	public native int ISetSlideSectionChange(int docType, int sectionIndex, int pageIndex);

	@Deprecated
	public native void ISetSlideSectionDelete(int mode);

	@Deprecated
	public native void ISetSlideSectionDeleteAll();

	@Deprecated
	public native void ISetSlideSectionDeleteAllSlide(int mode);

	@Deprecated
	public native void ISetSlideSectionMove(int isUp);

	@Deprecated
	public native void ISetSlideSectionName(int type, String sectionName);

	@Deprecated
	public native void ISetSlideSectionNext();

	@Deprecated
	public native void ISetSlideSectionPrev();

	public native void ISetSlideShowEffect(int type, EV.SLIDE_TRANSITION_INFO transition);

	public native void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING setting);

	public native void ISetSortRange(EV.RANGE range);

	@Deprecated
	public native void ISetSpuitMode(boolean on, int color);

	public native boolean ISetStartPosOnScreenForReflow(int bookmarkPos, int isfirstScreen);

	public native void ISetSummaryData(int docType, String params, String params2, String params3, boolean autoPagebreak);

	public native boolean ISetTableAtt(EV.TABLE_ATT pTableAtt);

	public native int ISetTableCellHeight(int params);

	public native int ISetTableCellWidth(int params);

	public native int ISetTableDrawCopy();

	public native int ISetTableDrawErase();

	public native int ISetTableDrawOff();

	public native int ISetTableDrawStart();

	public native int ISetTableGrid(int show);

	public native int ISetTableHeader();

	public native void ISetTableInfo(int margin, String optionval, int objtype, int rowHeight);

	public native void ISetTableOfContents(int pos, int type, boolean applyHyperlink);

	public native void ISetTableOfContentsEx(EV.TABLE_OF_CONTENTS_EVENT tableOfContentsEvent);

	public native int ISetTablePenColor(int index);

	public native int ISetTablePenType(int type);

	public native int ISetTablePenWidth(int size);

	public native void ISetTablePos(EV.WORD_TABLE_POS pTablePos);

	public native void ISetTableProperty(EV.CELL_PROPERTY_EX pCellPropertyEx);

	public native void ISetTableSelection(int lp, int code);

	public native void ISetTableStyleInfo(int cBorderPos, int cLeftDir, int cRightDir);

	public native void ISetTdeskFlag(boolean isInserted, boolean isPageBreakMode, boolean isDrawObjectAniInfoOption, boolean isActivateCursor, boolean isNoteView);

	public native void ISetTemplateShape(int docType, int z_order);

	@Deprecated
	public native void ISetTextBorderLine(int s, int type, int w, long c);

	public native int ISetTextEditMode();

	@Deprecated
	public native void ISetTextEffectInfo(int paragraphOption, EV.TEXT_EFFECT_DATA m_effect_data, boolean sendData);

	public native void ISetTextFlow(int type, int alignment, int verticalAlignment);

	public native void ISetTextWrapEvent(EV.TEXT_WRAP TextWrapStyle);

	public native void ISetTextWrapType(int minGap);

	@Deprecated
	public native void ISetTextWrapTypeWithDistanceFromText(EV.TEXT_WRAP TextWrapStyle);

	@Deprecated
	public native void ISetTextboxLayoutProperties(EV.SET_TEXTBOX_LAYOUT pLayout);

	@Deprecated
	public native void ISetThemeBgStyle(int value);

	@Deprecated
	public native boolean ISetThemeColorScheme(EV.THEMECOLOR_SCHEME scheme);

	@Deprecated
	public native void ISetThemeData(EV.THEME_DATA themedata);

	@Deprecated
	public native void ISetThemeFormat(int nPos);

	public native boolean ISetTrackChangesLockPassword(String password);

	public native void ISetTrackChangesMode(boolean hasChanges, int nRedoSize);

	public native void ISetTrackMarkupShowState(boolean isShownNow, int clickType);

	public native void ISetTransitionSettingMode(boolean isTransitionMode);

	@Deprecated
	public native void ISetTrasparentColorMode(boolean TrasparentColorMode);

	public native int ISetURLDownloadUpdate(EV.URL_IMAGE urlImage);

	public native int ISetUndoContinue(boolean isContinue);
	
	public native void ISetUndoLimit(EV.UNDO_LIMIT undoLimit);

	public native void ISetUriPath(String defaultPath, String oldPath);

	public native void ISetViewMode(int mode);

	public native void ISetViewTogether(int index, int state);

	public native boolean ISetWatermark(EV.WATERMARK watermark);

	public native void ISetWebMode();

	public native boolean ISetWordBorder(EV.WORDBORDER pBorder);

	public native void ISetWordHeaderFooterEditable(boolean isEditableMode);

	public native void ISetWordHeaderFooterLabel(EV.WORD_HDR_FTR_LABEL footerLabel, EV.WORD_HDR_FTR_LABEL headerLabel);

	public native void ISetWordShadingInfo(EV.WORD_SHADING_INFO pParaInfo);

	public native void ISetZipPassword(String zipPath, String password);

	/**
	 * The zoom flag is passed as an EV.SET_ZOOM object rather than an int, so it crosses into
	 * native code as an object reference.
	 */
	public native void ISetZoom(int dpi, EV.SET_ZOOM sz_flag);

	/**
	 * All seven parameters are int, including the ones named reserved. Callers still have to pass
	 * a value for each, because the native signature expects exactly seven ints.
	 */
	public native void IShapeInsertEx(int HDC, int ptX, int ptY, int reserved, int reserved2, int reserved3, int reserved4);
	
	public native boolean ISheetAppendUpperCellText();

	@Deprecated
	public native void ISheetApplyDefinedName(EV.SHEET_APPLY_DEFINED_NAME cmd);

	@Deprecated
	public native void ISheetAutoFilterEnable(int cmd);

	/**
	 * The return value is an int from native code. Callers that ignore it lose whatever status the
	 * native side reports.
	 */
	public native int ISheetBackground(String filePath, boolean isFitToCell);

	public native void ISheetBorder(EV.SHEET_FORMAT_INFO sFInfo, boolean isInside);

	@Deprecated
	public native void ISheetBorderDirectDraw(short direction);

	@Deprecated
	public native void ISheetBorderPreset(short border, int rowIndex, int columnIndex, int type, boolean isFormatCell);

	public native void ISheetCalculateNow(boolean needTotalCalculate);

	public native void ISheetCaretMove(int movingX, int movingY, boolean isAutoRollback);

	public native int ISheetCellFocus(boolean needUndo);

	public native void ISheetChangeSelectionRangeById(int id, int position);

	public native int ISheetCheckSheetDeleteDuplicatedRowRange();

	public native void ISheetClear(int type);

	@Deprecated
	public native void ISheetConfirmToApplyMoveCell(boolean param);

	public native void ISheetConnectionRemoveConnectionInfo(String index, boolean bRemoveMultiHyperlinkFromQueryTable);

	public native void ISheetConvertStringToNumber();

	public native int ISheetCreatePivotTable(EV.PIVOT_TABLE_CREATE pivotTableCreate);

	@Deprecated
	public native void ISheetCreatePivotTableDatas(EV.SHEET_PIVOTTABLE_INFO pivotTableInfo);

	/**
	 * isOk is declared as a short, not a boolean. The native side receives a 16-bit integer, so
	 * any value in the short range can be passed, not just 0 and 1.
	 */
	public native void ISheetDataValidationAnswerError(short isOk);
	
	public native void ISheetDataValidationDropDownInput(String SDI_Info);

	public native void ISheetDataValidationSetPaint(boolean paintFlag);

	public native void ISheetDecimalPlace(boolean isIncrease);

	public native void ISheetDeleteCommentText();

	@Deprecated
	public native void ISheetDeleteDefinedName(EV.SHEET_DELETE_DEFINED_NAME cmd);

	public native int ISheetDeleteDuplicatedRow(int[] iParams);

	@Deprecated
	public native int ISheetDeleteFormatCode(int param);

	@Deprecated
	public native void ISheetDeletePivotTableInterfaceHandle(int index);

	public native void ISheetDeleteThreadedCommentReply(EV.DELETE_THREADED_COMMENT_REPLY command);

	public native void ISheetDrawFormulaRange(boolean isDo, boolean isDelete);

	public native void ISheetEdit(EV.SHEET_EDIT edit);

	@Deprecated
	public native void ISheetEditDefinedName(String name, String refersto, String text, String sheetname, String commentstr);

	@Deprecated
	public native void ISheetEditSparkLine(EV.SHEET_SPARKLINE_INFO sparkLineInfo);
	
	public native void ISheetEditSparkLineColor(EV.SHEET_SPARKLINE_COLOR_INFO nColorType);

	public native void ISheetEditThreadedComment(EV.EDIT_THREADED_COMMENT editThreadedComment);

	public native void ISheetErrorCheck(boolean isEnabled, boolean isPrinted);

	@Deprecated
	public native void ISheetErrorCheckIgnoreError();

	@Deprecated
	public native void ISheetErrorCheckResume(int isVisited, int isGarbageCollect);

	@Deprecated
	public native void ISheetFillCell(EV.SHEET_FILLCELL_INFO sFCInfo);

	public native void ISheetFilter();

	/**
	 * filterTextList is a String array, so the native side receives an object array and reads each
	 * element separately. An empty array is a valid Java value and is passed through unchanged.
	 */
	public native void ISheetFilterCommand(int index, int sectionIndex, boolean isThreeOption, String[] filterTextList, int dateSpan);

	public native void ISheetFilterCommandStruct(EV.SHEET_FILTER pFilterData);

	public native boolean ISheetFilterIsRunning();
	
	public native boolean ISheetFilterStateIsChangedByCommand();

	public native void ISheetFindReplace(String textToFind, String textToReplace, EV.SHEET_FORMAT_INFO sFInfo, EV.SHEET_REPLACE_FORMAT_INFO sRFormatInfo, int option);

	public native void ISheetFixFrame(int fixFrame);

	public native void ISheetFocus();

	public native void ISheetFormat(EV.SHEET_FORMAT format);

	public native int ISheetFormatPaste(boolean isValidation, int curCodePage, String formula);

	public native void IGarroZo(int cmd);
}
