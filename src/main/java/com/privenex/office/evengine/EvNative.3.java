package com.privenex.office.evengine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.ole.OleActivity;
import com.privenex.office.ole.OleSheetActivity;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;
import java.nio.ByteBuffer;
import java.util.Arrays;
import logging.TraceLog;
import unnamed.AppUtils;
import unnamed.AnnotationState;
import unnamed.DocEditFunction;
import unnamed.DocViewPresenter;
import unnamed.EditorEventListener;
import unnamed.EvEngineListener;
import unnamed.IntCallback;
import unnamed.OleFormatManager;
import unnamed.PdfAnnotationCountListener;
import unnamed.PdfHyperLinkListener;
import unnamed.PptMasterLayoutListener;
import unnamed.PptPageCallback;

/**
 * Forwards engine events to whichever listener is registered for each kind, and skips a forward
 * whenever that listener is null. mInterface and mInterfacePrev are static, so they are shared by
 * every instance.
 */
public class EvNative {

	private IntCallback mSlideShowListener;
	private PptPageCallback mSlideListener;
	private EvViewListener mPdfListener;
	private PdfHyperLinkListener mPdfPresentationListener;
	private EvPdfAnnotListener mEvPdfWidgetListener;
	private PdfAnnotationCountListener mEvPdfAnnotListener;
	private PptMasterLayoutListener mEvSlideLayoutThumbnailListener;

	private EvSheetListener mSheetListener;
    private EvEngineListener mEditListener;
    private EditorEventListener mWordListener;
    private EvEditorListener mViewListener;
	private final EvObjectObservable mObjectPointsObservable;

	private static EvInterfacePrev mInterfacePrev = null;
	private static EvInterface		mInterface = null;

    private void OnObjectPoints(int[] pts_info)
	{
        CMLog.d("EvNative", "[In][OnObjectPoints] param : "+(pts_info != null ? "Not Empty" : "null"));
		// Both targets are notified only when pts_info is null. The array itself is never
		// forwarded; the points are re-read from mInterface instead, so mInterface must already be
		// set.
		if(mViewListener != null && pts_info == null)
			mViewListener.onObjectPoints(mInterface.Ev.getObjectPointInfo().parseObjectPoint());

        // parseObjectPoint() runs a second time here, so the observable and the view listener each
        // get the result of their own call.
        if(mObjectPointsObservable != null && pts_info == null)
            mObjectPointsObservable.postObjectChange(mInterface.Ev.getObjectPointInfo().parseObjectPoint());
        CMLog.i("EvNative", "[Out][OnObjectPoints]");
	}

    private void OnOLEFormatInfo(int type, String filePath)
	{
        CMLog.d("EvNative","[In][OnOLEFormatInfo] type : " + type + ", oleFilePath : " + filePath);
		if(mEditListener != null)
		{
			// This cast requires mEditListener to be a DocEditFunction. Any other EvEngineListener
			// throws ClassCastException here.
			DocViewPresenter presenter = (DocEditFunction) mEditListener;
			if(B2BConfig.USE_OLE() && !TextUtils.isEmpty(filePath))
			{
				CMDefine.MimeInfo mimeInfo = Utils.getMimeInfo(presenter.activity.getContentResolver(), filePath);
				if(mimeInfo != null)
				{
					// Files with mime info type 3 end the callback without a toast and without
					// opening an OLE activity.
					if(mimeInfo.type == 3)
					{
						CMLog.i("EvNative","[Out][OnOLEFormatInfo]");
						return;
					}
					String mimeType = mimeInfo.mimeType;
					// Java evaluates this as (mimeType != null && video) || type == 2. Type 2
					// therefore returns even when mimeType is null.
					if(mimeType != null && mimeType.startsWith("video/") || mimeInfo.type == 2)
					{
						CMLog.i("EvNative","[Out][OnOLEFormatInfo]");
						return;
					}
					mimeType = mimeInfo.mimeType;
					if(mimeType != null && mimeType.startsWith("audio/"))
					{
						CMLog.i("EvNative","[Out][OnOLEFormatInfo]");
						return;
					}
				}
				// A null mimeInfo skips all three early returns, and the path goes straight to the
				// OLE type lookup.
				int oleType = OleFormatManager.getInstance().getOleType(filePath);
				// An OLE type of 0 shows the unsupported toast and starts nothing.
				if(oleType == 0)
				{
					ToastManager.INSTANCE.show(presenter.activity, ResourceIds.string.string_not_surport_ole);
				}
				else
				{
					EvBaseViewerFragment fragment = presenter.viewerFragment;
					// The fragment is told about the OLE open before the activity is launched.
					fragment.OnOLEFormatInfo();
					// OLE types 3, 4, 9 and 10 open OleSheetActivity. Every other nonzero type
					// opens OleActivity.
					Class<?> oleActivityClass = oleType != 3 && oleType != 4 && oleType != 9 && oleType != 10 ? OleActivity.class : OleSheetActivity.class;
					Intent intent = new Intent(presenter.activity, oleActivityClass);
					intent.putExtra("key_filename", filePath);
					intent.putExtra("key_current_file_doc_type", type);
					intent.putExtra("key_is_ole", true);
					// The result comes back to the fragment under request code 1000, so its result
					// handler must match this value.
					fragment.startActivityForResult(intent, 1000);
				}
			}
			else
			{
				// The same toast is shown when OLE is disabled or the path is null or empty.
				ToastManager.INSTANCE.show(presenter.activity, ResourceIds.string.string_not_surport_ole);
			}
		}
        CMLog.i("EvNative","[Out][OnOLEFormatInfo]");
	}

	private void OnOpenComplete()
	{
        CMLog.d("EvNative","[In][OnOpenComplete]");
		// The config is pulled from the engine before the listener runs, so the listener sees
		// values read after the open.
		IGetConfig(mInterface.EV().getConfigInfo());

		if(mViewListener != null)
			mViewListener.onEditorFocusLost();
        CMLog.i("EvNative","[Out][OnOpenComplete]");
	}

	private void OnPageMove(int current, int total, int mode)
	{
        TraceLog.appendIntAndLog(new StringBuilder("[In][OnPageMove] currentPage : ").append(current).append(", totalPage : ").append(total).append(", errorCode : "),mode,"EvNative");

		// The config is refreshed before onPageMove, so the listener reads it for the new page.
		IGetConfig(mInterface.EV().getConfigInfo());

		if(mViewListener != null)
			mViewListener.onPageMove(current, total, mode);
        CMLog.i("EvNative","[Out][OnPageMove]");
	}


	private void OnSearchMode(int nMode, int nFoundItem, int nTotalItem, int nExcept)
	{
        CMLog.d("EvNative","[In][OnSearchMode] searchType : "+nMode+", currentPage : "+nFoundItem+", totalPage : "+nTotalItem+", replaceAllCount : "+nExcept);

		if(mViewListener != null)
			mViewListener.onSearchMode(nMode, nFoundItem, nTotalItem, nExcept);
    CMLog.i("EvNative","[Out][OnSearchMode]");
	}

	private void OnSaveDoc(int nSetMode, ByteBuffer pBuffer, byte[] abData, String path)
	{
        CMLog.d("EvNative","[In][OnSaveDoc] resultCode : "+nSetMode+", filename : "+path);

		// Only the mode and the path reach the listener. pBuffer and abData are not used.
		if(mViewListener != null)
			mViewListener.onSaveDoc(nSetMode, path);
    CMLog.i("EvNative","[Out][OnSaveDoc]");
	}

	@Deprecated
	private void OnProgressStart(int nTotal) {}

	@Deprecated
	private void OnProgress(int nIndex, int nTotal) {}

	private void OnPermission(String sPathName, int nPermission, int nRecursive)
	{
        TraceLog.appendIntAndLog(new StringBuilder("[In][OnPermission] path : ").append(sPathName).append(", mode : ").append(nPermission).append(", recursive : "),nRecursive,"EvNative");
		try
		{

			PLFile permissionFile = new PLFile(sPathName);
            // Read, write and execute are always requested. A nonzero nRecursive makes the change
            // recursive, and 0 limits it to the path itself.
            FileUtils.changePermissions(permissionFile, true, true, true, nRecursive == 0? false : true);
        CMLog.i("EvNative","[Out][OnPermission] path : " + sPathName + ", canRead : "+permissionFile.canRead()+", canWrite : "+permissionFile.canWrite()+", canExecute : "+permissionFile.canExecute());
		}
		catch(Exception e)
		{
			// Failures are swallowed after the stack trace is logged, so the engine gets no error
			// back and the [Out] line is not written.
			CMLog.trace(e.getStackTrace());
		}
	}

	private int OnPDFAnnotationCount(int annotation_count)
	{
        AppUtils.logInfoInt(annotation_count, "[In/Out][OnPDFAnnotationCount] annotationCount : ", "EvNative");
		// Without a listener the engine receives 0.
		if(mEvPdfAnnotListener != null)
			return mEvPdfAnnotListener.OnPDFAnnotationCount(annotation_count);
		return 0;
	}

	private void OnPDFAnnotImportResult(int count)
	{
        AppUtils.logDebugInt(count, "[In][OnPDFAnnotImportResult] result : ", "EvNative");
		if(mEvPdfWidgetListener != null) {
			mEvPdfWidgetListener.OnPDFAnnotImportResult(count);
		}
	}

	private void OnPPTSlideSection(int start_page, int end_page) {}

	private void OnPPTSlideVideoInfo(int pageNum, int type, int seekList, int listCount, String path, int user_custom) {}

	private void OnPptSlideVideoThumbnail(int nLock, int nHeight) {}

	private void OnPptSlideSectionInsert(int start_slide_index) {}

	private void OnPptSlideSectionDelete(int start_slide_index) {}

	private void OnPptSlideSectionAllDelete() {}

	private void OnPptSlideDeleteSectionAndPage() {}

	private void OnPreviewTimerStart()
	{
        CMLog.d("EvNative","[In][OnPreviewTimerStart]");
		if(mInterfacePrev != null)
			mInterfacePrev.OnPreviewTimerStart();
        CMLog.i("EvNative","[Out][OnPreviewTimerStart]");
	}

	private void OnPreviewTimerStop()
	{
        CMLog.d("EvNative","[In][OnPreviewTimerStop]");
		if(mInterfacePrev != null)
			mInterfacePrev.OnPreviewTimerStop();
        CMLog.i("EvNative","[Out][OnPreviewTimerStop]");
	}

	@Deprecated
	private void OnPrintCompleted(int count) {}

	private void OnPrintedCount(int count)
	{
        AppUtils.logDebugInt(count, "[In][OnPrintedCount] totalCount : ", "EvNative");
        if(mPdfListener != null)
            mPdfListener.onPrintedCount(count);
        CMLog.i("EvNative","[Out][OnPrintedCount]");
	}

	private void OnPrintMode(String filepath)
	{
        CMLog.d("EvNative","[In][OnPrintMode] printFilePath : " + filepath);
        if(mPdfListener != null)
            mPdfListener.onPrintMode(filepath);
        CMLog.i("EvNative","[Out][OnPrintMode]");
	}

	private Bitmap OnPptGetMasterLayoutBitmap(boolean isSuccess, int width, int height, int bitCount, int masterIndex, int page, int type, boolean isImageBuffer, String strImageBuffer)
	{
		CMLog.i("EvNative","[In/Out][OnPptGetMasterLayoutBitmap] result : " + isSuccess + ", width : " + width + ", height : " + height
				+ ", bitmapConfig : " + bitCount + ", masterIndex : " + masterIndex + ", pageNumber : " + page + ", pageType : " + type
				+ ", isMasterBGHide : " + isImageBuffer + ", slideTitle : " + strImageBuffer);
		if(mEvSlideLayoutThumbnailListener != null) {
			// bitCount, isImageBuffer and strImageBuffer are only logged and never passed on.
			// Without a listener null is returned.
			return mEvSlideLayoutThumbnailListener.OnPptGetMasterLayoutBitmap(isSuccess, width, height, masterIndex, page, type);
		} else return null;
	}

	private void OnPptDrawMasterLayoutBitmap(int masterIndex, int layoutSize)
	{
        TraceLog.logIntPair(masterIndex,"[In][OnPptDrawMasterLayoutBitmap] masterIndex : ",layoutSize,", pageNumber : ","EvNative");
		if(mEvSlideLayoutThumbnailListener != null)
			mEvSlideLayoutThumbnailListener.OnPptDrawMasterLayoutBitmap(masterIndex, layoutSize);
        CMLog.i("EvNative","[Out][OnPptDrawMasterLayoutBitmap]");
	}

	private Bitmap OnPptGetSlidesBitmap(int success, int pageNo, int width, int height, int bitmapConfig, boolean isThumb, String strTitle)
	{
        CMLog.i("EvNative","[In/Out][OnPptGetSlidesBitmap] result : "+success+", pageNumber : "+pageNo+", width : " + width + ", height : " + height
                +", bitmapConfig : " + bitmapConfig + ", isHideSlide : "+isThumb+", slideTitle : " + strTitle);

		if(mSlideListener != null) {
			// Only a success value of exactly 1 counts as true. 0, 2 or -1 all become false.
			// bitmapConfig is not forwarded.
			return mSlideListener.OnPptGetSlidesBitmap(success == 1 ? true : false, pageNo, width, height, isThumb, strTitle);
		}
		else
			return null;
	}

	@Deprecated
	private Bitmap OnPptGetSlidenoteBitmap(int layoutSize, int height)
	{
		CMLog.i("EvNative","[In/Out][OnPptGetSlideNoteBitmap] width : " + layoutSize + ", height : " + height);
		return null;
	}

	@Deprecated
	private Bitmap OnPptSlideShowGetBitmap(int width, int height, int bitmapConfig)
	{
        CMLog.i("EvNative","[In/Out][OnPptSlideShowGetBitmap] width : "+width+", height : " + height + ", bitmapConfig : "+bitmapConfig);
		return null;
	}

	private void OnPptDrawSlidesBitmap(int pageNo, int layoutSize)
	{
        TraceLog.logIntPair(pageNo,"[In][OnPptDrawSlidesBitmap] pageNumber : ",layoutSize,", subType : ","EvNative");
		if(mSlideListener != null)
			mSlideListener.OnPptDrawSlidesBitmap(pageNo,layoutSize);
        CMLog.i("EvNative","[Out][OnPptDrawSlidesBitmap]");
	}

	private Bitmap OnPptSlideGetVideoThumbnailBitmap(int width, int height, int bitmapConfig)
	{
		return null;
	}

	@Deprecated
	private void OnPptOnDrawSlidenote(int nLock)
	{
        AppUtils.logInfoInt(nLock, "[In/Out][OnPptOnDrawSlideNote] pageNumber : ", "EvNative");
	}

	@Deprecated
	private void OnPptSlideShowDrawBitmap()
	{
        CMLog.i("EvNative","[In/Out][OnPptSlideShowDrawBitmap]");
	}

	private void OnPptSlideShowEffectEnd(int nHeight)
	{
        AppUtils.logDebugInt(nHeight, "[In][OnPptSlideShowEffectEnd] subType : ", "EvNative");

        // nHeight is handed over as the new index.
        if(mSlideShowListener != null)
            mSlideShowListener.onIndexChanged(nHeight);
        CMLog.i("EvNative","[Out][OnPptSlideShowEffectEnd]");
	}

	@Deprecated
	private void OnPptSlideAnimationPreview()
	{
        CMLog.i("EvNative","[In/Out][OnPptSlideAnimationPreview]");
	}

	@Deprecated
	private void OnPptSlideMoveNext()
	{
        CMLog.i("EvNative","[In/Out][OnPptSlideMoveNext]");
	}

	@Deprecated
	private void OnPptSlideMovePrev()
	{
        CMLog.i("EvNative","[In/Out][OnPptSlideMovePrev]");
	}

	private void OnPPTPreviewTimerStop()
	{
        CMLog.i("EvNative","[In/Out][OnPPTPreviewTimerStop]");

	}

	@Deprecated
	private void OnPPTMasterFuncEvent(int nHeight, boolean isCurSelect)
	{
        CMLog.i("EvNative", "[In/Out][OnPPTMasterFuncEvent] subType : " + nHeight + ", success : " + isCurSelect);
	}

	@Deprecated
	private void OnPPTSlideHideCheck(boolean isCurSelect)
	{
        AppUtils.logInfoBool("[In/Out][OnPPTSlideHideCheck] success : ", "EvNative", isCurSelect);
	}

	private void OnPPTUndoRedoMode(int result, int[] sel_page)
	{
        AppUtils.appendAndLog(new StringBuilder("[In][OnPPTUndoRedoMode] action : ").append(result).append(", pageList : "), sel_page != null ? Arrays.toString(sel_page) : "null", "EvNative");
		// sel_page may be null. It is logged as "null" and passed on unchanged.
		if(mSlideListener != null)
			mSlideListener.OnPPTUndoRedoMode(result, sel_page);
        CMLog.i("EvNative","[Out][OnPPTUndoRedoMode]");
	}

	private void OnPptSlideDelete(int[] sel_page)
	{
        AppUtils.appendAndLog(new StringBuilder("[In][OnPptSlideDelete] pageList : "), sel_page != null ? Arrays.toString(sel_page) : "null", "EvNative");
		if(mSlideListener != null)
			mSlideListener.OnPptSlideDelete(sel_page);
        CMLog.i("EvNative","[Out][OnPptSlideDelete]");
	}

	private void OnPptSlideexInsert(int[] pageList)
	{
        AppUtils.appendAndLog(new StringBuilder("[In][OnPptSlideexInsert] pageList : "), pageList != null ? Arrays.toString(pageList) : "null", "EvNative");
		// The "ex" insert event is delivered through the listener's plain OnPptSlideInsert.
		if(mSlideListener != null)
			mSlideListener.OnPptSlideInsert(pageList);
        CMLog.i("EvNative","[Out][OnPptSlideexInsert]");
	}

	// Word info
	private void OnRefNote(int nRefNote)
	{
		if(mWordListener != null)		mWordListener.onRefNote(nRefNote);
	}

	private void OnPaperLayoutMode()
	{
		if(mWordListener != null)		mWordListener.onPaperLayoutMode();
	}

	private void OnParaString(String str, int len) {}

	// PDF info
	private void OnPDFHyperLink(String link, int flag1, int flag2, int ctrlType, int flag3)
	{
		// A presentation listener takes precedence. When it is set, mPdfListener never sees the
		// link.
		if(mPdfPresentationListener != null)
		{
			mPdfPresentationListener.OnPDFHyperLink(link, flag1, flag2, ctrlType, flag3);
			return;
		}

		if(mPdfListener != null) {
			mPdfListener.OnPDFHyperLink(link, flag1, flag2, ctrlType, flag3);
		}
	}

	private void OnPDFIdleStatus()
	{
		if(mPdfListener != null)
			mPdfListener.OnPDFIdleStatus();
	}

	private void OnPDFGotoLocation(int pageNumber) {}

	private void OnPDFCantThumbnail()
	{
		if(mPdfListener != null)
			mPdfListener.OnPDFCantThumbnail();
	}

	private void OnPDFSelectAnnots(int pageNum, int annotType, int id, int del, int flag1, float flag2, int flag3, int flag4, int flag5, int flag6, int flag7, float flag8)
	{
        // Only the odd-numbered int flags are converted to booleans, with any nonzero value true;
        // for example, flag1 = 2 gives b1 = true. flag2, flag4, flag6 and flag8 pass through
        // unchanged.
        boolean b1 = flag1 != 0 ? true : false;
        boolean b2 = flag3 != 0 ? true : false;
        boolean b3 = flag5 != 0 ? true : false;
        boolean b4 = flag7 != 0 ? true : false;

        if(mPdfListener != null) {
			mPdfListener.OnSelectAnnotation(pageNum, annotType, id, del, b1, flag2, b2, flag4, b3, flag6, b4, flag8);
		}
	}

	private void OnPDFWidgetTxtAnnotation(EV.PDF_ANNOT_ITEM item)
	{
		if(mEvPdfWidgetListener != null)
			mEvPdfWidgetListener.OnPDFWidgetTxtAnnotation(item);
	}

	private void OnPDFCreateImageSign(int CurPageNum) {}

	private void OnPDFSingleTap(int pageNum, int nAutoFillIndex)
	{
		if(mPdfListener != null)
			mPdfListener.OnSingleTap(pageNum,nAutoFillIndex);
	}

	private void OnSetAnnotation(int pageNum, EV.PDF_ANNOT_ITEM annot_item , boolean isKeepSelect)
	{
		// A null item is dropped, and so is any item that arrives with no listener. In that case
		// AnnotationState.nvItem keeps its previous value.
		if(mPdfListener != null && annot_item != null) {
            // The return value of getInstance() is not used. The item is stored in the static
            // field before the listener is notified, so the listener can already read it there.
            AnnotationState.getInstance();
            AnnotationState.nvItem = annot_item;
            mPdfListener.OnSetAnnotation(annot_item);
		}
	}

	private void OnPDFCreateAnnotation(int nResult, EV.PDF_ANNOT_ITEM Item)
	{
		// nResult is not forwarded, and a null Item is dropped.
		if(mPdfListener != null && Item != null)
			mPdfListener.OnPDFCreateAnnotation(Item);
	}

	private void OnPDFPenComplete()
	{
		// This runs whether or not any listener is registered.
		ICreatePDFPendraw();
	}

	private void OnPDFRemoveAnnotations(boolean nRemove, int[] nPageList)
	{
		if(mPdfListener != null)
			mPdfListener.OnPDFRemoveAnnotations(nRemove,nPageList);
	}

	private void OnPDFWidgetChoiceAnnotation(int nCount, EV.PDF_ANNOT_ITEM item, int nSelCount, boolean del)
	{
		if(mEvPdfWidgetListener != null)
			mEvPdfWidgetListener.OnPDFWidgetChoiceAnnotation(nCount,item,nSelCount,del);
	}

	private void OnPDFUndoRedoResult(int type, int[] nPageList)
	{
		if(mPdfListener != null)
			mPdfListener.OnPDFUndoRedoResult(type, nPageList);
	}

//---SHEET-----------------------------
	private void OnSetNameBoxText(String flag1)
	{
		if(mSheetListener != null)
			mSheetListener.onSetNameBoxText(flag1);
	}

	private void OnSetDataRange(String flag1)
	{
		if(mSheetListener != null)
			mSheetListener.onSetDataRange(flag1);
	}

	private void OnSetFormulaFieldText(String flag1, boolean flag2)
	{
        CMLog.d("EvNative","[In][OnSetFormulaFieldText] text : ["+flag1+"], isCurrentEditSheet : "+flag2);
		if(mSheetListener != null)
			mSheetListener.onSetFormulaFieldText(flag1);
        CMLog.i("EvNative","[Out][OnSetFormulaFieldText]");
	}

	private void OnSetFormulaFieldSelection(int flag1, int flag2)
	{
		if(mSheetListener != null)
			mSheetListener.onSetFormulaFieldSelection(flag1, flag2);
	}

	private void OnSetFormulaSelectionEnabled(int flag1)
	{
		if(mSheetListener != null) {
			mSheetListener.onSetFormulaSelectionEnabled(flag1);
		}
	}

    private void OnSendCollaborationCurCaretInfo(boolean isCompress) {}


    private void OnResultCollaborationCmd(String  szCmd, int pageID, int $param, int nResult, boolean bComp)  {}

    private void OnReceiveCollaborationCmd(String szCmd, int pageID, int $param, String szLoginName, int nLen) {}

	private void OnPptCollaborationPageMoveEx(EV.COLLABORATION_CHANGE_PAGEINFO changePageInfo) {}
	private void OnPptCollaborationPageMovePrev(EV.COLLABORATION_CHANGE_PAGEINFO changePageInfo) {}
	private void OnPptCollaborationPageMoveNext(EV.COLLABORATION_CHANGE_PAGEINFO changePageInfo) {}
	private void OnPptCollaborationPageInsert(EV.COLLABORATION_CHANGE_PAGEINFO changePageInfo) {}
	private void OnPptCollaborationPageDelete(EV.COLLABORATION_CHANGE_PAGEINFO changePageInfo) {}
	private void OnPptCollaborationPageCopy(EV.COLLABORATION_CHANGE_PAGEINFO changePageInfo) {}

	@Deprecated
	private void OnSeekListResult(int page, int fourth, String word, int index, int objType) {}
	@Deprecated
	private void OnSeekListResultEx(int page, int fourth, String word, int index, int objType, int forType) {}
	@Deprecated
	private void OnRenewBookmarkList() {}
	private void OnReadEmbedChart(int pageNum, int xi, int yi, boolean isFirst) {}
}
