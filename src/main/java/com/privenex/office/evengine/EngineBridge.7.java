package com.privenex.office.evengine;
import android.graphics.Bitmap;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Forwards each engine call to Native. Most calls log an [In] line before and an [Out] line after,
 * so an [In] with no matching [Out] in the log marks a native call that did not return.
 */
public class EngineBridge extends EvInterface {
	/**
	 * This is the shared monitor for IIsLastSlideShow and IPivotScreen. It is a different object
	 * from Native, so it does not exclude the methods that lock on Native. The many methods that
	 * take no lock are not serialized by it either.
	 */
	public static final Object lock = new Object();
	
	@Override
	public int IIsLastSlideShow(boolean a_bInPage) {
		synchronized (lock) {
			CMLog.d("Engine", "[In]IIsLastSlideShow() - bInPage : [" +a_bInPage +"]");
			int ret = Native.IIsLastSlideShow(a_bInPage);
			CMLog.i("Engine", "[Out]IIsLastSlideShow() - Result:" + ret);
			return ret;
		}
	}

	@Override
	public void IInsertCaption(String a_strLabel, String a_strCaption, boolean a_bShowLabel, boolean a_bPosBottom, int EEV_WORD_CAPTION_NUM_TYPE) {
		CMLog.d("Engine", "[In]IInsertCaption() - a_strLabel : [" +a_strLabel 
				+ "], a_strCaption : [" +a_strCaption	
				+ "], a_bShowLabel : [" +a_bShowLabel 
				+ "], a_bPosBottom : [" +a_bPosBottom	
				+ "], EEV_WORD_CAPTION_NUM_TYPE : [" +EEV_WORD_CAPTION_NUM_TYPE	
				+ "]"
				);
		Native.IInsertCaption(a_strLabel, a_strCaption, a_bShowLabel, a_bPosBottom, EEV_WORD_CAPTION_NUM_TYPE);
		CMLog.i("Engine", "[Out]IInsertCaption()");
	}

	@Override
	public void IInsertCustomGeometry(String filePathThumbImage) {
		CMLog.d("Engine", "[In]IInsertCustomGeometry() filePath : "+filePathThumbImage);
		Native.IInsertCustomGeometry(filePathThumbImage);
		CMLog.i("Engine", "[Out]IInsertCustomGeometry()");
	}

	@Override
	public void IInsertShapeStyle(int a_nStyleNumber, int a_nStyleCount) {
		CMLog.d("Engine", "[In]IInsertShapeStyle() - shape:" +a_nStyleNumber +", styleNumber:" +a_nStyleCount);
		// The last two native arguments are fixed here, so callers of this method can never set
		// them.
		Native.IInsertShapeStyle(a_nStyleNumber, a_nStyleCount, "", 0);
		CMLog.i("Engine", "[Out]IInsertShapeStyle()");
	}

	@Override
	public void IInsertSlideQuickTable(int a_nType, int a_nYear, int a_nMonth) {
		CMLog.d("Engine", "[In]IInsertSlideQuickTable() - a_nType : " +a_nType +" a_nYear : " +a_nYear +" a_nMonth : " +a_nMonth);
		Native.IInsertSlideQuickTable(a_nType, a_nYear, a_nMonth);
		CMLog.i("Engine", "[Out]IInsertSlideQuickTable()");
	}

	@Override
	public void IInsertString(String a_pStr, int a_nCompositionMode, int a_nInputPosition) {
		CMLog.d("Engine", "[In]IInsertString() - inputString : [" +a_pStr +"]"
				+ ", compositionMode : " +a_nCompositionMode 
				+ ", inputPosition : " +a_nInputPosition
				);
		Native.IInsertString(a_pStr, a_nCompositionMode, a_nInputPosition);
		CMLog.i("Engine", "[Out]IInsertString()");
	}

	@Override
	public void IInsertTable(String ClássÚnico, boolean bInsTbl, int nWidth) {
		// This call and IInsertTableRowCol pass straight through with no log lines.
		Native.IInsertTable(ClássÚnico, bInsTbl, nWidth);		
	}

	@Override
	public void IInsertTableRowCol(int row, int col) {
		Native.IInsertTableRowCol(row, col);
	}

	@Override
	public void IInsertTextBox(boolean aVert, boolean bPreset) {
		CMLog.d("Engine", "[In]IInsertTextBox() - aVert:" +aVert +"bPreset : [" +bPreset +"]");
		Native.IInsertTextBox(aVert, bPreset);
		CMLog.i("Engine", "[Out]IInsertTextBox()");
	}

	@Override
	public boolean IIsAllCommentsDisplayed() {
		CMLog.d("Engine", "[In]IIsAllCommentsDisplayed()");
		boolean ret = Native.IIsAllCommentsDisplayed();
		CMLog.i("Engine", "[Out]IIsAllCommentsDisplayed() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsChartsheet() {
		CMLog.d("Engine", "[In]IIsChartsheet()");
		boolean ret = Native.IIsChartsheet();
		CMLog.i("Engine", "[Out]IIsChartsheet() - Result:" + ret);
		return ret;
	}

	@Override
	public int IIsContinuePageView_Editor() {
		CMLog.d("Engine", "[In]IIsContinuePageView_Editor()");
		int ret = Native.IIsContinuePageView_Editor();
		CMLog.i("Engine", "[Out]IIsContinuePageView_Editor() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsExistAutoTOC() {
		CMLog.d("Engine", "[In]IIsExistAutoTOC()");
		boolean ret = Native.IIsExistAutoTOC();
		CMLog.i("Engine", "[Out]IIsExistAutoTOC() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsExistComment() {
		CMLog.d("Engine", "[In]IIsExistComment()");
		boolean ret = Native.IIsExistComment();	
		CMLog.i("Engine", "[Out]IIsExistComment()");
		return ret;
	}


	@Override
	public boolean IIsExtractPDFEmbeddedFiles(String a_szRootPath) {
		CMLog.d("Engine", "[In]IIsExtractPDFEmbeddedFiles()");
		boolean ret = Native.IIsExtractPDFEmbeddedFiles(a_szRootPath);	
		CMLog.i("Engine", "[Out]IIsExtractPDFEmbeddedFiles() - Result:" + ret);
		return ret;
	}

	@Override
	public int IIsItalicAttr() {
		CMLog.d("Engine", "[In]IIsItalicAttr()");
		int ret = Native.IIsItalicAttr();	
		CMLog.i("Engine", "[Out]IIsItalicAttr() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsLockTrackChanges() {
		CMLog.d("Engine", "[In]IIsLockTrackChanges()");
		boolean ret = Native.IIsLockTrackChanges();	
		CMLog.i("Engine", "[Out]IIsLockTrackChanges() result : " + ret);
		return ret;
	}

	@Override
	public boolean IIsMasterLayoutPageModified(int a_nMasterPage, int a_nLayoutPage) {
		return Native.IIsMasterLayoutPageModified(a_nMasterPage, a_nLayoutPage);
	}

	@Override
	public boolean IIsNeedToEndEditAtChangeSheet() {
		CMLog.d("Engine", "[In]IIsNeedToEndEditAtChangeSheet()");
		boolean ret = Native.IIsNeedToEndEditAtChangeSheet();	
		CMLog.i("Engine", "[Out]IIsNeedToEndEditAtChangeSheet() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsNextEffect() {
		CMLog.d("Engine", "[In]IIsNextEffect()");
		boolean ret = Native.IIsNextEffect();	
		CMLog.i("Engine", "[Out]IIsNextEffect() - Result:" + ret);
		return ret;
	}
	
	@Override
	public boolean IIsNoneEffect(int a_eSlidePlayType, int a_nPageNum){
		// Locks on the Native object itself. In this class only IIsWaitingStatus shares that
		// monitor, so this does not serialize against the unlocked methods or against lock.
		synchronized (Native) {
			CMLog.d("Engine", "[In]IIsNoneEffect() - playType : "+a_eSlidePlayType +", page : " +a_nPageNum); 
			boolean ret = Native.IIsNoneEffect(a_eSlidePlayType,a_nPageNum);	
			CMLog.i("Engine", "[Out]IIsNoneEffect() - Result:" + ret);
			return ret;
		}
	}

	@Override
	public boolean IIsPDFCopyAble() {
		return Native.IIsPDFCopyAble();
	}

	@Override
	public boolean IIsPDFPrintAble() {
		return Native.IIsPDFPrintAble();
	}

	@Override
	public boolean IIsPDFAddnoteAble() {
		return Native.IIsPDFAddnoteAble();
	}

	@Override
	public boolean IIsPDFChangeAble() {
		CMLog.d("Engine", "[In]IIsPDFChangeAble()");
		boolean ret = Native.IIsPDFChangeAble();	
		CMLog.i("Engine", "[Out]IIsPDFChangeAble() Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsPDFSaveAble() {
		CMLog.d("Engine", "[In]IIsPDFSaveAble()");
		boolean ret = Native.IIsPDFSaveAble();	
		CMLog.i("Engine", "[Out]IIsPDFSaveAble() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsPPTMasterMode() {
		return Native.IIsPPTMasterMode();
	}

	@Override
	public int IIsPenDataForFreeDraw() {
		CMLog.d("Engine", "[In]IIsPenDataForFreeDraw()");
		int ret = Native.IIsPenDataForFreeDraw();	
		CMLog.i("Engine", "[Out]IIsPenDataForFreeDraw() - Result:" + ret);
		return ret;
	}	

	@Override
	public boolean IIsPossibleToDeleteRow() {
		return Native.IIsPossibleToDeleteRow();
	}

	@Override
	public boolean IIsSheetEditingCell() {
		CMLog.d("Engine", "[In]IIsSheetEditingCell()");
		boolean ret = Native.IIsSheetEditingCell();	
		CMLog.i("Engine", "[Out]IIsSheetEditingCell() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsSheetEditingObject() {
		CMLog.d("Engine", "[In]IIsSheetEditingObject()");
		boolean ret = Native.IIsSheetEditingObject();	
		CMLog.i("Engine", "[Out]IIsSheetEditingObject() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsSheetPivotHasIntersectionWithSelection() {
		CMLog.d("Engine", "[In]IIsSheetPivotHasIntersectionWithSelection()");
		boolean ret = Native.IIsSheetPivotHasIntersectionWithSelection();	
		CMLog.i("Engine", "[Out]IIsSheetPivotHasIntersectionWithSelection() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsSheetShowGrid() {
		CMLog.d("Engine", "[In]IIsSheetShowGrid() ");
		boolean ret = Native.IIsSheetShowGrid();
		CMLog.d("Engine", "[Out]IIsSheetShowGrid() - result : " + ret);
		return ret;
	}

	@Override
	public int IIsSlideAnimation(int a_nPageNum) {
		CMLog.d("Engine", "[In]IIsSlideAnimation() - nPageNum:" + a_nPageNum);
		return Native.IIsSlideAnimation(a_nPageNum);
	}

	@Override
	public boolean IIsSlidePageMoveNoAnimation() {
		// Always false, and the native side is never called.
		return false;
	}

	@Override
	public boolean IIsSlideShow() {
		CMLog.d("Engine", "[In]IIsSlideShow()");
		boolean ret = Native.IIsSlideShow();	
		CMLog.i("Engine", "[Out]IIsSlideShow() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsSlideShowing() {
		CMLog.d("Engine", "[In]IIsSlideShowing()");
		boolean ret = Native.IIsSlideShowing();	
		CMLog.i("Engine", "[Out]IIsSlideShowing() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsTextEditableSmartArt() {
		return Native.IIsTextEditableSmartArt();
	}

	@Override
	public boolean IIsUsedLayoutPage(int a_nMasterPage, int a_nLayoutPage) {
		return Native.IIsUsedLayoutPage(a_nMasterPage, a_nLayoutPage);
	}

	@Override
	public boolean IIsWaiting() {
		CMLog.d("Engine", "[In]IIsWaitingFlag()");
		boolean ret = Native.IIsWaiting();	
		CMLog.i("Engine", "[Out]IIsWaitingFlag() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsWaitingStatus() {
		// This shares the Native monitor with IIsNoneEffect only.
		synchronized (Native) {
			CMLog.d("Engine", "[In]IIsWaitingStatus()");
			boolean ret = Native.IIsWaitingStatus();	
			CMLog.i("Engine", "[Out]IIsWaitingStatus() - Result:" + ret);
			return ret;
		}
	}

	@Override
	public boolean IIsWholeSheetSelected() {
		CMLog.d("Engine", "[In]IIsWholeSheetSelected()");
		boolean ret = Native.IIsWholeSheetSelected();	
		CMLog.i("Engine", "[Out]IIsWholeSheetSelected() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsWholeTextMarked() {
		CMLog.d("Engine", "[In]IIsWholeTextMarked()");
		boolean ret = Native.IIsWholeTextMarked();	
		CMLog.i("Engine", "[Out]IIsWholeTextMarked() result : " + ret);
		return ret;
	}

	@Override
	public boolean IIsWordHeaderFooterEditable() {
		CMLog.d("Engine", "[In]IIsWordHeaderFooterEditable()");
		boolean ret = Native.IIsWordHeaderFooterEditable();	
		CMLog.i("Engine", "[Out]IIsWordHeaderFooterEditable() ret : " + ret);
		return ret;
	}

	@Override
	public void ILoadMFileData(String a_szPath) {
		Native.ILoadMFileData(a_szPath);
	}

	@Override
	public int ILoadThumbnailPreview(EV.THUMBNAIL_DATA tData) {
		CMLog.d("Engine", "[In]ILoadThumbnailPreview() - " +tData);
		int ret = Native.ILoadThumbnailPreview(tData);
		CMLog.i("Engine", "[Out]ILoadThumbnailPreview() - Result:" + ret);
		return ret;
	}

	@Override
	public void IMediaInsert(String a_pImgPath, Bitmap bitmap, int imgWidth,
		                     int imgHeight, boolean bReplaceImage, String a_pMediaPath, 
		                     boolean bThumbnail, boolean bInsertImage) {
		StringBuilder sb = new StringBuilder();
		sb.append("[In]IMediaInsert() - a_pImgPath:" +a_pImgPath);
		sb.append("|bReplaceImage:" +bReplaceImage);
		sb.append("|a_pMediaPath:" +a_pMediaPath);
		CMLog.d("Engine", sb.toString());
		Native.IMediaInsert(a_pImgPath, bitmap, imgWidth, imgHeight, bReplaceImage, a_pMediaPath, bThumbnail, bInsertImage);	
		CMLog.i("Engine", "[Out]IMediaInsert()");
	}

	@Override
	public boolean IMemoCommand(int command_type, EV.MEMO_CMD_DATA memo) {
		// memo is dereferenced for this log line before the native call. A null memo therefore
		// throws NullPointerException here, and the engine is never reached.
		CMLog.d("Engine", "[In]IMemoCommand() - command_type : " +command_type 
				+ ", nXPos: " +memo.nXPos
				+ ", nYPos : " +memo.nYPos
				+ ", nMemoId : " +memo.nMemoId	
				);
		boolean ret = Native.IMemoCommand(command_type, memo);
		// memo is logged again after the call, so any change the call made to it shows in the
		// [Out] line.
		CMLog.i("Engine", "[Out]IMemoCommand() - Result:"+ret+", memo : "+memo);
		return ret;
	}

	
	@Override
	public void IModifyPDFTextWidgetAnnotation(String text,int nIdx) {
		CMLog.d("Engine", "[In]IModifyPDFTextWidgetAnnotation() - text:" +text+"|idx:"+nIdx);
		Native.IModifyPDFTextWidgetAnnotation(text,nIdx);
		CMLog.i("Engine", "[Out]IModifyPDFTextWidgetAnnotation()");
	}

	@Override
	public void IMovePage(int moveType, int pageNumber) {
		CMLog.d("Engine", "[In]IMovePage() - moveType : " +moveType 
				+ ", page : " +pageNumber);
		Native.IMovePage(moveType, pageNumber);
		CMLog.i("Engine", "[Out]IMovePage()");
	}

	@Override
	public void INewDocument(String szFilePath, int nScreenWidth, int nScreenHeight, int loadType, int eNewTemplatePPT, int nLocale, int bLandScape, String szTempPath, String szBookMarkPath, boolean bMoveToLeftTop, int iScale, int nPaperWidth, int nPaperHeight) {

		StringBuilder sb = new StringBuilder();
		sb.append("[In]INewDocument() - a_sFilePath:" + szFilePath);
		sb.append("|a_nWidth:" + nScreenWidth);
		sb.append("|a_nHeight:" + nScreenHeight);
		sb.append("|a_eLoadType:" + loadType);
		sb.append("|a_eNewTemplatePPT:" + eNewTemplatePPT);
		sb.append("|a_nLocale:" + nLocale);
		sb.append("|bLandScape:" + bLandScape);
		sb.append("|a_sTempPath:" + szTempPath);
		sb.append("|a_sBookMarkPath:" + szBookMarkPath);
		sb.append("|a_bMoveToLeftTop:" + bMoveToLeftTop);
		sb.append("|a_nScale:" + iScale);
		CMLog.d("Engine", sb.toString());

		boolean byMemory = false;
		if (B2BConfig.USE_MemoryOpen()) {
			// OR sets the two low bits on top of whatever load type the caller passed, e.g. 4
			// becomes 7 and 3 stays 3.
			loadType |= 3;
			// byMemory ends up true only when memory open and library mode are both on.
			if (B2BConfig.isLibraryMode) {
				byMemory = true;
			}
		}

		EV.NEW_DOC data = EV().getNewDoc();

		data.szFilePath = szFilePath;
		data.nScreenWidth = nScreenWidth;
		data.nScreenHeight = nScreenHeight;
		// Narrowed to short, so load types beyond the short range lose their upper bits, e.g.
		// 0x10003 becomes 3.
		data.nLoadType = (short) loadType;
		// ePPTPaperType and szFavoriteTempPath get fixed values that no argument can change.
		data.ePPTPaperType = 0;
		data.eNewTemplatePPT = eNewTemplatePPT;
		data.nLocale = nLocale;
		data.bLandScape = bLandScape;
		data.szTempPath = szTempPath;
		data.szBookMarkPath = szBookMarkPath;
		data.bMoveToLeftTop = bMoveToLeftTop;
		data.iScale = iScale;
		data.bEditSymbolMask = B2BConfig.GET_SymbolMark();

		data.nPaperWidth = nPaperWidth;
		data.nPaperHeight = nPaperHeight;
	
		data.bByMemoryInSaveFunctionOnly = byMemory;
		data.szFavoriteTempPath = null;

		Native.INewDocument(data);
		
		CMLog.i("Engine", "[Out]INewDocument()");
	}

	@Override
	public void INoMarginView() {
		CMLog.d("Engine", "[In]INoMarginView");
		Native.INoMarginView();
		CMLog.i("Engine", "[Out]INoMarginView");
	}

	@Override
	public void INumberingSetValue(boolean a_bRestartNum, boolean a_bContinuous, boolean a_bChangeValue, int a_nStartNum) {
		CMLog.d("Engine", "[In]INumberingSetValue() - a_bRestartNum:" +a_bRestartNum+"|a_bContinuous:" +a_bContinuous+"|a_bChangeValue:" +a_bChangeValue+"|a_nStartNum:" +a_nStartNum);
		Native.INumberingSetValue(a_bRestartNum,a_bContinuous,a_bChangeValue,a_nStartNum);
		CMLog.i("Engine", "[Out]INumberingSetValue()");
	}

	@Override
	public void IOpenEx(String szFilePath, String szReadPwd, String getWritePwd, int iProtectReadMode, String szTempPath, boolean bConverterRemoveFont, boolean isReadOnlyOpen, boolean isPreOpen, boolean bKeepCursor) {
		// Passwords are logged only as **** or null, never as text. Keep that when extending this
		// line.
		CMLog.d("Engine",  "[In]IOpenEx() - filePath : [" +szFilePath
				+ "], readPassword : " +(szReadPwd != null ? "****" : null)
				+ ", writePassword : " +(getWritePwd != null ? "****" : null)
				+ ", protectReadMode : " +iProtectReadMode
				+ ", tempPath : " +szTempPath
				+ ", isRemoveFont : " +bConverterRemoveFont
				+ ", isReadOnlyOpen : " +isReadOnlyOpen
				);
		// The path is registered before the native open is attempted.
		AddOpenedFileList(szFilePath, szTempPath);
		
		byte[] readpwd = null;
		byte[] writepwd = null;
		
		EV.OPEN_EX openData = Ev.getOpenEx();
		
		if (szReadPwd != null) {
			// String.getBytes() uses the platform default charset, which is UTF-8 on Android. An
			// empty password gives an empty array, which differs from the null passed when no
			// password is given.
			readpwd = szReadPwd.getBytes();
		}
		
		if (getWritePwd != null) {
			writepwd = getWritePwd.getBytes();
		}
		
		// Pre-open goes through the byte-buffer variant with null as its fifth argument. The other
		// path takes no auto-fit flag at all.
		if (isPreOpen) {
			boolean bAutoFit = B2BConfig.isLibraryMode;		// preOpen 일 때는 Library 일 때만 bAutoFit 을 설정한다.
			openData.SetOpenExByteBuffer(
					szFilePath,
					readpwd,
					writepwd,
					iProtectReadMode,
					null,
					B2BConfig.GET_SymbolMark(),
					bAutoFit,
					bConverterRemoveFont,
					isReadOnlyOpen,
					bKeepCursor				
			);
		}
		else {
			openData.SetOpenEx(
					szFilePath,
					readpwd,
					writepwd,
					iProtectReadMode,
					B2BConfig.GET_SymbolMark(),
					bConverterRemoveFont,
					isReadOnlyOpen,
					bKeepCursor
					);
		}
		Native.IOpenEx(openData);
		CMLog.i("Engine" , "[Out]IOpenEx() - filePath : [" +szFilePath+ "]");
	}

	@Override
	public long IOpenMFile(String a_szPath, String a_szPassword) {	
		return Native.IOpenMFile(a_szPath, a_szPassword);	
	}

	@Override
	public void IPDFAnnotDataExport(String outAnnotFile, int TypeFormat)
	{
		CMLog.d("Engine", "[In]IPDFAnnotDataExport() - path : " +outAnnotFile+" annotType : "+TypeFormat); 
		Native.IPDFAnnotDataExport(outAnnotFile, TypeFormat);	
		CMLog.d("Engine", "[Out]IPDFAnnotDataExport()");
	}

	@Override
	public void IPDFAnnotDataImport(String localPath , int TypeFormat,ByteBuffer dstBuf)
	{
		CMLog.d("Engine", "[In]IPDFAnnotDataImport() - path : " +localPath+" annotType : "+TypeFormat+" ByteBuffer : "+dstBuf);
		Native.IPDFAnnotDataImport(localPath,TypeFormat,dstBuf);	
		CMLog.d("Engine", "[Out]IPDFAnnotDataImport()");
	}
	@Override
	public void IPDFApplySlideAnnot() {
		Native.IPDFApplySlideAnnot();
	}

	@Override
	public long IPDFBmkCmd(int cmd, long l, EV.PDF_BOOKMARK_LIST_ITEM pdf_bookmark_list_item,long ParentId) {
		CMLog.d("Engine", "[In]IPDFBmkCmd() - cmd : " +cmd+", selItem : "+l);
		long ret = Native.IPDFBmkCmd(cmd, l, pdf_bookmark_list_item,ParentId);
		CMLog.i("Engine", "[Out]IPDFBmkCmd() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IPDFGetExtBitmap(EV.TOUCH_INFO touch_info) {
		// The shared flag on EvInterface.mInterface is raised before the native call, so it reads
		// true while the call runs. It is then replaced by the call's result, and the return value
		// is read back from that flag.
		EvInterface.mInterface.setUseExtBitmap(true);
		EvInterface.mInterface.setUseExtBitmap(Native.IPDFGetExtBitmap(touch_info));
		return EvInterface.mInterface.getUseExtBitmap();
	}

	@Override
	public void IPDFMapRectToView(int pageNum, int pageRectLeft, int pageRectTop, int pageRectRight, int pageRectBottom, int style, int[] tempObj)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("[In]IPDFMapRectToView() - pageNum:" +pageNum);
		sb.append("|pageRectLeft:" +pageRectLeft);
		sb.append("|pageRectTop:" +pageRectTop);
		sb.append("|pageRectRight:" +pageRectRight);
		sb.append("|pageRectBottom:" +pageRectBottom);
		sb.append("|style:" +style);
		// Arrays.toString prints "null" for a null array, so this line cannot throw. The contents
		// shown are those before the native call.
		sb.append("|tempobj:" +Arrays.toString(tempObj));
		CMLog.d("Engine", sb.toString());	
				
		Native.IPDFMapRectToView(pageNum, pageRectLeft, pageRectTop, pageRectRight, pageRectBottom, style, tempObj);	
		CMLog.i("Engine", "[Out]IPDFMapRectToView()");
	}
	

	@Override
	public void IPDFMapRectToViewEX(long AnnotItem, int[] tempObj)
	{
		// As above, the array is logged before the native call and a null array prints as "null".
		CMLog.d("Engine", "[In]IPDFMapRectToViewEX() - AnnotItem:" +AnnotItem+"|tempobj:" +Arrays.toString(tempObj));
		Native.IPDFMapRectToViewEX(AnnotItem, tempObj);	
		CMLog.i("Engine", "[Out]IPDFMapRectToViewEX()");
	}

	@Override
	public boolean IPDFUpdated()
	{
		CMLog.d("Engine", "[In]IPDFUpdated()");

		boolean ret = false;
		// Before initialization the native side is not called, and false is returned.
		if (isInit())
			ret = Native.IPDFUpdated();	
		
		CMLog.i("Engine", "[Out]IPDFUpdated() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IPageModified_Editor(int a_nPageNum) {
		CMLog.d("Engine", "[In]IPageModified_Editor()");
		// Forwards to Native.IPageModified. The _Editor suffix exists only on this side.
		boolean ret = Native.IPageModified(a_nPageNum);	
		CMLog.i("Engine", "[Out]IPageModified_Editor() - Result:" + ret);
		return ret;
	}

	@Override
	public void IParagraphAlign(int a_eAlign) {
		CMLog.d("Engine", "[In]IParagraphAlign() - EEV_PARAGRAPH_ALIGN:" + a_eAlign);
		Native.IParagraphAlign(a_eAlign);
		CMLog.i("Engine", "[Out]IParagraphAlign()");
	}

	@Override
	public synchronized void IPivotScreen(int a_nScreenX, int a_nScreenY, int a_eMovePivot) {
		synchronized (lock) {
			Native.IPivotScreen(a_nScreenX, a_nScreenY, a_eMovePivot);	
		}
	}

	@Override
	public void IRangeInputStart(boolean a_bIsIncludeSheet) {
		CMLog.d("Engine", "[In]IRangeInputStart() - a_bIsIncludeSheet : [" +a_bIsIncludeSheet +"]");
		// The native side takes a short: true becomes 1 and false becomes 0.
		Native.IRangeInputStart((short)(a_bIsIncludeSheet ? 1 : 0));
		CMLog.i("Engine", "[Out]IRangeInputStart() - Result:IRangeInputStart()");
	}

	@Override
	public void IRangeInputStartSetRange(boolean a_bIsIncludeSheet,
			String a_szRange) {
		// The log text reuses the IRangeInputStart name, so both methods print the same [In] and
		// [Out] labels.
		CMLog.d("Engine", "[In]IRangeInputStart() - a_bIsIncludeSheet : [" +a_bIsIncludeSheet +"], a_szRange : [" +a_szRange+"]");
		Native.IRangeInputStartSetRange((short)(a_bIsIncludeSheet ? 1 : 0), a_szRange);
		CMLog.i("Engine", "[Out]IRangeInputStart() - Result:IRangeInputStart()");
	}
}
