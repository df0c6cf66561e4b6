package com.privenex.office.evengine;

import android.text.TextUtils;
import com.privenex.define.CMDefine;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.ISecureFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import logging.TraceLog;
import unnamed.BitmapRenderer;
import unnamed.EvEngineListener;

public class EvNative {

	private BitmapRenderer	mDrawListener;
	private EvEngineListener mEditListener;

	/**
	 * Holds the font paths in priority order, as built by makeFontList.
	 */
	private String[] mFontPathList;

	/**
	 * This is static, so every EvNative instance shares one interface. CloseBufferFile and
	 * IDrawExtBitmap read it.
	 */
	private static EvInterface mInterface = null;	

	// Checks the optional native APIs
	private void checkNativeAPI() {
		// Each optional API is registered with enable set to true. The results are ignored, so a
		// rejected name does not stop the rest of the list.
		ICheckNativeApi("IChartReadEmbededSheet", true);
		ICheckNativeApi("IGetChartRawData", true);
		ICheckNativeApi("IGetChartRawDataSize", true);
		ICheckNativeApi("IChartGetDataRegion", true);
		ICheckNativeApi("IChartBWPSetValue", true);
		ICheckNativeApi("IChartModifyDataRange", true);
		ICheckNativeApi("IChartSetDataRange", true);
		ICheckNativeApi("IChartBWPSetValueEx", true);
		ICheckNativeApi("IGetMultiSelectPointInfoEx", true);
		ICheckNativeApi("GetPrimitiveArrayElements", true);
		ICheckNativeApi("GetIntArrayElements", true);
		ICheckNativeApi("ISetUriPath", true);
		ICheckNativeApi("ISetCommentDrawingMode", true);
		ICheckNativeApi("IGetCommentDrawingMode", true);
		ICheckNativeApi("ISetMemoViewMode", true);
		ICheckNativeApi("IGetMemoViewMode", true);
		ICheckNativeApi("ISetEnvText", true);
		ICheckNativeApi("ISetSlidePageMoveNoAnimation", true);
		ICheckNativeApi("IIsSlidePageMoveNoAnimation", true);
		ICheckNativeApi("ISetPDFWidgetOnOff", true);
		ICheckNativeApi("ISetSelectedIndexAnimation", true);
		ICheckNativeApi("IIsWholeTextMarked", true);
		ICheckNativeApi("ISetNightModeInPdf", true);
		ICheckNativeApi("IGetPageThumbnailPDF", true);
		ICheckNativeApi("IGetThreadedCommentCellCountInSheet", true);
		ICheckNativeApi("IGetThreadedCommentCellInfo", true);
		ICheckNativeApi("IGetThreadedCommentInfo", true);
		ICheckNativeApi("IGetThreadedCommentCellInfoByRC", true);
		ICheckNativeApi("IGetThreadedCommentInfoByID", true);
		ICheckNativeApi("ISheetEditThreadedComment", true);
		ICheckNativeApi("ISheetDeleteThreadedCommentReply", true);
		ICheckNativeApi("ISheetInsertThreadedCommentReply", true);
		ICheckNativeApi("ISheetTextEditThreadedCommentReply", true);
		ICheckNativeApi("IReplaceDRMfile", true);
		ICheckNativeApi("IIsWordHeaderFooterEditable", true);
		ICheckNativeApi("ISetWordHeaderFooterEditable", true);
		ICheckNativeApi("IHasWordHeaderLabel", true);
		ICheckNativeApi("IHasWordFooterLabel", true);
		ICheckNativeApi("ISetWordHeaderFooterLabel", true);
		ICheckNativeApi("IGetPageInfo", true);
		ICheckNativeApi("ICanTextToTable", true);
		ICheckNativeApi("ICanTableToText", true);
		ICheckNativeApi("IGetTextDelimiterColumnRowInfo", true);
		ICheckNativeApi("ITableToText", true);
		ICheckNativeApi("ITextToTable", true);
		ICheckNativeApi("IInsertCustomGeometry", true);
		ICheckNativeApi("IFrameDistribute", true);
		ICheckNativeApi("ISetTableOfContentsEx", true);
		ICheckNativeApi("IGetTableOfContentsEx", true);
		ICheckNativeApi("IGetSheetHeaderFooterInfo", true);
		ICheckNativeApi("ISetSheetHeaderFooter", true);
		ICheckNativeApi("IGetSheetHFImageSizeInfo", true);
		ICheckNativeApi("IGetSheetHFImageSizeUpdate", true);
		ICheckNativeApi("IGetSheetHFArrayCountInfo", true);
		ICheckNativeApi("IGetSheetHeaderFooterPreview", true);
		ICheckNativeApi("IGetSheetHFDrawingText", true);
		ICheckNativeApi("IGetUndoLimit", true);	

		ICheckNativeApi("ISetUndoLimit", true);
		ICheckNativeApi("IInsertSlideQuickTable", true);
		ICheckNativeApi("ISetObjectLocks", true);
		ICheckNativeApi("IGetObjectLocks", true);
		ICheckNativeApi("IFrameToImageBuffer", true);
		ICheckNativeApi("IPDFAnnotDataImport", true);
		ICheckNativeApi("IPDFAnnotDataExport", true);
		ICheckNativeApi("ICanCellDelete", true);
		ICheckNativeApi("IFrameToImageFile", true);
		ICheckNativeApi("IGetNextCommentText", true);
		ICheckNativeApi("IGetPageThumbnail", true);
		ICheckNativeApi("IGetPrevCommentText", true);
		ICheckNativeApi("IImageInsert", true);
		ICheckNativeApi("ISetFontAttributeForTXT", true);
		ICheckNativeApi("IHasPDFWidget", true);
		ICheckNativeApi("IGetPDFEncryptionInfo", true);

		ICheckNativeApi("IGetCountBuiltinImages", true);
		ICheckNativeApi("IGetBuiltinImages", true);
		ICheckNativeApi("ISetGridGuides", true);

		ICheckNativeApi("ISetPDFRotatePage", true);
		ICheckNativeApi("ISavePDFFileMerge", true);
		ICheckNativeApi("IGetPageText", true);
		ICheckNativeApi("IIsPDFChangeAble", true);
	}

	/**
	 * Builds mFontPathList from /system/fonts plus the configured extras. The final order is:
	 * DefaultFont files, order-first extra paths, matched system fonts, emoji fonts, other
	 * extra-folder files, then the trailing extra paths.
	 */
	private void makeFontList() {
		File[] fileList = new File("/system/fonts/").listFiles();
		// listFiles() returns null when the folder can't be read. mFontPathList is then left as it
		// was.
		if (fileList == null) {
			CMLog.e("EvNative", "[makeFontList] font list is null");
			return;
		}

		String[] finder = { "roboto-regular", "notosans",
							"nanum", "samsung", "sec",
							"hanumannew", "udgothic-regular", "udgothic-italic",
							"lohit", "thai", "gp", "arab",
							"mtlmr3m",
							"droids",
							"droidnask"
		};

		// This is a mutable copy, because the fixed-size list from Arrays.asList would throw on
		// the removeAll below.
		ArrayList<File> fileArray = new ArrayList<>(Arrays.asList(fileList));
		CMLog.d("EvNative", "[makeFontList] system font count : " + fileArray.size());

		ArrayList<String> fontPathList = new ArrayList<>();
		ArrayList<String> emojiList = new ArrayList<>();
		ArrayList<File> removeList = new ArrayList<>();
		// size of the largest emoji font so far; it goes first in the list
		long largest = 0L;
		for (File file : fileArray) {
			// Lower-casing here is what lets the lower-case keywords below match names in any
			// case.
			String fileName = file.getName().toLowerCase();
			String fullPath = file.getAbsolutePath();
			// ignore bold fonts
			if(B2BConfig.COMPANY != B2BConfig.COMPANY_LIST.KB_VIEWER) {
				// This check runs before the emoji check, so a bold emoji file is dropped entirely
				// rather than moved to emojiList.
				if( fileName.contains("bold") || fileName.contains("lindseyforsamsung-regular") ||
					fileName.contains("notosansmongolian-regular") ) {
					removeList.add(file);
					continue;
				}
			}
			// Emoji files are taken out of the main pass in every mode and are appended after the
			// system fonts below.
			if( fileName.contains("emoji") ){
				long nEmojiSize = file.length();
				if( largest < nEmojiSize ) {
					largest = nEmojiSize;
					// Only the first slot is kept largest. Sizes 5, 3, 8 give [8, 5, 3], but sizes
					// 3, 5, 4 give [5, 3, 4], so the entries after the first are not sorted.
					emojiList.add(0, fullPath);
				}
				else {
					emojiList.add( fullPath);
				}
				removeList.add( file );
			}
		}

		if(!removeList.isEmpty()) {
			// Removal waits until here because removing from fileArray inside the for-each above
			// would throw ConcurrentModificationException.
			fileArray.removeAll(removeList);
			removeList.clear();
		}

		// Extra paths added here come before the system fonts. The contains() checks below then
		// stop a system font that is already listed from being added twice.
		if( B2BConfig.USE_ExtraFontOrderFirst() ) {
			String[] path = B2BConfig.GET_ExtraFontPathList();
			if(path != null) {
				for(String a : path) {
					// Null or empty entries and paths that don't exist are skipped.
					if(!TextUtils.isEmpty(a)) {
						File file = new File(a);
						if(file.exists()) {
							fontPathList.add(a);
						}
					}
				}
			}
		}
		if( B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.KB_VIEWER )
		{
			// In this mode every remaining system font is kept, in listFiles() order, which File
			// does not guarantee.
			for( File file : fileArray)
			{
				String fullPath = file.getAbsolutePath();
				if (!fontPathList.contains(fullPath))
				{
					fontPathList.add(fullPath);
				}
			}
		}
		else {
			// The finder order sets the priority. Each keyword pass appends its matches, so a file
			// matching several keywords sits at the position of its first keyword. A file matching
			// none is left out.
			for (String fontFinder : finder) {
				for (File file : fileArray) {
					String fileName = file.getName().toLowerCase();
					String fullPath = file.getAbsolutePath();
					// for matching capital letter
					String compareStr = fontFinder;
					// matches() must match the whole name, hence the .* on both sides. Keywords
					// are used as regular expressions, so a keyword holding regex metacharacters
					// would not match literally.
					if (fileName.matches("(?i).*" + compareStr + ".*")) {
						if (!fontPathList.contains(fullPath)) {
							fontPathList.add(fullPath);
						}
					}
				}
			}
		}

		if( !emojiList.isEmpty() ){
			fontPathList.addAll(emojiList);
		}


		if( B2BConfig.USE_ExtraFont() )
		{
			File file = new File(CMDefine.OfficeDefaultPath.getExtraFontsPath());
			if( file.exists() )
			{
				File[] list = file.listFiles();
				if( list != null && list.length > 0 )
				{
					for( File f : list )
					{
						String sPath = f.getAbsolutePath();
						if( sPath.contains("DefaultFont") )
							fontPathList.add(0, sPath);
						else
							fontPathList.add( sPath );
					}
				}
			}
		}

		// Otherwise the extra paths go last, after the extra-folder fonts.
		if( !B2BConfig.USE_ExtraFontOrderFirst() ){
			String[] path = B2BConfig.GET_ExtraFontPathList();
			if(path != null) {
				for(String a : path) {
					if(!TextUtils.isEmpty(a)) {
						File file = new File(a);
						if(file.exists()) {
							fontPathList.add(a);
						}
					}
				}
			}
		}

		int size = fontPathList.size();
		mFontPathList = new String[size];
		for (int i = 0; i < size; i++) {
			mFontPathList[i] = fontPathList.get(i);
		}
		int i = 0;
		for (String a : mFontPathList) {
			CMLog.i("EvNative", "Font["+ (i++) + "] = " + a);
		}
	}

	/**
	 * Must be set before CloseBufferFile is called with isOpen true while the interface is
	 * initialized, because it is then sent empty message 0.
	 */
	protected EvNativeHandler mSecureOpenHanlder;

	// for Secure
	public void CreateBufferFile(String fileName, int nFileSize, boolean isPdf) {
		CMLog.d("EvNative", "[In][CreateBufferFile] fileName : " + fileName + ", size : " + nFileSize + ", isPdfExported : " + isPdf);

		ISecureFile iSecureFile = InterfaceManager.getInstance().getSdkInterface().mISecureFile;
		if( iSecureFile != null) {
			iSecureFile.IsExportPdf(isPdf);
			iSecureFile.prepareFileTransfer(ISecureFile.IFT_MODE.SAVE, fileName);
		}
		TraceLog.log("[Out][CreateBufferFile] fileName : ", fileName , "EvNative");
	}

	// for Secure
    public void CloseBufferFile(String fileName, boolean isOpen) {
		CMLog.d("EvNative", "[In][CloseBufferFile] fileName : " + fileName + ", isOpen : " + isOpen);
    	
    	ISecureFile iSecureFile = InterfaceManager.getInstance().getSdkInterface().mISecureFile;
		if( iSecureFile != null)
		{
			if(isOpen) {
				iSecureFile.endFileTransfer(ISecureFile.IFT_MODE.READ, fileName);
				// no initialized interface to open the buffer with: free it and report the failure
				if ( mInterface == null || mInterface.isInit() == false )
				{
					CMLog.e("EvNative", "[In/Out][CloseBufferFile] IFreeMemoryFile" );
					IFreeMemoryFile();		//To Free Buffer
					// The early return also skips the closing trace log.
					OnLoadFail(-42);
					return;
				}
				else {
					mSecureOpenHanlder.sendEmptyMessage(0);
				}
			}
			else {
				iSecureFile.endFileTransfer(ISecureFile.IFT_MODE.SAVE, fileName);
			}

		}
		TraceLog.log("[Out][CloseBufferFile] fileName : ", fileName , "EvNative");

    }

	public String GetDefaultFontName() {
		return "Arial";
	}

	public int GetDefaultFontSize() {
		return 11;
	}

	public native int IAddGuideLineHorizontal();

	public native int IAddGuideLineVertical();

	public native int IAddPDFFileMerge(String filePath, String password, boolean append);

	@Deprecated
	public native void IAddThemeColorSet(EV.THEMECOLOR_SCHEME scheme);

    public native void IAllocMemoryFile(String uri);

	public native void IAnnotationShow(boolean show);

	public native void IApplyBookClip(EV.BOOK_CLIP bookClip);

	@Deprecated
	public native void IApplyBookMark();

	@Deprecated
	public native void IApplySpuitColor(int type, long color, boolean apply, boolean update);

	public native boolean IAutoCorrectionOptionSetting(EV.AUTO_CORRECTION_OPTION option, boolean set);

	@Deprecated
	public native void IBookMarkOnOff(int onOff);

	public native void IBookmarkEditor(int command, String name);

	public native void IBookmarkInfo(EV.BOOKMARK_INFO info);

	public native int IBrGetFlag(int nFlag);

	@Deprecated
	public native void IBreakTextboxLink();

	public native void IBulletNumbering(int bulletType, int numberType, boolean apply, int level, int startNumber,
			long color, int size);

	public native void ICLBCheckDummyContent();

	public native void ICLBInsertHorizontalLine();

	public native int ICanCellDelete();

	public native int ICanExtendSortRange();

	public native Integer ICanMergeTable_Editor();

	public native int ICanSeparateTable_Editor();

	public native boolean ICanTableToText();

	public native boolean ICanTextToTable();

	public native void ICancel();

	public native void ICancelDrawObjectMode();

	public native void ICaretMark(int type, int option);

	public native void ICaretMove(int type, int x, int y);

	@Deprecated
	public native void ICaretShow(int show);

	public native void ICellEdit(int command, int row, int column);

	public native void ICellEqualWidthHeight(int type);

	public native void ICellInsertDelete(int type, int count);

	public native void ICellMergeSeparate(int type, int rows, int columns);

	public native void ICellStyle(int style);

	public native void IChangeCase(int caseType);

	@Deprecated
	public native void IChangeDisplay(int display);

	public native void IChangeListLevel(int level);

	public native void IChangeScreen(int flag, int width, int height, int left, int top, int right, int bottom,
			int option);

	@Deprecated
	public native void IChangeSelectionRangeById(int startId, int endId);

	public native void IChangeViewMode(int viewMode, int width, int height, int scale, int option, int flag);

	public native void ICharInput();

	public native int ICharInsert(int type, int charCode, int count, int option, String text, boolean composing);

	public native void IChartAxesModify(EV.CHART_AXES axes);

	public native void IChartAxisLayoutModify(boolean isXAxis, EV.CHART_AXISLAYOUT layout);

	public native void IChartBWPSetValue(int row, int column, String value);

	public native void IChartBWPSetValueEx(EV.CHART_BWP_SET_VALUE value);

	public native void IChartCategoryFilterModify(int count, int[] filter);

	public native void IChartCreateModify(EV.CHART_CREATE_MODIFY info, boolean isCreate, boolean apply);

	public native void IChartDataBorderModify();

	public native void IChartDataLabelModify(EV.CHART_DATALABEL label);

	public native void IChartDataRangeEnd();

	public native void IChartDataRangeModify(boolean start);

	public native void IChartDataTableModify(char[] dataTable);

	@Deprecated
	public native void IChartDatatableInfo(char[] dataTable);

	public native void IChartDropLineModify(int type);

	public native void IChartElementSelection(EV.CHART_ELEMENT_SELECTION selection);

	public native void IChartErrorBarInfoModify(EV.CHART_ERRORBAR_DETAIL_INFO info, boolean apply);

	public native void IChartErrorBarModify(int type, int value);

	public native void IChartFontModify(EV.CHART_FONT font);

	@Deprecated
	public native void IChartGetAxesLayoutInfo(boolean isXAxis, EV.CHART_AXES_LAYOUT_INFO info);

	public native String IChartGetDataRegion();

    public native boolean IChartHasDataRange_Sheet();

	public native void IChartLayoutTypeModify(int type);

	public native void IChartLegendModify(int position);

	public native void IChartModifyDataRange(String range);

	public native void IChartPlotVisModify(boolean visible);

	public native boolean IChartReadEmbededSheet();

	public native void IChartResetStyle();

	public native void IChartRowColChange();

	public native void IChartSeriesFilterModify(int index, boolean visible, int count);

	@Deprecated
	public native void IChartSetAxesLayoutInfo(boolean isXAxis, EV.CHART_AXES_LAYOUT_INFO info);

	public native void IChartSetDataRange(boolean isRow, boolean hasTitle);

	@Deprecated
	public native void IChartStyleInfo(int style, int color);

	public native void IChartStyleModify(boolean apply, EV.CHART_STYLE style);

	public native void IChartThemeColorModify(int color);

	public native void IChartThumbnail(int width, int height);

	public native void IChartTitleModify(EV.CHART_TITLE title);

	public native int ICheckLicense(String license);

	public native boolean ICheckNativeApi(String apiName, boolean enable);

	public native int ICheckNewPivotTableRange(String source, String destination, boolean newSheet);

	public native int ICheckPaperLayoutPreset(EV.PAPER_LAYOUT_PRESET preset);

	public native int ICheckSelectionBeforeDataValidation();

	public native void IClearAllFormat(int type, boolean font, boolean paragraph, boolean style, boolean border);

	public native void IClearFrameSet();

	public native void IClose();

	public native void ICloseMFile(long handle);

	public native void ICombinationKey(int keyCode, boolean ctrl, boolean shift, boolean alt, int state);

	public native boolean IConvertMemoryToFile(String path);

	@Deprecated
	public native void IConvertToRangeFromTable(int index);

	public native void ICreatePDFAnnotation(int type, int color);

	public native void ICreatePDFPendraw();

	public native void ICreatePDFStickyNote(int x, int y);

	@Deprecated
	public native void ICreateStyle(String styleName, String baseStyleName, int type, int fontSize, int fontColor,
			int bold, int italic, int underline, double lineSpace, int align, int indent);

    public native void ICreateTable(int col, int row, int featuresBaitmaskWorHasMerge, int format,
    							boolean hasFillColor, boolean hasFormatting);

	public native int ICryptoSaveAs(String filePath, String openPassword, String modifyPassword, String option);

	public native void IDefineSheetColorSet(int index, int color1, int color2, int color3, int color4);

	public native void IDeleteBookClip(EV.BOOK_CLIP bookClip);

	@Deprecated
	public native int IDeleteCustomizeColorSet(int index);

	@Deprecated
	public native void IDeleteDuplicatedTableRow(int startColumn, int endColumn, int[] columns);

	public native void IDeleteInterfaceHandle(long hInterface);

	public native void IDeletePenDataForFreeDraw();

	public native void IDeletePenDataForSlideShow();

	@Deprecated
	public native boolean IDeleteStyleItem(int index);

	public native void IDeleteTableRowCol(int type, int count);

	public native int IDeleteTableStyle(int index);

	public native boolean IDocumentModified();

	@Deprecated
	public void IDrawExtBitmap(int bitmapType, int drawType, int editorMode) {
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfo());
		if (mEditListener != null) {
			// The editor mode is only pushed when an edit listener is registered.
			mInterface.ISetEditorMode_Editor(editorMode);
		}
		BitmapRenderer drawListener = this.mDrawListener;
		// 65535 means there is no bitmap to draw
		if (drawListener != null && bitmapType != 65535) {
			drawListener.onDrawBitmap(bitmapType, drawType, 0, 0, new int[]{0, 0, 0, 0}, true);
		}
	}

	public native void IEditDocument(int type, int docType, String filePath, short pageWidth, boolean isLandscape,
			boolean useTemplate, short pageHeight, int option);

	public native void IEditPageRedrawBitmap();

	public native int IExistPenData(int page, boolean all);

	public native int IExistPenDataForSlideShow(int page);

	public native int IExistPenDataForViewTogether();

	public native void IExitPreview();

	public native void IExportPDF(EV.SAVE_EVENT saveEvent, int option);

	@Deprecated
	public native void IFieldFormulaCmdData(EV.FIELD_FORMULA_CMD command);

	public native void IFinalize();

	@Deprecated
	public native void IFindWordNext(int direction);

	@Deprecated
	public native void IFindWordNextByPos(int x, int y);

	@Deprecated
	public native void IFindWordStart(int x, int y);

	@Deprecated
	public native void IFindWordStop();

	public native void IFlick(int velocityX, int velocityY);

	public native void IFlushCollaborationTextBuffer();

	public native int IFormatPaste(boolean apply);

	public native void IFrameDistribute(int type, int alignType, int count, float left, float top, float right,
			float bottom, float gap);

	public native boolean IFrameToImageBuffer(int objectId, boolean isPng, int width, int height,
			boolean transparent);

	public native String IFrameToImageFile(String dirPath, String fileName, boolean isPng, int width, int height,
			boolean transparent);

	/**
	 * CloseBufferFile calls this when a secure open finds no initialized interface.
	 */
	public native void IFreeMemoryFile();

	@Deprecated
	public native void IGet3DRotationValueInfo(boolean isChart, int type, EV.ROTATION3D_VALUE_INFO info);

	public native String IGetActiveCellText();

	public native int IGetAllCommentCount();

	@Deprecated
	public native boolean IGetAllfindListValue(EV.SHEET_ALLFINDLIST_VALUE value, int index);

    public native int IGetAllocatedMemorySize();

	@Deprecated
	public native String IGetAltTextDescr();

	@Deprecated
	public native String IGetAltTextTitle();

	public native EV.ANIMATION_INFO[] IGetAnimationList(int page);

	public native int IGetAnimationSeqCount();

	public native int IGetAnimationTotalCount(int page);

    public native int IGetApplyCellCount();

	@Deprecated
	public native String IGetAudioPath(boolean isTemp);

	@Deprecated
	public native String[] IGetAutoText();

	@Deprecated
	public native int[] IGetAvailableTextBorderLineWidth(int type);

	public native int IGetBWPCellStatusInfo();

	@Deprecated
	public native int IGetBWPChartStyle();

	public native void IGetBWPGrapAttrInfo(EV.BWP_GRAP_ATTR_INFO info);

	public native void IGetBWPOpInfo(EV.BWP_OP_INFO info);

	public native int IGetBWPProtectStatusInfo();

	public native void IGetBWPSplitCellMaxNum(EV.BWP_SPLITCELL_MAXNUM maxNum);

	public native int IGetBookClipCount(EV.BOOK_CLIP bookClip);

	public native void IGetBookClipName(int index, EV.BOOK_CLIP bookClip);

	public native int IGetBookmarkCntWithHidden(boolean withHidden);

	public native int IGetBookmarkCount_Editor();

	@Deprecated
	public native String[] IGetBookmarkInfo();

	public native String IGetBookmarkInfo_Editor(int index);

	@Deprecated
	public native void IGetBookmarkLabel(int index, EV.BOOKMARK_LABEL label);

	public native String IGetBookmarkString_Editor(int index);

	public native void IGetBorderProperty(EV.GUI_BORDER_EVENT event, boolean isTable);

	public native int IGetBuiltinImages(int category, boolean isClipart, boolean isThumbnail, String path, int width,
			int height);

	public native void IGetBulletType(EV.BULLET_TYPE bulletType);

}
