package com.privenex.office.evengine;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.toast.ToastManager;
import com.privenex.define.CMDefine;
import com.privenex.office.ActionMode2;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.sdk.ISaveAsImage;
import com.privenex.sdk.IUserExtractText;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;

import dialog.DialogTypes;
import gallery.ViewAllImagesAdapter;
import app.gallery.ViewAllImagesFragment;
import logging.TraceLog;

import java.io.File;
import unnamed.AppUtils;
import unnamed.DocEditFunction;
import unnamed.DocViewPresenter;
import unnamed.EditorEventListener;
import unnamed.EvEngineListener;
import unnamed.Marker2;
import unnamed.MacAddressCipher;
import unnamed.PptPageCallback;
import unnamed.ResStringProvider;
import unnamed.ThumbnailCallback;
import unnamed.UiUpdateTask;
import unnamed.ViewAllImagesItem;

/**
 * Forwards engine callbacks to the registered listeners. When the needed listener is null, a
 * callback does nothing or returns null.
 */
public class EvNative {
    /**
     * These two fields are static, so every instance shares them and the last value set applies to
     * all.
     */
    private static Context mContext;
    private static EvInterface mInterface;
    private ThumbnailCallback mEvStyleThumbListener;
    // --- Editor event listeners ---
    private EvEngineListener mEditListener;
    private EvSheetListener mSheetListener;
    private PptPageCallback mSlideListener;
    private EvListener.PreviewListener mPreviewListener;
    private EditorEventListener mWordListener;
    private EvEditorListener mViewListener;
    private ResStringProvider mBaseListener;
    private Marker2 mBuiltinImagesListener;
    private final EV mEv;

    private void OnEventProcess(int eEV_BORA_EVENT_TYPE)
    {
        AppUtils.logDebugInt(eEV_BORA_EVENT_TYPE, "[OnEventProcess] EEV_BORA_EVENT_TYPE : ", "EvNative");
        // Only events 798, 1108, 1554 and 1555 are handled. Any other value is just logged. Event
        // 798 does nothing without a sheet listener.
        if (eEV_BORA_EVENT_TYPE != 798) {
            if (eEV_BORA_EVENT_TYPE != 1108) {
                if (eEV_BORA_EVENT_TYPE != 1554) {
                    if (eEV_BORA_EVENT_TYPE == 1555) {
                        // Event 1555 reads its payload from mEv, so the engine must have filled
                        // pdfListWidgetAnnotResult before raising it.
                        EV.PDFLIST_WIDGET_ANNOT_RESULT pdflist_widget_annot_result = mEv.pdfListWidgetAnnotResult;
                        OnPDFWidgetChoiceAnnotation(pdflist_widget_annot_result.nCurIdx, pdflist_widget_annot_result.sAnnot, pdflist_widget_annot_result.nCount, pdflist_widget_annot_result.bDropDown);
                        return;
                    }
                } else {
                    CMLog.d("EvNative", (new StringBuilder()).append("[OnEventProcess] eEV_BORA_PDF_WIDGET_TXT_ANNOTATION result[").append(mEv.pdfWidgetAnnotResult.nResult).append("]").toString());
                    // The text annotation is passed on only when nResult is 1. Any other result
                    // ends here after the log line.
                    if (mEv.pdfWidgetAnnotResult.nResult == 1)
                    {
                        OnPDFWidgetTxtAnnotation(mEv.pdfWidgetAnnotResult.sAnnot);
                        return;
                    }
                }
            } else
            {
                OnPPTPreviewTimerStop();
                return;
            }
        } else
        if (mSheetListener != null)
        {
            mSheetListener.onSheetMemoInserted();
            return;
        }
    }

    private void OnErrorResult(int result, int wParam)
    {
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
        AppUtils.logDebugInt(result, "[OnInitComplete] result : ", "EvNative");
        // Both receivers get the same code. The view listener treats it as an editor error code.
        if (mInterface != null) {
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
            // The cast throws ClassCastException if the edit listener is not a DocEditFunction.
            DocViewPresenter docViewPresenter = (DocEditFunction)mEditListener;
            // negative sub types report a chart insertion error
            if (subType == -5 || subType == -4 || subType == -3 || subType == -2 || subType == -1)
            {
                EvBaseViewerFragment evBaseViewerFragment = docViewPresenter.viewerFragment;
                if (evBaseViewerFragment != null)
                {
                    evBaseViewerFragment.onDialog(DialogTypes.INSERT_CHART_ERROR, subType, evBaseViewerFragment.getDocInfo().getDocType());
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
            DocEditFunction docEditFunction = (DocEditFunction)mEditListener;
            EvBaseViewerFragment evBaseViewerFragment = docEditFunction.viewerFragment;
            if (evBaseViewerFragment.getDocInfo().getDocType() == 2)
            {
                // Doc type 2 only arms the flag on the first callback and stays in freeform mode.
                // Every other type returns to NORMAL on the first callback.
                if (!docEditFunction.pendingFlag)
                {
                    docEditFunction.pendingFlag = true;
                } else
                if (evBaseViewerFragment.getActionMode() == ActionMode2.INSERT_FREEFORM_SHAPES)
                {
                    docEditFunction.pendingFlag = false;
                    evBaseViewerFragment.getActiveScreenView().getGestureProc().changeActionMode(ActionMode2.NORMAL);
                }
            } else
            if (evBaseViewerFragment.getActionMode() == ActionMode2.INSERT_FREEFORM_SHAPES)
            {
                evBaseViewerFragment.getActiveScreenView().getGestureProc().changeActionMode(ActionMode2.NORMAL);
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
        AppUtils.logInt(bookmarkExist, "[In/Out][OnLoadComplete] bookmarkExist : ", "EvNative");
    }

    private void OnMemoResult(int eAction, int memoId)
    {
        TraceLog.logIntPair(eAction, "[In][OnMemoResult] action : ", memoId, ", memoId : ", "EvNative");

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
        // The engine config is read before the fragment receives ON_NEW_DOCUMENT, so it is already
        // loaded when the fragment reacts.
        IGetConfig(mInterface.EV().getConfigInfo());

        if (mEditListener != null)
        {
            DocEditFunction docEditFunction = (DocEditFunction)mEditListener;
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
        if (mInterface != null)
            mInterface.OnFinalizeComplete();

        // The memory file is freed only after the interface has been told finalization completed,
        // and only when memory open is enabled.
        if(B2BConfig.USE_MemoryOpen())
            IFreeMemoryFile();

        CMLog.i("EvNative", "[Out][OnFinalizeComplete]");
    }

    private long OnGetAvailSysMem()
    {
        CMLog.d("EvNative", "[In]OnGetAvailSysMem()");
        long nAvailMem = 0;
        // Without a context this reports 0 bytes. availMem is in bytes; "activity" is the activity
        // service name.
        if (mContext != null) {
            android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
            ((ActivityManager)mContext.getSystemService("activity")).getMemoryInfo(memoryInfo);
            nAvailMem = memoryInfo.availMem;
        }
        CMLog.i("EvNative", (new StringBuilder()).append("[Out] Result:").append(nAvailMem).toString());
        return nAvailMem;
    }

    private String OnGetCID()
    {
        String userLicense = RuntimeConfig.getInstance().getLicensePreference(mContext, "key_license_user", null);
        CMLog.license(false, (new StringBuilder()).append("[OnGetCID] user license : ").append(userLicense != null ? "<set>" : "null").toString());
        // Never returns null. A missing user license becomes an empty string.
        if(userLicense == null)
            return "";
        return userLicense;
    }

    private String OnGetCellStyleText(int styleIndex)
    {
        // null when no style thumbnail listener is set.
        String result = null;
        if (mEvStyleThumbListener != null)
            result = mEvStyleThumbListener.onGetCellStyleText(styleIndex);

        CMLog.i("EvNative", (new StringBuilder()).append("[In/Out][OnGetCellStyleText] cellStyleText[").append(styleIndex).append("] : ").toString() + result);
        return result;
    }

    private String OnGetDeviceInfo()
    {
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
        // Four entries in a fixed order; the first, third and fourth are the same font.
        return (new String[] { "DroidSansFallback", "MotoyaLMaru", "DroidSansFallback", "DroidSansFallback" });
    }

    @Deprecated
    private void OnGetHighlightListCount(int count)
    {
    }

    private String OnGetLicense()
    {
        String serverLicsense = null;

        // Without the license check activity and with no key set in the user config, a fixed
        // non-null placeholder is returned instead of the stored server license.
        if(!B2BConfig.USE_LicenseCheckActivity() && InterfaceManager.getInstance().getSdkInterface().mIUserConfig.strLicenseKey == null) {
            serverLicsense = "dummy";
        } else {
            serverLicsense = RuntimeConfig.getInstance().getLicensePreference(mContext, "key_license_server", null);
        }

        CMLog.license(false,(new StringBuilder()).append("[OnGetLicense] server license : ").append(serverLicsense != null ? "<set>" : "null").toString());
        return serverLicsense;
    }

    private String OnGetLongDateFormatString()
    {
        return null;
    }

    private String OnGetMacAddress()
    {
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
        // The answer comes entirely from the current PDF annotation display setting.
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
        CMLog.i("EvNative", "[In/Out][OnGetPageTextResult] text : " + text + ", pageNumber : " + pageNumber + ", isJsonFormat : " + isJsonFormat);

        IUserExtractText _IUserExtractText = InterfaceManager.getInstance().getSdkInterface().mIUserExtractText;
        // Extracted text is dropped when no SDK extract-text listener is registered.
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

        if(!TextUtils.isEmpty(path)) {
            // With no buffer, a path under the provider folder ends the callback without notifying
            // the SDK listener. With a buffer, the path is not checked.
            if (imageBuffer == null) {
                File file = new PLFile(CMDefine.OfficeDefaultPath.getProviderPath());
                if(path.startsWith(file.getAbsolutePath()))
                {
                    CMLog.e("EvNative", "[OnFrameToImageResult] Could not create " + file);
                    return;
                }
            }
        }

        // With no buffer the listener gets the path and a null bitmap. A buffer that cannot be
        // decoded also gives null.
        if (imageBuffer != null) {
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
            ViewAllImagesFragment fragment = (ViewAllImagesFragment)this.mBuiltinImagesListener;
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // The UI task is posted and not awaited, so it may run before or after the adapter
                // update below.
                activity.runOnUiThread(new UiUpdateTask(fragment, false, 2));
            }
            ViewAllImagesAdapter adapter = fragment.adapter;
            if (adapter != null) {
                // The adapter gets the fragment's own list rather than a copy, so later additions
                // to loadedImages are visible after the next notify.
                adapter.items = fragment.loadedImages;
            }
            ViewAllImagesAdapter loadedAdapter = fragment.adapter;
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

                if (datas != null) {
                    bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
                    try {
                        PLFile file = new PLFile(filePath);
                        // Missing parent folders are created first so the output stream can open
                        // the file. The mkdirs result is not checked; a failure shows up when the
                        // stream opens.
                        if (file.getParentFile() != null && !file.getParentFile().exists()) {
                            if (file.getParentFile() != null) {
                                file.getParentFile().mkdirs();
                            }
                        }

                        fos = new PLFileOutputStream(file);
                        // If decoding failed, bitmap is null and this line throws inside the inner
                        // try. The error is printed, the file is not written, and the item is
                        // still added below with a null bitmap.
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
                        // With no byte data, the image is read back from filePath. A missing or
                        // unreadable file leaves bitmap null.
                        bitmap = BitmapFactory.decodeFile(filePath);
                    } catch (Exception e) {
                        // the item is added without a bitmap
                    }
                }
                ViewAllImagesItem item = new ViewAllImagesItem();
                item.bitmap = bitmap;
                item.selected = false;
                item.filePath = filePath;
                fragment.loadedImages.add(item);
            } catch (Exception e) {
                CMLog.trace(e.getStackTrace());
                ToastManager.INSTANCE.show(fragment, ResourceIds.string.dm_open_document_truncated);
            }
        }
    }

    private android.graphics.Bitmap OnGetRulerbarBitmap(int width, int height, int which)
    {
        if (mWordListener != null) {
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
        // Only type 0 is answered, with the clipboard path. Every other type returns null.
        if (eStringType == 0) {
            result = CMDefine.OfficeDefaultPath.getClipboardPath();
        }

        TraceLog.logString("[Out][OnGetString] clipboardPath : ", result, "EvNative");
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
        TraceLog.logIntPair(stringId, "[In][OnGetResStringID] stringId : ", value, ", value : ", "EvNative");

        String translatedString = "";

        // value is only logged. Without a base listener an empty string is returned, and the
        // listener's result is passed through as is.
        if (mBaseListener != null) {
            translatedString = mBaseListener.onGetResStringID(stringId);
        }

        TraceLog.logString("[Out][OnGetResStringID] translatedString : ", translatedString, "EvNative");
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

}
