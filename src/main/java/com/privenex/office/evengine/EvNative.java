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
import androidx.documentfile.provider.DocumentFile;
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
import unnamed.EngineSpellCheckListener;
import unnamed.TableCellEqualListener;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailListener;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.office.ActionMode2;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.sdk.ISaveAsImage;
import com.privenex.sdk.IUserExtractText;
import app.dialog2.ActionType;
import app.gallery.ImagesAdapter;
import app.gallery.ViewAllImagesFragment;
import logging.TraceLog;
import java.io.File;
import unnamed.DocEditFunction;
import unnamed.DocViewPresenter;
import unnamed.MacAddressCipher;
import unnamed.UiUpdateTask;
import unnamed.ViewAllImagesItem;
import android.content.Intent;
import com.privenex.office.ole.OleActivity;
import com.privenex.office.ole.OleSheetActivity;
import java.nio.ByteBuffer;
import unnamed.AnnotationState;
import unnamed.SingletonHolder;
import android.graphics.Rect;
import com.privenex.sdk.ISecureFile;
import com.elrano.mobilecho.abl.core.ABLIOException;
import java.util.Observable;
import unnamed.BuiltinImagesListener;


/**
 * The static fields mInstance, mInterface, mInterfacePrev and mContext are shared by every caller
 * of getInstance. The listener fields belong to the instance, and each stays null until its setter
 * runs. A callback whose listener was never set therefore only logs, or returns its default value,
 * which is null, 0, false or the empty string depending on the method.
 */
public class EvNative {
	
	/********************************************************************************************/
	/** Load Library */
	static {
		// Runs once, when the class is initialized and before any native method here can be bound.
		// If the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError out of
		// the static initializer. The class is then unusable, and any later use fails with
		// NoClassDefFoundError.
		System.loadLibrary("branovex8");
	}
	
	/********************************************************************************************/
	/** Member */
	
	/** Native Interface instance */
	private static EvNative mInstance = null;

	/**
	 * Every later getInstance(EvInterface, ...) call replaces this, so OnInitComplete,
	 * OnTimerStart and OnFinalizeComplete always reach the most recently supplied interface. Many
	 * callbacks use mInterface.EV() or mInterface.Ev without a null check, for example
	 * OnDrawBitmap, OnNewDoc, OnOpenComplete and OnPageMove, so those need an engine interface to
	 * have been given.
	 */
	private static EvInterface mInterface = null;
	/** native interface for EVPrev */
	private static EvInterfacePrev mInterfacePrev = null;
	/** context */
	private static Context mContext = null;

	private final String LOG_CAT = "EvNative";
	
	/**
	 * makeFontList fills this and GetFontFileList returns it as is. It stays null when
	 * /system/fonts cannot be listed, and GetFontFileList then tries to build it again on every
	 * call until a listing succeeds.
	 */
	private String[] mFontPathList = null;
	
	/**
	 * OnObjectPoints posts freshly parsed object points here. Outside code subscribes through
	 * getObjectPointsObservable, which returns this same object typed as a plain Observable.
	 */
	private final EvObjectObservable mObjectPointsObservable = new EvObjectObservable();
	
	/**
	 * OnCoreNotify walks this list's observers directly instead of going through notifyObservers.
	 * getCoreNotifyObservable exposes the list as an Observable so that outside code can register
	 * observers on it.
	 */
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
	private EngineSpellCheckListener mSpellCheckListener = null;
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
    /**
     * Both builtin-image callbacks cast this to ViewAllImagesFragment. An implementation of any
     * other class passed to setBuiltinImagesListener therefore throws ClassCastException as soon
     * as those callbacks run.
     */
    private BuiltinImagesListener mBuiltinImagesListener;
	private ThumbnailListener mThumbnailListener;
    /**
     * Set once, from the EV passed to the first getInstance call, and null when the preview
     * overload created the instance. OnEventProcess reads the PDF widget result structs
     * pdfWidgetAnnotResult and pdfListWidgetAnnotResult from it.
     */
    private final EV mEv;
	
    /**
     * Creates the shared instance lazily. Only the call that creates it stores the context and the
     * EV; each later call keeps them and just replaces mInterface. For example, a call with
     * context A followed by one with context B leaves mContext at A, while mInterface becomes the
     * second call's interface.
     */
    public static EvNative getInstance(EvInterface ivEngineInterface, Context context, EV ev) {
    	if (mInstance == null) {
    		mContext = context;
    		// The constructor also stores ivEngineInterface in mInterface and sets mInterfacePrev
    		// to null, so a preview interface can only come later through the other overload.
    		mInstance = new EvNative(ivEngineInterface, null, ev);
    	} else {
    		// Existing instance: only the engine interface changes. The context and ev arguments
    		// of this call are not used.
    		mInterface = ivEngineInterface;
    	}
    	return mInstance;
    }
	
    /**
     * Preview overload. If it creates the instance, mContext and mEv stay null for good, because
     * the other overload stores the context only when it creates the instance itself.
     * GetAvailableMemorySizes and OpenUriPath, which use mContext unchecked, would then throw
     * NullPointerException, while OnGetAvailSysMem returns 0.
     */
    public static EvNative getInstance(EvInterfacePrev ivEnginePrevInterface) {
    	if (mInstance == null) {
    		mInstance = new EvNative(null, ivEnginePrevInterface, null);
    	} else {
    		// Existing instance: only the preview interface changes, so OnPreviewTimerStart and
    		// OnPreviewTimerStop go to the latest one supplied.
    		mInterfacePrev = ivEnginePrevInterface;
    	}
    	return mInstance;
    }

	/**
	 * Both interface fields are assigned first, so they are in place before the font scan and
	 * before the native side is started.
	 */
	private EvNative( EvInterface ivEngineInterface, EvInterfacePrev ivEnginePrevInterface, EV ev) {
		this.mEv = ev;
		mInterface = ivEngineInterface;
		mInterfacePrev = ivEnginePrevInterface;

		// Builds the font list before IBeginNative. GetFontFileList can then return the cached
		// array without scanning /system/fonts again.
		makeFontList();

        // A zero result is only logged. Construction continues and checkNativeAPI still runs, so
        // the caller of getInstance cannot see that the start failed.
        if (0 == IBeginNative(ev)) {
        	CMLog.e(LOG_CAT, "fail IBeginNative");
        }
        // Runs after IBeginNative, so the optional API registrations reach a native side that has
        // already been started, whatever its result was.
        checkNativeAPI();
	}

	/********************************************************************************************/
	/** Native Interface Manager */
	
	/** Forwards messages to the EvNative instance while it is still alive */
	public static class EvNativeHandler extends Handler {
		/**
		 * Raw weak reference: the handler does not keep EvNative reachable. get() returns null
		 * once the instance has been collected, and a message still queued at that point is
		 * dropped in handleMessage.
		 */
		public final WeakReference mEvNative;

		public EvNativeHandler( EvNative evNative) {
			mEvNative = new WeakReference(evNative);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// The cast is needed because the reference is raw. It cannot fail, since the
			// constructor stores only an EvNative.
			EvNative evnative = (EvNative)mEvNative.get();
			if (evnative != null) {
				// The Message is passed on, although evNativeHandleMessage reads none of its
				// fields.
				evnative.evNativeHandleMessage(msg);
			}
		}
	}
	/**
	 * Built with the no-argument Handler constructor, which binds to the Looper of the thread
	 * constructing EvNative; if that thread has no Looper, construction throws. CloseBufferFile
	 * posts message 0 here, so the secure open runs later on that Looper's thread.
	 */
	protected EvNativeHandler mSecureOpenHanlder = new EvNativeHandler(this);
	
	/********************************************************************************************/
	/** Native API */

	/** InfoCall:EV.GetAvailableMemorySizes */
	private long GetAvailableMemorySizes() {
        // Uses mContext without a null check, unlike OnGetAvailSysMem, so it needs an instance
        // that was created with a context. ActivityManager.MemoryInfo.availMem is a byte count.
        ActivityManager activityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();;
        activityManager.getMemoryInfo(mMemoryInfo);
		return mMemoryInfo.availMem;
	}
	
	/** InfoCall:EV.GetAvailablePath */
	private String GetAvailablePath(String filePath, String openMode) {
		// The result takes three forms. It is null when storage is not in the Q non-legacy mode or
		// no browser root URI is configured, and an fd path on success. It is the empty string
		// when the document cannot be found, created or opened.
		CMLog.d(LOG_CAT, "[In][GetAvailablePath] filename : " + filePath + ", openMode : " + openMode);
		String newPath = null;
		if( Utils.isAboveQWithNonStorageLegacy() ) {

			// java Mode 로 변경
			if( openMode.compareTo("rb") == 0 ) {		openMode = "r";		}
			// Maps C-style fopen modes to ContentResolver modes: "rb" becomes "r", "wb" and "wb+"
			// become "rw", and "ab+" becomes "w". Any other mode, for example "r+", reaches
			// openFileDescriptor unchanged.
			if( openMode.compareTo("wb") == 0 || openMode.compareTo("wb+") == 0 ) {		openMode = "rw";	}
			if( openMode.compareTo("ab+") == 0 ) {		openMode = "w";			}

			// Files are looked up and created directly under this tree URI. A null root skips the
			// whole branch, and the method returns null.
			Uri root = InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strUserBrowserRootUri;
			if( root != null ) {
				// Only the last segment of filePath is used. "/a/b/report.docx" is therefore
				// looked for as "report.docx" at the top of the tree, and the directory part is
				// ignored.
				PLFile plFile = new PLFile(filePath);
				DocumentFile rootFile = DocumentFile.fromTreeUri( mContext, root );

				// DocumentFile.findFile scans the tree's children and matches by display name. A
				// null result means that no document of that name exists.
				DocumentFile docFile = rootFile.findFile(plFile.getName());
				// Unless it is opened for reading, an existing document with that name is deleted
				// first, so the native side gets a newly created file.
				if(docFile != null && docFile.exists() && openMode.compareTo("r") != 0) {
					// 기존 파일을 삭제하고...
					docFile.delete();
					// Cleared so that the creation step that follows runs for every non-read mode.
					// The native side then gets a new, empty document rather than the old content.
					docFile = null;
				}

				if(docFile == null) {
					// 파일이 없다면... 신규 파일 생성한다.
					String extension = FileUtils.getFileExt(plFile.getName());
					// The MIME type comes from the extension returned by FileUtils.getFileExt. A
					// known extension such as "pdf" maps through MimeTypeMap; an extension the map
					// does not know gives null and falls back to application/octet-stream.
					String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
					if(mimeType == null) {
						mimeType = "application/octet-stream";
					}
					// createFile returns null when the provider refuses the request, and the next
					// check turns that into an empty path.
					docFile = rootFile.createFile( mimeType, plFile.getName() );
				}
				if(docFile == null) {
					return "";
				}
				try {
					// The descriptor is not closed in this method. The returned /proc/self/fd path
					// names an open file only while its descriptor stays open.
					ParcelFileDescriptor pdf = mContext.getContentResolver().openFileDescriptor(docFile.getUri(), openMode );
					if( pdf != null ) {
						// On Linux, /proc/self/fd/N refers to open descriptor N of the calling
						// process, so the native side can fopen this path like a regular file. For
						// example, descriptor 57 gives "/proc/self/fd/57".
						newPath = "/proc/self/fd/"+ pdf.getFd();
					} else {
						newPath = "";
					}

				} catch (FileNotFoundException e) {
					// A missing or unopenable document reports the empty string, not null. This
					// keeps it apart from the cases where no URI routing applies at all.
					CMLog.trace( e.getStackTrace() );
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
		// isNotUsedSmoothRender is only logged. The renderer always receives false as its last
		// argument, whatever the engine asked for.
		CMLog.i(LOG_CAT, "[In/Out] [GetBitmap] width : " + browserRotatedBitmapWidth
					+ ", height : " + browserRotatedBitmapHeight + ", isNotUsedSmoothRender : " + isNotUsedSmoothRender);

		if(mDrawListener != null)
		{
			// EV.getBitmapConfig turns the engine's bitmapConfig code into a Bitmap.Config before
			// the draw listener supplies the bitmap. Without a draw listener the engine gets null.
			return mDrawListener.getBitmap(browserRotatedBitmapWidth, browserRotatedBitmapHeight, EV.getBitmapConfig(bitmapConfig), false);
		}

		return null;
	}

	/** InfoCall:EV.GetThumbnailBitmap */
	private Bitmap GetThumbnailBitmap(int thumbnailBitmapWidth, int thumbnailBitmapHeight, int page, int bitmapConfig)
	{
		if(mPdfListener != null)
		{
			// The PDF listener supplies the thumbnail for the page. The bitmapConfig argument is
			// not passed to it, so the listener chooses the bitmap format.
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
		// Without a slide listener the result stays null, and the log prints "null" instead of
		// calling Arrays.toString on it.
		if(mSlideListener != null) {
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
			// Stays 0 when no slide listener is set, which tells the engine the list is empty.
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

		// Built lazily: makeFontList leaves the field null when /system/fonts cannot be listed, so
		// this can still return null after the retry.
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
		String date = null;
		if (null != mWordListener)
		{
			// Null when no word listener is set; otherwise whatever onGetCalcDateTime produces for
			// the engine's format string.
			date = mWordListener.onGetCalcDateTime(format);
		} 

		return date;
	}

	/** ResInfo:res for NativeAPI*/
	/** ResInfo:Base */
	private void GiveWarning(int nWarning) {	
		AppUtils.logDebugInt(nWarning, "[In][GiveWarning] errorCode : ", LOG_CAT);
		if (mViewListener != null) {
			// The warning code is passed unchanged to onEditorProgress, the only place it leaves
			// this class.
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
			// The view listener is told first. After it, each registered core-notify observer is
			// told, with the flag boxed as an Integer.
			mViewListener.onEditorModeChanged(nFlag);
		}
		if (mCoreNotifyObservable != null) {
			// Iterates ObserverList's own observers list through an unchecked cast to
			// ArrayList<Observer>. An observer that adds or removes observers inside update
			// changes the list during this for-each loop, and ArrayList then throws
			// ConcurrentModificationException.
			for (Observer observer : (ArrayList<Observer>) mCoreNotifyObservable.observers) {
				// The observable itself is passed as the first argument, as the java.util.Observer
				// update signature expects.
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

		// a_useAlphaBit is written into the log only when rectArray is null. When a rectangle
		// array arrives, the log shows only the array.
		String strRect = null;
		if (rectArray != null)
			strRect = Arrays.toString(rectArray);
		else
			strRect = "null, a_useAlphaBit : "+ a_useAlphaBit;
		builder.append(", rectArray : ").append(strRect);
		AppUtils.logAppended(builder, "", LOG_CAT);

		// Refreshes four shared EV structs through native getters before the draw listener runs:
		// config, screen position, editor scroll and caret. The listener therefore reads values
		// that match this draw. mInterface must be set, because these calls use it unchecked.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfo());

		if (mEditListener != null) {
			// The screen mode is applied only when an edit listener exists. setViewListener sets
			// one only when the view listener is also an EvEngineListener. The mode is never
			// passed to the draw listener.
			mInterface.ISetEditorMode_Editor(screenMode);
		}

		// A guiEvent of 65535 skips drawing, the same value IDrawExtBitmap checks. The EV structs
		// above have still been refreshed in that case.
		if( mDrawListener != null && guiEvent != 65535 ) {
			mDrawListener.onDrawBitmap(guiEvent, nScrollInfo, updateActionType, rectFlag, rectArray, a_useAlphaBit);
		}

		AppUtils.logInfoInt(guiEvent, "[Out] [onDrawBitmap] guiEvent : ", LOG_CAT);
	}

	
	/**
	 * Overload without the alpha flag. It does nothing, so only the seven-argument form reaches
	 * the draw listener.
	 */
	private void OnDrawBitmap(int guiEvent, int nScrollInfo, int screenMode, int updateActionType, int rectFlag, int[] rectArray) {
		/** Do Nothing */
	}
	
	
	/** ResInfo:Base */
	private void OnDrawPreviewBitmap() {
		CMLog.d(LOG_CAT, "[In][OnDrawPreviewBitmap]");
		if (mPreviewListener != null) {
			// Only the listener set through SetPreViewListener is told. setClearListener does not
			// reset it, so it stays in effect across documents until it is replaced.
			mPreviewListener.onDrawPreviewBitmap();
		}
		CMLog.i(LOG_CAT, "[Out][OnDrawPreviewBitmap]");
	}
	
	/** Copy/cut result listener call */
	/** ResInfo:Base */
	private void OnEditCopyCut(EV.EDIT edit) {
		CMLog.d(LOG_CAT, "[In][OnEditCopyCut] edit : " + edit);
		
		short nDataType = edit.nDataType;
		String pszText = edit.pText;
		String pszHTML = edit.pHTML;
		
		// Any non-empty HTML marks the data as type 1 first. The clipboard-specific branches below
		// may then override both the type and the HTML string.
		if( !TextUtils.isEmpty(pszHTML)) {
			nDataType = 1;
		}
		
		// Object copy: pass the image path, or an "OBJECT" marker when copied to memory
		if( edit.nClipBoard == 2 || edit.nClipBoard == 12 || edit.nClipBoard == 13)	
		{
			String imagepPath = edit.pImagePath;
			
			// With memory-open configured, result type 1, return mode 0 or 1 and no image path,
			// the "OBJECT" marker is sent as type 1 HTML. Otherwise type 2 carries the image path,
			// which may be null. For example, nClipBoard 12 without a path gives type 1 and
			// "OBJECT"; the same call with a path gives type 2 and that path.
			if( B2BConfig.USE_MemoryOpen() && (edit.nResultType == 1) && 
					(edit.nRetMode == 0 ||
					 edit.nRetMode == 1) && (imagepPath == null))
			{
				nDataType = 1;
				pszHTML = "OBJECT";
			}
			else
			{
				nDataType = 2;
				pszHTML = imagepPath;
			}
		} 
		else if ( edit.nClipBoard == 5) // Chart Cut/Copy
		{
			// Charts get the "CHART" marker under the same memory-open conditions. Otherwise the
			// type and HTML chosen above are kept as they are.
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
			
			// When text and HTML are both empty on result type 1 with return mode 0 or 1, a single
			// newline is sent as plain text of type 0. For clipboard codes 10 and 11 an empty
			// result therefore reaches the listener as "\n".
			if( TextUtils.isEmpty(pszText) && 
				TextUtils.isEmpty(pszHTML) && 
				edit.nResultType == 1 && 
				(edit.nRetMode == 0 || 
				 edit.nRetMode == 1)){
				
				nDataType = 0;
				pszText = "\n";	
			}		
		}
		
		if (mViewListener != null) {
			// The listener receives the adjusted type, text and HTML. The primary key, result
			// type, return mode and clipboard code go through exactly as the engine sent them.
			mViewListener.onEditorMessage(edit.nPrimaryKey, nDataType, edit.nResultType, pszText, pszHTML, edit.nRetMode, edit.nClipBoard );
		}
		CMLog.i(LOG_CAT, "[Out][OnEditCopyCut]");
	}

	/** ResInfo:Base */
	private void OnLoadFail(int errorCode) {
		// This one-argument form only logs. CloseBufferFile and evNativeHandleMessage call it with
		// -42, so those failures reach no listener. The three-argument overload is the one that
		// notifies the view listener.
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
		// The whole buffer array goes unchanged to the word text style listener. Nothing in this
		// class reads it.
		if (mEvWordTextStyleThumbnailListener != null) {
			mEvWordTextStyleThumbnailListener.onDrawPreviewStyleEnd(buffInfo);
		}
		CMLog.i(LOG_CAT, "[Out][OnDrawPreviewStyleEnd]");
	}
	
	/** ResInfo:Word */
	private void OnAssertTOC(boolean isAtTOC) {
		if (mWordListener != null) {
			// Forwarded only when a word listener is set; otherwise the table-of-contents state is
			// dropped.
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
		// Acts only when the view listener also implements PenOptionListener. The page number is
		// passed to applyOption, and no thumbnail is drawn in this method.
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
		// Gated on the view listener, but the buffer comes from the object point provider behind
		// mInterface.Ev. The engine gets null when no view listener is set. bufSize is passed
		// through unchanged.
		if(mViewListener != null){
			buff = mInterface.Ev.getObjectPointProvider().GetObjectPointBuffer(bufSize);
		}
		return buff;
	}

	@Deprecated
	private void OnTableCellEqual(boolean bEqual) {
		// Older one-argument form. It only logs, so table-cell results reach the listener only
		// through the two-argument overload.
		AppUtils.logInfoBool("[In/Out][OnTableCellEqual] result : ", LOG_CAT, bEqual);
	}

	private void OnTableCellEqual(boolean isTableEq, int distributedCellWidthInTwipUnit) {
		CMLog.d(LOG_CAT, "[In][OnTableCellEqual] result : " + isTableEq + ", subType : " + distributedCellWidthInTwipUnit);
		if (mTableCellListener != null) {
			// The distributed cell width in twips goes to the listener unchanged. Without a table
			// cell listener the result is only logged.
			mTableCellListener.onTableCellEqual(isTableEq, distributedCellWidthInTwipUnit);
		}
		CMLog.i(LOG_CAT, "[Out][OnTableCellEqual]");
	}
	
	private void OnPDFRemoveAnnotation( boolean a_redrawFlag, final int a_page ){ }
	/**
	 * Only the undo/redo flag reaches the PDF listener. The overload that also carries a page does
	 * nothing.
	 */
	private void OnPDFRemoveAnnotation( boolean a_undoRedoFlag ) {
		if( null != mPdfListener ) {
			mPdfListener.OnPDFRemoveAnnotation(a_undoRedoFlag);
		}
	}
	
	private void OnPDFMoveAnnotation( long a_annotID, float a_left, float a_top, float a_width, float a_height, final int a_pageIdx ){ }
	/**
	 * The five-argument form forwards the annotation ID with its new rectangle. The six-argument
	 * form with a page index does nothing.
	 */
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
		// The hint string is only logged. The view listener receives the error code and the
		// boolean flag through onEditorFlagChanged.
		TraceLog.appendAndLog(new StringBuilder("[In][OnLoadFail] errorCode : ").append(errorCode)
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
			// Closing is reported through onEditorClosed. No engine state is refreshed first.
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

		// Only preview types 1, 2, 4, 12, 15 and 33 reach the style thumbnail listener. Any other
		// type, for example 3, is logged and dropped.
		if (nGuiEvent == 1 ||
		nGuiEvent == 2 ||
		nGuiEvent == 4 ||
		nGuiEvent == 12 ||
		nGuiEvent == 15 ||
		nGuiEvent == 33) {
			if (mEvStyleThumbListener != null)
			{
				// EV.getBitmapConfig converts pixelByteCount to a Bitmap.Config. The raw pixel
				// bytes and the progress percentage are passed on unchanged.
				mEvStyleThumbListener.onDrawPreviewThumbnail(nGuiEvent, threadIndex, width, height, EV.getBitmapConfig(pixelByteCount), progressivePercentage, pixelBytes);
			}
		}
		CMLog.i(LOG_CAT,"[Out][OnDrawPreviewThumbnail]");
	}

	private void OnDrawChartThumbnail(int nChartType, int width, int height, int pixelByteCount, byte[] pixelBytes) {
		CMLog.d(LOG_CAT,"[In][OnDrawChartThumbnail] thumbnailIndex : " + nChartType + ", width : " + width + ", height : " + height + ", bitmapConfig : " + pixelByteCount);
		if (mEvChartStyleThumbnailListener != null) {
			// Uses the same pixelByteCount-to-Bitmap.Config conversion as the preview thumbnails.
			// Chart type, size and pixel bytes pass through unchanged.
			mEvChartStyleThumbnailListener.onDrawChartThumbnail(nChartType, width, height, EV.getBitmapConfig(pixelByteCount), pixelBytes);
		}
		CMLog.i(LOG_CAT,"[Out][OnDrawChartThumbnail]");
	}

    private void OnEventProcess(int eEV_BORA_EVENT_TYPE)
    {
        // Dispatches on the event code. 798 tells the sheet listener that a memo was inserted,
        // 1108 calls OnPPTPreviewTimerStop, 1554 forwards a text widget annotation when its result
        // is 1, and 1555 forwards a choice widget annotation. Any other code is only logged.
        AppUtils.logDebugInt(eEV_BORA_EVENT_TYPE, "[OnEventProcess] EEV_BORA_EVENT_TYPE : ", "EvNative");
        if (eEV_BORA_EVENT_TYPE != 798) {
            if (eEV_BORA_EVENT_TYPE != 1108) {
                if (eEV_BORA_EVENT_TYPE != 1554) {
                    if (eEV_BORA_EVENT_TYPE == 1555) {
                        // Reads the result struct from mEv, which is null when the preview
                        // overload created this instance.
                        EV.PDFLIST_WIDGET_ANNOT_RESULT pdflist_widget_annot_result = mEv.pdfListWidgetAnnotResult;
                        // Arguments map in order: the struct's nCurIdx goes into the parameter
                        // named nCount, nCount into nSelCount, and bDropDown into del.
                        OnPDFWidgetChoiceAnnotation(pdflist_widget_annot_result.nCurIdx, pdflist_widget_annot_result.sAnnot, pdflist_widget_annot_result.nCount, pdflist_widget_annot_result.bDropDown);
                        return;
                    }
                } else {
                    CMLog.d("EvNative", (new StringBuilder()).append("[OnEventProcess] eEV_BORA_PDF_WIDGET_TXT_ANNOTATION result[").append(mEv.pdfWidgetAnnotResult.nResult).append("]").toString());
                    // Only result 1 forwards the annotation. Any other result has been logged and
                    // is then dropped.
                    if (mEv.pdfWidgetAnnotResult.nResult == 1)
                    {
                        OnPDFWidgetTxtAnnotation(mEv.pdfWidgetAnnotResult.sAnnot);
                        return;
                    }
                }
            } else
            {
                // Event 1108 reaches a method that only logs.
                OnPPTPreviewTimerStop();
                return;
            }
        } else
        if (mSheetListener != null)
        {
            // Event 798 needs a sheet listener; without one the event is dropped silently.
            mSheetListener.onSheetMemoInserted();
            return;
        }
    }

    private void OnErrorResult(int result, int wParam)
    {
        // Only logs. No listener hears about these error results.
        CMLog.i("EvNative", (new StringBuilder()).append("[OnErrorResult] event : ").append(result).append(", subType : ").append(wParam).toString());
    }

    private void OnFlick(int i)
    {
    }

    private void OnFlicking()
    {
    }

    private void OnFlickingEnd()
    {
        if (mSheetListener != null)
        {
            // Only the sheet listener hears about the end of a flick. Both branches simply return.
            mSheetListener.OnFlickingEnd();
            return;
        } else
        {
            return;
        }
    }

    private void OnFontPreview()
    {
    }

    private void OnFrameDistribute(int resultCode)
    {
        AppUtils.logDebugInt(resultCode, "[In][OnFrameDistribute] resultCode : ", "EvNative");
        if (mSlideListener != null)
        {
            // The result code passes unchanged to the slide listener.
            mSlideListener.OnFrameDistribute(resultCode);
        }

        CMLog.i("EvNative", "[Out][OnFrameDistribute]");
    }

    private void OnGetCellLineThumbnailPreview()
    {
    }

    private void OnGetPagelayoutThumbnailPreview()
    {
    }

    private void OnGetThumbnailPreview()
    {
        CMLog.e("EvNative", "[In/Out][OnGetThumbnailPreview]");
    }

    private String OnGetThreadedReplyCommentText()
    {
        return "";
    }

    private String OnGetThreadedReplyRelyText()
    {
        return "";
    }

    private String OnGetThreadedReplyWarningText()
    {
        return "";
    }

    @Deprecated
    private void OnHidAction(int action)
    {
    }

    @Deprecated
    private void OnIMEInsertMode()
    {
    }

    private void OnInitComplete(int result)
    {
        // The init result is forwarded twice: first to the engine interface, then as an error code
        // to the view listener.
        AppUtils.logDebugInt(result, "[OnInitComplete] result : ", "EvNative");
        if (mInterface != null) {
            // Reached through the class name because mInterface is static. It is the interface
            // from the latest getInstance call.
            EvNative.mInterface.OnInitComplete(result);
        }
        if (mViewListener != null) {
            mViewListener.onEditorErrorCode(result);
        }
        CMLog.i("EvNative", "[OnInitComplete]");
    }

    private void OnInsertChartMode(int subType)
    {
        AppUtils.logDebugInt(subType, "[In][OnInsertChartMode] subType : ", "EvNative");
        if (mEditListener != null)
        {
            // mEditListener is assumed to be a DocEditFunction, held here in a DocViewPresenter
            // variable. Any other EvEngineListener type throws ClassCastException on this line.
            DocViewPresenter docViewPresenter = (DocEditFunction)mEditListener;
            // negative sub types report a chart insertion error
            if (subType == -5 || subType == -4 || subType == -3 || subType == -2 || subType == -1)
            {
                // Only sub types -1 through -5 open a dialog; zero and positive values are just
                // logged. The dialog receives the sub type together with the document's type.
                EvBaseViewerFragment evBaseViewerFragment = docViewPresenter.viewerFragment;
                if (evBaseViewerFragment != null)
                {
                    evBaseViewerFragment.onDialog(ActionType.INSERT_CHART_ERROR, subType, evBaseViewerFragment.getDocInfo().getDocType());
                }
            }
        }
        CMLog.i("EvNative", "[Out][OnInsertChartMode]");
    }

    private void OnInsertFreeformShapes()
    {
        CMLog.d("EvNative", "[In][OnInsertFreeformShapes]");
        if (mEditListener != null)
        {
            // Same cast as in OnInsertChartMode, but viewerFragment is used here without a null
            // check, so it must be set.
            DocEditFunction docEditFunction = (DocEditFunction)mEditListener;
            EvBaseViewerFragment evBaseViewerFragment = docEditFunction.viewerFragment;
            // Document type 2 gets a two-step toggle. The first call only raises pendingFlag and
            // stays in freeform mode. The next call, if the mode is still INSERT_FREEFORM_SHAPES,
            // lowers the flag and returns to NORMAL. If the mode changed in between, the flag
            // stays raised. Other document types return to NORMAL on every call made in that mode.
            if (evBaseViewerFragment.getDocInfo().getDocType() == 2)
            {
                if (!docEditFunction.pendingFlag)
                {
                    docEditFunction.pendingFlag = true;
                } else
                if (evBaseViewerFragment.getActionMode() == ActionMode2.INSERT_FREEFORM_SHAPES)
                {
                    docEditFunction.pendingFlag = false;
                    evBaseViewerFragment.getEvBaseView().getGestureProc().setActionMode(ActionMode2.NORMAL);
                }
            } else
            if (evBaseViewerFragment.getActionMode() == ActionMode2.INSERT_FREEFORM_SHAPES)
            {
                evBaseViewerFragment.getEvBaseView().getGestureProc().setActionMode(ActionMode2.NORMAL);
            }
        }
        CMLog.i("EvNative", "[Out][OnInsertFreeformShapes]");
    }

    private void OnInsertImageResult(int error)
    {
        AppUtils.logDebugInt(error, "[In][OnInsertImageResult] error : ", "EvNative");
        if (mSheetListener != null)
        {
            mSheetListener.OnInsertImageResult(error);
        }
        CMLog.i("EvNative", "[Out][OnInsertImageResult]");
    }

    @Deprecated
    private void OnInsertTableMode()
    {
    }

    private boolean OnIsJISUApp()
    {
        CMLog.d("EvNative", "[In]OnIsJISUApp()");
        return false;
    }

    private void OnLoadComplete(int bookmarkExist)
    {
        // Only logs whether a bookmark exists. No listener is told.
        AppUtils.logDebugInt(bookmarkExist, "[In/Out][OnLoadComplete] bookmarkExist : ", "EvNative");
    }

    private void OnMemoResult(int eAction, int memoId)
    {
        TraceLog.logPair(eAction, "[In][OnMemoResult] action : ", memoId, ", memoId : ", "EvNative");

        // The action and memo ID go to the word listener unchanged.
        if (this.mWordListener != null)
            this.mWordListener.onMemoResult(eAction, memoId);

        CMLog.i("EvNative", "[Out][OnMemoResult]");
    }

    private void OnMemoryWarningInfo(int nAllocSize)
    {
    }

    private void OnModeChange(int prevMode, int currentMode, int pagenAllocSizeum, int boardID)
    {
    }

    private void OnModifiedDoc()
    {
    }

    private void OnNewDoc(int result)
    {
        AppUtils.logDebugInt(result, "[In][OnNewDoc] resultCode : ", "EvNative");
        // Config is refreshed before the fragment hears ON_NEW_DOCUMENT, so its handler reads the
        // new document's settings. The result code itself is only logged.
        IGetConfig(mInterface.EV().getConfigInfo());

        if (mEditListener != null)
        {
            DocEditFunction docEditFunction = (DocEditFunction)mEditListener;
            // All numeric arguments are zero for this event. The cast requires a DocEditFunction,
            // as in the other edit callbacks.
            docEditFunction.viewerFragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_NEW_DOCUMENT, 0, 0, 0, 0);
        }

        CMLog.i("EvNative", "[Out][OnNewDoc]");
    }

    @Deprecated
    private void OnEditOrViewMode(int pageNum, int isTextPreview)
    {
    }

    private int OnEventMacroRunEvent(int nMacroEvent, String catalog)
    {
        return 0;
    }

    private void OnEditWarningCode(int warningCode)
    {
    }

    private void OnExitPreviewMode(int resultCode)
    {
        AppUtils.logDebugInt(resultCode, "[In][OnExitPreviewMode] resultCode : ", "EvNative");
        if (mPreviewListener != null)
        {
            mPreviewListener.onExitPreviewMode(resultCode);
        }

        CMLog.i("EvNative", "[Out][OnExitPreviewMode]");
    }

    private String OnGetAuthor()
    {
        if (mSheetListener != null)
        {
            return mSheetListener.OnGetAuthor();
        }

        return null;
    }

    private EV.LOCALE OnGetLocaleInfo()
    {
        return null;
    }

    private void OnFinalizeComplete()
    {
        CMLog.d("EvNative", "[In][OnFinalizeComplete]");
        // The engine interface is told first. The memory file is freed only when memory-open is
        // configured, and only after the interface has handled finalization.
        if (mInterface != null)
            mInterface.OnFinalizeComplete();

        if(B2BConfig.USE_MemoryOpen())
            IFreeMemoryFile();

        CMLog.i("EvNative", "[Out][OnFinalizeComplete]");
    }

    private long OnGetAvailSysMem()
    {
        CMLog.d("EvNative", "[In]OnGetAvailSysMem()");
        long nAvailMem = 0;
        // Without a context this reports 0 bytes. availMem is in bytes.
        if (mContext != null) {
            android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
            ((ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
            nAvailMem = memoryInfo.availMem;
        }
        CMLog.i("EvNative", (new StringBuilder()).append("[Out] Result:").append(nAvailMem).toString());
        return nAvailMem;
    }

    private String OnGetCID()
    {
        // The license is read from preferences with null as the default. The log records only
        // whether it is set, and a missing value is returned as the empty string rather than null.
        String userLicense = RuntimeConfig.getInstance().getLicensePreference(mContext, "key_license_user", null);
        CMLog.license(false, (new StringBuilder()).append("[OnGetCID] user license : ").append(userLicense != null ? "<set>" : "null").toString());
        if(userLicense == null)
            return "";
        return userLicense;
    }

    private String OnGetCellStyleText(int styleIndex)
    {
        String result = null;
        if (mEvStyleThumbListener != null)
            result = mEvStyleThumbListener.onGetCellStyleText(styleIndex);

        // Null when no style thumbnail listener is set. The value is appended after the log text.
        CMLog.i("EvNative", (new StringBuilder()).append("[In/Out][OnGetCellStyleText] cellStyleText[").append(styleIndex).append("] : ").toString() + result);
        return result;
    }

    private String OnGetDeviceInfo()
    {
        // Build.MODEL is the device's end-user model name.
        return Build.MODEL;
    }

    private String OnGetFormulaFieldText()
    {
        if (mSheetListener != null)
            return mSheetListener.onGetFormulaFieldText();

        return null;
    }

    private int[] OnGetFormulaFieldSelection()
    {
        if (mSheetListener != null)
            return mSheetListener.onGetFormulaFieldSelection();

        return null;
    }

    private String[] OnGetHanjaFontName()
    {
        // Returns a new four-element array on each call, with the same family name in the first,
        // third and fourth slots.
        return (new String[] { "DroidSansFallback", "MotoyaLMaru", "DroidSansFallback", "DroidSansFallback" });
    }

    @Deprecated
    private void OnGetHighlightListCount(int count)
    {
    }

    private String OnGetLicense()
    {
        String serverLicsense = null;

        // If the license check activity is disabled and no license key is configured, the fixed
        // string "dummy" is returned. Otherwise the stored server license is returned, and it may
        // be null.
        if(!B2BConfig.USE_LicenseCheckActivity() && InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strLicenseKey == null) {
            serverLicsense = "dummy";
        } else {
            serverLicsense = RuntimeConfig.getInstance().getLicensePreference(mContext, "key_license_server", null);
        }

        // As with the CID, the log records only whether a license is present.
        CMLog.license(false,(new StringBuilder()).append("[OnGetLicense] server license : ").append(serverLicsense != null ? "<set>" : "null").toString());
        return serverLicsense;
    }

    private String OnGetLongDateFormatString()
    {
        return null;
    }

    private String OnGetMacAddress()
    {
        // Returned unchanged from MacAddressCipher.getMacAddress.
        String macAddress = MacAddressCipher.getMacAddress();
        CMLog.license(false, (new StringBuilder()).append("[OnGetMacAddress] macAddress : ").append(macAddress).toString());
        return(macAddress);
    }

    @Deprecated
    private void OnGetMouseHoveringType(int hoveringType, EV.MOUSE_HOVERING_RESULT hoveringResult, EV.SHEET_TOOLTIP tooltip)
    {
    }

    private boolean OnGetPDFOutputWithAnnotation()
    {
        CMLog.d("EvNative", "[In][OnGetPDFOutputWithAnnotation]");
        // Answered by asking the engine through IGetPDFAnnotationShow, so PDF output follows the
        // current annotation visibility.
        boolean result = IGetPDFAnnotationShow();
        AppUtils.logInfoBool("[Out][OnGetPDFOutputWithAnnotation] result : ", "EvNative", result);

        return result;
    }

    private String OnGetTimeFormatString()
    {
        return null;
    }

    private void OnGetPageTextResult(String text, int pageNumber, boolean isJsonFormat)
    {
        // isJsonFormat is only logged. The extractor is not told which format the text is in.
        CMLog.i("EvNative", "[In/Out][OnGetPageTextResult] text : " + text + ", pageNumber : " + pageNumber + ", isJsonFormat : " + isJsonFormat);

        IUserExtractText _IUserExtractText = InterfaceManager.getInstance().getSdkInterface().mIUserExtractText;
        // The page number and text go to the SDK extractor in that order, the reverse of this
        // callback's parameters. Nothing happens when no extractor is set.
        if( _IUserExtractText != null )
            _IUserExtractText.onExtractTextFromPage(pageNumber, text);
    }

    private Bitmap OnGetPreviewBitmap(int width, int height)
    {
        CMLog.i("EvNative", "[In/Out][OnGetPreviewBitmap] width : " + width + ", height : " + height);

        if (mPreviewListener != null)
            return mPreviewListener.onGetPreviewBitmap(width, height);

        return null;
    }

    private void OnFrameToImageResult(String path, byte[] imageBuffer)
    {
        CMLog.d("EvNative", "[In][OnFrameToImageResult] filename : " + path + ", buffer : " + (imageBuffer != null));
        Bitmap bitmap = null;

        // A non-empty path with no buffer is treated as a failed write when the path lies under
        // the provider directory: it is logged, and the SDK callback is skipped. For example, such
        // a provider path returns here, while a path elsewhere still reaches onSaveAsImage with a
        // null bitmap.
        if(!TextUtils.isEmpty(path)) {
            if (imageBuffer == null) {
                File file = new PLFile(CMDefine.OfficeDefaultPath.getProviderPath());
                if(path.startsWith(file.getAbsolutePath()))
                {
                    CMLog.e("EvNative", "[OnFrameToImageResult] Could not create " + file);
                    return;
                }
            }
        }

        if (imageBuffer != null) {
            // decodeByteArray returns null for bytes it cannot decode, so the SDK may receive a
            // null bitmap even when a buffer was given.
            bitmap = BitmapFactory.decodeByteArray(imageBuffer, 0, imageBuffer.length);
        }

        ISaveAsImage _ISaveAsImage = InterfaceManager.getInstance().getSdkInterface().mISaveAsImage;
        if( _ISaveAsImage != null )
            _ISaveAsImage.onSaveAsImage(path, bitmap);

        CMLog.i("EvNative", "[Out][OnFrameToImageResult]");
    }

    private void OnGetBuiltinImagesComplete(int param)
    {
        if (mBuiltinImagesListener != null) {
            // The listener must be a ViewAllImagesFragment. The param argument is not used.
            ViewAllImagesFragment fragment = (ViewAllImagesFragment)this.mBuiltinImagesListener;
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // UiUpdateTask is posted only while the fragment is attached to an activity. The
                // adapter update after it does not depend on that.
                activity.runOnUiThread(new UiUpdateTask(fragment, false, 2));
            }
            ImagesAdapter adapter = fragment.adapter;
            if (adapter != null) {
                // The adapter is given the fragment's loadedImages list itself, so items that
                // OnGetBuiltinImagesResult adds later sit in that same list.
                adapter.items = fragment.loadedImages;
            }
            ImagesAdapter loadedAdapter = fragment.adapter;
            if (loadedAdapter != null) {
                loadedAdapter.notifyDataSetChanged();
            }
        }
    }

    private void OnGetBuiltinImagesResult(int param, int totalCount, int curCount, int entityCount, String filePath, byte[] datas )
    {
        if (mBuiltinImagesListener != null) {
            ViewAllImagesFragment fragment = (ViewAllImagesFragment)mBuiltinImagesListener;

            PLFileOutputStream fos = null;
            Bitmap bitmap = null;
            try {

                // With image bytes, the bitmap is decoded and also written to filePath as PNG,
                // after any missing parent directories are created. Without bytes, the image is
                // read back from filePath.
                if (datas != null) {
                    bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
                    try {
                        PLFile file = new PLFile(filePath);
                        if (file.getParentFile() != null && !file.getParentFile().exists()) {
                            if (file.getParentFile() != null) {
                                file.getParentFile().mkdirs();
                            }
                        }

                        fos = new PLFileOutputStream(file);
                        // The quality value of 100 is ignored for PNG, which is lossless. If the
                        // bytes did not decode, bitmap is null and compress throws; the inner
                        // catch swallows that, so the item below is still added with a null
                        // bitmap.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // decodeFile returns null for a missing or undecodable file, so on this
                        // path too the item can be added without a bitmap.
                        bitmap = BitmapFactory.decodeFile(filePath);
                    } catch (Exception e) {
                        // the item is added without a bitmap
                    }
                }
                // Each result appends exactly one unchecked item to the fragment's list, in
                // arrival order. A repeated path is not filtered out.
                ViewAllImagesItem item = new ViewAllImagesItem();
                item.bitmap = bitmap;
                item.isCheck = false;
                item.path = filePath;
                fragment.loadedImages.add(item);
            } catch (Exception e) {
                CMLog.trace(e.getStackTrace());
                // Any other failure shows the truncated-document message on the fragment, and this
                // item is not added.
                ToastManager.INSTANCE.show(fragment, ResourceIds.string.dm_open_document_truncated);
            }
        }
    }

    private android.graphics.Bitmap OnGetRulerbarBitmap(int width, int height, int which)
    {
        if (mWordListener != null) {
            // The which argument is not passed on. Only width and height reach the word listener.
            return mWordListener.onGetRulerBarBitmap(width, height);
        } else {
            return null;
        }
    }

    private int[] OnGetSheetScrollIInfo()
    {
        return null;
    }

    private String OnGetString(int eStringType)
    {
        AppUtils.logDebugInt(eStringType, "[In][OnGetString] type : ", "EvNative");

        String result = null;
        // Only type 0 returns the clipboard path. Every other type returns null.
        if (eStringType == 0) {
            result = CMDefine.OfficeDefaultPath.getClipboardPath();
        }

        TraceLog.logInfo("[Out][OnGetString] clipboardPath : ", result, "EvNative");
        return result;
    }

    private String OnGetShortDateFormatString()
    {
        if (mSheetListener != null)
            return mSheetListener.OnGetShortDateFormatString();
        return null;
    }

    private String OnGetSystemDate(int year, int month, int day)
    {
        return null;
    }

    private String OnGetProductName()
    {
        String productName = "Acme Docs Enterprise";
        CMLog.license(true, (new StringBuilder()).append("[OnGetProductName] productName : ").append(productName).toString());
        return productName;
    }

    private String OnGetResStringID(int stringId, int value)
    {
        TraceLog.logPair(stringId, "[In][OnGetResStringID] stringId : ", value, ", value : ", "EvNative");

        String translatedString = "";

        // Defaults to the empty string when there is no base listener, but a listener may still
        // return null. The value argument is only logged.
        if (mBaseListener != null) {
            translatedString = mBaseListener.onGetResStringID(stringId);
        }

        TraceLog.logInfo("[Out][OnGetResStringID] translatedString : ", translatedString, "EvNative");
        return translatedString;
    }

    private EV.SHEET_CELL_MULTIFORMAT[] OnGetTextFontList()
    {
        return null;
    }

    private String OnGetSystemTime(int hour, int minute, double second)
    {
        return null;
    }

    @Deprecated
    private Bitmap OnGetThumbnailPreviewBitmap(int sourceWidth, int sourceHeight, int desiredWidth, int desiredHeight, int slideNum, int iSlideThumnailtype)
    {
        CMLog.e("EvNative", (new StringBuilder()).append("[In/Out][OnGetThumbnailPreviewBitmap] previewThumbnailType : ").append(sourceWidth).append(", thumbnailIndex : ").append(sourceHeight).append(", width : ").append(desiredWidth).append(", height : ").append(desiredHeight).toString());

        return null;
    }

    private void OnObjectPoints(int[] pts_info)
	{
        CMLog.d("EvNative", "[In][OnObjectPoints] param : "+(pts_info != null ? "Not Empty" : "null"));
		// Only a null array triggers an update. The points are then parsed from the engine's
		// object point info, and a non-null array is only logged.
		if(mViewListener != null && pts_info == null)
			mViewListener.onObjectPointsChanged(mInterface.Ev.getObjectPointInfo().parseObjectPoint());

        // parseObjectPoint runs again for the observable, so the view listener and the observers
        // each get their own parsed result.
        if(mObjectPointsObservable != null && pts_info == null)
            mObjectPointsObservable.postObjectChange(mInterface.Ev.getObjectPointInfo().parseObjectPoint());
        CMLog.i("EvNative", "[Out][OnObjectPoints]");
	}

    private void OnOLEFormatInfo(int type, String filePath)
	{
        CMLog.d("EvNative","[In][OnOLEFormatInfo] type : " + type + ", oleFilePath : " + filePath);
		if(mEditListener != null)
		{
			DocViewPresenter presenter = (DocEditFunction) mEditListener;
			// With OLE support off or an empty path, the unsupported-OLE message is shown and
			// nothing is opened.
			if(B2BConfig.USE_OLE() && !TextUtils.isEmpty(filePath))
			{
				CMDefine.MimeInfo mimeInfo = Utils.getMimeInfo(presenter.activity.getContentResolver(), filePath);
				if(mimeInfo != null)
				{
					// MIME info of type 3 ends the handling without a message or an activity.
					if(mimeInfo.type == 3)
					{
						CMLog.i("EvNative","[Out][OnOLEFormatInfo]");
						return;
					}
					String mimeType = mimeInfo.mimeType;
					// Parsed as (mimeType != null && video prefix) || type == 2, so type 2 returns
					// here even when mimeType is null.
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
				// A getFileType result of 0 shows the unsupported message; any other result opens
				// an activity.
				int oleType = SingletonHolder.getInstance().getFileType(filePath);
				if(oleType == 0)
				{
					ToastManager.INSTANCE.show(presenter.activity, ResourceIds.string.string_not_surport_ole);
				}
				else
				{
					EvBaseViewerFragment fragment = presenter.viewerFragment;
					// The fragment is told before the activity starts.
					fragment.OnOLEFormatInfo();
					// Types 3, 4, 9 and 10 open OleSheetActivity, and every other nonzero type
					// opens OleActivity. For example, type 4 goes to the sheet activity and type 5
					// to the general one.
					Class<?> oleActivityClass = oleType != 3 && oleType != 4 && oleType != 9 && oleType != 10 ? OleActivity.class : OleSheetActivity.class;
					Intent intent = new Intent(presenter.activity, oleActivityClass);
					intent.putExtra("key_filename", filePath);
					intent.putExtra("key_current_file_doc_type", type);
					intent.putExtra("key_is_ole", true);
					// Started from the fragment with request code 1000, so the result comes back
					// to that fragment's onActivityResult with that code.
					fragment.startActivityForResult(intent, 1000);
				}
			}
			else
			{
				ToastManager.INSTANCE.show(presenter.activity, ResourceIds.string.string_not_surport_ole);
			}
		}
        CMLog.i("EvNative","[Out][OnOLEFormatInfo]");
	}

	private void OnOpenComplete()
	{
        CMLog.d("EvNative","[In][OnOpenComplete]");
		// Config is refreshed before the view listener hears onEditorFocusLost, the call this
		// class makes when an open completes.
		IGetConfig(mInterface.EV().getConfigInfo());

		if(mViewListener != null)
			mViewListener.onEditorFocusLost();
        CMLog.i("EvNative","[Out][OnOpenComplete]");
	}

	private void OnPageMove(int current, int total, int mode)
	{
        TraceLog.appendAndLog(new StringBuilder("[In][OnPageMove] currentPage : ").append(current).append(", totalPage : ").append(total).append(", errorCode : "),mode,"EvNative");

		// Config is refreshed before onCursorMoved, so the listener reads the new page state. The
		// current page, total and mode pass through unchanged.
		IGetConfig(mInterface.EV().getConfigInfo());

		if(mViewListener != null)
			mViewListener.onCursorMoved(current, total, mode);
        CMLog.i("EvNative","[Out][OnPageMove]");
	}


	private void OnSearchMode(int nMode, int nFoundItem, int nTotalItem, int nExcept)
	{
        CMLog.d("EvNative","[In][OnSearchMode] searchType : "+nMode+", currentPage : "+nFoundItem+", totalPage : "+nTotalItem+", replaceAllCount : "+nExcept);

		// Mode, found index, total and exception count reach onSelectionChanged in the same order.
		if(mViewListener != null)
			mViewListener.onSelectionChanged(nMode, nFoundItem, nTotalItem, nExcept);
    CMLog.i("EvNative","[Out][OnSearchMode]");
	}

	private void OnSaveDoc(int nSetMode, ByteBuffer pBuffer, byte[] abData, String path)
	{
        CMLog.d("EvNative","[In][OnSaveDoc] resultCode : "+nSetMode+", filename : "+path);

		// Only the mode and path reach onEditorTextChanged. The ByteBuffer and the byte array are
		// not passed on.
		if(mViewListener != null)
			mViewListener.onEditorTextChanged(nSetMode, path);
    CMLog.i("EvNative","[Out][OnSaveDoc]");
	}

	@Deprecated
	private void OnProgressStart(int nTotal) {}

	@Deprecated
	private void OnProgress(int nIndex, int nTotal) {}

	private void OnPermission(String sPathName, int nPermission, int nRecursive)
	{
        TraceLog.appendAndLog(new StringBuilder("[In][OnPermission] path : ").append(sPathName).append(", mode : ").append(nPermission).append(", recursive : "),nRecursive,"EvNative");
		try
		{

			PLFile permissionFile = new PLFile(sPathName);
            // Read, write and execute are all requested, recursively only when nRecursive is
            // nonzero; nPermission is only logged. Failures are caught and logged, so the engine
            // is not told about them.
            FileUtils.changePermissions(permissionFile, true, true, true, nRecursive == 0? false : true);
        CMLog.i("EvNative","[Out][OnPermission] path : " + sPathName + ", canRead : "+permissionFile.canRead()+", canWrite : "+permissionFile.canWrite()+", canExecute : "+permissionFile.canExecute());
		}
		catch(Exception e)
		{
			CMLog.trace(e.getStackTrace());
		}
	}

	private int OnPDFAnnotationCount(int annotation_count)
	{
        AppUtils.logInfoInt(annotation_count, "[In/Out][OnPDFAnnotationCount] annotationCount : ", "EvNative");
		if(mEvPdfAnnotListener != null)
			return mEvPdfAnnotListener.OnPDFAnnotationCount(annotation_count);
		// Returns the listener's answer, or 0 when no annotation count listener is set.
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
		// Preview timer events go to mInterfacePrev, the interface from the preview getInstance
		// overload, not to mInterface.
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
			// bitCount, isImageBuffer and strImageBuffer are only logged. The listener receives
			// the result, size, master index, page and type.
			return mEvSlideLayoutThumbnailListener.OnPptGetMasterLayoutBitmap(isSuccess, width, height, masterIndex, page, type);
		} else return null;
	}

	private void OnPptDrawMasterLayoutBitmap(int masterIndex, int layoutSize)
	{
        TraceLog.logPair(masterIndex,"[In][OnPptDrawMasterLayoutBitmap] masterIndex : ",layoutSize,", pageNumber : ","EvNative");
		if(mEvSlideLayoutThumbnailListener != null)
			mEvSlideLayoutThumbnailListener.OnPptDrawMasterLayoutBitmap(masterIndex, layoutSize);
        CMLog.i("EvNative","[Out][OnPptDrawMasterLayoutBitmap]");
	}

	private Bitmap OnPptGetSlidesBitmap(int success, int pageNo, int width, int height, int bitmapConfig, boolean isThumb, String strTitle)
	{
        CMLog.i("EvNative","[In/Out][OnPptGetSlidesBitmap] result : "+success+", pageNumber : "+pageNo+", width : " + width + ", height : " + height
                +", bitmapConfig : " + bitmapConfig + ", isHideSlide : "+isThumb+", slideTitle : " + strTitle);

		if(mSlideListener != null) {
			// success becomes a boolean by comparison with 1, so any other value, including 2,
			// counts as failure. bitmapConfig is only logged.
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
        TraceLog.logPair(pageNo,"[In][OnPptDrawSlidesBitmap] pageNumber : ",layoutSize,", subType : ","EvNative");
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

        // The effect-end value is forwarded as the new index through onIndexChanged.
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
        AppUtils.logAppended(new StringBuilder("[In][OnPPTUndoRedoMode] action : ").append(result).append(", pageList : "), sel_page != null ? Arrays.toString(sel_page) : "null", "EvNative");
		// The page list may be null. It is passed on as is after logging.
		if(mSlideListener != null)
			mSlideListener.OnPPTUndoRedoMode(result, sel_page);
        CMLog.i("EvNative","[Out][OnPPTUndoRedoMode]");
	}

	private void OnPptSlideDelete(int[] sel_page)
	{
        AppUtils.logAppended(new StringBuilder("[In][OnPptSlideDelete] pageList : "), sel_page != null ? Arrays.toString(sel_page) : "null", "EvNative");
		if(mSlideListener != null)
			mSlideListener.OnPptSlideDelete(sel_page);
        CMLog.i("EvNative","[Out][OnPptSlideDelete]");
	}

	private void OnPptSlideexInsert(int[] pageList)
	{
        AppUtils.logAppended(new StringBuilder("[In][OnPptSlideexInsert] pageList : "), pageList != null ? Arrays.toString(pageList) : "null", "EvNative");
		// Forwarded to the listener's OnPptSlideInsert with the same page list.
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
		// The presentation listener takes precedence. When it is set, the PDF listener never sees
		// the link.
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
        // Alternate int arguments are flags, and each nonzero value becomes true. For example,
        // flag1 = 2 gives true and flag3 = 0 gives false. The float and remaining int arguments
        // keep their positions.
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
		// AnnotationState.annotItem keeps its previous value.
		if(mPdfListener != null && annot_item != null) {
            AnnotationState.getInstance();
            AnnotationState.annotItem = annot_item;
            mPdfListener.OnSetAnnotation(annot_item);
		}
	}

	private void OnPDFCreateAnnotation(int nResult, EV.PDF_ANNOT_ITEM Item)
	{
		// nResult is not passed on, and a null item is dropped.
		if(mPdfListener != null && Item != null)
			mPdfListener.OnPDFCreateAnnotation(Item);
	}

	private void OnPDFPenComplete()
	{
		// Pen completion is answered by issuing ICreatePDFPendraw back to the engine straight
		// away. No listener takes part.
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
		// Only the text reaches the sheet listener. The isCurrentEditSheet flag is only logged.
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


/********************* 비트맵 복사 콜백 **********************/

	@Deprecated
	private void ReleaseScreenBitBlock()
	{
		return;
	}

	@Deprecated
	private void ReleaseExtBitmap()
	{
		return;
	}

	private boolean UpdateOffsetScreenBitBlock( int offset, int nScreenType, int nImageType, int x, int y, int width, int height, int bufW, int bufH, int left, int top, int right, int bottom )
	{
		return false;
	}

/***********************************************************/


    @Deprecated
    private void OnSetSparkGroupEnable( boolean bGroup, boolean bTableStyle)
    {
    	return;
    }

	private void OnTableTTSInfo(int tableType, int CellCountInRow, int[] TTSInfo)
	{

	}


/*********************** 공동편집 **********************/

	private void OnSyncCollaborationCmdListComplete(int nCmdCount, int nSeqNum)
	{

	}

/***********************************************************/


	private void OnShowKeypad()
	{

	}


/********************* Timer **********************/

	/**
	 * 타이머 시작을 인터페이스에 전달한다.
	 *
	 * @return void
	 */
	private void OnTimerStart() {
		// Timer requests go to the engine interface; without one they are dropped.
		if (mInterface != null)
			mInterface.OnTimerStart();
	}

	/**
	 * 타이머 중지를 인터페이스에 전달한다.
	 *
	 * @return void
	 */
	private void OnTimerStop() {
		if (mInterface != null)
			mInterface.OnTimerStop();
	}

/***********************************************************/


	/**
	 * PPT 슬라이드 페이지 리스트가 들어온다.
	 *
	 * @param	EV.PPTSLIDE_PAGE_LIST: 슬라이드 페이지 리스트
	 * @return	void
	 */
	private void OnSlidePageUpdate(EV.PPTSLIDE_PAGE_LIST sCustomShowPageItemInfo)
	{

	}

	private void OnSlideCustromShow()
	{

	}

	private void OnThemeLoadComplete()
	{

	}

	private void OnThemeLoadStart()
	{

	}

	private void OnShapeDrawModeEnd(int nShapeType)
	{

	}

	private void OnTotalLoadComplete() {

		CMLog.d("EvNative", "[In][OnTotalLoadComplete]");

		// onEditorFocusGained is sent before the config refresh, so the view listener cannot rely
		// on the page count refreshed just afterwards.
		if(mViewListener != null)
			mViewListener.onEditorFocusGained();
		int nTotalPages = 0;
		if(mInterface != null) {
			IGetConfig( mInterface.EV().getConfigInfo() );
			// The total page count is read right after IGetConfig fills the shared config struct.
			// It stays 0 when no engine interface exists.
			nTotalPages = mInterface.EV().getConfigInfo().nTotalPages;
		}

		IUserExtractText extractTextListener = InterfaceManager.getInstance().getSdkInterface().mIUserExtractText;
		// The SDK extractor hears the total page count whether or not a view listener exists.
		if(extractTextListener != null)
			extractTextListener.onTotalLoadComplete(nTotalPages);

		CMLog.i("EvNative", "[Out][OnTotalLoadComplete]");
	}

	private void OnTerminate()
	{
		CMLog.d("EvNative", "[In][OnTerminate]");
		if (mViewListener != null)
			mViewListener.notifyEditorUpdate();
		CMLog.i("EvNative", "[Out][OnTerminate]");
	}

	/**
	 * 편집 내용이 Undo/Redo 되었을 때 호출된다.
	 * 변경된 페이지 리스트의 처음과 마지막 페이지를 액티비티 이벤트로 전달한다.
	 */
	private void OnUndoOrRedo(boolean bUndo, int nAction, int[] aPageList)
	{
		AppUtils.logAppended(new StringBuilder("[In][OnUndoOrRedo] isUndo : ").append(bUndo).append(", action : ").append(nAction)
				.append(", pageList : "), aPageList != null ? Arrays.toString(aPageList) : "null", "EvNative");
		if (mEditListener != null)
		{
			int nStartPage;
			int nEndPage;
			// A null or empty list gives pages 0 and 0. For example, [3, 5, 9] gives start 3 and
			// end 9; pages in between are not sent.
			if (aPageList != null && aPageList.length > 0)
			{
				nStartPage = aPageList[0];
				nEndPage = aPageList[aPageList.length - 1];
			}
			else
			{
				nStartPage = 0;
				nEndPage = 0;
			}
			// mEditListener must be a DocEditFunction; any other EvEngineListener throws
			// ClassCastException here.
			DocViewPresenter dispatcher = (DocEditFunction) mEditListener;
			PhBaseDefine.ActivityMsg msg = PhBaseDefine.ActivityMsg.ON_UNDO_OR_REDO;
			// The undo flag travels as a boxed Boolean in the extra parameters array.
			Object[] params = {bUndo};
			// The last numeric argument is always 0.
			dispatcher.viewerFragment.onActivityEvent(msg, nAction, nStartPage, nEndPage, 0, params);
		}
		CMLog.i("EvNative", "[Out][OnUndoOrRedo]");
	}

	@Deprecated
	private void OnSpuitColor(int nAction, long spuitColor)
	{
		CMLog.i("EvNative", "[In/Out][OnSpuitColor] EEV_HID_ACTION : " + nAction + ", spuitColor : " + spuitColor);
	}


/********************* word **********************/

	private void OnTableCellSeparate(int nRow, int nCol)
	{
		if (mWordListener != null)
			mWordListener.onTableCellSeparate(nRow, nCol);
	}

	private void OnTextToSpeachString(String strText, int nLength)
	{
		// Both the word and the PDF listener receive the text when both are set. nLength is not
		// passed on.
		if (mWordListener != null)
			mWordListener.onTextToSpeechString(strText);
		if (mPdfListener != null)
			mPdfListener.onTextToSpeechString(strText);
	}

	private void OnTrackReviewModeInfo(int nMode)
	{
		if (mWordListener != null)
			mWordListener.onTrackReviewModeInfo(nMode);
	}

	@Deprecated
	private void OnWordCellDeleteMode()
	{

	}

	@Deprecated
	private void OnWordCellInsertMode()
	{

	}

	@Deprecated
	private void OnWordMemoViewMode(String strMemo, int nIndex)
	{

	}

	@Deprecated
	private void OnWordMultiSelectCellMode()
	{

	}

	@Deprecated
	private void OnWordOneSelectCellMode()
	{

	}

/***********************************************************/


/********************* pdf **********************/

	private void OnUpdateAnnotation(int nType, EV.PDF_ANNOT_ITEM item)
	{

	}

	private void OnUrlImageRequest(EV.URL_IMAGE image)
	{

	}

	private void OnWidgetChoiseAnnotationClicked(int nType, long lAnnotHandle, int nIndex, boolean bMultiSelect)
	{

	}

	private void OnWidgetTextAnnotationClicked(String strText, long lAnnotHandle)
	{

	}

/***********************************************************/


/********************************* sheet ************************************/

	private void OnSetRangeInputFieldText(String strText)
	{
		if (mSheetListener != null)
			mSheetListener.onSetRangeInputFieldText(strText);
	}

	private void OnSetSheetScrollIInfo(int nInfoType, int nStartX, int nStartY, int nWidth, int nHeight)
	{

	}

	private void OnSheetAllCommentDisplay(int nResult)
	{

	}

	@Deprecated
	private void OnSheetAllFindStart(int nResult)
	{

	}

	@Deprecated
	private void OnSheetApplyDefinedName(int nResult)
	{

	}

	/**
	 * The four parallel filter arrays are forwarded unchanged; their lengths are not checked here.
	 */
	private void OnSheetAutoFilterContext(int[] aFilterIndex, int[] aFilterRect, int[] aFilterState, int[] aFilterType)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterContext(aFilterIndex, aFilterRect, aFilterState, aFilterType);
	}

	@Deprecated
	private void OnSheetAutoFilterIndexCellRect(int[] aCellRect)
	{

	}

	private void OnSheetAutoFilterMenu(int nHandleId, int nFocusIndex, String[] aItemTitle, boolean[] aIsFixedInfo,
			boolean[] aIsCheckedInfo, int nItemCount, int[] aCellPositionInfo)
	{
		// The older form has no duplicate counts, so null fills the last slot. The Ex form fills
		// it from the info struct.
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterMenu(nHandleId, nFocusIndex, aItemTitle, aIsFixedInfo, aIsCheckedInfo,
					nItemCount, aCellPositionInfo, null);
	}

	private void OnSheetAutoFilterMenuEx(EV.SHEET_AUTOFILTER_MENU_INFO info)
	{
		// The info struct is unpacked field by field, so it must be non-null whenever a sheet
		// listener is set.
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterMenu(info.nHandleId, info.nFocusIndex, info.aItemTitle, info.aIsFixedInfo,
					info.aIsCheckedInfo, info.nItemCount, info.aCellPositionInfo, info.aDuplicateCount);
	}

	private void OnSheetAutoFilterStartStateCallBack(int nState)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterStartStateCallBack(nState);
	}

	private void OnSheetAutoFilterStatusChanged(int nStatus)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetAutoFilterStatusChanged(nStatus);
	}

	private void OnSheetCellCannotEdit(int nType, boolean bShowMessage)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetCellCannotEdit(nType, bShowMessage);
	}

	private void OnSheetCellEndEdit()
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetCellEndEdit();
	}

	@Deprecated
	private void OnSheetCellMoveCommandResult(int nResult)
	{

	}

	private void OnSheetCellStartEdit()
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetCellStartEdit();
	}

	private void OnSheetCircularReferenceWarning()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetCircularReferenceWarning();
	}

	private void OnSheetClipboardClearResult(int nResult)
	{

	}

	private void OnSheetCommentDisplay(int nResult)
	{

	}

	private void OnSheetCommonErrors(String strError)
	{

	}

	private void OnSheetDataRangeInputRect(int nRangeCount, int[] aRangeRect, int[] aRangeColor)
	{
		// The range count, rectangles and colours reach onSheetDateRangeInputRect unchanged.
		if (mSheetListener != null)
			mSheetListener.onSheetDateRangeInputRect(nRangeCount, aRangeRect, aRangeColor);
	}

	private void OnSheetDataValidationAnswerError(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetDataValidationAnswerError(nResult);
	}

	private void OnSheetDataValidationDropDownInput(int nIndex)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetDataValidationDropDownInput(nIndex);
	}

	private void OnSheetDataValidationError(short nErrorStyle, String strTitle, String strMessage)
	{
		// Error style, title and message pass through unchanged.
		if (mSheetListener != null)
			mSheetListener.OnSheetDataValidationError(nErrorStyle, strTitle, strMessage);
	}

	private void OnSheetDataValidationMenu(String[] aItems, int[] aRect, int nCount)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetDataValidationMenu(aItems, aRect, nCount);
	}

	private void OnSheetDataValidationSetPaint(boolean bPaint)
	{

	}

	private void OnSheetDeleteAll(int nResult)
	{

	}

	private void OnSheetDeleteContent(int nResult)
	{

	}

	@Deprecated
	private void OnSheetDeleteDefinedName(int nResult)
	{

	}

	@Deprecated
	private void OnSheetDeleteDuplicatedTableRow(int nResult)
	{

	}

	private void OnSheetDeleteFormat(int nResult)
	{

	}

	private void OnSheetDeleteTableRowCol(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetDeleteTableRowCol(nResult);
	}

	private void OnSheetDynamicLoading(int nState)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetDynamicLoading(nState);
	}

	private void OnSheetEdit(int nEditStatus, int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetEdit(nEditStatus, nResult);
	}

	private void OnSheetEditBlock()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetEditBlock();
	}

	@Deprecated
	private void OnSheetEditDefinedName(int nResult)
	{

	}

	@Deprecated
	private void OnSheetErrorCheck(int nErrorType, int nLeft, int nTop, int nRight, int nBottom, String strError)
	{

	}

	private void OnSheetFilterCommandResult(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetFilterCommandResult(nResult);
	}

	private void OnSheetFocus()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetFocus();
	}

	private void OnSheetFormulaErrorPopupMenuPositionInfo(EV.SHEET_FORMULA_ERROR_POPUP_MENU_POSITION position)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetFormulaErrorPopupMenuPositionInfo(position);
	}

	private void OnSheetFormulaRangeRect(int nRangeCount, int[] aRangeRect, int[] aRangeColor)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetFormulaRangeRect(nRangeCount, aRangeRect, aRangeColor);
	}

	private void OnGarroZo(int nEditorStatus, int nFunctionError, int nErrorCode)
	{
		// One log line is built with the editor status, function error and error code, and the
		// same three values then go to the sheet listener.
		TraceLog.appendAndLog(AppUtils.buildDescriptor(nEditorStatus, "[In][OnGarroZo] EEV_SHEET_EDITOR_STATUS : ", nFunctionError,
				", EEV_SHEET_FUNCTION_ERROR : ", ", EEV_SHEET_FUNCTION_ERROR_CODE : "), nErrorCode, "EvNative");
		if (mSheetListener != null)
			mSheetListener.onGarroZo(nEditorStatus, nFunctionError, nErrorCode);
		CMLog.i("EvNative", "[Out][OnGarroZo]");
	}

	private void OnSheetGetHiddenRowColList(EV.SHEET_ROW_COL_HIDDEN_STATE state)
	{

	}

	private void OnSheetGetPivotFieldListInfo(EV.PIVOT_TABLE_FIELD_LIST list)
	{

	}

	private String OnSheetGetResImagePath(int nResId)
	{
		return null;
	}

	private void OnSheetGoToCell(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetGoToCell(nResult);
	}

	private void OnSheetHeaderFooterPreview(Bitmap bitmap)
	{
		CMLog.d("EvNative", "[In][OnSheetHeaderFooterPreview]");
		if (mEvSheetHeaderFooterThumbnailListener != null)
			mEvSheetHeaderFooterThumbnailListener.OnSheetHeaderFooterPreview(bitmap);
		CMLog.i("EvNative", "[Out][OnSheetHeaderFooterPreview]");
	}

	private void OnSheetHyperlinkTooltip(int[] aRect, String strTooltip)
	{

	}

	private void OnSheetIncludeCustomXml()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetIncludeCustomXml();
	}

	private void OnSheetInputField(int nType, int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetInputField(nType, nResult);
	}

	private void OnSheetInsertDeleteCellResult(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetInsertDeleteCellResult(nResult);
	}

	private void OnSheetInsertTable(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetInsertTable(nResult);
	}

	private void OnSheetInsertTableRowCol(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetInsertTableRowCol(nResult);
	}

	@Deprecated
	private void OnSheetMakeSelectionDefinedName(int nResult)
	{

	}

	private void OnSheetMemoNavigate(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetMemoNavigate(nResult);
	}

	@Deprecated
	private void OnSheetNewDefinedName(int nResult)
	{

	}

	private void OnSheetNextCommentSearchFinish()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetNextCommentSearchFinish();
	}

	private void OnSheetOperationState(int nOperation, int nState)
	{

	}

	private void OnSheetPartialLoad(int nState)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetPartialLoad(nState);
	}

	@Deprecated
	private void OnSheetPasteDefinedName(int nResult)
	{

	}

	private void OnSheetPivotFieldListInfoChanged()
	{

	}

	private void OnSheetPivotFilterMenu(int nHandleId, String strFieldName, int nFocusIndex, String[] aItemTitle,
			boolean[] aIsFixedInfo, boolean[] aIsCheckedInfo, int nItemCount, int[] aCellPositionInfo)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetPivotFilterMenu(nHandleId, strFieldName, nFocusIndex, aItemTitle, aIsFixedInfo,
					aIsCheckedInfo, nItemCount, aCellPositionInfo);
	}

	private int OnSheetPivotNotification(int nType)
	{
		return 0;
	}

	private void OnSheetPivotPageFilterSelected(Rect rect, int nIndex, EV.PIVOT_PAGE_FILTER filter)
	{

	}

	private void OnSheetPivotRCFilterSelected(Rect rect, EV.SHEET_PIVOT_R_C_FILTER_BUTTON button)
	{

	}

	private void OnSheetPivotSelected(boolean bSelected, boolean bEditable)
	{

	}

	private void OnSheetPivotTableInDocument(boolean bInDocument, boolean bEditable)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetPivotTableInDocument(bInDocument, bEditable);
	}

	private void OnSheetPivotTableInDocumentPossible()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetPivotTableInDocumentPossible();
	}

	private void OnSheetPressAutoFilterButton(int nIndex)
	{

	}

	private void OnSheetPrevCommentSearchFinish()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetPrevCommentSearchFinish();
	}

	@Deprecated
	private void OnSheetPrintArea(int nResult)
	{

	}

	private void OnSheetProtection(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetProtection(nResult);
	}

	private void OnSheetProtectionSheetCannotEdit(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetProtectionSheetCannotEdit(nResult);
	}

	private void OnSheetResizeTable(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetResizeTable(nResult);
	}

	private void OnSheetSetAlignmentEx(int nAlign)
	{

	}

	private void OnSheetSetCellFormat()
	{

	}

	private void OnSheetSetHyperLinkResult(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetSetHyperLinkResult(nResult);
	}

	@Deprecated
	private void OnSheetSetTableInfo(int nResult)
	{

	}

	private void OnSheetSort(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.onSheetSort(nResult);
	}

	private void OnSheetSparkLineResult(int nResult)
	{

	}

	private void OnSheetStatusBarFuncData(String strSum, int nCount, int nNumCount, String strAverage, String strMin, String strMax)
	{
		// All six status bar values pass through unchanged.
		if (mSheetListener != null)
			mSheetListener.OnSheetStatusBarFuncData(strSum, nCount, nNumCount, strAverage, strMin, strMax);
	}

	private void OnSheetTabChanged()
	{
		if (mSheetListener != null)
			mSheetListener.onSheetTabChanged();
	}

	private void OnSheetTableTotalsRow(int nResult)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetTableTotalsRow(nResult);
	}

	private void OnSheetTableTotalsRowMenu(Rect rect, int nFunction)
	{
		if (mSheetListener != null)
			mSheetListener.OnSheetTableTotalsRowMenu(rect, nFunction);
	}

	private void OnSheetWorkbookProtection(int nResult)
	{

	}

	/**
	 * 콘텐츠 URI를 열어 엔진이 읽을 수 있는 /proc/self/fd 경로를 반환한다.
	 * fopen 모드 문자열을 ContentResolver 모드로 바꾸어 연다.
	 *
	 * @param	uriPath : 열 URI 문자열
	 * @param	orgMode : 엔진이 요청한 fopen 모드
	 * @return	fd 경로, 실패 시 ""
	 */
	private String OpenUriPath(String uriPath, String orgMode)
    {
	    CMLog.d("EvNative", "[In][OpenUriPath] strUriString : " + uriPath + ", strOrgMode : " + orgMode );

	    String strMode = orgMode;
	    // The mode mapping differs from GetAvailablePath. Here "rb" becomes "r", while "rw", "wb"
	    // and "wb+" become "rwt", which truncates the target. For example, "wb" gives "rwt" here
	    // but "rw" in GetAvailablePath. Other modes pass through unchanged.
	    if(orgMode.compareTo("rb") == 0 )strMode = "r";
	    if(orgMode.compareTo("rw") == 0 || orgMode.compareTo("wb") == 0 || orgMode.compareTo("wb+") == 0)
	    	strMode = "rwt";
	    // Append-update "ab+" is opened as "wa", the ContentResolver append mode.
	    if(orgMode.compareTo("ab+") == 0)
			strMode = "wa";
	    // uriPath must be a complete URI string; Uri.parse accepts any string without checking it.
	    Uri uri = Uri.parse(uriPath);
	    int nToken = 0;
	    try {
			// The descriptor is kept open, so the returned /proc/self/fd path stays valid for the
			// engine. Nothing in this method closes it.
			ParcelFileDescriptor fd = mContext.getContentResolver().openFileDescriptor(uri, strMode);
			if(fd!=null) {
				nToken = fd.getFd();
			}else {
				// A null descriptor and a missing file both give the empty string, never null.
				return "";
			}
		} catch (FileNotFoundException e) {
			CMLog.trace(e.getStackTrace());
			return "";
		}
	    return  "/proc/self/fd/" + nToken ;
    }

/***********************************************************/


/*********************** spellcheck  *********************************/

	/**
	 * 스펠 체크 결과를 리스너에 전달한다.
	 */
	private void OnSpellCheck(String strText, int nLen, int nListID, int nActionIndex, int ruleZoneType, int isContainNote, int nPara, int nChar, int isCloseOrOpen) {

		// The log labels name the argument slots by position. The listener gets all nine arguments
		// unchanged.
		StringBuilder builder = new StringBuilder("[In][OnSpellCheck] text : ");
		builder.append(strText);
		builder.append(", length : ");
		builder.append(nLen);
		builder.append(", classID : ");
		AppUtils.appendFields(builder, nListID, ", pageNumber : ", nActionIndex, ", objectID : ");
		AppUtils.appendFields(builder, ruleZoneType, ", noteNumber : ", isContainNote, ", paraIndex : ");
		AppUtils.appendFields(builder, nPara, ", colIndex : ", nChar, ", isDraw : ");
		TraceLog.appendAndLog(builder, isCloseOrOpen, "EvNative");

		if (mSpellCheckListener != null) {
			mSpellCheckListener.onSpellCheck(strText, nLen, nListID, nActionIndex, ruleZoneType, isContainNote, nPara, nChar, isCloseOrOpen);
		}

		CMLog.i("EvNative", "[Out][OnSpellCheck]");
	}	

	// Checks the optional native APIs
	private void checkNativeAPI() {
		// Each name is registered as enabled, and the boolean each call returns is ignored. Names
		// are plain strings, so a misspelled name still compiles.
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

	private void makeFontList() {
		// listFiles returns null when the directory cannot be read. The method then returns early
		// and leaves mFontPathList as it was, which is null on the first call.
		File[] fileList = new File("/system/fonts/").listFiles();
		if (fileList == null) {
			CMLog.e("EvNative", "[makeFontList] font list is null");
			return;
		}

		// Substring patterns in priority order. Matching fonts are added group by group in this
		// order, so all matches of an earlier pattern come before those of later ones.
		String[] finder = { "roboto-regular", "notosans",
							"nanum", "samsung", "sec",
							"hanumannew", "udgothic-regular", "udgothic-italic",
							"lohit", "thai", "gp", "arab",
							"mtlmr3m",
							"droids",
							"droidnask"
		};

		ArrayList<File> fileArray = new ArrayList<>(Arrays.asList(fileList));
		CMLog.d("EvNative", "[makeFontList] system font count : " + fileArray.size());

		ArrayList<String> fontPathList = new ArrayList<>();
		ArrayList<String> emojiList = new ArrayList<>();
		ArrayList<File> removeList = new ArrayList<>();
		// size of the largest emoji font so far; it goes first in the list
		long largest = 0L;
		for (File file : fileArray) {
			String fileName = file.getName().toLowerCase();
			String fullPath = file.getAbsolutePath();
			// ignore bold fonts
			if(B2BConfig.COMPANY != B2BConfig.COMPANY_LIST.KB_VIEWER) {
				if( fileName.contains("bold") || fileName.contains("lindseyforsamsung-regular") ||
					fileName.contains("notosansmongolian-regular") ) {
					removeList.add(file);
					continue;
				}
			}
			// Emoji fonts are set apart from the main list. A file larger than every earlier emoji
			// file goes to the front, and any other goes to the back. Sizes 5, 3 and 8 give [8, 5,
			// 3], so the largest is always first.
			if( fileName.contains("emoji") ){
				long nEmojiSize = file.length();
				if( largest < nEmojiSize ) {
					largest = nEmojiSize;
					emojiList.add(0, fullPath);
				}
				else {
					emojiList.add( fullPath);
				}
				removeList.add( file );
			}
		}

		if(!removeList.isEmpty()) {
			// Removed in one pass after the loop, because removing from fileArray inside the
			// for-each would throw ConcurrentModificationException.
			fileArray.removeAll(removeList);
			removeList.clear();
		}

		// When that ordering is enabled, extra configured fonts go first. Empty entries and paths
		// that do not exist are skipped.
		if( B2BConfig.USE_ExtraFontOrderFirst() ) {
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
		if( B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.KB_VIEWER )
		{
			// For the special COMPANY value, each remaining system font is kept in the order
			// listFiles returned it, and paths already added are skipped.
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
			// The outer loop over patterns fixes the order. A file that matches several patterns
			// is added once, at its first pattern, and a file that matches none is left out. For
			// example, "NotoSansCJK-Regular.ttc" joins the "notosans" group.
			for (String fontFinder : finder) {
				for (File file : fileArray) {
					String fileName = file.getName().toLowerCase();
					String fullPath = file.getAbsolutePath();
					// for matching capital letter
					String compareStr = fontFinder;
					// Each pattern is embedded in a regular expression with (?i), so a regex
					// metacharacter inside a pattern would change the match. The listed patterns
					// contain only letters and hyphens.
					if (fileName.matches("(?i).*" + compareStr + ".*")) {
						if (!fontPathList.contains(fullPath)) {
							fontPathList.add(fullPath);
						}
					}
				}
			}
		}

		if( !emojiList.isEmpty() ){
			// Emoji fonts follow the matched system fonts, largest first.
			fontPathList.addAll(emojiList);
		}


		if( B2BConfig.USE_ExtraFont() )
		{
			// Files from the extra fonts directory are appended. A file whose path contains
			// "DefaultFont" is instead inserted at index 0, ahead of everything, including extra
			// fonts placed first above. No duplicates are removed here.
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

		// When extra fonts were not placed first, they are appended last, with the same empty and
		// existence checks.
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
		// Copied into a new array that replaces any earlier list, so a repeated call rebuilds the
		// list from scratch.
		mFontPathList = new String[size];
		for (int i = 0; i < size; i++) {
			mFontPathList[i] = fontPathList.get(i);
		}
		int i = 0;
		for (String a : mFontPathList) {
			CMLog.i("EvNative", "Font["+ (i++) + "] = " + a);
		}
	}

	// for Secure
	public void CreateBufferFile(String fileName, int nFileSize, boolean isPdf) {
		CMLog.d("EvNative", "[In][CreateBufferFile] fileName : " + fileName + ", size : " + nFileSize + ", isPdfExported : " + isPdf);

		ISecureFile iSecureFile = InterfaceManager.getInstance().getSdkInterface().mISecureFile;
		if( iSecureFile != null) {
			// The PDF flag is set before the SAVE transfer is prepared. Without an ISecureFile
			// only the log lines run.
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
			// isOpen selects which transfer ends: READ for an open, SAVE otherwise.
			if(isOpen) {
				iSecureFile.endFileTransfer(ISecureFile.IFT_MODE.READ, fileName);
				// no initialized interface to open the buffer with: free it and report the failure
				if ( mInterface == null || mInterface.isInit() == false )
				{
					CMLog.e("EvNative", "[In/Out][CloseBufferFile] IFreeMemoryFile" );
					IFreeMemoryFile();		//To Free Buffer
					OnLoadFail(-42);
					return;
				}
				else {
					// The open itself is posted to mSecureOpenHanlder. The handler calls
					// evNativeHandleMessage on its Looper's thread, and that method checks the
					// interface again before opening.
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

	/**
	 * Returns a boxed Integer rather than int, so a null result throws NullPointerException when a
	 * caller unboxes it.
	 */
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

	/**
	 * Called in this class only from checkNativeAPI, always with enable set to true.
	 */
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

	/**
	 * Also issued from OnPDFPenComplete, so each pen-complete event from the engine triggers this
	 * command.
	 */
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
		// Same refresh sequence as OnDrawBitmap: config, screen position, editor scroll and caret
		// are read into the shared EV structs. The editor mode is then applied only when an edit
		// listener exists. mInterface must be set.
		IGetConfig(mInterface.EV().getConfigInfo());
		IGetScreenPos(mInterface.EV().getScreenInfo());
		IGetScrollInfo_Editor(mInterface.EV().getScrollInfoEditor());
		IGetCaretInfo(mInterface.EV().getCaretInfo());
		if (mEditListener != null) {
			mInterface.ISetEditorMode_Editor(editorMode);
		}
		BitmapRenderer drawListener = this.mDrawListener;
		// 65535 means there is no bitmap to draw
		if (drawListener != null && bitmapType != 65535) {
			// The draw listener receives bitmapType and drawType in the event and scroll slots.
			// Update type and rect flag are 0, the rectangle is all zeros and alpha is true.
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
	 * Called from OnFinalizeComplete when memory-open is configured, and from both failure paths
	 * of the secure open, CloseBufferFile and evNativeHandleMessage.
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
	//==========================================================//
	// JNI functions
	//==========================================================//

    @Deprecated
    public native void IGetPageToBitmap(int nPageIndex, int nWidth, int nHeight);

    @Deprecated
    public native void IGetShapeEffect(EV.SHAPE_EFFECT shapeEffect);

    @Deprecated
    public native void IGetShapeEditInfo(EV.SHAPE_EDIT shapeEdit);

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

    /**
     * OnDrawBitmap and IDrawExtBitmap call this last in their refresh sequence, into the struct
     * from mInterface.EV().getCaretInfo().
     */
    public native void IGetCaretInfo(EV.CARET_INFO caretInfo);

    public native void IGetCaretMarkingInfo(EV.CARET_MARKING_INFO caretMarkingInfo);

    public native void IGetCaretPos(EV.CARET_POS caretPos);

    public native int IGetCellAlign();
    
    public native int IGetCellMarkingCount();
    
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

    @Deprecated
    public native void IGetChartSelectionElementListInfo(EV.CHART_SELECT[] chartSelect);

    public native EV.CHART_SELECT[] IGetChartSelectionElementListInfo();

    @Deprecated
    public native int IGetChartSeriesCount();

    public native boolean IGetChartSeriesCountInfo(EV.CHART_SERIES_COUNT seriesCount);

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

    public native EV.OBJECT_LISTS[] IGetCommentList(int nCount);

    public native String IGetCommentText();

    public native String IGetCommentTextAtPos(int x, int y);

    public native int IGetCompatibilityModeVersion();

    /**
     * Fills the passed struct in place: OnTotalLoadComplete reads nTotalPages from the same config
     * object right after this call. OnNewDoc, OnOpenComplete, OnPageMove and the draw refresh call
     * it before notifying listeners.
     */
    public native void IGetConfig(EV.CONFIG_INFO configInfo);
    
    public native int IGetCountBuiltinImages();

    public native boolean IGetCroppingMode();

    public native int IGetCurFrameCaptionFormatType(String captionLabel);

    public native String IGetCurFrameCaptionNumber(String captionLabel, int nFormatType);
    
    public native boolean IGetCurrentPosInfo(EV.CURRENT_CHAR_POS_INFO mCurrentPosInfo);

    public native int IGetCurrentSelectedCommentCount();

    public native int[] IGetCurrentSelectedCommentIndex(int nCount);

    public native int IGetCurrentSelectedObjectCount();

    @Deprecated
    public native void IGetCurrentSelectedObjectIndex(int[] indexes);

    public native int IGetCurrentSheetIndex();
    
    public native boolean IGetCurrentTableMaxRowColInfo_Editor(int[] row_col);

    @Deprecated
    public native int IGetCustomizeColorCount();

    public native int IGetDataValidationFormulaCheck(String formula1, String formula2, short nType, short nOperator);

    public native void IGetDataValidationInfo(EV.SHEET_DATAVALIDATION_INFO dataValidationInfo, boolean bFlag);

    public native boolean IGetDataValidationListButtonRange(Rect buttonRect);

    @Deprecated
    public native String IGetDateTimeString(int nFormat, int nLocale);

    @Deprecated
    public native int IGetDefinedNameCount(short nSheetIndex);

    @Deprecated
    public native EV.SHEET_DEFINED_NAMES[] IGetDefinedNameInfo(short nSheetIndex);
    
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
    
    public native long IGetInterfaceHandleValue();
    
    public native void IGetInvalidRect(EV.INVALID_DRAW_INFO invalidDrawInfo);
    
    public native boolean IGetIsSlideHide(int index);
    
    public native boolean IGetIsValidateScreenSlides();
    
    public native void IGetLastCommentText();

    @Deprecated
    public native int IGetLastOpenPageNumInfo();
    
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
    
    /**
     * OnGetPDFOutputWithAnnotation returns this value to the engine unchanged.
     */
    public native boolean IGetPDFAnnotationShow();
    
    public native String IGetPDFAuthor();
    
    public native int IGetPDFBookmarkCount(long handle);
    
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
    
    /**
     * Called first after the config in the draw refresh sequence, with the struct from
     * mInterface.EV().getScreenInfo().
     */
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
    
    public native EV.SHEET_TEXT_DELIMITER_STATE_LOCATION[] IGetSheetDelimiterLocation(EV.SHEET_TEXT_DELIMITER_STATE delimiterState);
    
    public native void IGetSheetEditCF(EV.SHEET_EDIT_CFS_INFO editCfsInfo);

    @Deprecated
    public native int IGetSheetEditorMode();

    @Deprecated
    public native int IGetSheetFormatCodeCount();

    @Deprecated
    native public String[]            IGetSheetFormatCodeList();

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
     * Returns a long, the same type that ISetInterfaceHandle and IDeleteInterfaceHandle take and
     * that IGetInterfaceHandleValue returns.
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

    /**
     * evNativeHandleMessage calls this with the parameters from mInterface.Ev.getOpenParam() once
     * a secure read has finished and the interface is initialized.
     */
    native public void               IOpen(EV.OPEN open);

    native public void               IOpenEx(EV.OPEN_EX openEx);

    /**
     * Returns a long. ICloseMFile, IGetLengthMFile, IReadMFile, ISeekMFile, ITellMFile,
     * ITruncateMFile and IWriteMFile all take a long for their file argument.
     */
    native public long IOpenMFile(String file_path, String fileID);

    native public void IPDFAnnotDataExport(String file_path, int pageNum);

    native public void IPDFAnnotDataImport(String file_path, int pageNum, ByteBuffer xdfItem);

    native public void IPDFApplySlideAnnot();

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

    native public void              IRangeInputStart(short sourceType);

    native public void              IRangeInputStartSetRange(short sourceType, String data);

    native public void            IRangeInputStop();

    native public void                  IReDraw();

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

    native public void ISavePDFFileMerge(String orgFilePath, String saveFilePath, ByteBuffer chartArray, int XFDItemSize);

    @Deprecated native public void ISaveThumbnailAt(int x, int y, int width, int height, int pageNumber, String fileName,int pageCount);

    native public void               IScroll(int nPage, int nPosition, int nMoveRatioX , int nMoveRatioY, int nMode);

    native public void            IScrollAndFitToWidth(int x, int y, int pageNumber);

    native public void              ISearchStart(String pszUTF8String, boolean bMatchCase, boolean bUseWildcard, boolean bWholeWord, boolean bMatchByte, boolean bReverse, int nStartPageNum, int nStartPos, int direction);

    native public void               ISearchStop();

    @Deprecated
    native public int                  ISeeetSetFitPageScale(int pageNumber, int isPivot);

    native public void           ISeeetSetFitUserScale(int scale);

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

	public native void ISetCollaborationCoworkersInfoList(EV.COLLABORATION_COWORKER[] coworkersInfo);

	public native void ISetCollaborationMode(int docType, String coworkerName, String docName, String coworkerColor, int hexColor, int collabMode);

	public native void ISetColors(int docType, int textColor, int backgroundColor);

	public native void ISetColumn(int docType, int columArea, boolean isFootnote, boolean isExtended, int[] colParams, int[] hcolParams);

	public native void ISetCommentBoxDrawing(boolean isNeedShow);

	public native void ISetCommentDrawing(boolean visibility);

	public native void ISetCommentDrawingMode(int mode);

	public native void ISetCommentPos(int params);

	public native void ISetCompBackColor(int docType, int startX, int startY, int endX, long compRed, long compGreen, int compBlue, int changedBlue, int bDisplayRedLine);

	@Deprecated
	public native void ISetCreateLinkMode();

	public native int ISetCroppingByShape(int docType, boolean bUpdate);

	public native void ISetCroppingMode(int docType, int mode, boolean isFixed);

	public native int ISetDataValidation(EV.SHEET_DATAVALIDATION_INFO info);

	public native boolean ISetDocAuthor(String author);

	public native void ISetDocumentOpenMode(int mode);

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
	 * ISetGridGuides is overloaded. Under JNI both overloads share the short symbol name, so the
	 * native side needs the long, signature-suffixed names to tell them apart.
	 */
	public native void ISetGridGuides(boolean bShowGrid, boolean bShowGuide, int nGridColor);

	/**
	 * Four-argument overload that adds a guide colour; as an overload it binds through its own
	 * signature-suffixed JNI name.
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

	public native boolean ISetInterfaceHandle(long ptr);

	@Deprecated
	public native void ISetLineNumber(int nDocType, int nLineNumDisplay, int nLineNumCountByType, int nLinesPerPage, int nLineNumRestartType);

	public native void ISetLineShape(int linePos, int color, int width, int style);

	public native void ISetLineSpace(int linespace);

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

	public native void ISetPenPosition(int[] scrollRangeNoad, int[] scrollRangeEd, int[] scrollStartRangeNoSD, int[] scrollStartRangeEd, int resutEventIndex);

	public native void ISetPenSize(int size);

	public native void ISetPenTransparency(int transparency);

	@Deprecated
	public native int ISetPgnumFormat(EV.PGNUM_FORMAT_INFO pgNumInfo);

	public native void ISetPictureRestore(short docType, boolean revicedFields);

	@Deprecated
	public native int ISetPptTextBoxColumn(EV.PPTTEXT_BOX_COLUMN column);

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

	public native void ISetReplace(String lParam, int wParam, int nRegionStartOffset, int isRegionDraw, String replaceText, int param1, int param2, int param3, int param4);

	public native int ISetResetUndoData();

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

	public native void ISetZoom(int dpi, EV.SET_ZOOM sz_flag);

	public native void IShapeInsertEx(int HDC, int ptX, int ptY, int reserved, int reserved2, int reserved3, int reserved4);
	
	public native boolean ISheetAppendUpperCellText();

	@Deprecated
	public native void ISheetApplyDefinedName(EV.SHEET_APPLY_DEFINED_NAME cmd);

	@Deprecated
	public native void ISheetAutoFilterEnable(int cmd);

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

    public native int ISheetGetAdvancedFilterContextRange(int nType, EV.SHEET_ADVACNED_FILTER_CONTEXT filterContext);

    public native void ISheetGetBorder(EV.SHEET_BORDER_INFO_EVENT borderInfo);

    @Deprecated
    public native void ISheetGetBorderDirectDrawColor(EV.COLOR_INFO colorInfo);

    @Deprecated
    public native long ISheetGetBorderDirectDrawStyle();

    @Deprecated
    public native int ISheetGetBorderDirectDrawType();

    @Deprecated
    public native void ISheetGetCalculationMode(EV.SHEET_CALCULATION_MODE calculationMode);

    @Deprecated
    public native int ISheetGetCellMultiFormatCount();

    @Deprecated
    public native void ISheetGetCellMultiFormatList(EV.SHEET_CELL_MULTIFORMAT[] formatList);

    public native int ISheetGetColumnDefaultWidth();

    @Deprecated
    public native String ISheetGetDefaultFont();

    public native String ISheetGetFileNameBySelection(boolean bSelection);

    @Deprecated
    public native void ISheetGetFillCellInfo(EV.SHEET_FILLCELL_INFO fillCellInfo);

    public native String ISheetGetFormulaPreview(EV.SHEET_FORMAT format);

    public native void ISheetGetHiddenRowColList(boolean bRow);

    @Deprecated
    public native int ISheetGetPivotFieldCount(int nPivotIndex, int nFieldType);

    @Deprecated
    public native String[] ISheetGetPivotFieldNames(int nPivotIndex);

    @Deprecated
    public native String[] ISheetGetPivotFields(int nPivotIndex, int nFieldType);

    @Deprecated
    public native String ISheetGetPivotTableAtts(int nPivotIndex, String szName, int nAttribute, String szValue);

    @Deprecated
    public native int ISheetGetPosition(String szPosition);

    @Deprecated
    public native int ISheetGetPrintOption();

    public native String ISheetGetPrintTitlesRange(boolean bRow, int nSheetIndex);

    public native int ISheetGetPrintTotalPage(int nType);

    @Deprecated
    public native int ISheetGetProtectedRangeCount();

    @Deprecated
    public native void ISheetGetProtectedRangeInfo(EV.PROTECTED_RANGES[] protectedRanges);

    @Deprecated
    public native void ISheetGetRangeCopyState(EV.RANGE_COPY_STATE copyState);

    @Deprecated
    public native boolean ISheetGetSortKeyInfo(short[] sortKeys);

    public native boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO sortingInfo);

    public native boolean ISheetGetSparkLineColorInfo(EV.SHEET_SPARKLINE_COLOR_INFO colorInfo);

    @Deprecated
    public native boolean ISheetGetSparkLineInfo(EV.SHEET_SPARKLINE_INFO sparkLineInfo);

    public native int ISheetGetStatusForDivideText();

    @Deprecated
    public native void ISheetGetTabColor(EV.COLOR_INFO colorInfo);

    @Deprecated
    public native int[] ISheetGetTabColorList();

    public native String ISheetGetTextBoxText();

    public native int ISheetGetViewMode();

    public native void ISheetGoToCell(String szCell, boolean bSelect);

    @Deprecated
    public native void ISheetGoToCellOption(int nType, boolean bNumbers, boolean bText, boolean bLogicals,
            boolean bErrors, boolean bBlanks, boolean bComments);

    @Deprecated
    public native void ISheetHideShow(int nType, int nMode);

    public native void ISheetHideShowOutlineGroup(int nType, int nLevel, int nIndex, boolean bRow, boolean bShow);

    public native void ISheetHideShowRowColList(boolean bRow, EV.SHEET_ROW_COL_HIDDEN_STATE hiddenState);

    public native void ISheetHyperLinkRun();

    public native void ISheetInputField(int nField, int nValue);

    public native void ISheetInputFuncStr(String szFunction);

    public native int ISheetInsertAllChart2(EV.CHART_CREATE_MODIFY chartInfo);

    public native void ISheetInsertCell(int nType, int nDirection);

    public native void ISheetInsertColumns(int nStartColumn, int nCount, int nOption);

    public native void ISheetInsertCommentText(String szComment);

    @Deprecated
    public native void ISheetInsertProtectedRange(EV.PROTECTED_RANGES[] protectedRanges);

    public native void ISheetInsertRows(int nStartRow, int nCount, int nOption);

    public native void ISheetInsertThreadedCommentReply(EV.INSERT_THREADED_COMMENT_REPLY commentReply);

    public native boolean ISheetIsClipboardData();

    public native int ISheetIsEnableClearAdvancedFilter(int nType);

    public native boolean ISheetIsExistFilterState();

    public native boolean ISheetIsObjClicked();

    public native boolean ISheetIsPossiblePageBreakEditing();

    public native boolean ISheetIsPossiblePageBreak_A();

    public native boolean ISheetIsPossiblePageBreak_IR();

    public native boolean ISheetIsSameObjSelected();

    public native boolean ISheetIsTextBox();

    public native boolean ISheetIsValidRangeInput(String szRange);

    public native boolean ISheetIsWholeCols();

    public native boolean ISheetIsWholeRows();

    @Deprecated
    public native void ISheetMakePivotFieldItems(int nFieldIndex);

    @Deprecated
    public native void ISheetMakePivotTable(int nType);

    @Deprecated
    public native void ISheetMakeSelectionDefinedName(boolean bTopRow, boolean bLeftColumn, boolean bBottomRow,
            boolean bRightColumn);

    public native void ISheetMerge(int nMergeType);

    @Deprecated
    public native void ISheetNewDefinedName(String szName, String szRange, String szScope, String szComment,
            boolean bEdit);

    public native void ISheetOpenViewModeChange(int nViewMode, int nLeft, int nTop, int nRight, int nBottom,
            int nOption);

    @Deprecated
    public native void ISheetPageBreak();

    @Deprecated
    public native void ISheetPasteDefinedName(String szName, boolean bList);

    public native int ISheetPivotDeferFieldEditEvent(int nEvent);

    @Deprecated
    public native void ISheetPivotFilterFixedItemCommand(int nCommand, String szItem);

    public native void ISheetPivotItemFilterCommand(int nFieldIndex, boolean[] checkedItems);

    public native int ISheetPivotTableCheckFieldEvent(int nFieldIndex, boolean bChecked);

    public native int ISheetPivotTableMoveFieldEvent(boolean bCopy, int nFromArea, int nFromIndex, int nToArea,
            int nToIndex);

    public native int ISheetPivotTableRemoveFieldEvent(int nArea, int nIndex);

    @Deprecated
    public native void ISheetPressAutoFilterButton(int nColumn, int nRow);

    @Deprecated
    public native void ISheetPrintArea(boolean bSet, boolean bClear, boolean bAdd, String szRange, boolean bAll);

    public native void ISheetRemoveHyperlink(short nType);

    public native void ISheetRowColumnSelect(boolean bRow);

    public native int ISheetSelectAllComment();

    public native void ISheetSelectedRowColHighlight(boolean bHighlight);

    public native int ISheetSetAdvancedFilterEvent(EV.SHEET_ADVANCED_FILTER advancedFilter);

    public native void ISheetSetAlignment(int nHorizontal, int nVertical, int nIndent, int nRotation);

    public native void ISheetSetAlignmentEx(EV.SHEET_ALIGNMENT alignment, boolean bApply);

    public native void ISheetSetAutoFormula(int nFormulaType);

    public native int ISheetSetBorder(EV.SHEET_BORDER_INFO_EVENT borderInfo);

    @Deprecated
    public native void ISheetSetBorderDirectDrawColor(EV.COLOR_INFO colorInfo);

    @Deprecated
    public native void ISheetSetBorderDirectDrawStyle(long nStyle);

    @Deprecated
    public native void ISheetSetCalculationMode(EV.SHEET_CALCULATION_MODE calculationMode);

    public native void ISheetSetCellFormat(EV.SHEET_CELL_FORMAT cellFormat);

    @Deprecated
    public native int[] ISheetSetCellSize(int nType, int nStart, int nEnd, int nSize, boolean bApply);

    public native int ISheetSetClearAdvancedFilter(int nType);

    public native void ISheetSetColor(EV.SHEET_COLOR sheetColor);

    public native void ISheetSetColumnDefaultWidth(int nWidth);

    @Deprecated
    public native void ISheetSetDefaultFont(String szFontName, int nFontSize, boolean bApply);

    public native boolean ISheetSetEditorFocus(boolean bFocus);

    @Deprecated
    public native void ISheetSetFitAuto(boolean bAuto);

    public native int ISheetSetFitPageScale(int nWidthPages, int nHeightPages);

    public native void ISheetSetFitUserScale(int nScale);

    public native void ISheetSetFormulaRangeColor(int[] rangeColors);

    public native void ISheetSetMoveActiveCell(int nDirection);

    public native int ISheetSetPageBreakEvent(int nEvent);

    @Deprecated
    public native void ISheetSetPageOrder(short nOrder);

    @Deprecated
    public native void ISheetSetPivotFieldCount(int nPivotIndex, int nFieldType, int nCount);

    @Deprecated
    public native void ISheetSetPivotFields(int nPivotIndex, int nFieldType, int nFieldIndex, int nValue);

    @Deprecated
    public native void ISheetSetPivotTableAtts(int nPivotIndex, String szName, int nAttribute, String szValue,
            String szExtra);

    @Deprecated
    public native void ISheetSetPrintOption(int nOption);

    public native void ISheetSetPrintTitles(boolean bRow, String szRange);

    public native void ISheetSetRowColSize(int nType, int nIndex, int nSize);

    public native void ISheetSetSelectionRange(String szRange);

    @Deprecated
    public native boolean ISheetSetSortFindList(int nIndex);

    @Deprecated
    public native void ISheetSetTabColor(EV.SHEET_COLOR sheetColor);

    public native void ISheetSetTextboxEditMode(int nMode);

    public native void ISheetSetTextboxText(String szText, int nLength);

    public native void ISheetSetViewMode(int nViewMode);

    public native int ISheetShowFormula(boolean bShow);

    public native void ISheetShowGrid(boolean bShow);

    @Deprecated
    public native void ISheetShowHeader(boolean bShow);

    public native void ISheetShowHideRowCol(int nType, int nStart, int nEnd);

    @Deprecated
    public native void ISheetShrinkFit(int nShrink);

    @Deprecated
    public native void ISheetSort(int nFirstKey, int nSecondKey, int nThirdKey, int nOrder);

    public native void ISheetSortExtend(EV.SORTING_INFO sortingInfo);

    public native void ISheetTableTotalsRow(int nType);

    @Deprecated
    public native void ISheetTextDirection(int nDirection, int nOption);

    public native void ISheetTextEditThreadedCommentReply(EV.TEXT_EDIT_THREADED_COMMENT_REPLY commentReply);

    public native int ISheetTextImportWizardEvent(EV.TEXT_IMPORT_WIZARD importWizard);

    public native int ISheetUpdatePrintGuideLine();

    public native void ISheetWrap(int nWrap);

    @Deprecated
    public native void IShowDocContent(boolean bShow, boolean bRefresh);

    @Deprecated
    public native void ISlideDeleteAllObject();

    @Deprecated
    public native void ISlideFromOutline(String szOutline);

    public native void ISlideManage(int nCommand, EV.PPTSLIDE_INSDEL slideInsDel);

    public native void ISlideNote(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native void ISlideNoteInput(int nPage, String szNote, int nLength);

    public native void ISlideObjInsert(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native void ISlideObjStart(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native int ISlideObjStartEx(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    @Deprecated
    public native void ISlideReplaceFont(String szFromFont, String szToFont);

    public native void ISlideShowContinue();

    public native void ISlideShowEnd(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native void ISlideShowHideCheck();

    public native void ISlideShowNoneGL(boolean bStart, int nWidth, int nHeight, boolean bLoop);

    public native void ISlideShowPlay(int nPage, int nWidth, int nHeight, boolean bEffect);

    public native void ISlideShowStart(EV.PPTSLIDE_PAGE_IMAGE pageImage);

    public native void ISpecialKey(int nKey, int nState, int nRepeat);

    public native void ISpellCheckReset();

    public native void ISpellCheckScreen(boolean bCheck);

    public native int ISpellCheckWrong(String szWord, int nObjectId, int nParagraphIndex, int nStart, int nEnd,
            int nLeft, int nTop, int nRight, int nBottom);

    public native int ISpellCheckWrongList(String[] words, int[] objectIds, int[] paragraphIndexes,
            int[] startPositions, int[] endPositions, int[] lineIndexes, int[] pageIndexes,
            int[] noteFlags, int nCount, int nOption);

    public native void IStopFlicking();

    public native void IStopSlideEffect(int nType);

    public native void ISyncCollaborationCmdList(String[] cmdList);

    public native void ITableAlign(int nAlign);

    public native void ITablePenCmd(int nCommand, boolean bDraw, int nStyle, int nWidth, int nColor, int nX, int nY,
            int nOption);

    @Deprecated
    public native void ITablePenCmdGet(int nCommand, EV.TABLE_PEN_CMD penCommand);

    @Deprecated
    public native void ITablePenCmdSet(EV.TABLE_PEN_CMD penCommand);

    public native void ITableToText(EV.TABLE_TO_TEXT tableToText);

    public native int ITellMFile(long hFile);

    public native void ITextToTable(EV.TEXT_TO_TABLE textToTable);

    @Deprecated
    public native void IThreadSuspend(int nSuspend);

    @Deprecated
    public native void IThumbnail(int nPage, int nWidth, int nHeight, int nType, int nOption);

    public native void ITimer();

    public native void ITransferFromMFile(long hFrom, long hTo,  int nType, int nSize);

    public native void ITransferToMFile(long hFrom, int nType, int nSize, long hTo);

    public native void ITruncateMFile(long hFile, int nSize);

    public native void IUpdateCollaborationContent(EV.COLLABORATION_CONTENT[] collabResult);

    public native int IVerifyTableRange(String szRange);

    @Deprecated
    public native boolean IWordConCurrent(EV.ConCurInfo conCurInfo, int nType);

    @Deprecated
    public native boolean IWordDropCap(EV.DROPCAPINFO dropCapInfo, int nType);

    @Deprecated
    public native void IWordGoTo(int nType, int nIndex, String szTarget);

    public native int IWriteMFile(long hFile, byte[] sBuffer, int nLength);

    @Deprecated
    public native void IZoomInOut(int nZoom, int nOption);

    @Deprecated
    public native boolean IsFragmentMemoyPageFlag();

    public native boolean IsLassoViewMode_Editor();

    public native int IsPenDrawFrameShow();

    public native int IsWebMode();

    /**
     * Returns the READ transfer result from the secure file, which the log labels as the size, or
     * 0 when no ISecureFile is set.
     */
    public int OpenBufferFile(String inputPath){
        CMLog.d("EvNative", "[In][OpenBufferFile] fileName : "+inputPath);
        int nResult = 0;
        ISecureFile iSecureFile = InterfaceManager.getInstance().getSdkInterface().mISecureFile;
        if(iSecureFile != null)
            nResult = iSecureFile.prepareFileTransfer(ISecureFile.IFT_MODE.READ, inputPath);
        CMLog.i("EvNative", "[Out][OpenBufferFile] fileName : "+inputPath+", size : "+nResult);
        return nResult;
    }

    public byte[] ReadBufferFile(String fileName) throws ABLIOException {
        CMLog.d("EvNative", "[In][ReadBufferFile] fileName : "+fileName);
        byte[] returnByte = null;
        ISecureFile iSecureFile = InterfaceManager.getInstance().getSdkInterface().mISecureFile;
        // Null when no ISecureFile is set. ABLIOException is declared and is not caught here.
        if(iSecureFile != null)
            returnByte = iSecureFile.readFileData(fileName);
        CMLog.i("EvNative", "[Out][ReadBufferFile] fileName : "+fileName+", bytes : "+(returnByte!=null ? returnByte.length : "null"));
        return returnByte;
    }
    public int WriteBufferFile(String fileName, byte[] byteArray, boolean islast) throws ABLIOException {
        CMLog.d("EvNative", "[In][WriteBufferFile] fileName : "+fileName+", buffer : "+(byteArray!=null ? byteArray.length : "null")+", isFinish : "+ islast);
        ISecureFile iSecureFile = InterfaceManager.getInstance().getSdkInterface().mISecureFile;
        // islast is forwarded unchanged. The full array length is returned as written even when no
        // ISecureFile is set.
        if(iSecureFile != null)
            iSecureFile.saveFileData(fileName, byteArray, islast);
        CMLog.i("EvNative", "[Out][WriteBufferFile] fileName : "+fileName+", buffer.length : "+byteArray.length);
        return byteArray.length;
    }
    public void SetPreViewListener(EvListener.PreviewListener listener) {
        mPreviewListener = listener;
    }

    public Observable getObjectPointsObservable() {
        return mObjectPointsObservable;
    }

    public void setClearListener() {
        // Clears the main and type-specific listeners, plus the spell check, table cell and PDF
        // widget listeners. The preview, annotation count, style, chart, header-footer, slide
        // layout, word text style and builtin images listeners keep their values.
        mEvPdfWidgetListener = null;

        mBaseListener = null;
        mDrawListener = null;
        mViewListener = null;
        mEditListener = null;

        mWordListener = null;
        mSlideListener = null;
        mSheetListener = null;
        mSlideShowListener = null;
        mPdfListener = null;
        mPdfPresentationListener = null;
        mSpellCheckListener = null;
        mTableCellListener = null;

    }

    public void setViewListener(ResStringProvider base, BitmapRenderer draw, EvEditorListener edit) {
        mBaseListener = base;
        mDrawListener = draw;
        mViewListener = edit;

        // mEditListener is set only when the view listener is also an EvEngineListener. Callbacks
        // that cast it to DocEditFunction need that exact type.
        mEditListener = mViewListener instanceof EvEngineListener ? (EvEngineListener) mViewListener : null;
    }
    public void setWordListener(EditorEventListener word, BitmapRenderer draw, EvEditorListener edit) {
        // The word listener is also the base listener that answers OnGetResStringID. Type setters
        // do not clear other areas' listeners: after setSheetListener and then setWordListener,
        // the sheet listener is still set.
        setViewListener(word, draw, edit);
        mWordListener = word;
    }

    public void setSheetListener(EvSheetListener sheet, BitmapRenderer draw, EvEditorListener edit) {
        // The sheet listener is also the base string provider for OnGetResStringID.
        setViewListener(sheet, draw, edit);
        mSheetListener = sheet;
    }

    public void setSlideListener(PptPageCallback evSlide, BitmapRenderer draw, EvEditorListener edit) {
        setViewListener(evSlide, draw, edit);
        mSlideListener = evSlide;
    }

    public void setPdfListener(EvViewListener view, BitmapRenderer draw, EvEditorListener edit) {
        setViewListener(view, draw, edit);
        mPdfListener = view;
    }

    public void setPdfPresentationListener(PdfHyperLinkListener eventListener, BitmapRenderer draw, EvEditorListener edit) {
        // The base listener becomes null, so OnGetResStringID then returns the empty string.
        setViewListener(null, draw, edit);
        mPdfPresentationListener = eventListener;
    }

    public void setSlideShowListener(IntCallback eventListener, BitmapRenderer draw, EvEditorListener edit) {
        // Clears the base listener as well, as the presentation setter does.
        setViewListener(null, draw, edit);
        mSlideShowListener = eventListener;
    }

    public void setSpellCheckListener(EngineSpellCheckListener spellListener) {
        mSpellCheckListener = spellListener;
    }

    public void setPdfAnnotListener(PdfAnnotationCountListener pdfAnnotListener) {
        mEvPdfAnnotListener = pdfAnnotListener;
    }

    public void setPdfWidgetListener(EvPdfAnnotListener pdfAnnotListener) {
        mEvPdfWidgetListener = pdfAnnotListener;
    }

    public void setTableCellListener(TableCellEqualListener tableListener) {
        mTableCellListener = tableListener;
    }

    public void setStyleThumbnailListener(ThumbnailCallback evStyleThumbListener){
        mEvStyleThumbListener = evStyleThumbListener;
    }

    public void setChartStyleThumbnailListener(ChartThumbnailListener chartStyleThumbnailListener) {
        mEvChartStyleThumbnailListener = chartStyleThumbnailListener;
    }

    public void setSheetHeaderFooterThumbnailListener(SheetHeaderFooterPreviewListener sheetHeaderFooterPreviewListener) {
        mEvSheetHeaderFooterThumbnailListener = sheetHeaderFooterPreviewListener;
    }

    public void setSlideLayoutThumbnailListener(PptMasterLayoutListener pptMasterLayoutListener) {
        mEvSlideLayoutThumbnailListener = pptMasterLayoutListener;
    }

    public void setWordTextStyleThumbnailListener(EvStylePreviewListener stylePreviewListener) {
        mEvWordTextStyleThumbnailListener= stylePreviewListener;
    }

    public void setBuiltinImagesListener(BuiltinImagesListener builtinImagesListener) {
        mBuiltinImagesListener = builtinImagesListener;
    }

    public void setThumbnailListener(ThumbnailListener thumbnailListener) {}

    /**
     * Its JNI symbol is built from the class name and this method name, so a rename changes the
     * native binding.
     */
    public native void setTempFolder(String szPath, long lSize);

    public Observable getCoreNotifyObservable() {
        return mCoreNotifyObservable;
    }

    public void evNativeHandleMessage(Message msg) {
        // The Message is not read. The document opens only when the interface is initialized and
        // open data exists. An initialized interface with no open data does nothing; an
        // uninitialized one frees the memory file and reports -42 through the logging-only
        // OnLoadFail.
        if(mInterface!= null && mInterface.isInit()){
            if(mInterface.Ev.mOpenData != null) {
                IOpen(mInterface.Ev.getOpenParam());
            }
        }else {
            CMLog.e("EvNative", "[In/Out][evNativeHandleMessage] IFreeMemoryFile");
            IFreeMemoryFile();
            OnLoadFail(-42);
        }
    }
}
