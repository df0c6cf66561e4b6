package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Java-side declarations for the native engine. Every method is an instance native with no Java
 * body, so the engine receives this EvNative object on each call. Nothing in this class loads the
 * native library. It has to be loaded before the first call, or that call throws
 * UnsatisfiedLinkError. The JNI symbol for each method is built from the package, class and method
 * name. Renaming, moving or re-typing any declaration here without matching the native side breaks
 * that one binding. The break only shows at the first call, not at load time.
 */
public class EvNative {   
	//==========================================================//
	// JNI functions
	//==========================================================//

    @Deprecated
    public native void IGetPageToBitmap(int nPageIndex, int nWidth, int nHeight);

    @Deprecated
    public native void IGetShapeEffect(EV.SHAPE_EFFECT shapeEffect);

    @Deprecated
    public native void IGetShapeEditInfo(EV.SHAPE_EDIT shapeEdit);

    /**
     * This method returns void, so its result can only come back through the fields of the EV
     * object passed in, or not at all. The same holds for every void getter here that takes an
     * EV.* argument. Pass an instance, not null, because the Java side does no check before the
     * call.
     */
    public native void IGetShapeSoftEdgeInfo(EV.SHAPE_SOFTEDGE shapeSoftEdge);

    public native void IGetShapeShadowInfo(EV.SHAPE_SHADOW shapeShadow);

    public native int IGetShapeStyleNum();

    public native void IGetShapeQuickStyleInfo(int nIndex, EV.SHAPE_QUICK_STYLE shapeQuickStyle);

    public native void IGetShapeFillInfo(EV.SHAPE_FILL shapeFill);

    public native void IGetShapeLineStyleInfo(EV.SHAPE_LINE_STYLE shapeLineStyle);

    public native void IGetShapeLineColorInfo(EV.SHAPE_LINE_COLOR shapeLineColor);

    public native void IGetShapePictureCorrectionInfo(EV.SHAPE_PICTURE_CORRECTION shapePictureCorrection);

    public native void IGetShapePictureColorInfo(EV.SHAPE_PICTURE_COLOR shapePictureColor);

    public native void IGetShapeReflectionInfo(EV.SHAPE_REFLECTION shapeReflection);

    public native void IGetShapeGlowInfo(EV.SHAPE_GLOW shapeGlow);

    public native void IGetShapeSizeInfo(EV.SHAPE_SIZE shapeSize);

    @Deprecated
    public native void IGetShapeCroppingInfo(EV.SHAPE_CROPPING shapeCropping);

    public native void IGetShapeArtisticEffectInfo(EV.SHAPE_ARTISTIC_EFFECT shapeArtisticEffect);

    public native void IGetShapeLocationInfo(int nSlideIndex, int nShapeIndex, EV.SHAPE_LOCATION shapeLocation);

    @Deprecated
    public native void IGetPictureCompressionInfo(EV.SHAPE_PICTURE_COMPRESSION shapePictureCompression);

    public native void IGetShape3DFormatInfo(EV.SHAPE_3D_FORMAT shape3DFormat);

    public native void IGetShape3DRotationInfo(EV.SHAPE_3D_ROTATION shape3DRotation);

    public native void IGetShapeTextBoxInfo(EV.SHAPE_TEXTBOX shapeTextBox);

    public native Rect IGetSheetEditingCellRect();

    public native Rect IGetSheetEditingChartElementRect();

    @Deprecated
    public native boolean IGetBwpChart(EV.BWP_CHART bwpChart);

    public native int IGetCanSetRowHeading();

    public native String IGetCaretBeforeString(int nMaxBeforeStringLen);

    public native String IGetCaretAfterString(int nMaxAfterStringLen);
    
    public native Rect IGetCaretFrameObjPoint();

    public native void IGetCaretInfo(EV.CARET_INFO caretInfo);

    public native void IGetCaretMarkingInfo(EV.CARET_MARKING_INFO caretMarkingInfo);

    public native void IGetCaretPos(EV.CARET_POS caretPos);

    public native int IGetCellAlign();
    
    public native int IGetCellMarkingCount();
    
    /**
     * The array and the count travel as separate arguments, and no Java code keeps them
     * consistent. Each entry is a short, so a coordinate outside -32768..32767 cannot be
     * represented. For example, 40000 does not fit.
     */
    public native int IGetCellMarkRectInfo(short[] rectInfo, int nCount);
    
    public native void IGetCellInfo(EV.SHEET_CELL_INFO mSheetCellInfo);

    public native void IGetCellProperty(EV.CELL_PROPERTY cellProperty);

    @Deprecated
    public native int[] IGetCellSizeRibbon();

    public native int IGetCellStyleAtIndex(EV.SHEET_CELL_STYLE cellStyle);

    public native int IGetCellStyleCountByCategory(int nCategory);

    public native int IGetCellStyleInfo(EV.SHEET_CELL_STYLE cellStyle);

    public native int IGetCellType();

    public native boolean IGetChangesContentInfo(EV.WORD_CHANGES_DATA changesData, int nIndex);

    public native boolean IGetChartAxesInfo(EV.CHART_AXES chartAxes);

    public native boolean IGetChartAxisLayoutInfo(boolean bPrimary, EV.CHART_AXISLAYOUT axisLayout);

    @Deprecated
    public native int IGetChartCategoryCount();

    /**
     * Identical parameters to IGetChartCategoryFilterInfo below. Both are separate natives with
     * separate symbols, so keeping one declared does not cover the other. The filter array and
     * nCount are passed independently.
     */
    @Deprecated
    public native boolean IGetChartCategoryFilter(int nCount, EV.CHART_CATEGORY_FILTER_INFO[] filterInfo);

    public native boolean IGetChartCategoryFilterInfo(int nCount, EV.CHART_CATEGORY_FILTER_INFO[] filterInfo);

    public native int IGetChartColorThemeID();

    public native boolean IGetChartDataInfo(EV.CHART_DATA chartData, boolean bFlag);

    public native boolean IGetChartDataLabelnfo(EV.CHART_DATALABEL chartDataLabel);

    public native boolean IGetChartDataTableInfo(EV.CHART_TABLE chartTable);

    @Deprecated
    public native void IGetChartDatatableInfo(EV.GUI_SHEET_CHART_DATATABLEINFO_EVENT datatableInfo);

    public native int IGetChartEffectInfo();

    @Deprecated
    public native int IGetChartErrorBar();

    @Deprecated
    public native boolean IGetChartErrorBarInfo(int nSeriesIndex, int nType, EV.CHART_ERRORBAR_DETAIL_INFO errorBarInfo);

    public native int IGetChartErrorBarTypeInfo();

    public native void IGetChartFontInfo(EV.CHART_FONT chartFont);

    @Deprecated
    public native void IGetChartInfo(EV.GUI_SHEET_CHART_EVENT chartInfo);

    public native boolean IGetChartRawData(int nRow, int nCol, EV.CHART_RAW_DATA rawData);

    public native boolean IGetChartRawDataSize(EV.CHART_RAW_DATA_SIZE rawDataSize);

    @Deprecated
    public native int IGetChartSelectionElementListCount();

    /**
     * This name is declared twice, as this array-filling form and the array-returning form below.
     * Overloaded natives only bind if the native side exports symbols that carry the argument
     * signature, so both parameter lists must stay exactly as declared. In this form the caller
     * chooses the array length, and nothing on the Java side ties that length to the engine's
     * element count.
     */
    @Deprecated
    public native void IGetChartSelectionElementListInfo(EV.CHART_SELECT[] chartSelect);

    /**
     * This form takes no arguments and leaves the array's size to the native side. The caller does
     * not pre-size anything here.
     */
    public native EV.CHART_SELECT[] IGetChartSelectionElementListInfo();

    @Deprecated
    public native int IGetChartSeriesCount();

    public native boolean IGetChartSeriesCountInfo(EV.CHART_SERIES_COUNT seriesCount);

    /**
     * Same pairing as the category filter methods: a deprecated and a current native with the same
     * parameters, each bound on its own.
     */
    @Deprecated
    public native boolean IGetChartSeriesFilter(int nCount, EV.CHART_SERIES_FILTER_INFO[] filterInfo);

    public native boolean IGetChartSeriesFilterInfo(int nCount, EV.CHART_SERIES_FILTER_INFO[] filterInfo);

    public native int IGetChartStyleInfo();

    public native int IGetChartStyleListCount();

    public native boolean IGetChartStyleListInfo(EV.CHART_STYLE_LIST_INFO styleListInfo);

    public native boolean IGetChartTitleInfo(EV.CHART_TITLE chartTitle);

    @Deprecated
    public native int IGetClipBoardDataType();
    
    public native EV.COLLABORATION_AUTHORITYINFO[] IGetCollaborationAuthorityInfo();
    
    public native EV.COLLABORATION_CARETINFO[] IGetCollaborationCaretInfo();

    public native int IGetCollaborationCoworkersSelectionInfo(EV.CLBSHEET_SELECTION[] selections);

    public native int IGetCollaborationMode();

    public native int IGetColumn();

    @Deprecated
    public native void IGetColumnInfo(EV.PAPER_INFO paperInfo);

    public native int IGetCommentCount();

    public native int IGetCommentDrawingMode();

    /**
     * The count goes in as an argument while the array comes back from the native side. The
     * returned length is whatever the engine produces, so read the result's own length rather than
     * assuming it equals nCount.
     */
    public native EV.OBJECT_LISTS[] IGetCommentList(int nCount);

    public native String IGetCommentText();

    public native String IGetCommentTextAtPos(int x, int y);

    public native int IGetCompatibilityModeVersion();

    public native void IGetConfig(EV.CONFIG_INFO configInfo);
    
    public native int IGetCountBuiltinImages();

    public native boolean IGetCroppingMode();

    public native int IGetCurFrameCaptionFormatType(String captionLabel);

    public native String IGetCurFrameCaptionNumber(String captionLabel, int nFormatType);
    
    public native boolean IGetCurrentPosInfo(EV.CURRENT_CHAR_POS_INFO mCurrentPosInfo);

    public native int IGetCurrentSelectedCommentCount();

    /**
     * As with IGetCommentList, the requested count and the returned array's length are separate.
     * Check the returned array's length before indexing into it.
     */
    public native int[] IGetCurrentSelectedCommentIndex(int nCount);

    public native int IGetCurrentSelectedObjectCount();

    @Deprecated
    public native void IGetCurrentSelectedObjectIndex(int[] indexes);

    public native int IGetCurrentSheetIndex();
    
    /**
     * In JNI symbol names an underscore in the method name is written as "_1". Methods with
     * "_Editor", "_Count" or "_Index" in their names therefore have native symbols that differ
     * from a plain reading of the name. Keep the underscore exactly where it is. The row and
     * column values come back through the passed int array, so it must be long enough for the
     * native side to write them.
     */
    public native boolean IGetCurrentTableMaxRowColInfo_Editor(int[] row_col);

    @Deprecated
    public native int IGetCustomizeColorCount();

    /**
     * The type and operator parameters are shorts. Callers holding int values must cast, and an
     * int above 32767 wraps; 32768 becomes -32768.
     */
    public native int IGetDataValidationFormulaCheck(String formula1, String formula2, short nType, short nOperator);

    public native void IGetDataValidationInfo(EV.SHEET_DATAVALIDATION_INFO dataValidationInfo, boolean bFlag);

    public native boolean IGetDataValidationListButtonRange(Rect buttonRect);

    @Deprecated
    public native String IGetDateTimeString(int nFormat, int nLocale);

    @Deprecated
    public native int IGetDefinedNameCount(short nSheetIndex);

    @Deprecated
    public native EV.SHEET_DEFINED_NAMES[] IGetDefinedNameInfo(short nSheetIndex);
    
    /**
     * Unlike most getters here, the result is a double. Integer-only handling would truncate any
     * fraction.
     */
    public native double IGetDistanceFromRelative_Editor(int nValue, boolean bHorizontal);

    @Deprecated
    public native int IGetDocFontNameCount();

    @Deprecated
    public native String[] IGetDocFontNameList();

    public native int IGetDocType();

    public native int IGetDocumentOpenMode();
    
    public native byte[] IGetDocumentPassword(boolean is);
    
    public native void IGetDrawCellLineProperty(EV.DRAW_CELLLINE drawCellLine);
    
    public native void IGetDualViewPosForSlideShow(int src_X, int src_Y, EV.DUALVIEW_POS dualViewPos);

    @Deprecated
    public native boolean IGetEditProhibit();
    
    /**
     * The misspelled name stands as declared. The native symbol is derived from it, so correcting
     * the spelling here alone breaks the binding. The result is a full 64-bit long, and narrowing
     * it to int would drop the upper 32 bits.
     */
    public native long IGetEditStauts();
    
    public native boolean IGetEditSymbolShowStateInfo(EV.SHOW_EDIT_SYMBOL_INFO showEditSymbolInfo);

    public native int IGetEditorMode();

    @Deprecated
    public native int IGetEnabledDefinedNameFunc();

    @Deprecated
    public native void IGetEncloseCharInfo(EV.ENCLOSE_CHAR_INFO encloseCharInfo);

    public native String IGetEncryptedData();
    
    public native int IGetFilterByColorTypeInfo(int nCol, int nIndex, EV.SHEET_FILTER_TYPE_COLOR filterTypeColor);
    
    public native int IGetFilterByColorTypeItemCount(int nCol, int nType);
    
    public native void IGetFilterCancelInfo(EV.SHEET_FILTER_CANCEL filterCancel);
    
    public native int IGetFilterMainColorInfo(int nCol, int nIndex, EV.SHEET_MAIN_FILTER_COLOR filterColor);
    
    public native int IGetFilterMainCustomInfo(int nCol, int nIndex, EV.SHEET_MAIN_FILTER_CUSTOM filterCustom);
    
    public native int IGetFilterMainDynamicInfo(int nCol, int nIndex, EV.SHEET_MAIN_FILTER_DYNAMIC filterDynamic);
    
    public native int IGetFilterMainIconInfo(int nCol, int nIndex, EV.SHEET_MAIN_FILTER_ICON filterIcon);
    
    public native int IGetFilterMainTop10Info(int nCol, int nIndex, EV.SHEET_MAIN_FILTER_TOP10 filterTop10);
    
    public native void IGetFirstCommentText();
    
    @Deprecated
    public native boolean IGetFitText(EV.FIT_TEXT_DATA fitTextData);
    
    public native void IGetFontAttInfo(EV.FONT_INFO fontInfo, boolean bFlag);
    
    public native int IGetFontStyle();
    
    public native void IGetFormatInfo(EV.SHEET_FORMAT_INFO mSheetFormatInfo, boolean bFlag);
    
    public native int IGetFormulaArgumentType(String formula);
    
    public native int IGetFormulaParameterResult(String formula, int nParameterIndex, EV.SHEET_GETFORMULARESULT formulaResult);
    
    public native int IGetFormulaResult(String formula, EV.SHEET_GETFORMULARESULT formulaResult);
    
    public native void IGetFrameAnimationInfo(int nIndex, EV.ANIMATION_OBJECT animationObject);
    
    public native int IGetFrameAnimation_Count();
    
    /**
     * The underscore in this name is encoded as "_1" in the native symbol, as with
     * IGetFrameAnimation_Count above.
     */
    public native int IGetFrameAnimation_Index(int num, int index, int mAnimationInfo);
    
    @Deprecated
    public native int IGetFrameBwMode();
    
    public native void IGetFrameDetectionArea(EV.FRAME_DETECTION_AREA mArea);
    
    public native Rect[] IGetFramePosition(int nIndex);

    @Deprecated
    public native String[] IGetGotocellList();
    
    public native void IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO gradientColorInfo);

    @Deprecated
    public native int IGetGrayMode();

    public native int IGetGridGuides(EV.BWPGRID grid);
    
    public native int IGetGuideLineColor();
    
    public native void IGetGuides(EV.GUIDES_INFO mGuidInfo);

    public native int IGetHWPHeaderFooterTypeMask();
    
    public native EV.LOCALE_FONTMAP_LIST[] IGetHangulFontMappingTable();

    @Deprecated
    public native void IGetHeaderFooter(EV.HEADER_FOOTER headerFooter);

    @Deprecated
    public native void IGetHeaderFooterEdit(EV.HEADER_FOOTER_EDIT headerFooterEdit);

    @Deprecated
    public native void IGetHeaderFooterNavigation(EV.HEADER_FOOTER_NAVIGATION headerFooterNavigation);

    public native void IGetHeaderFooterOption(EV.HEADER_FOOTER_OPTION headerFooterOption);

    @Deprecated
    public native void IGetHeaderFooterPosition(EV.HEADER_FOOTER_POSITION headerFooterPosition);
    
    public native void IGetHeaderFooterTemplate(EV.HEADER_FOOTER_TEMPLATE mTemplate);

    @Deprecated
    public native int IGetHeadingCount();

    @Deprecated
    public native String IGetHeadingList(int nIndex);

    @Deprecated
    public native int IGetHiddenSheetCount();
    
    public native boolean IGetHyperLinkInfo(EV.HYPER_LINK_EDITOR hyperLink, int x, int y, boolean bFlag);

    @Deprecated
    public native void IGetImgToPDF(String[] imagePaths, String pdfPath);

    public native int IGetIndentAvailable();
    
    public native int IGetInfraPenDrawMode();
    
    /**
     * A long keeps all 64 bits of the value the native side returns. Storing it in an int would
     * lose the upper half.
     */
    public native long IGetInterfaceHandleValue();
    
    public native void IGetInvalidRect(EV.INVALID_DRAW_INFO invalidDrawInfo);
    
    public native boolean IGetIsSlideHide(int index);
    
    public native boolean IGetIsValidateScreenSlides();
    
    public native void IGetLastCommentText();

    @Deprecated
    public native int IGetLastOpenPageNumInfo();
    
    /**
     * The handle is passed as a long, the same width used by the other handle-taking methods in
     * this class. Cutting it to int before passing it back would change the value the native side
     * receives.
     */
    public native int IGetLengthMFile(long handle);

    @Deprecated
    public native void IGetLineNumber(EV.PAPER_INFO paperInfo);
    
    @Deprecated
    public native int IGetLineSpaceUnitChange(int nValue);
    
    public native String IGetListWidgetString(long handle, int nIndex);
    
    public native void IGetLowVisionBookMark(EV.LOWVISIONBOOKMARK_INFO lowVisionBookMarkInfo);
    
    public native int IGetLowVisionPageFrameIndex();
    
    public native int IGetLowVisionPageFrameTotalCount();
    
    public native byte[] IGetMFileData(String filePath);

    @Deprecated
    public native boolean[] IGetMakeSelectionDefinedNameCheck();

    public native String IGetMarkString();
    
    public native int IGetMarkStringLength();

    public native void IGetMasterSlideImage(int nWidth, int nHeight);

    public native void IGetMediaInfo(EV.MEDIA_INFO mediaInfo);
    
    @Deprecated
    public native int IGetMemoAuthorCount();
    
    @Deprecated
    public native String IGetMemoAuthorList(int nIndex);
    
    public native Rect IGetMemoFrameRect(boolean bFlag);
    
    public native int[] IGetMemoIDArray();
    
    public native Rect[] IGetMemoTextRectInfo(boolean bFlag);
    
    public native int IGetMemoViewMode();
    
    /**
     * Results are written into the caller's int array, and the method returns nothing. Its length
     * must cover whatever the engine writes, because no Java code sizes it.
     */
    public native void IGetMultiSelectPointInfo(int use_Back_Table, int[] mMultiPointInfo);
    
    public native EV.POINT_INFO[] IGetMultiSelectPointInfoEx();
    
    public native void IGetNextBitmapForMobileView(int pageIndex);
    
    public native Bitmap IGetNextBitmapForReflow(int pageIndex);
    
    public native void IGetNextCommentText(EV.COMMENT_MOVE_EVENT commentMoveEvent);
    
    public native int IGetNumberOfVideosInCurrentPage();

    @Deprecated
    public native String IGetOLEFramePath(int x, int y);
    
    public native int IGetObjectCount();
    
    @Deprecated
    public native void IGetObjectList(EV.OBJECT_LISTS[] objectLists);
    
    public native boolean IGetObjectLocks(EV.OBJECT_LOCKS mObjectLocks);
    
    /**
     * Same parameters as IGetCellMarkRectInfo, but this one returns nothing. Any success or length
     * information can only come back through the array itself.
     */
    public native void IGetObjectMarkRectInfo(short[] rectInfo, int nCount);
    
    @Deprecated
    public native boolean IGetObjectPointInfo(int x, int y, int[] pointInfo);
    
    public native boolean IGetObjectSelectionMode();
    
    public native int IGetObjectType(int x, int y);

    @Deprecated
    public native boolean IGetOultineLayoutInfo(EV.OUTLINEMODE_LAYOUT_INFO outlineLayoutInfo);
    
    public native void IGetOutlineGroupInfo(EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE rowFullLine,
            EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE colFullLine, EV.SHEET_OUTLINE_GRP_RENDERING_DOT rowDot,
            EV.SHEET_OUTLINE_GRP_RENDERING_DOT colDot);
    
    public native int IGetPDFAnnotCountForSlide(int nPageIndex);
    
    public native EV.PDF_ANNOT_ITEM IGetPDFIxvoVexItemWithNumID(int mNumID);
    
    public native void IGetPDFAnnotationCount();
    
    public native void IGetPDFAnnotationListItem(int nIndex, EV.PDF_ANNOT_ITEM annotItem);
    
    public native boolean IGetPDFAnnotationShow();
    
    public native String IGetPDFAuthor();
    
    public native int IGetPDFBookmarkCount(long handle);
    
    /**
     * The bookmark array and nCount are passed separately alongside the handle. Keep nCount no
     * larger than the array length, since no Java code enforces it.
     */
    public native void IGetPDFBookmarkList(long handle, int nCount, EV.PDF_BOOKMARK_LIST_ITEM[] bookmarkItems);
    
    public native void IGetPDFEncryptionInfo(EV.PDFENCRYPT_INFO mPDFENCRYPT_INFO);

    public native String IGetPDFListWidgetString(long handle, int nIndex);
    
    public native int IGetPDFPenMode();

    public native int IGetPDFTOCCount(long handle);

    public native EV.PDF_BOOKMARK_LIST_ITEM IGetPDFTOCList(long handle, int nIndex);
    
    public native String IGetPDFText(int index);
    
    public native String IGetPDFTitle();

    @Deprecated
    public native boolean IGetPPTChartBorder(int nIndex);

    @Deprecated
    public native boolean IGetPPTCurrentLayoutPageBGHide();

    @Deprecated
    public native int IGetPPTFooter(boolean bFlag1, boolean bFlag2, EV.SLIDE_FOOTER slideFooter);

    @Deprecated
    public native int IGetPPTHandoutInfo(int nType);

    public native int[] IGetPPTInfoCurrentPageOfMasterPage(int nPageIndex);

    public native int IGetPPTLayoutCount(int nMasterIndex);

    @Deprecated
    public native int IGetPPTLayoutPageElement();

    public native int IGetPPTLayoutPageInfo(int nMasterIndex, int nLayoutIndex, int nWidth, int nHeight);

    @Deprecated
    public native boolean IGetPPTManagerScreenSize(int nWidth, int nHeight, EV.MANAGER_PPT_SIZE pptSize);

    public native int IGetPPTMasterCount();

    public native String IGetPPTMasterLayoutName(int nMasterIndex, int nLayoutIndex);

    public native int IGetPPTMasterPageElement();

    public native int IGetPPTMasterPageInfo(int nMasterIndex, int nWidth, int nHeight);

    public native boolean IGetPPTNoteEvent(int nPageIndex);

    public native void IGetPPTPaperInfo(EV.PAPER_INFO paperInfo);

    public native boolean IGetPPTScrollInfo_Editor(EV.PPT_SCROLLINFO_EDITOR scrollInfo);
    
    public native void IGetPageColor(EV.SHAPE_FILL mFill, EV.SHAPE_PICTURE_CORRECTION mCorrection);

    @Deprecated
    public native int IGetPageDisplayCount();

    /**
     * The caller supplies the array to fill. Nothing in this declaration limits the write to its
     * length, so size it from the engine's page count before the call.
     */
    public native void IGetPageDisplayInfo(EV.PAGE_DISPLAY_INFO[] pageDisplayInfo);
    
    public native boolean IGetPageInfo(int nPageIndex, EV.PAGE_INFO pageInfo);

    public native void IGetPageText(int nStartPage, int nEndPage, boolean bFlag);
    
    public native void IGetPageThumbnail(int bg_color, int width, int height, int dpi, String convert_file_name, boolean ret);
    
    public native void IGetPageThumbnailPDF(int bg_color, int width, int height, int dpi, String convert_file_name, boolean ret, int page_number);

    public native void IGetPagelayoutThumbnail(EV.PAPER_LAYOUT_THUMBNAIL layoutThumbnail);
    
    public native void IGetPaperColumnWidth(EV.COLUMN_WIDTH mColumnWidth);
    
    public native void IGetPaperInfo(EV.PAPER_INFO mValue);
    
    public native int[] IGetPaperLayoutApplyTo(int mLayoutApplyTo, int page_number);
    
    public native void IGetPaperSize(int index_size, EV.PAPER_LAYOUT_PRESET layoutPreset);

    @Deprecated
    public native boolean IGetParaAsianInfo(EV.PARAASIAN_INFO paraAsianInfo);
    
    public native boolean IGetParaAttInfo(EV.PARAATT_INFO paraAttInfo);
    
    public native void IGetParaString(int buf_len);

    @Deprecated
    public native boolean IGetParaTabInfo(EV.PARATAB_INFO paraTabInfo);
    
    public native int IGetPathAnimationTargetFrameID(int path_AnimationTargetFrameID);
    
    public native int IGetPenType();

    @Deprecated
    public native void IGetPgnumFormat(EV.PGNUM_FORMAT_INFO pgnumFormatInfo);
    
    /**
     * Points are exchanged as shorts, so every coordinate must fit in -32768..32767. The count is
     * passed beside the array rather than taken from its length.
     */
    public native int IGetPolygonAnnotInfo(short[] points, int nCount);

    @Deprecated
    public native boolean IGetPossibleAddToPrintArea();

    @Deprecated
    public native int IGetPptTextBoxColumn(EV.PPTTEXT_BOX_COLUMN textBoxColumn);

    public native void IGetPrevCommentText(EV.COMMENT_MOVE_EVENT commentMoveEvent);
    
    public native int IGetPreviewStyle(int slide_width, int slide_height, int Index, boolean ret);
    
    public native String[] IGetPreviewTextWizard(String filePath);
    
    public native int IGetPreviewTextWizardCodePage(String filePath);
    
    public native int IGetPrintCellComments(int mPrintCellComments);
    
    public native void IGetProperties(EV.PROPERTIES properties);
    
    public native String IGetReadingString();
    
    @Deprecated
    public native void IGetRefNote(int nType, EV.REF_NOTE refNote);
    
    public native String IGetRefNoteNum(int nType, int nFormat);
    
    public native int IGetRefNoteStatus();
    
    public native boolean IGetRelativeEnable();

    public native boolean IGetReviewerInfo(int nIndex, EV.WORD_REVIEWER_INFO reviewerInfo);

    @Deprecated
    public native int IGetRulerFlag();
    
    public native void IGetRulerbarImage(int slide_width, int slide_height);
    
    public native boolean IGetRulerbarPageVertical(EV.RULERBAR_VERTICAL mVertical);
    
    public native void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO mRulerbarPageInfo);
    
    public native void IGetScreenPos(EV.SCREEN_INFO mScreenInfo);

    public native void IGetScrollInfo_Editor(EV.SCROLLINFO_EDITOR scrollInfo);
    
    public native byte[] IGetSecretKey(int keyLen);
    
    public native int IGetSectionDocumentInfo();

    public native void IGetSectionInfo(EV.SECTION_INFO sectionInfo);

    public native Bitmap IGetSelectedFrameBitmap();
    
    @Deprecated
    public native String IGetSelectionAbsoluteRange(boolean bFlag);
    
    public native String IGetSelectionRange();
    
    public native String IGetSeparateMarkString_Editor();

    public native String IGetSheetCellReadingString(String cellReference);

    public native int IGetSheetClipboardInfo(EV.SHEET_CLIPBOARD_INFO clipboardInfo);
    
    public native int IGetSheetCount();

    public native int IGetSheetCustomFormatCodeCount();

    public native String[] IGetSheetCustomFormatCodeList();
    
    public native int IGetSheetDateFormatCodeCount(int index, int script_TYPE);
    
    public native String[] IGetSheetDateFormatCodeList(int index, int script_TYPE);

    public native int IGetSheetDefaultCustomFormatCodeCount();
    
    /**
     * The delimiter state goes in as an object and the locations come back as a new array.
     * Mutating the returned array does not affect the state object passed in, because that object
     * is only an argument.
     */
    public native EV.SHEET_TEXT_DELIMITER_STATE_LOCATION[] IGetSheetDelimiterLocation(EV.SHEET_TEXT_DELIMITER_STATE delimiterState);
    
    public native void IGetSheetEditCF(EV.SHEET_EDIT_CFS_INFO editCfsInfo);

    @Deprecated
    public native int IGetSheetEditorMode();

    @Deprecated
    public native int IGetSheetFormatCodeCount();

}
