/*
 * Hosts a document editor fragment inside the caller's activity and passes header, footer,
 * watermark, clipboard and DRM requests on to the EvInterface engine. The constructor fills the
 * static path fields in CMDefine, sets up the engine and inflates the layout. OpenDocument and
 * NewDocument store the open type, path and activity. They then either show an unsaved-changes
 * popup or call processIntent, which posts processOpen or processNew to a Handler. Both write
 * extras into the activity's intent and call OpenFragment, which removes the previous fragment and
 * chooses a new one by file extension. For new documents, processNew starts TemplateActivity, and
 * its result returns through onActivityResult to NewTemplate, which opens the chosen file the same
 * way.
 */
package com.privenex.branovex.api;

import app.common.StringTemplates;

import app.dialog.listener.DialogClickListener;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleRegistry;

import app.dialog2.PhDialogFragment;

import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.document.baseframe.ActivityFragment;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.document.slide.PPTMainFragment;
import com.privenex.document.slide.SlideShowActivity;
import com.privenex.document.slide.SlideShowKeyListener;
import com.privenex.document.text.fragment.TextEditorFragment;
import com.privenex.document.view.DefaultViewFragment;
import com.privenex.document.viewer.ImageViewerFragment;
import com.privenex.document.viewer.RtfViewerFragment;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.template.TemplateActivity;
import com.privenex.branovex.R;
import com.privenex.porting.ActFragManager;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.IProgressCallback;
import com.privenex.sdk.IUpdatedDRMFileInfo;
import com.privenex.sdk.InterfaceManager;
import com.privenex.sdk.SdkInterface;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.KeyboardUtils;
import unnamed.Finishable;
import unnamed.AppUtils;

public class OfficeView extends RelativeLayout implements Finishable {

    private static final String LOG_CAT = "OfficeView";

	/**
	 * Static, so every instance shares it. setClipboardData keeps the value even when no document
	 * fragment is showing to receive it.
	 */
	public static String m_ClipBoardData = null;
	/**
	 * Static handle to one live instance; finalize clears it only while it still points at the
	 * instance being finalized.
	 */
	public static OfficeView mOfficeView = null;

	/**
	 * Static and shared by all instances. Once any open has passed through, every later
	 * OpenDocument or NewDocument call first checks for unsaved changes and may show the popup
	 * instead of opening.
	 */
	private static boolean m_isFirstOpen = true;

	/**
	 * -1 until an open is requested, 0 for open, 1 for new, and 2 after TemplateActivity returns a
	 * template file. processIntent sends 1 to processNew and every other value to processOpen;
	 * NewTemplate also copies it into the INTCMD extra.
	 */
	private int mOpenType;
	private String mFilePath;
    /**
     * Set only by the four-argument OpenDocument; the three-argument overload leaves the previous
     * value, and processOpen writes whatever is held here as key_fileURI.
     */
    private Uri mFileUri;
	/**
	 * Replaced by each entry point. Toasts, dialogs, activity launches and finalize all use it, so
	 * one of those entry points must run before them.
	 */
	private AppCompatActivity mAct;
	/**
	 * Set by isZeroBytePPT and handed to TemplateActivity as zero_byte_ppt_document, after which
	 * processNew clears it.
	 */
	private boolean mZeroBytePPT;

    /**
     * The single hosted fragment. OpenFragment replaces it; NewTemplate, removeOfficeView and
     * finalize remove it. It stays null after a pps or ppsx file opens, because those run in
     * SlideShowActivity rather than in a fragment.
     */
    private ActivityFragment officeFragment;

	/**
	 * Fired by finish() and by onActivityResult when SlideShowActivity (request 4186) returns,
	 * whatever its result code.
	 */
	public interface OnOfficeFinishedListener {
        void onOfficeFinished();
	}
	private OnOfficeFinishedListener mListener;

	/**
	 * 생성자
	 */
	public OfficeView(Context context) {
		this(context, null, 0);
	}

    public OfficeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. Because the CMDefine paths are static, each new instance
     * overwrites them with paths taken from its own context.
     */
    public OfficeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // -1 marks that no open has been requested yet.
        mOpenType = -1;

        CMLog.d(LOG_CAT, "BranoVex R version : [" + context.getString(R.string.office_version) + "]" );

        // The empty-name private dir, the Documents folder under internal files, the external
        // files dir (or its fallback) and the cache dir are stored as the four root paths.
        CMDefine.defaultPathA = context.getDir("", Activity.MODE_PRIVATE).toString();
        CMDefine.defaultPathB = context.getFilesDir().toString() + "/" + Environment.DIRECTORY_DOCUMENTS;
        // The internal files directory stands in when external storage is unavailable, because
        // getExternalFilesDir returns null then.
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir == null) {
            externalDir = context.getFilesDir();
        }
        CMDefine.defaultPathC = externalDir.toString() + "/";
        CMDefine.defaultPathD = context.getCacheDir().toString();
        CMLog.i(LOG_CAT, "[OfficeView] InternalRootPath : " + CMDefine.defaultPathA
                + "\nInternalFileRootPath : " + CMDefine.defaultPathB
                + "\nExternalFileRootPath : " + CMDefine.defaultPathC
                + "\nProviderRootPath : " + CMDefine.defaultPathD);

        // The engine's default office root is a private directory named "polaris", kept with a
        // trailing slash.
        CMDefine.officeRootDefault = context.getDir("polaris", Activity.MODE_PRIVATE).toString() + "/";

        CMDefine.browserRootBase = externalDir.toString() + "/";
        // Default provider path; registerSdkInterface can replace it with a configured one.
        CMDefine.providerDefault = context.getCacheDir() + "/po_shared";
        CMLog.e(LOG_CAT, "[OfficeView] InternalPath : " + CMDefine.officeRootDefault
                + "\nExternalPath : " + CMDefine.browserRootBase
                + "\nProviderPath : " + CMDefine.providerDefault);

		// 인터페이스를 초기화 한다.
		EvInterface.getInterface(context);
		// The app info call receives the ordinal of the configured company and the ordinal of
		// END_OF_LIST from the same enum.
		EvInterface.getInterface().ISetAppInfo(context, true, B2BConfig.COMPANY.ordinal(), B2BConfig.COMPANY_LIST.END_OF_LIST.ordinal());

		KeyboardUtils.initialized = true;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.office_view, this);

        // Only the first instance registers itself. Later instances never replace it, and only
        // its own finalize() sets it back to null.
        if (mOfficeView == null) {
            mOfficeView = this;
        }
	}

	public void replace(Fragment newFragment) {
	}

	public void add(Fragment newFragment) {
	}

	/**
	 * 문서 열기
	 *
	 * @param ParentAct	부모 Activity
	 * @param FileName	문서 파일 이름
	 * @param IsReadOnly	read only
	 */
	public void OpenDocument(Object ParentAct, String FileName, int IsReadOnly)
	{
		// A zero-byte .ppt file is never opened as is. isZeroBytePPT redirects it to NewDocument
		// with a fresh .pptx name, or shows an error, and this call returns.
		if (isZeroBytePPT(ParentAct, FileName, IsReadOnly)) return;

		mOpenType = 0;
		mFilePath = FileName;
        mAct = (AppCompatActivity)ParentAct;

		// The fields are stored before this check because the popup's Yes button
		// (handlePopupButton) calls processIntent again and relies on them. checkModifyViewer also
		// finishes all tracked activities when it finds nothing modified.
		if (!m_isFirstOpen) {
			if(checkModifyViewer()) {
				showPopup(false);
				return;
			}
		}

		m_isFirstOpen = false;
		// processIntent only posts the work, so the document opens after this method has returned.
		processIntent();
	}

	/**
	 * 문서 열기
	 *
	 * @param ParentAct	부모 Activity
	 * @param FileName	문서 파일 이름
	 * @param IsReadOnly	read only
	 */
    @TargetApi(Build.VERSION_CODES.Q)
    public void OpenDocument(Object ParentAct, String FileName, int IsReadOnly, Uri fileUri) {
        if (isZeroBytePPT(ParentAct, FileName, IsReadOnly)) return;

        mOpenType = 0;
        mFilePath = FileName;
        mFileUri = fileUri;
        mAct = (AppCompatActivity)ParentAct;

        // On Android Q and later without legacy storage, a missing URI stops the open with a
        // toast. The fields above have already been overwritten by then.
        if ((Utils.isAboveQWithNonStorageLegacy()) && fileUri == null
                && ParentAct instanceof Context) {
            ToastManager.shared.show((Context) ParentAct, "treeUri is null.");
            return;
        }
        if (!m_isFirstOpen) {
            if(checkModifyViewer()) {
                showPopup(false);
                return;
            }
        }

        m_isFirstOpen = false;
        processIntent();
    }

	/**
	 * 새 문서 열기
	 *
	 * @param ParentAct	부모 Activity
	 * @param TemplateName	문서 파일 이름
	 * @param IsReadOnly	read only
	 */
	public void NewDocument(Object ParentAct, String TemplateName, int IsReadOnly)
	{
		// Unlike OpenDocument there is no zero-byte check; type 1 sends processIntent to
		// processNew.
		mOpenType = 1;
		mFilePath = TemplateName;
        mAct = (AppCompatActivity)ParentAct;

		if (!m_isFirstOpen) {
			if(checkModifyViewer()) {
				showPopup(false);
				return;
			}
		}

		m_isFirstOpen = false;
		processIntent();
	}

	/**
	 * 새 문서 생성하기
	 *
	 * @param ParentAct	부모 Activity
	 * @param newFileName	생성된 문서 파일 이름
	 * @param curFileName	기존 문서 파일 이름
	 */
	public void NewTemplate(Object ParentAct, String newFileName, String curFileName) {

        // Reached from onActivityResult for request 4156. INTCMD carries mOpenType (1 or 2),
        // key_filename carries curFileName and key_new_file carries newFileName; then the document
        // at newFileName is opened.
        AppCompatActivity activity = (AppCompatActivity)ParentAct;

        // If the activity has an intent, it is updated in place; otherwise a new one is built and
        // set.
        if(activity.getIntent() == null) {
            Intent tempIntent = new Intent();
            tempIntent.putExtra("INTCMD", mOpenType);
            tempIntent.putExtra("key_filename", curFileName);
            tempIntent.putExtra("key_new_file", newFileName);
            activity.setIntent(tempIntent);
        }
        else{
            Intent tempIntent = activity.getIntent();
            tempIntent.putExtra("INTCMD", mOpenType);
            tempIntent.putExtra("key_filename", curFileName);
            tempIntent.putExtra("key_new_file", newFileName);
        }

        // The old fragment is finished and removed synchronously, so it is gone before
        // OpenFragment adds the new one.
        if (officeFragment != null) {
            officeFragment.finish();

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction removeFragmentTransaction = fragmentManager.beginTransaction();
            removeFragmentTransaction.remove(officeFragment);
            removeFragmentTransaction.commitNowAllowingStateLoss();
        }

        OpenFragment(activity, newFileName);
	}

	/**
	 * 새 PPT 문서 생성하기
	 *
	 * @param Activity	부모 Activity
	 * @param intent
	 */
	public void NewPPTTemplate(AppCompatActivity Activity, Intent intent) {

        // Reached from request 4157. The returned key_filename serves as both file name and
        // new-file name, INTCMD is forced to 1, and TEMPLATE_TYPE becomes key_ppt_template,
        // defaulting to 1 when absent.
        String newFileName =  intent.getStringExtra("key_filename");

        if(Activity.getIntent() == null) {
            Intent tempIntent = new Intent();
            tempIntent.putExtra("key_filename", newFileName);
            tempIntent.putExtra("key_new_file", newFileName);
            tempIntent.putExtra("INTCMD", 1);
            tempIntent.putExtra("key_home_recent_file", true);
            tempIntent.putExtra("key_ppt_template", intent.getIntExtra("TEMPLATE_TYPE", 1));
            Activity.setIntent(tempIntent);
        }
        else{
            Intent tempIntent = Activity.getIntent();
            tempIntent.putExtra("key_filename", newFileName);
            tempIntent.putExtra("key_new_file", newFileName);
            tempIntent.putExtra("INTCMD", 1);
            tempIntent.putExtra("key_home_recent_file", true);
            tempIntent.putExtra("key_ppt_template", intent.getIntExtra("TEMPLATE_TYPE", 1));
            Activity.setIntent(tempIntent);
        }

        OpenFragment(Activity, intent.getStringExtra("key_filename"));
	}

	/**
	 * 문서파일 변경조사
	 *
	 * @return	Boolean	문서 변경 여부를 반환한다. true : 변경 됨, false : 변경 되지 않음
	 */
	public boolean checkModifyViewer()
	{
		// Returns true when the engine reports editor changes, or when the current viewer is a
		// PdfEditorFragment whose PDF is both saveable and updated.
		if(EvInterface.getInterface().IDocumentModified_Editor()) {
			return true;
		}

		if(ActFragManager.getInstance().getCurrentViewer() instanceof PdfEditorFragment)
		{
			if(EvInterface.getInterface().IIsPDFSaveAble()) {
				if(EvInterface.getInterface().IPDFUpdated()) {
					return true;
				}
			}
		}
		// Side effect on the false path: every activity tracked by ActFragManager is finished
		// before returning, so a caller that gets false has already lost them.
		ActFragManager.getInstance().finishAllActivity();
		return false;
	}

	/**
	 * 문서 닫기
	 */
	public void CloseDocument()
	{
		removeOfficeView();
	}

	/**
	 * 현재 문서를 PDF로 내보낸다.
	 *
	 * @param filePath	export 할 문서 파일 이름
	 */
	public boolean ExportPdf(String filePath)
	{
		boolean bRet = false;

		// With no manager or no current viewer, the export is reported as failed without touching
		// the engine.
		if(ActFragManager.getInstance() == null || ActFragManager.getInstance().getCurrentViewer() == null)
			return false;

		// Precondition: the current viewer must be a DocumentFragment, otherwise this cast throws
		// ClassCastException.
		bRet = ((DocumentFragment) ActFragManager.getInstance().getCurrentViewer())
				.exportPdfForOfficeAPI(filePath);

		return bRet;
	}

    /**
     * OfficeView의 하위 Activity로부터 전달받은 onActivityResult
     * @param requestCode
     * @param resultCode
     * @param data
     */
	public void onActivityResult(AppCompatActivity parentActivity, int requestCode, int resultCode, Intent data)
	{
        // 4156 and 4186 match the request codes used by processNew and OpenFragment.
        switch (requestCode) {
            case 4156: // TemplateActivity.
                if (resultCode != android.app.Activity.RESULT_OK || data == null) {
                    return;
                }

                String currentFolder = data.getStringExtra("key_current_folder");

                String filePath = data.getStringExtra("key_template_file");
                // With no template file, the current folder serves both as the file to open and as
                // curFileName, with type 1. With a template file, type 2 is set and the folder is
                // still opened as newFileName. Example: key_template_file "" and
                // key_current_folder "/d/New.docx" gives mOpenType 1 and NewTemplate(parent,
                // "/d/New.docx", "/d/New.docx").
                if (filePath == null || (filePath != null && filePath.length() == 0)) {
                    filePath = currentFolder;
                    mOpenType = 1;
                } else {
                    mOpenType = 2;
                }

                NewTemplate(parentActivity, currentFolder, filePath);
                break;
            case 4157: // ppt template activity.
                if (resultCode != android.app.Activity.RESULT_OK || data == null) {
                    return;
                }

                NewPPTTemplate(parentActivity, data);
                break;
            // The slideshow activity started for pps and ppsx files has returned, so the host is
            // told the office is finished.
            case 4186:
                if(mListener != null)
                    mListener.onOfficeFinished();
                break;
        }
	}

	/**
	 * Returns false when a DocumentFragment is hosted and has handled back itself, and true
	 * otherwise, which isAppFinish reports as "the app may close".
	 */
	public boolean onBackPressed() {
		Fragment fragment = officeFragment;
		if (fragment instanceof DocumentFragment) {
			DocumentFragment viewer =  (DocumentFragment) fragment;
			if (viewer != null) {
				viewer.onBackPressed();
				return false;
			}
		}
		return true;
	};

	/**
	 * SDK 인터페이스를 등록하고 provider 경로를 설정한다.
	 *
	 * @param activity	부모 Activity
	 * @param unsupportFontName	등록할 SDK 인터페이스
	 */
	public void registerSdkInterface(Activity activity, SdkInterface unsupportFontName) {

		// create interface...
		InterfaceManager.getInstance().setSdkInterface(unsupportFontName);

		// A configured provider path wins; a null or empty one falls back to the same
		// cache/po_shared default that the constructor sets.
		String tmpPath = B2BConfig.GET_UserFileProviderPath();
		if (TextUtils.isEmpty(tmpPath)) {
			tmpPath = activity.getCacheDir() + "/po_shared"; // set default path.
		}
		CMDefine.providerDefault = tmpPath;
	}

	/**
	 * Works out the updated file's path and, when possible, its URI. Each non-null URI is then
	 * registered with the engine against its file path so the engine can resolve those paths, and
	 * the engine is asked to replace the DRM file. The result and whether the output file exists
	 * are only logged; the info object is returned whether or not the replacement succeeded.
	 */
	public IUpdatedDRMFileInfo replaceDRMfile(Object ParentAct, Uri new_docs, String extractFilePath,
			Uri backup_path, String backupFilePath, Uri drmxml_path, String drmxmlFilePath) {
        mAct = (AppCompatActivity) ParentAct;

        // 신규 생성된 파일에 대한 정보를 저장할 클래스 객체를 생성
        // extractUri 값이 null 이면 createDocument 없이, updatedDRMFilePath 값을 지정한다.
        IUpdatedDRMFileInfo updated_drm_file_info = new IUpdatedDRMFileInfo();
        setUpdatedDRMFileInfo(updated_drm_file_info, new_docs, extractFilePath);

        if (new_docs != null) {
            EvInterface.getInterface().ISetUriPath(extractFilePath, new_docs.toString());
        }
        if (backup_path != null) {
            EvInterface.getInterface().ISetUriPath(backupFilePath, backup_path.toString());
        }
        if (drmxml_path != null) {
            EvInterface.getInterface().ISetUriPath(drmxmlFilePath, drmxml_path.toString());
        }
        // The updated file's URI is set only when setUpdatedDRMFileInfo could create a document
        // under the given tree URI.
        if (updated_drm_file_info.updatedDRMFile != null) {
            EvInterface.getInterface().ISetUriPath(updated_drm_file_info.updatedDRMFilePath,
                    updated_drm_file_info.updatedDRMFile.toString());
        }

        boolean isReplaceDRM = EvInterface.getInterface().IReplaceDRMfile(extractFilePath, backupFilePath, drmxmlFilePath, updated_drm_file_info.updatedDRMFilePath);
        File file = new File(updated_drm_file_info.updatedDRMFilePath);
        if (isReplaceDRM) {
            CMLog.i(LOG_CAT, "[replaceDRMfile] " + updated_drm_file_info.updatedDRMFilePath + ", exists : " + file.exists());
        } else {
            CMLog.e(LOG_CAT, "[replaceDRMfile] " + updated_drm_file_info.updatedDRMFilePath + ", exists : " + file.exists());
        }
        return updated_drm_file_info;
	}

	public void setOnFinishOfficeListener(OnOfficeFinishedListener listener){
		mListener = listener;
	}

	public OnOfficeFinishedListener getOnFinishOfficeListener(){
		return mListener;
	}

	/**
	 * 문서 내용 정보에 header label을 삽입하는 함수
     *
	 * @param szText	label 내용
	 * @param size	label 폰트 사이즈
	 * @param color	label 폰트 색상
	 * @param alignment	label 정렬 형태 ( Word Doc 에서만  header 지원 )
	 * @param fontName	폰트 이름
	 */
	public void setHeaderLabel(String szText, int size, int color, int alignment, String fontName)
	{
		// A null text is ignored here; removing the label goes through deleteHeaderLabel.
		if(szText == null)
			return;

		// The engine's own label object is filled and sent back in the first (header) slot with
		// null in the second; setFooterLabel uses the opposite slots.
		EV.WORD_HDR_FTR_LABEL headerLabel = EvInterface.getInterface().EV().getWordHeaderFooterLabel();
		headerLabel.strContent = szText;
		headerLabel.fFontSize = size;
		headerLabel.nFontColor = color;
		headerLabel.nAlignmentType = alignment;
		headerLabel.strFontName = fontName;

		EvInterface.getInterface().ISetWordHeaderFooterLabel(headerLabel, null);
	}

	/**
	 * 문서 내용 정보에 footer label을 삽입하는 함수
	 *
	 * @param szText	label 내용
	 * @param size	label 폰트 사이즈
	 * @param color	label 폰트 색상
	 * @param alignment	label 정렬 형태 ( Word Doc 에서만 footer 지원 )
	 * @param fontName	폰트 이름
	 */
	public void setFooterLabel(String szText, int size, int color, int alignment, String fontName)
	{
		if(szText == null)
			return;

		// Same label object as the header setter, but passed in the second slot with null in the
		// first.
		EV.WORD_HDR_FTR_LABEL footerLabel = EvInterface.getInterface().EV().getWordHeaderFooterLabel();
		footerLabel.strContent = szText;
		footerLabel.fFontSize = size;
		footerLabel.nFontColor = color;
		footerLabel.nAlignmentType = alignment;
		footerLabel.strFontName = fontName;

		EvInterface.getInterface().ISetWordHeaderFooterLabel(null, footerLabel);
	}

	/**
	 * 문서 내용 정보에 Watermark를 삽입하는 함수
	 *
	 * @param szText	label 내용
	 * @param size	label 폰트 사이즈
	 * @param color	label 폰트 색상
	 * @param fontName	폰트 이름
	 * @param isTilt	폰트 각도 - 가로/대각선 ( 가로: false , 대각선 : true)
	 */
	public void setWatermarkLabel(String szText, float size, int color, String fontName, boolean isTilt)
	{
		// The size is truncated to int, for example 12.7 becomes 12. The watermark is always
		// semitransparent, and there is no null check on the text, since deleteWatermarkLabel
		// itself sends a null text.
		EV.WATERMARK watermarkLabel = EvInterface.getInterface().IGetWatermark();
		watermarkLabel.strText = szText;
		watermarkLabel.nTextSize = (int)size;
		watermarkLabel.nColor.nColor = color;
		watermarkLabel.strFont = fontName;
		watermarkLabel.bSemitransparent = true;
		watermarkLabel.bLayoutDiagonal = isTilt;
		watermarkLabel.nSelector = 2;
		EvInterface.getInterface().ISetWatermark(watermarkLabel);
	}


	public void setClipboardData(String data) {
		m_ClipBoardData = data;
		CMLog.d(LOG_CAT, "setClipboardData a_data = " + m_ClipBoardData);
		CMLog.d(LOG_CAT, "getCurrentViewer = " + ActFragManager.getInstance().getCurrentViewer());
		// clipboard data를 view에 전달한다.
		if(ActFragManager.getInstance().getCurrentViewer() instanceof DocumentFragment) {
			if ( ( m_ClipBoardData != null ) ) {
				((DocumentFragment)ActFragManager.getInstance().getCurrentViewer()).setClipBoardData(m_ClipBoardData);
			}
		}
	}

	@Override
	public void finish() {

        CMLog.d(LOG_CAT, "[finish] IN");

		if(mListener != null){
			mListener.onOfficeFinished();
		}

        CMLog.i(LOG_CAT, "[finish] OUT");
	}

	public boolean isAppFinish() {
		return onBackPressed();
	}

	/**
	 * Reuses the engine's label object, marks it for deletion and sends it in the header slot.
	 */
	public void deleteHeaderLabel() {
		EV.WORD_HDR_FTR_LABEL label = EvInterface.getInterface().EV().getWordHeaderFooterLabel();
		label.bIsDelete = true;

		EvInterface.getInterface().ISetWordHeaderFooterLabel(label, null);
	}

	/**
	 * Same as deleteHeaderLabel, but the marked label goes in the footer slot.
	 */
	public void deleteFooterLabel() {
		EV.WORD_HDR_FTR_LABEL label = EvInterface.getInterface().EV().getWordHeaderFooterLabel();
		label.bIsDelete = true;

		EvInterface.getInterface().ISetWordHeaderFooterLabel(null, label);
	}

	public void deleteWatermarkLabel() {
		// A null text on the engine's own watermark object is how removal is requested.
		EV.WATERMARK label = EvInterface.getInterface().IGetWatermark();
		label.strText = null;
		EvInterface.getInterface().ISetWatermark(label);
	}

	public boolean hasHeaderLabel() {
		boolean hasLabel = true;
		hasLabel = EvInterface.getInterface().IHasWordHeaderLabel();
		return hasLabel;
	}

	public boolean hasFooterLabel() {
		boolean hasLabel = true;
		hasLabel = EvInterface.getInterface().IHasWordFooterLabel();
		return hasLabel;
	}

	public void setHeaderFooterEditable(boolean a_isEditable) {
		EvInterface.getInterface().ISetWordHeaderFooterEditable(a_isEditable);
	}

	public boolean isHeaderFooterEditable() {
		boolean isEditable = true;
		isEditable = EvInterface.getInterface().IIsWordHeaderFooterEditable();
		return isEditable;
	}

	/**
	 * Body viewer index 0 is passed; the second argument is 1 here and 2 in deleteExistFooter, and
	 * the third is 1 in both.
	 */
	public void deleteExistHeader() {

		int bodyViewerIndex = 0;
		EvInterface.getInterface().ISetHeaderFooterEdit(bodyViewerIndex, 1, 1);
	}

	public void deleteExistFooter() {
		int bodyViewerIndex = 0;
		EvInterface.getInterface().ISetHeaderFooterEdit(bodyViewerIndex, 2, 1);
	}

	public Fragment getFragment() {
		return officeFragment;
	}

	public Fragment getMainFragment()
	{
		return officeFragment;
	}

	private void OpenFragment(AppCompatActivity parentActivity, String filePath)
	{
		// Closes any previous fragment, picks a theme and fragment class from the file extension,
		// and adds it to R.id.fragment under the tag "office". pps and ppsx files go to
		// SlideShowActivity instead.
		CMLog.d(LOG_CAT, "[OpenFragment] IN");

        // When progress callbacks are enabled, the SDK is told that an OPEN has started before any
        // other work.
        if (B2BConfig.USE_ProgressCallback()) {
            InterfaceManager.getInstance().getSdkInterface().mIProgressCallback.onProgressCallback(IProgressCallback.CALLBACK_PROGRESS_TYPE.OPEN, true);
        }

		// 인터페이스를 초기화 한다.
		EvInterface.getInterface(parentActivity.getApplicationContext());

        Intent intent = null;
        // Here the previous fragment is removed with an asynchronous commit, unlike the
        // synchronous one in NewTemplate. The field is cleared even when the manager holds no
        // fragments.
        if (officeFragment != null) {
            officeFragment.finish();

            FragmentManager manager = parentActivity.getSupportFragmentManager();
            if (!manager.getFragments().isEmpty()) {
                FragmentTransaction transaction = manager.beginTransaction();
                FragmentTransaction removeFragmentTransaction = transaction;
                if (officeFragment != null) {
                    transaction.remove(officeFragment);
                    CMLog.i(LOG_CAT, "[OpenFragment] removeFragmentTransaction is null? " + removeFragmentTransaction.isEmpty());
                    if (!removeFragmentTransaction.isEmpty()) {
                        int result = transaction.commitAllowingStateLoss();
                        CMLog.e(LOG_CAT, "[OpenFragment] commitAllowingStateLoss result is : " + result);
                    }
                } else {
                    CMLog.e(LOG_CAT, "[OpenFragment] officeFragment is null? " + (officeFragment == null));
                }
            }

            officeFragment = null;
        }

		// The extension is the lower-cased text after the last dot: "Report.DOCX" gives "docx".
		// With no dot, lastIndexOf returns -1 and the whole name is used, so "README" becomes
		// "readme" and falls to the default case.
		String fileExt = filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase();

		/**
		 * xlsm macro 지원
		 */
		if (fileExt.equals("xlsm")) {
			// Macro formats are refused with a toast when macro support is off. By this point the
			// previous fragment has already been removed, so nothing stays displayed.
			if (!B2BConfig.USE_MacroDocumentSupport()) {
                ToastManager.shared.show(mAct, R.string.dm_file_open_err_unsupport_file, 0);
				return;
			}
		}

		/**
		 * pptm macro 지원
		 */
		if( fileExt.equals("pptm")){
			if(!B2BConfig.USE_MacroDocumentSupport()){
                ToastManager.shared.show(mAct, R.string.dm_file_open_err_unsupport_file, 0);
				return;
			}
		}

		if(fileExt.equals("docm")){
			if( !B2BConfig.USE_MacroDocumentSupport() ){
                ToastManager.shared.show(mAct, R.string.dm_file_open_err_unsupport_file, 0);
				return;
			}
		}

        // Each case sets the activity theme before creating its fragment; the default case keeps
        // the current theme and uses DefaultViewFragment.
        switch (fileExt) {
            case "doc":
            case "dot":
            case "docx":
            case "dotx":
            case "docm":
            case "odt": {
                parentActivity.setTheme(R.style.OfficeTheme_Word);
                officeFragment = new WordEditorFragment();
                break;
            }
            case "txt":
            case "asc": {
                parentActivity.setTheme(R.style.OfficeTheme_Word);
                officeFragment = new TextEditorFragment();
                break;
            }
            case "hwp":
            case "hwpx": {
                parentActivity.setTheme(R.style.OfficeTheme_Word);
                officeFragment = new HwpEditorFragment();
                break;
            }
            case "ppt":
            case "pot":
            case "pptx":
            case "potx":
            case "pptm":
            {
                parentActivity.setTheme(R.style.OfficeTheme_Slide);
                officeFragment = new PPTMainFragment();
                break;
            }
            case "pps":
            case "ppsx": {
                // 다른 타입은 fragment로 구성. 슬라이드 쇼만 액티비티로 구성한다.
                intent = new Intent(mAct, SlideShowActivity.class);
                intent.putExtra("key_pps_file", true);
                intent.putExtra("key_pps_file_path", filePath);
                break;
            }
            case "xls":
            case "xlt":
            case "xlsx":
            case "xltx":
            case "csv":
            case "xlsm":{
                parentActivity.setTheme(R.style.OfficeTheme_Sheet);
                officeFragment = new SheetEditorFragment();
                break;
            }
            case "pdf": {
                parentActivity.setTheme(R.style.OfficeTheme_Pdf);
                officeFragment = new PdfEditorFragment();
                break;
            }
            case "bmp":
            case "tif":
            case "tiff":
            case "dib":
            case "wbmp":
            case "png":
            case "jpg":
            case "jpeg":
            case "gif":
            case "wmf":
            case "pcx":
            case "emf": {
                // 이미지인 경우
                parentActivity.setTheme(R.style.OfficeTheme_Image);
                officeFragment = new ImageViewerFragment();
                break;
            }
            case "rtf": {
                parentActivity.setTheme(R.style.OfficeTheme_Viewer);
                officeFragment = new RtfViewerFragment();
                break;
            }
            default: {
                officeFragment = new DefaultViewFragment();
                break;
            }
        }

        if (intent != null) {
			// Request 4186 brings the result back to onActivityResult, which notifies the finished
			// listener.
			mAct.startActivityForResult(intent, 4186);
		} else {
            // The fragment gets this view as its transaction interface before it is added.
            officeFragment.setFragmentTransactionInterface(this);
            FragmentManager manager = parentActivity.getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment, officeFragment, "office");
            transaction.commitAllowingStateLoss();
		}

		CMLog.i(LOG_CAT, "[OpenFragment] OUT");
	}


	/**
	 * Static bridges through which dialog listeners reach the popup handling.
	 */
	public static void onPopupButtonClick(OfficeView instance, DialogInterface dialog, int which) {
        instance.handlePopupButton(dialog, which);
    }

    public static boolean onPopupKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        return handlePopupKey(dialog, keyCode, event);
    }

    /**
     * With memory open, the secure-file SDK chooses the name. Otherwise the parent directory is
     * taken (a path with no slash is used whole) and "Untitled 0.pptx" is tried first. index is
     * incremented before each new candidate is built, so 1 is the first value passed to
     * StringTemplates.enclosed.
     */
    private static String decidePPTXFileName(String filePath) {
        if (B2BConfig.USE_MemoryOpen()) {
            return InterfaceManager.getInstance().getSdkInterface().mISecureFile.getFileNameForZeroBytePPT(filePath);
        }

        int index = 0;
        if (filePath.contains("/")) {
            filePath = filePath.substring(0, filePath.lastIndexOf("/"));
        }

        // 같은 폴더에서 존재하지 않는 "Untitled N.pptx" 이름을 찾는다.
        File file;
        for (file = new PLFile(filePath, "Untitled 0.pptx"); file.exists();
                file = new PLFile(filePath, StringTemplates.enclosed(index, "Untitled ", ".pptx"))) {
            index++;
        }
        return file.getAbsolutePath();
    }

    /**
     * 0 byte ppt 문서인 경우 새 pptx 문서를 생성한다.
     *
     * @return	0 byte ppt 문서이면 true
     */
    private boolean isZeroBytePPT(Object ParentAct, String FileName, int IsReadOnly) {
        // Only names ending exactly in ".ppt" qualify; ".PPT" and ".pptx" fall through. A file
        // that does not exist is not treated as zero-byte; in memory-open mode the length comes
        // from the secure-file SDK.
        if (FileName.endsWith(".ppt")) {
            if (InterfaceManager.getInstance().isMemoryOpen()) {
                if (InterfaceManager.getInstance().getSdkInterface().mISecureFile.length(FileName) != 0L) {
                    mZeroBytePPT = false;
                    return false;
                }
            } else {
                File file = new PLFile(FileName);
                if (!file.exists() || file.length() != 0L) {
                    mZeroBytePPT = false;
                    return false;
                }
            }

            // From here on true is returned whether a new name was found or not, so the caller
            // stops in both cases. The new .pptx goes through NewDocument and then
            // TemplateActivity, which receives the zero-byte flag.
            mZeroBytePPT = true;
            String newFileName = decidePPTXFileName(FileName);
            if (!TextUtils.isEmpty(newFileName) && newFileName.endsWith(".pptx")) {
                ToastManager.shared.show((Activity) ParentAct, R.string.toast_zero_byte_ppt_message, 1);
                NewDocument(ParentAct, newFileName, IsReadOnly);
            } else {
                ToastManager.shared.show((Context) ParentAct, R.string.filemanager_file_fine_name_error, 1);
            }
            return true;
        }

        mZeroBytePPT = false;
        return false;
    }

    private void handlePopupButton(DialogInterface dialog, int which) {
        // Yes finishes all tracked activities, reopens using the fields stored by the last Open or
        // New call, and then reports done to the save-popup SDK hook. No only reports cancel, and
        // the pending open is dropped.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ActFragManager.getInstance().finishAllActivity();
            m_isFirstOpen = false;
            processIntent();

            if (InterfaceManager.getInstance().getSdkInterface().mISavePopup != null) {
                InterfaceManager.getInstance().getSdkInterface().mISavePopup.onDone();
            }
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (InterfaceManager.getInstance().getSdkInterface().mISavePopup != null)
                InterfaceManager.getInstance().getSdkInterface().mISavePopup.onCancel();
        }
    }

    private static boolean handlePopupKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed and reported as a cancel; every other key is left to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (InterfaceManager.getInstance().getSdkInterface().mISavePopup != null)
                InterfaceManager.getInstance().getSdkInterface().mISavePopup.onCancel();

            return true;
        }
        return false;
    }

	public void showAlertDialog(int messageResId) {
		PhDialogFragment dialog = new PhDialogFragment(R.style.PolarisAlertDialogTheme_Word);
		// The message goes in the second slot and OK in the third, the same five-slot layout that
		// showPopup uses.
		dialog.setResIds(new int[] {0, messageResId, R.string.cm_btn_ok, 0, 0});
		dialog.show(mAct.getSupportFragmentManager(), null);
	}

	/**
	 * Shows the Yes/No prompt about the previous document, with clicks routed to this instance
	 * through the DialogClickListener. mAct must already be set.
	 */
	public void showPopup(boolean isNewCreate) {
		PhDialogFragment dialog = new PhDialogFragment(R.style.PolarisAlertDialogTheme_Word);

		int[] resIds = new int[] {0, R.string.str_previous_doc_delete, R.string.cm_btn_yes, R.string.cm_btn_no, 0};
		DialogClickListener clickListener = new DialogClickListener(9, this);
		SlideShowKeyListener keyListener = new SlideShowKeyListener(1);

		dialog.setResIds(resIds);
		dialog.clickListener = clickListener;
		dialog.keyListener = keyListener;
		dialog.show(mAct.getSupportFragmentManager(), null);
	}

	/**
	 * intent를 처리하는 함수
	 */
	private void processIntent() {

		// new Handler() binds to the calling thread's looper, so this must run on a thread that
		// has one. Posting defers the open until the current call, and any fragment work in
		// progress, has returned.
		if (mOpenType != 1)
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					processOpen();
				}
			});
		else
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					processNew();
				}
			});
	}

	private boolean removeOfficeView() {
		CMLog.d(LOG_CAT, "[removeOfficeView] IN");

		// getContext() must be an AppCompatActivity for this cast. The return value is true only
		// when a fragment was held, and the field is cleared even when the manager had no
		// fragments to remove.
		if (officeFragment != null) {
			FragmentManager manager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
			if (!manager.getFragments().isEmpty()) {
				FragmentTransaction transaction = manager.beginTransaction();
				transaction.remove(officeFragment);
				CMLog.i(LOG_CAT, "[removeOfficeView] removeFragmentTransaction is null? " + transaction.isEmpty()
						+ ", Lifecycle : " + ((LifecycleRegistry) officeFragment.getLifecycle()).getCurrentState());
				if (!transaction.isEmpty()) {
					CMLog.e(LOG_CAT, "[removeOfficeView] commitAllowingStateLoss result is : " + transaction.commitAllowingStateLoss());
				}
			}
			officeFragment = null;
			return true;
		}

		CMLog.i(LOG_CAT, "[removeOfficeView] OUT");
		return false;
	}

	/**
	 * new Intent를 처리하는 함수
	 */
	public void processNew() {

		// Types 1 to 3 cannot be created and stop with a toast. Types 4 to 6 go to
		// TemplateActivity, whose result comes back as request 4156. Any other type means a
		// template has already been chosen, so the file opens directly.
		int content_type = FileUtils.getTypeByFileName(mFilePath);

		switch (content_type){
		case 1:
		case 2:
		case 3:
		{
            ToastManager.shared.show(mAct, "Can not create this format", 0);
		} return;
		case 4:
		case 5:
		case 6:
		{
            Intent newIntent = new Intent(mAct ,TemplateActivity.class);

			newIntent.putExtra("key_content_type",content_type);
			newIntent.putExtra("key_current_file",mFilePath);
			newIntent.putExtra("zero_byte_ppt_document", mZeroBytePPT);
			// Cleared once it has been handed on, so later new documents do not carry the
			// zero-byte flag.
			mZeroBytePPT = false;

			mAct.startActivityForResult(newIntent, 4156);
			return;
		}
		default:				//템플릿이 선택되어 본문을 열어야 한다.
			break;
		}

		// INTCMD 1 tells the opened fragment that this is a new document, and the same path serves
		// as both file name and new-file name.
		if(mAct.getIntent() == null) {
			Intent tempIntent = new Intent();
			tempIntent.putExtra("key_filename", mFilePath);
			tempIntent.putExtra("key_new_file", mFilePath);
			tempIntent.putExtra("INTCMD", 1);
			tempIntent.putExtra("key_home_recent_file", true);
			mAct.setIntent(tempIntent);
		}
		else{
			Intent tempIntent = mAct.getIntent();
			tempIntent.putExtra("key_filename", mFilePath);
			tempIntent.putExtra("key_new_file", mFilePath);
			tempIntent.putExtra("INTCMD", 1);
			tempIntent.putExtra("key_home_recent_file", true);
		}

		OpenFragment(mAct, mFilePath);
	}

	/**
	 * Open Intent를 처리하는 함수
	 */
	public void processOpen() {

        // key_fileURI may be null, or may be left over from an earlier four-argument OpenDocument
        // call.
        if (mAct.getIntent() == null) {
            Intent tempIntent = new Intent();
            tempIntent.putExtra("key_filename", mFilePath);
            tempIntent.putExtra("key_fileURI", mFileUri);
            tempIntent.putExtra("INTCMD", 0);
            tempIntent.putExtra("key_home_recent_file", true);
            mAct.setIntent(tempIntent);
        } else {
            Intent tempIntent = mAct.getIntent();
            tempIntent.putExtra("key_filename", mFilePath);
            tempIntent.putExtra("key_fileURI", mFileUri);
            tempIntent.putExtra("INTCMD", 0);
            tempIntent.putExtra("key_home_recent_file", true);
        }

		OpenFragment(mAct, mFilePath);
	}

	/**
	 * OfficeView가 완전히 종료될 때 호출된 것을 가정한다.
	 */
	@Override
	public void finalize() throws Throwable {
		// finalize runs on the garbage collector's finalizer thread at an unpredictable time, so
		// this cleanup may happen long after the view is gone.
		super.finalize();
		if (mOfficeView == this) {
			mOfficeView = null;
		}

        if (officeFragment != null) {
            officeFragment.finish();

			// Relies on mAct still referring to an activity whose fragment manager can run a
			// synchronous removal.
			AppCompatActivity act = mAct;

			// 1. FragmentManager를 꺼낸다.
			FragmentManager manager = act.getSupportFragmentManager();
			// 2. FragmentTransaction을 가져온다.
			FragmentTransaction transaction = AppUtils.createBackStackRecord(manager, manager);
			// 3. fragment 제거
			transaction.remove(officeFragment);
			// 4. commit
			transaction.commitNowAllowingStateLoss();

            officeFragment = null;
		}
	}

	/**
	 * 업데이트된 DRM 파일 정보를 설정하는 함수
	 *
	 * @param updated_drm_file_info	업데이트된 파일 정보를 저장할 객체
	 * @param uri	업데이트된 파일을 생성할 위치 Uri, null 이면 기본경로에 생성한다.
	 * @param extractFilePath	DRM Body Extract 파일에 대한 경로
	 */
	private void setUpdatedDRMFileInfo(IUpdatedDRMFileInfo updated_drm_file_info,
									   Uri uri, String extractFilePath) {

		// The updated name is the body name without its extension, plus "_updated." and the
		// extension. If the helpers give "body.docx" and "docx" for "/x/body.docx", the path
		// becomes "/x/body_updated.docx". When no extension is found, nothing is set.
		String body_file_name = FileUtils.getFileName(extractFilePath);
		String file_ext = FileUtils.getFileExt(extractFilePath);

		String file_name_without_ext = FileUtils.getFileNameWithoutExt(body_file_name);
		String new_file_path = file_name_without_ext + "_updated." + file_ext;

		if (file_ext != null) {
			// String.replace swaps every occurrence of the file name in the path, not only the
			// last path segment.
			updated_drm_file_info.updatedDRMFilePath = extractFilePath.replace(body_file_name, new_file_path);

			if (uri != null) {

				// uri로부터 문서 객체를 얻는다.
				DocumentFile new_documentFile = DocumentFile.fromTreeUri(mAct, uri);
				Context testContext = mAct.getApplicationContext();

				if (DocumentsContract.isDocumentUri(testContext, new_documentFile.getUri())) {
					new_documentFile = new_documentFile.createFile(FileUtils.getMimeTypeFromExtension(file_ext), new_file_path);

					if (new_documentFile != null) {
						updated_drm_file_info.updatedDRMFile = new_documentFile.getUri();
					}
				}
			} else {
				// updated DRM 파일을 기본경로에 생성
				PLFile updatedDRMFile = new PLFile(updated_drm_file_info.updatedDRMFilePath);
				if (!updatedDRMFile.exists()) {
					try {
						updatedDRMFile.createNewFile();
					} catch (IOException e) {
						CMLog.trace(e.getStackTrace());
					}
				}
			}
		}
	}
}
