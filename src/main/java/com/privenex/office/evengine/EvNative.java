package com.privenex.office.evengine;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.firebase.crashlytics.internal.common.k_2;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Observer;

import logging.LogAppender;
import unnamed.AppUtils;
import unnamed.BitmapRenderer;
import unnamed.ChartThumbnailListener;
import unnamed.EditorEventListener;
import unnamed.EvEngineListener;
import unnamed.IntCallback;
import unnamed.Marker2;
import unnamed.ObserverList;
import unnamed.PdfAnnotationCountListener;
import unnamed.PdfHyperLinkListener;
import unnamed.PenOptionListener;
import unnamed.PptMasterLayoutListener;
import unnamed.PptPageCallback;
import unnamed.ResStringProvider;
import unnamed.SheetHeaderFooterPreviewListener;
import unnamed.SpellCheckListener2;
import unnamed.TableCellEqualListener;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailListener;

/**
 * One process-wide bridge to the native library loaded above. Most private methods here have no
 * Java caller and are reached from native code, so their names and parameter types must stay as
 * they are, including the ones that only return null or do nothing.
 */
public class EvNative {
	
	/********************************************************************************************/
	/** Load Library */
	static {
		System.loadLibrary("branovex8");
	}
	
	/********************************************************************************************/
	/** Member */
	
	/** Native Interface instance */
	private static EvNative mInstance = null;
	/** native interface for EV */
	private static EvInterface mInterface = null;
	/** native interface for EVPrev */
	private static EvInterfacePrev mInterfacePrev = null;
	/** context */
	private static Context mContext = null;

	private final String LOG_CAT = "EvNative";
	
	private String[] mFontPathList = null;
	
	private final EvObjectObservable mObjectPointsObservable = new EvObjectObservable();
	
	private final ObserverList mCoreNotifyObservable = new ObserverList();
	
	/** IPreviewListener */
	private EvListener.PreviewListener mPreviewListener = null;
	/** IViewListener */
	private EvEditorListener mViewListener = null;
	/** IEditListener */
	private EvEngineListener mEditListener = null;
	/** ICommonListener */
	private ResStringProvider mBaseListener = null;
	/** IDrawListener */
	private BitmapRenderer mDrawListener = null;
	/** IWordListener */
	private EditorEventListener mWordListener = null;
	/** ISheetListener */
	private EvSheetListener mSheetListener = null;
	/** ISlideListener */
	private PptPageCallback mSlideListener = null;
	/** ISlideShowListener */
	private IntCallback mSlideShowListener = null;
	/** IPdfListener */
	private EvViewListener mPdfListener = null;
	/** IPdfPresentationListener */
	private PdfHyperLinkListener mPdfPresentationListener = null;
	/** ISpellCheckListener2 */
	private SpellCheckListener2 mSpellCheckListener = null;
	/** ITableCellEqualListener */
	private TableCellEqualListener mTableCellListener = null;
	/** IPdfAnnotListener */
	private PdfAnnotationCountListener mEvPdfAnnotListener = null;
	/** IPdfAnnotPageInfoListener */
	private EvPdfAnnotListener mEvPdfWidgetListener = null;
	/** EvStyleThumbnailBaseListener */
	private ThumbnailCallback mEvStyleThumbListener = null;	
	/** EvChartStyleThumbnailListener */
	private ChartThumbnailListener mEvChartStyleThumbnailListener = null;
	/** EvWordTextStyleThumbnailListener */
	private EvStylePreviewListener mEvWordTextStyleThumbnailListener = null;
	/** EvSlideLayoutThumbnailListener */
	private PptMasterLayoutListener mEvSlideLayoutThumbnailListener = null;
	/** EvSheetHeaderFooterThumbnailListener */
	private SheetHeaderFooterPreviewListener mEvSheetHeaderFooterThumbnailListener = null;
	/** IBuiltinImagesListener */
	private Marker2 mBuiltinImagesListener = null;
	private ThumbnailListener mThumbnailListener;

	private final EV mEv;
	
    /**
     * Only the first call stores the context and builds the instance. Later calls just swap the
     * static EvInterface, and their context and EV arguments are ignored.
     */
    public static EvNative getInstance(EvInterface ivEngineInterface, Context context, EV ev) {
    	if (mInstance == null) {
    		mContext = context;
    		mInstance = new EvNative(ivEngineInterface, null, ev);
    	} else {
    		mInterface = ivEngineInterface;
    	}
    	return mInstance;
    }
	
    /**
     * When this overload creates the instance, mContext and mEv stay null. A later call to the
     * other getInstance will not fill them in, because mInstance already exists.
     */
    public static EvNative getInstance(EvInterfacePrev ivEnginePrevInterface) {
    	if (mInstance == null) {
    		mInstance = new EvNative(null, ivEnginePrevInterface, null);
    	} else {
    		mInterfacePrev = ivEnginePrevInterface;
    	}
    	return mInstance;
    }

	/**
	 * The EV passed in (possibly null) goes straight to IBeginNative. Both interface fields are
	 * static, so this overwrites whatever an earlier instance set.
	 */
	private EvNative( EvInterface ivEngineInterface, EvInterfacePrev ivEnginePrevInterface, EV ev) {
		this.mEv = ev;
		mInterface = ivEngineInterface;
		mInterfacePrev = ivEnginePrevInterface;

		// The font list is built before the native side starts, so it is ready if native asks for
		// it during startup. GetFontFileList rebuilds it lazily if it is still null.
		makeFontList();

        // A zero return means native initialisation failed. It is only logged, and the instance is
        // still returned.
        if (0 == IBeginNative(ev)) {
        	CMLog.e(LOG_CAT, "fail IBeginNative");
        }
        checkNativeAPI();
	}

	/********************************************************************************************/
	/** Native Interface Manager */
	
	/** Forwards messages to the EvNative instance while it is still alive */
	public static class EvNativeHandler extends Handler {
		/**
		 * The reference is weak so queued messages do not keep EvNative alive. Messages that
		 * arrive after it has been collected are dropped.
		 */
		public final WeakReference mEvNative;

		public EvNativeHandler( EvNative evNative) {
			mEvNative = new WeakReference(evNative);
		}
		
		@Override
		public void handleMessage(Message msg) {
			EvNative evnative = (EvNative)mEvNative.get();
			if (evnative != null) {
				evnative.evNativeHandleMessage(msg);
			}
		}
	}
	protected EvNativeHandler mSecureOpenHanlder = new EvNativeHandler(this);
	
	/********************************************************************************************/
	/** Native API */

	/** InfoCall:EV.GetAvailableMemorySizes */
	private long GetAvailableMemorySizes() {
        // Needs mContext, which only the first getInstance(EvInterface, Context, EV) call sets.
        ActivityManager activityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();;
        activityManager.getMemoryInfo(mMemoryInfo);
		return mMemoryInfo.availMem;
	}
	
	/** InfoCall:EV.GetAvailablePath */
	private String GetAvailablePath(String filePath, String openMode) {
		CMLog.d(LOG_CAT, "[In][GetAvailablePath] filename : " + filePath + ", openMode : " + openMode);
		String newPath = null;
		// Below API Q, with no storage-legacy flag, or when no browser root URI is configured,
		// this returns null. Inside that branch, fopen-style modes are mapped to the modes
		// ContentResolver.openFileDescriptor accepts: "rb" becomes "r", "wb"/"wb+" become "rw",
		// and "ab+" becomes "w". Any other mode passes through unchanged.
		if( Utils.isAboveQWithNonStorageLegacy() ) {

			// java Mode 로 변경
			if( openMode.compareTo("rb") == 0 ) {		openMode = "r";		}
			if( openMode.compareTo("wb") == 0 || openMode.compareTo("wb+") == 0 ) {		openMode = "rw";	}
			if( openMode.compareTo("ab+") == 0 ) {		openMode = "w";			}

			Uri root = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserBrowserRootUri;
			if( root != null ) {
				PLFile plFile = new PLFile(filePath);
				k_2 rootFile = k_2.i( mContext, root );

				// Only the file name is used; the directory part of filePath is discarded and the
				// document is looked up under the root.
				k_2 docFile = rootFile.h(plFile.getName());
				// An existing document with that name is deleted first, so the native side always
				// gets a newly created file, whatever openMode was requested.
				if(docFile != null && docFile.g()) {
					// 기존 파일을 삭제하고...
					docFile.f();
					docFile = null;
				}

				if(docFile == null) {
					// 파일이 없다면... 신규 파일 생성한다.
					String extension = FileUtils.getFileExt(plFile.getName());
					// An extension with no known MIME type yields null here.
					String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
					docFile = rootFile.e( mimeType, plFile.getName() );
				}
				try {
					ParcelFileDescriptor pdf = mContext.getContentResolver().openFileDescriptor((Uri) docFile.c0, openMode );
					if( pdf != null ) {
						// Native code receives the opened descriptor as a path. For example,
						// descriptor 57 becomes "/proc/self/fd/57".
						newPath = "/proc/self/fd/"+ pdf.getFd();
					} else {
						newPath = "";
					}

				} catch (FileNotFoundException e) {
					CMLog.trace( e.getStackTrace() );
					// An empty string, not null, marks an open failure inside the scoped-storage
					// branch.
					newPath = "";
				}
				return newPath;
			}
		}

		return newPath;
	}
	
	/** InfoCall:EV.GetBlockBitmap */
	@Deprecated
	private Bitmap GetBlockBitmap(int width, int height, int zoom) {
		return null;
	}
	
	/** InfoCall:EV.GetPBlockBitmap */
	private Bitmap GetPBlockBitmap(int width, int height) {
		return null;
	}
	
	/** InfoCall:EV.GetNBlockBitmap */
	private Bitmap GetNBlockBitmap(int width, int height) {
		return null;	
	}
	
	/** InfoCall:EV.GetExtBitmap */
	@Deprecated
	private Bitmap GetExtBitmap(int width, int height) {
		return null;
	}

	/** InfoCall:EV.GetExtHHBitmap */
	private Bitmap GetExtHHBitmap(int width, int height) {
		return null;
	}

	/** InfoCall:EV.GetExtVHBitmap */
	private Bitmap GetExtVHBitmap(int width, int height) {
		return null;
	}
	
	/** InfoCall:EV.GetPrintBitmap */
	@Deprecated
	private Bitmap GetPrintBitmap(int width, int height) {
		return null;
	}

	/** InfoCall:EV.GetBitmap */
	private Bitmap GetBitmap(int browserRotatedBitmapWidth, int browserRotatedBitmapHeight, int bitmapConfig, boolean isNotUsedSmoothRender)
	{
		CMLog.i(LOG_CAT, "[In/Out] [GetBitmap] width : " + browserRotatedBitmapWidth
					+ ", height : " + browserRotatedBitmapHeight + ", isNotUsedSmoothRender : " + isNotUsedSmoothRender);

		if(mDrawListener != null)
		{
			// The smooth-render flag is logged but false is always passed on. Without a draw
			// listener, native gets null.
			return mDrawListener.getBitmap(browserRotatedBitmapWidth, browserRotatedBitmapHeight, EV.getBitmapConfig(bitmapConfig), false);
		}

		return null;
	}

	/** InfoCall:EV.GetThumbnailBitmap */
	private Bitmap GetThumbnailBitmap(int thumbnailBitmapWidth, int thumbnailBitmapHeight, int page, int bitmapConfig)
	{
		if(mPdfListener != null)
		{
			// bitmapConfig is not forwarded; only size and page reach the PDF listener.
			return mPdfListener.GetThumbnailBitmap(thumbnailBitmapWidth, thumbnailBitmapHeight, page);
		}
		return null;
	}

	/** InfoCall:EV.GetBitmapFontPreview */
	private Bitmap  GetBitmapFontPreview(int height, int width, int font_index) {
		return null;
	}

	/** InfoCall:EV.GetPreviewStyleBitmap */
	private Bitmap  GetPreviewStyleBitmap(int height, int width, int style_index) {
		return null;
	}

	/** InfoCall:EV.GetChartThumbnailBitmap */
	private Bitmap  GetChartThumbnailBitmap(int height, int width, int style_index, int bitmapConfig) {
		return null;
	}
	
	/** InfoCall:EV.GetBitmapPagelayoutThumbnailPreview */
	private Bitmap  GetBitmapPagelayoutThumbnailPreview(int height, int width, int page_index) {
		return null;
	}

	/** InfoCall:EV.GetBitmapCellLineThumbnailPreview */
	private Bitmap GetBitmapCellLineThumbnailPreview(int height, int width, int cell_index) {
		return null;
	}

	/** InfoCall:EV.GetPageList */
	private int[] GetPageList() {
		CMLog.d(LOG_CAT, "[In][GetPageList]");
		int result[] = null;
		if(mSlideListener != null) {
			// Stays null without a slide listener. GetPageListCount reports 0 in the same case.
			result = mSlideListener.GetPageList();
		}
		CMLog.i(LOG_CAT, "[Out][GetPageList] Result:" + (result != null ? Arrays.toString(result) : "null"));
		return result;
	}


	/** InfoCall:EV.GetPageListCount */
	private int GetPageListCount() {
		CMLog.d(LOG_CAT, "[In][GetPageListCount]");
		int result = 0;
		if(mSlideListener != null) {
			result = mSlideListener.GetPageListCount();
		}
		AppUtils.logInfoInt(result, "[Out][GetPageListCount] Result:", LOG_CAT);
		return result;
	}
	
	/** InfoCall:EV.GetPageThumbnailBitmap */
	@Deprecated
	private Bitmap GetPageThumbnailBitmap(int page_index, int height, int width) {
		return null;
	}

	/** InfoCall:EV.GetFontFileList */
	private String[] GetFontFileList() {

		// Lazily rebuilt so native never receives a stale null after a failed or skipped build.
		if (mFontPathList == null) {
			makeFontList();
		}

		return mFontPathList;
	}
	
	/** InfoCall:EV.GetUserMinZoom */
	private int GetUserMinZoom() {
		return 0;
	}
	
	/** InfoCall:EV.GetSheetWarningCheckUI */
	private int GetSheetWarningCheckUI(int result) 
	{
		// Always 1, whatever result is passed in.
		return 1;
	}
	 
	/** InfoCall:EV.GetShowDocumentContentInfoCropMarks */
	private boolean GetShowDocumentContentInfoCropMarks() {

		return false;
	}

	/** InfoCall:EV.GetShowDocumentContentInfoCRMarks */
	private boolean GetShowDocumentContentInfoCRMarks() {

		return false;
	}
	
	/** InfoCall:EV.GetSeletedSectionIndex */
	private int GetSeletedSectionIndex() {
		return 0;
	}
	
	/** InfoCall:EV.GetShowDocumentContentInfo */
	private int GetShowDocumentContentInfo() {
		return 0;
	}
		
	/** InfoCall:EV.GetCalcDateTime */
	private String GetCalcDateTime(String format) {
		// Null when there is no word listener.
		String date = null;
		if (null != mWordListener)
		{
			date = mWordListener.onGetCalcDateTime(format);
		} 

		return date;
	}

	/** ResInfo:res for NativeAPI*/
	/** ResInfo:Base */
	private void GiveWarning(int nWarning) {	
		AppUtils.logDebugInt(nWarning, "[In][GiveWarning] errorCode : ", LOG_CAT);
		if (mViewListener != null) {
			mViewListener.onEditorProgress(nWarning);
		}
		CMLog.i(LOG_CAT, "[Out][GiveWarning]");
	}

	/** ResInfo:Base */
	private native int		IBeginNative(EV editv);

	/** ResInfo:Base */
	private void OnCoreNotify(int nFlag) {
		AppUtils.logDebugInt(nFlag, "[In][OnCoreNotify] notifyCode : ", LOG_CAT);
		if (mViewListener != null) {
			mViewListener.onEditorModeChanged(nFlag);
		}
		if (mCoreNotifyObservable != null) {
			// Observers are iterated directly. Adding or removing one from inside update() will
			// throw ConcurrentModificationException. The view listener is always notified before
			// any observer.
			for (Observer observer : (ArrayList<Observer>) mCoreNotifyObservable.observers) {
				observer.update(mCoreNotifyObservable, nFlag);
			}
		}
		CMLog.i(LOG_CAT, "[Out][OnCoreNotify]");
	}

	/** ResInfo:Base */
	private void OnDrawBitmap(int guiEvent, int nScrollInfo, int screenMode, int updateActionType, int rectFlag, int[] rectArray, boolean a_useAlphaBit) {
		StringBuilder builder = new StringBuilder();
		builder.append("[In] [onDrawBitmap] guiEvent : ")
				.append(guiEvent)
				.append(", isShowAutoMap : ")
				.append(nScrollInfo)
				.append(", updateActionType : ")
				.append(updateActionType)
				.append(", rectFlag : ")
				.append(rectFlag);

		String strRect = null;
		if (rectArray != null)
			strRect = Arrays.toString(rectArray);
		else
			strRect = "null, a_useAlphaBit : "+ a_useAlphaBit;
		builder.append(", rectArray : ").append(strRect);
		AppUtils.logAppended(builder, LOG_CAT);

		// Config, screen, scroll and caret state are pulled from native before the listener draws,
		// so it renders against current values. This needs mInterface to be set; it is null when
		// the instance came from the preview-only getInstance.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfo());

		// The editor mode is pushed only when an edit listener is registered.
		if (mEditListener != null) {
			mInterface.ISetEditorMode_Editor(screenMode);
		}

		// guiEvent 65535 still refreshes the state above but skips the draw callback.
		if( mDrawListener != null && guiEvent != 65535 ) {
			mDrawListener.onDrawBitmap(guiEvent, nScrollInfo, updateActionType, rectFlag, rectArray, a_useAlphaBit);
		}

		AppUtils.logInfoInt(guiEvent, "[Out] [onDrawBitmap] guiEvent : ", LOG_CAT);
	}

	
	private void OnDrawBitmap(int guiEvent, int nScrollInfo, int screenMode, int updateActionType, int rectFlag, int[] rectArray) {
		/** Do Nothing */
	}
	
	
	/** ResInfo:Base */
	private void OnDrawPreviewBitmap() {
		CMLog.d(LOG_CAT, "[In][OnDrawPreviewBitmap]");
		if (mPreviewListener != null) {
			mPreviewListener.onDrawPreviewBitmap();
		}
		CMLog.i(LOG_CAT, "[Out][OnDrawPreviewBitmap]");
	}
	
	/** Copy/cut result listener call */
	/** ResInfo:Base */
	private void OnEditCopyCut(EV.EDIT edit) {
		CMLog.d(LOG_CAT, "[In][OnEditCopyCut] edit : " + edit);
		
		// The data type starts as native's value. Non-empty HTML forces type 1, and the clipboard
		// branches below may override it again.
		short nDataType = edit.nDataType;
		String pszText = edit.pText;
		String pszHTML = edit.pHTML;
		
		if( !TextUtils.isEmpty(pszHTML)) {
			nDataType = 1;
		}
		
		// Object copy: pass the image path, or an "OBJECT" marker when copied to memory
		if( edit.nClipBoard == 2 || edit.nClipBoard == 12 || edit.nClipBoard == 13)	
		{
			String imagepPath = edit.pImagePath;
			
			// In memory-open mode, with result type 1, ret mode 0 or 1 and no image path, the
			// copied object is signalled by the "OBJECT" marker as type 1.
			if( B2BConfig.USE_MemoryOpen() && (edit.nResultType == 1) && 
					(edit.nRetMode == 0 ||
					 edit.nRetMode == 1) && (imagepPath == null))
			{
				nDataType = 1;
				pszHTML = "OBJECT";
			}
			else
			{
				// Otherwise type 2 carries the image path in the HTML slot, and that path may be
				// null.
				nDataType = 2;
				pszHTML = imagepPath;
			}
		} 
		else if ( edit.nClipBoard == 5) // Chart Cut/Copy
		{
			// Chart copies get the "CHART" marker only under the same memory-open conditions.
			// Otherwise the values computed above pass through unchanged.
			if( B2BConfig.USE_MemoryOpen() && 
				(edit.nResultType == 1) && 
				(edit.nRetMode == 0 ||
				 edit.nRetMode == 1))
			{
				nDataType = 1;
				pszHTML = "CHART";
			}
		}
		else if ( edit.nClipBoard == 10 || 
				  edit.nClipBoard == 11) {	
			
			// For clipboard 10/11, a successful copy with neither text nor HTML is sent as a
			// single newline of type 0, so the receiver never gets an empty payload.
			if( TextUtils.isEmpty(pszText) && 
				TextUtils.isEmpty(pszHTML) && 
				edit.nResultType == 1 && 
				(edit.nRetMode == 0 || 
				 edit.nRetMode == 1)){
				
				nDataType = 0;
				pszText = "\n";	
			}		
		}
		
		// Without a view listener the computed result is discarded.
		if (mViewListener != null) {
			mViewListener.onEditorMessage(edit.nPrimaryKey, nDataType, edit.nResultType, pszText, pszHTML, edit.nRetMode, edit.nClipBoard );
		}
		CMLog.i(LOG_CAT, "[Out][OnEditCopyCut]");
	}

	/** ResInfo:Base */
	private void OnLoadFail(int errorCode) {
		CMLog.d(LOG_CAT, "[In][OnLoadFail] errorCode : " + errorCode);
		CMLog.i(LOG_CAT, "[Out][OnLoadFail]");
	}

	/** ResInfo:Viewer */
	@Deprecated
	private void OnDrawRectBitmap(int width, int[] a_rect, int[] a_update_rect) {
		/** Do nothing */
	}
	
	/** ResInfo:Sheet */
	 /** Do nothing */
	private void OnDrawObjectSelectArea(int type, int objectcount) { }
	
	/** ResInfo:Sheet, Word */
	/** Do nothing */
	@Deprecated
	private void OnDrawBlockBitmap(int resultCode) { }
	
	/** ResInfo:Sheet, Word */
	/** Do nothing */
	@Deprecated
	private void OnBFinalDrawBitmap(int resultCode) {	}
	
	/** ResInfo:Word */
	private void OnDrawExtHHBitmap(int width, int[] a_rect, int[] a_update_rect) {
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	private void OnDrawExtVHBitmap(int width, int[] a_rect, int[] a_update_rect) {
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	@Deprecated
	private void OnDrawExtBitmap(int width, int[] a_rect, int[] a_update_rect) {
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	private void OnDrawPreviewStyleEnd(EV.STYLE_TYPE_PREVIEW_BUFFER[] buffInfo) {
		CMLog.d(LOG_CAT, "[In][OnDrawPreviewStyleEnd]");
		if (mEvWordTextStyleThumbnailListener != null) {
			mEvWordTextStyleThumbnailListener.onDrawPreviewStyleEnd(buffInfo);
		}
		CMLog.i(LOG_CAT, "[Out][OnDrawPreviewStyleEnd]");
	}
	
	/** ResInfo:Word */
	private void OnAssertTOC(boolean isAtTOC) {
		if (mWordListener != null) {
			mWordListener.onAssertTOC(isAtTOC);
		}
	}
	
	/** ResInfo:Word */
	private void OnChartModifyInfo(int no, int num, boolean bRefresh) {
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	@Deprecated
	private void OnDrawGetChartThumbnail(int num) {
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	private void OnDrawGetPageThumbnail(int pageNo) {
		AppUtils.logDebugInt(pageNo, "[In][OnDrawGetPageThumbnail] pageNumber : ", LOG_CAT);
		// Forwarded only when the view listener also implements PenOptionListener; otherwise the
		// page number is only logged.
		if (mViewListener != null && mViewListener instanceof PenOptionListener) {
			((PenOptionListener)mViewListener).applyOption(pageNo);
		}
		CMLog.i(LOG_CAT, "[Out][OnDrawGetPageThumbnail]");
	}
	
	/** ResInfo:Word */
	/** Do nothing */
	@Deprecated
	private void OnDrawGetPreviewStyle(int a_stylemode, int width, String styleName) { }
	
	
	/** ResInfo:Word */
	@Deprecated
	private void OnBookMarkEditorMode() { }
	
	/** ResInfo:Word */
	private void OnDrawCollaborationCoworkersCaret(){}
			
	/** ResInfo:Word */
	private void OnDrawCollaborationCoworkersSelection(){}
	
	/** ResInfo:Word */
	private void OnCollaborationOperationResult(int result) {
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	private void OnCollaborationRequestContent(int command, String name, String userID){
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	private void OnCollaborationNotifyAuthority(){
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	private void OnCollaborationSheetTapUpdate(){
		/** Do nothing */
	}

	/** ResInfo:Word */
	private void OnCollaborationSendDebugResult( EV.CLB_DEBUG_INFO out_info ) {
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	private void OnCollaborationSyncCommandIndex( int result ) {
		/** Do nothing */
	}
	
	/** ResInfo:Word */
	private void OnCollaborationControlStatus( int nControl ) {
		
	}

	/** InfoCall:EV.GetObjectPointBuffer */
	private IntBuffer GetObjectPointBuffer(int bufSize)
	{
		AppUtils.logInfoInt(bufSize, "[In/Out][GetObjectPointBuffer] length : ", LOG_CAT);
		IntBuffer buff = null;
		// Gated on the view listener but served by the object-point provider. Native gets null
		// when no view listener is set.
		if(mViewListener != null){
			buff = mInterface.Ev.getObjectPointProvider().GetObjectPointBuffer(bufSize);
		}
		return buff;
	}

	@Deprecated
	private void OnTableCellEqual(boolean bEqual) {
		AppUtils.logInfoBool("[In/Out][OnTableCellEqual] result : ", LOG_CAT, bEqual);
	}

	private void OnTableCellEqual(boolean isTableEq, int distributedCellWidthInTwipUnit) {
		CMLog.d(LOG_CAT, "[In][OnTableCellEqual] result : " + isTableEq + ", subType : " + distributedCellWidthInTwipUnit);
		if (mTableCellListener != null) {
			mTableCellListener.onTableCellEqual(isTableEq, distributedCellWidthInTwipUnit);
		}
		CMLog.i(LOG_CAT, "[Out][OnTableCellEqual]");
	}
	
	/**
	 * The page-index overloads of these two annotation callbacks are no-ops; only the shorter
	 * signatures reach the PDF listener.
	 */
	private void OnPDFRemoveAnnotation( boolean a_redrawFlag, final int a_page ){ }
	private void OnPDFRemoveAnnotation( boolean a_undoRedoFlag ) {
		if( null != mPdfListener ) {
			mPdfListener.OnPDFRemoveAnnotation(a_undoRedoFlag);
		}
	}
	
	private void OnPDFMoveAnnotation( long a_annotID, float a_left, float a_top, float a_width, float a_height, final int a_pageIdx ){ }
	private void OnPDFMoveAnnotation( long a_annotID, float a_left, float a_top, float a_width, float a_height ) {
		if( null != mPdfListener ) {
			mPdfListener.OnPDFMoveAnnotation(a_annotID, a_left, a_top, a_width, a_height);
		}
	}
	
	private void OnDrawThumbnailBitmap(int a_nZoomLevel) {
	    if( null != mPdfListener ) {
	        mPdfListener.OnDrawThumbnailBitmap(a_nZoomLevel);
	    }
	}
	
	private void OnChangeScreenEnd ( ) {
		if( null != mPdfListener ) {
			mPdfListener.OnChangeScreenEnd();
		}
	}
	
	private void OnCommonError( int a_mainType, int a_subType ) { }
	
	@Deprecated
	private void OnDrawBitmapForMobileViewMode() { }
	@Deprecated
	private Bitmap GetBitmapForMobileViewMode(int height, int width, int colorBit) { return null; }
	private void OnLoadFail(int errorCode, String hint, boolean isServerBased) {
		LogAppender.appendAndLog(new StringBuilder("[In][OnLoadFail] errorCode : ").append(errorCode)
				.append(", errorMessage : ").append(hint)
				.append(", bIsEmbeddedFontInstalled : "), isServerBased, LOG_CAT);
		if (mViewListener != null) {
			mViewListener.onEditorFlagChanged(errorCode, isServerBased);
		}
		CMLog.i(LOG_CAT,"[Out][OnLoadFail]");
	}
	private void OnCloseDoc() {
		CMLog.d(LOG_CAT,"[In][OnCloseDoc]");
		if (mViewListener != null) {
			mViewListener.onEditorClosed();
		}
		CMLog.i(LOG_CAT,"[Out][OnCloseDoc]");
	}

	private void OnDrawPreviewThumbnail(int nGuiEvent, int threadIndex, int width, int height, int pixelByteCount, int progressivePercentage, byte[] pixelBytes) {
		CMLog.d(LOG_CAT, "[In][OnDrawPreviewThumbnail] previewThumbnailType : " + nGuiEvent
				+ ", thumbnailIndex : " + threadIndex
				+ ", width : " + width
				+ ", height : " + height
				+ ", bitmapConfig : " + pixelByteCount
				+ ", category : " + progressivePercentage);

		// Only these preview event codes reach the style thumbnail listener. All other codes are
		// logged and dropped.
		if (nGuiEvent == 1 ||
		nGuiEvent == 2 ||
		nGuiEvent == 4 ||
		nGuiEvent == 12 ||
		nGuiEvent == 15 ||
		nGuiEvent == 33) {
			if (mEvStyleThumbListener != null)
			{
				mEvStyleThumbListener.onDrawPreviewThumbnail(nGuiEvent, threadIndex, width, height, EV.getBitmapConfig(pixelByteCount), progressivePercentage, pixelBytes);
			}
		}
		CMLog.i(LOG_CAT,"[Out][OnDrawPreviewThumbnail]");
	}

	private void OnDrawChartThumbnail(int nChartType, int width, int height, int pixelByteCount, byte[] pixelBytes) {
		CMLog.d(LOG_CAT,"[In][OnDrawChartThumbnail] thumbnailIndex : " + nChartType + ", width : " + width + ", height : " + height + ", bitmapConfig : " + pixelByteCount);
		if (mEvChartStyleThumbnailListener != null) {
			mEvChartStyleThumbnailListener.onDrawChartThumbnail(nChartType, width, height, EV.getBitmapConfig(pixelByteCount), pixelBytes);
		}
		CMLog.i(LOG_CAT,"[Out][OnDrawChartThumbnail]");
	}
}
