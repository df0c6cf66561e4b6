/*
 * Shares the open document, first saving a copy into the share folder when the file on disk may
 * not match what is open. start chooses between sharing the original, saving a copy, or handing
 * off to the send callback. A false return means a save was started and the share waits for it.
 * finishAndShare and startDefault report that pending save through the fragment's progress.
 */
package unnamed;

import android.text.TextUtils;

import com.privenex.common.progress.ProgressType;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.io.File;

/**
 * Document share task, saves a copy of the document when needed before sharing it
 * @see DocumentShareController
 */
public final class PdfExportTask extends DocumentShareController
{
    /**
     * Step count passed with the PDF_EXPORT progress; fixed at 1.
     */
    public final int progressSteps;

    public PdfExportTask(final EvBaseViewerFragment fragment) {
        super(fragment);
        progressSteps = 1;
    }

    @Override
    public final boolean finishAndShare(final boolean shareOnly) {
        saveAsCopy = shareOnly;
        if (!super.finishAndShare(shareOnly)) {
            isShared = true;
            fragment.getDocInfo().setEmbedded(true);
            Utils.setOrientationLock(fragment.getActivity(), true);
            fragment.onProgress(ProgressType.PDF_EXPORT, fragment.getDocInfo().getDocTypeCode(), fragment.getDocInfo(), progressSteps);
        }
        return true;
    }

    @Override
    public final void startDefault() {
        // A false result from start means a copy save began, so SAVE progress is shown with FALSE.
        if (!start(false)) {
            isShared = true;
            fragment.getDocInfo().setEmbedded(true);
            fragment.onProgress(ProgressType.SAVE, fragment.getDocInfo().getDocTypeCode(), Boolean.FALSE);
        }
    }

    @Override
    public final boolean start(final boolean activate) {
        // With no original path, true is returned and nothing is shared.
        if (TextUtils.isEmpty(originFilePath)) {
            CMLog.e(logTag, "[start] mOriginFilePath is empty.");
            return true;
        } else {
            PLFile sourceFile = new PLFile(originFilePath);
            // activate skips the checks below and goes straight to saveAsPdf.
            if (activate) {
                return saveAsPdf(sourceFile);
            }

            PhDocViewInfo info = fragment.getDocInfo();
            int originFileType = info.getFileTypeCode();
            int pageIndex = info.getPageIndex();

            // A copy is needed in any of these cases: the document is modified, type 7 has an
            // updated PDF, the page index is 1, 2 or 3, the send callback is on, or the original
            // is unreadable on Android Q and later without legacy storage.
            if (EditAPI.getInstance().isDocumentModified()
                || (originFileType == 7 && EvInterface.getInterface().IPDFUpdated())
                || pageIndex == 1
                || pageIndex == 2
                || pageIndex == 3
                || B2BConfig.USE_SendDocumentCallBack()
                || (Utils.isAboveQWithNonStorageLegacy() && !sourceFile.canRead())) {
                // Runs only the first time. Once isShared or sharedFilePath is set, the method
                // falls through to sending.
                if (!isShared && sharedFilePath == null) {
                    isShared = true;

                    // The copy keeps the original file name, so a.pdf becomes a.pdf inside the
                    // share folder.
                    sharedFilePath = mShareFolder.getAbsolutePath() + File.separator + sourceFile.getName();

                    if (B2BConfig.USE_BlackBerryApp()) {
                        B2BConfig.SET_SendFileInfo(sharedFilePath, B2BConfig.GET_TransferServiceId());
                    }

                    EvInterface.getInterface().ISaveDocument(sharedFilePath, 3);

                    if (B2BConfig.USE_SendDocumentCallBack()) {
                        int formatCode = info.getFormatCode();
                        boolean useUnicodeCallback = false;
                        // && binds tighter than ||, so format codes 8, 10 and 12 qualify even
                        // without USE_SaveRTF. Those cases reload and save the original in place
                        // and pass its path, not the copy's, to the callback.
                        if (B2BConfig.USE_SaveRTF() && originFileType == 14 || formatCode == 8 || formatCode == 10 || formatCode == 12) {
                            useUnicodeCallback = true;
                            EvInterface.getInterface().ILoadMFileData(originFilePath);
                            long mFileId = EvInterface.getInterface().IOpenMFile(originFilePath, "r");

                            byte[] buffer = new byte[EvInterface.getInterface().IGetLengthMFile(mFileId)];
                            EvInterface.getInterface().IReadMFile(mFileId, buffer);
                            EvInterface.getInterface().ICloseMFile(mFileId);

                            EvInterface.getInterface().ISaveMFile(originFilePath, false);
                        }

                        InterfaceManager.getInstance().getSdkInterface().mISendDocument.onClickSendDocument(useUnicodeCallback ? originFilePath : sharedFilePath);
                    }
                    saveAsCopy = true;
                    return false;
                }
            } else if (B2BConfig.USE_BlackBerryApp() && !isShared) {
                B2BConfig.SET_SendFileInfo(originFilePath, B2BConfig.GET_TransferServiceId());
            }

            if (B2BConfig.USE_BlackBerryApp()) {
                B2BConfig.USE_SendFile(fragment.getActivity());
            } else {

                if (!B2BConfig.USE_SendDocumentCallBack()) {

                    // Shares the copy when one was made, else the original, and only if that file
                    // exists.
                    sourceFile = isShared && sharedFilePath != null ? new PLFile(sharedFilePath) : sourceFile;
                    if (sourceFile.exists()) {
                        startShareActivity(sourceFile);
                    } else {
                        CMLog.e(logTag, sourceFile.getAbsolutePath() + " does not exist.");
                    }
                }
            }

            return true;
        }
    }
}
