/*
 * Extends the document presenter with clipboard result handling, auto-recovery timer control,
 * auto-save test runnables and thumbnail capture for the thumbnail database. The constructor
 * builds the recovery manager and AutoSaveTestRun and may post the first recovery tick. Focus gain
 * and activity messages later restart, pause or resume that tick, and release removes the pending
 * tasks. Text-change callbacks flush pending saved-path info into preferences and stop the
 * auto-save progress. Thumbnail commands go through scheduleThumbnail, which sets thumbnailDir and
 * posts a UiUpdateTask after 100 ms; applyOption reads thumb_img001.png from that directory, so it
 * needs thumbnailDir set first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.privenex.PolarisApplication;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.progress.ProgressType;
import com.privenex.common.thumbnail.ThumbnailRoomManager;
import com.privenex.common.toast.ToastManager;
import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileInputStream;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

import java.io.IOException;

import thumbnail.AutoSaveTestRun;

public class DocViewExtFunction extends DocViewPresenter implements PenOptionListener {

    /**
     * Holds its own Handler, the two SaveDocumentRunnables, fragment, activity and docInfo, all
     * filled in by the constructor; its runnables are posted 1000 ms after focus gain or a text
     * change, but only for source type four.
     */
    public final AutoSaveTestRun autoSaveTestRun;
    /**
     * Owns the recovery timer: recoveryRunnable is the Handler, timerTask is the posted task,
     * recoveryIntervalMs is its delay, and docInfo carries the pending saved-path info read after
     * text changes.
     */
    public final AutoRecoveryManager recoveryHelper;

    /**
     * Stays null until scheduleThumbnail runs with the thumbnail DB enabled; applyOption builds
     * the thumbnail file path from it.
     */
    public String thumbnailDir;

    @Override
    public void onEditorMessage(int requestId, int errorCode, int copyState, String filepath, String errMsg, int serviceMsg, int hasText) {
        // Messages 0 and 1 (cut, copy) show a toast only when Utils.isAboveT is false, then still
        // reach clipboardHelper.copy. Message 2 (paste) returns early. Any other value goes
        // straight to copy.
        switch (serviceMsg) {
            case 0:
                if (Utils.isAboveT() == false) {
                    ToastManager.INSTANCE.show(this.activity, R.string.toast_cut_completed);
                }
                break;

            case 1:
                if (Utils.isAboveT() == false) {
                    ToastManager.INSTANCE.show(this.activity, R.string.toast_copy_completed);
                }
                break;

            case 2: {
                ToastManager.INSTANCE.show(this.activity, R.string.paste_has_done);
                ClipboardHelper helper = this.clipboardHelper;
                if (B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.FASOO) {
                    // For FASOO, error code 2 or a last pasted image reports errMsg with code 2.
                    // Otherwise it reports the helper's current text with the received errorCode.
                    if (errorCode == 2 || helper.mIsLastPasteImage) {
                        B2BConfig.USE_NotifyClipboardStatus(false, 2, false, errMsg);
                    } else {
                        String text = helper.getText();
                        B2BConfig.USE_NotifyClipboardStatus(false, errorCode, false, text);
                    }
                }
                // Returning here keeps a paste result out of clipboardHelper.copy.
                return;
            }
            default:
                break;
        }
        this.clipboardHelper.copy(requestId, errorCode, copyState, filepath, errMsg, hasText);
    }

    @Override
    public final void onEditorTextChanged(int result, String path) {
        // The base handler runs first. Pending save info is then written as two preferences,
        // previous path to current path and current path to page index. The flag is cleared so
        // each pending save is flushed once. The AUTO_SAVE progress stops whether or not anything
        // was pending.
        super.onEditorTextChanged(result, path);
        PhDocViewInfo savedInfo = this.recoveryHelper.docInfo;
        if (savedInfo.isSaveInfoPending()) {
            FragmentActivity activity = this.recoveryHelper.activity;
            RuntimeConfig.getInstance().setStringPreference(activity, savedInfo.getPreviousPath(), savedInfo.getPath());
            RuntimeConfig.getInstance().setIntPreference(activity, savedInfo.getPath(), savedInfo.getPageIndex());
            savedInfo.setSaveInfoPending(false);
        }
        this.recoveryHelper.fragment.onStopProgress(ProgressType.AUTO_SAVE);
        // Only source type four posts the mode-1 runnable, 1000 ms after the change.
        if (this.docInfo.isSourceTypeFour() == true) {
            this.autoSaveTestRun.handler.postDelayed(this.autoSaveTestRun.disableRunnable, 1000);
        }
    }

    @Override
    public final void onEditorFocusGained() {
        super.onEditorFocusGained();

        // 이전에 기록된 경로가 현재 경로와 같으면 문서를 수정된 상태로 표시한다.
        String previousPath = RuntimeConfig.getInstance().getStringPreference(this.activity, this.docInfo.getPreviousPath(), null);
        // The null check must come first, because contentEquals would be called on a missing
        // preference otherwise.
        boolean isModified = previousPath != null && previousPath.contentEquals(this.docInfo.getPath());
        if (isModified == true) {
            EvInterface.getInterface().ISetForceDocumentModified(true);
        }

        // Source type four forces the modified state and posts the mode-0 runnable after 1000 ms,
        // but only outside library mode.
        if (this.docInfo.isSourceTypeFour() == true) {
            if (B2BConfig.isLibraryMode == false) {
                EvInterface.getInterface().ISetForceDocumentModified(true);
                this.autoSaveTestRun.handler.postDelayed(this.autoSaveTestRun.enableRunnable, 1000);
            }
        } else {
            // The interval is re-read, and any queued tick is removed before posting, so focus
            // gain leaves at most one pending tick from this path.
            if (B2BConfig.isLibraryMode == false && B2BConfig.USE_AutoRecovery(this.recoveryHelper.activity)) {
                this.recoveryHelper.recoveryIntervalMs = this.recoveryHelper.readRecoveryInterval();
                this.recoveryHelper.recoveryRunnable.removeCallbacks(this.recoveryHelper.timerTask);
                this.recoveryHelper.recoveryRunnable.postDelayed(this.recoveryHelper.timerTask, this.recoveryHelper.recoveryIntervalMs);
            }
        }
    }

    public DocViewExtFunction(EvBaseViewerFragment viewerFragment) {
        super(viewerFragment);
        // Must exist before the timer check below, which reads its activity and interval.
        this.recoveryHelper = new AutoRecoveryManager(viewerFragment);

        this.autoSaveTestRun = new AutoSaveTestRun();
        // The same run gets two runnables that differ only in mode 0 or 1; 0 is posted on
        // focus gain and 1 after a save.
        this.autoSaveTestRun.enableRunnable = new SaveDocumentRunnable(this.autoSaveTestRun, 0);
        this.autoSaveTestRun.disableRunnable = new SaveDocumentRunnable(this.autoSaveTestRun, 1);
        this.autoSaveTestRun.fragment = viewerFragment;
        this.autoSaveTestRun.activity = viewerFragment.getActivity();
        this.autoSaveTestRun.docInfo = (DocumentViewInfo) viewerFragment.getDocInfo();
        this.autoSaveTestRun.handler = new Handler();

        // The timer starts only for a DocumentViewInfo opened with command 1, 2 or 3
        // (isSupportedType), outside library mode, when USE_AutoRecovery allows it.
        if (this.docInfo instanceof DocumentViewInfo && ((DocumentViewInfo) this.docInfo).isSupportedType == true && B2BConfig.isLibraryMode == false) {
            boolean isUse = B2BConfig.USE_AutoRecovery(this.recoveryHelper.activity);
            if (isUse == true) {
                this.recoveryHelper.recoveryIntervalMs = this.recoveryHelper.readRecoveryInterval();

                this.recoveryHelper.recoveryRunnable.postDelayed(this.recoveryHelper.timerTask, this.recoveryHelper.recoveryIntervalMs);
            }
        }

        // Outside library mode, the application is told about this fragment, the native handle and
        // the starting page index.
        if (B2BConfig.isLibraryMode == false) {
            int pageIndex = ((DocumentViewInfo) this.docInfo).getPageIndex();
            PolarisApplication application = (PolarisApplication) this.viewerFragment.getApplication();
            application.setOpeninfoItem(this.viewerFragment, EvInterface.getInterface().getNativeInterfaceHandle(), pageIndex);
        }
    }

    @Override
    public void release() {
        // The timer tick and the delayed autoSaveTask are removed before the base release.
        // recoveryHandler may be null, so it is checked first.
        this.recoveryHelper.recoveryRunnable.removeCallbacks(this.recoveryHelper.timerTask);
        Handler delayHandler = this.recoveryHelper.recoveryHandler;
        if (delayHandler != null) {
            delayHandler.removeCallbacks(this.recoveryHelper.autoSaveTask);
        }
        super.release();
    }

    @Override
    public final void initNativeHandle() {
        // A handle is created only while the stored one is 0. Later calls keep the existing
        // handle.
        if (EvInterface.getInterface().getNativeInterfaceHandle() == 0) {
            long nativeHandle = EvInterface.getInterface().IInitInterfaceHandleAddress();
            EvInterface.getInterface().setNativeInterfaceHandle(nativeHandle);
        }
    }

    @Override
    public void initHelpers() {
        // Both helpers are rebuilt from the current activity, docInfo and fragment each time this
        // runs.
        this.clipboardHelper = new ClipboardHelper(this.activity, this.docInfo);
        this.saveHandler = new ViewerSaveHandler(this.viewerFragment);
    }

    @Override
    public void onActionBarEvent(int actionType, Object... args) {
        switch (actionType) {
            case 5:
                // Action 5 builds a fresh PdfExportTask every time, replacing shareHandler, and
                // starts it. Other actions go to the base class.
                this.shareHandler = new PdfExportTask(this.viewerFragment);
                this.shareHandler.startDefault();
                break;
            default:
                super.onActionBarEvent(actionType, args);
                break;
        }
    }

    @Override
    public void onActivityMsg(PhBaseDefine.ActivityMsg msg, Object... args) {
        // Reset restarts the timer, pause stops it, resume posts without removing first.
        switch (msg) {
            case ON_RECOVERY_RESET_TIMER: {
                // Reset and resume do nothing in library mode or when auto recovery is off. Pause
                // removes the tick unconditionally.
                if (B2BConfig.isLibraryMode || !B2BConfig.USE_AutoRecovery(this.recoveryHelper.activity)) {
                    break;
                }
                Handler recoveryHandler = this.recoveryHelper.recoveryRunnable;
                recoveryHandler.removeCallbacks(this.recoveryHelper.timerTask);
                recoveryHandler.postDelayed(this.recoveryHelper.timerTask, this.recoveryHelper.recoveryIntervalMs);
                break;
            }
            case ON_RECOVERY_PAUSE_TIMER: {
                this.recoveryHelper.recoveryRunnable.removeCallbacks(this.recoveryHelper.timerTask);
                break;
            }
            case ON_RECOVERY_RESUME_TIMER: {
                if (B2BConfig.isLibraryMode || !B2BConfig.USE_AutoRecovery(this.recoveryHelper.activity)) {
                    break;
                }
                this.recoveryHelper.recoveryRunnable.postDelayed(this.recoveryHelper.timerTask, this.recoveryHelper.recoveryIntervalMs);
                break;
            }
            default: {
                super.onActivityMsg(msg, args);
                break;
            }
        }
    }

    @Override
    public void onDocumentCommand(DocCommand cmd, Object... args) {
        // The switch uses the command's ordinal. Ordinal 4 requests a thumbnail under conditions,
        // 5 forces one, and unmatched ordinals go to the base class.
        switch (cmd.ordinal()) {
            case 6: {
                DocumentViewInfo viewInfo = (DocumentViewInfo) this.docInfo;
                break;
            }
            case 4: {
                if (B2BConfig.USE_ThumbnailDB() == false) {
                    return;
                }

                String filePath = this.docInfo.getPath();
                boolean isModified = ThumbnailRoomManager.getInstance().isModified(this.activity.getApplicationContext(), filePath);
                // A thumbnail is built only when ThumbnailRoomManager reports the file as modified
                // and the document has no layout. Otherwise an error is logged.
                if (isModified == false || this.docInfo.isHasLayout()) {
                    CMLog.e("PhDocViewExtFunction", "[getPageThumbnail] can not create thumbnail.");
                    return;
                }

                int pageNumber = this.docInfo.getPageIndex();
                // Only page index -1 or 0 schedules the unforced thumbnail. Any other page leaves
                // this command with no action.
                if (pageNumber == -1 || pageNumber == 0) {
                    scheduleThumbnail(false);
                }
                break;
            }
            case 5: {
                scheduleThumbnail(true);
                break;
            }
            default: {
                super.onDocumentCommand(cmd, args);
                break;
            }
        }
    }

    public final void scheduleThumbnail(boolean force) {
        // Without the thumbnail DB, nothing is captured; only save-and-finish resets the save
        // handler, unless saving is restricted to the back key. With the DB, the native handle
        // picks the thumbnail directory. A new Handler on the calling thread runs UiUpdateTask 100
        // ms later with the force flag.
        if (B2BConfig.USE_ThumbnailDB() == false) {
            if (this.viewerFragment.isSaveAndFinish() == true) {
                if (!B2BConfig.USE_OnlySaveInBackKey()) {
                    this.saveHandler.onReset();
                }
            }
        } else {
            this.thumbnailDir = FileUtils.makeThumbnailDir(EvInterface.getInterface().getNativeInterfaceHandle());
            long delay = 100; // 0x64
            new Handler().postDelayed(new UiUpdateTask(this, force, 0), delay);
        }
    }

    @Override
    public final void applyOption(int option) {
        FragmentActivity activity = this.activity;
        PhDocViewInfo docViewInfo = this.docInfo;

        Bitmap thumb = null;
        DocumentViewInfo documentViewInfo = (DocumentViewInfo) docViewInfo;
        String filepath = documentViewInfo.displayName;
        if (filepath.startsWith(activity.getApplicationContext().getCacheDir().getPath() + "/template")) {
            filepath = docViewInfo.getPath();
            documentViewInfo.displayName = filepath;
        }
        PLFile file = new PLFile(this.thumbnailDir, "thumb_img001.png");
        if (file.exists() == true) {
            String title = "";
            String writer = "";
            String manager = "";
            int pageCount = 0;
            int characterCount = 0;
            byte[] image = null;
            // The file is decoded directly first. In BlackBerry mode the bytes are re-read and
            // converted, and the result replaces that bitmap only when the read produced bytes.
            thumb = BitmapFactory.decodeFile(file.getPath());
            if (B2BConfig.USE_BlackBerryApp()) {
                PLFileInputStream plFileInputStream = null;
                try {
                    plFileInputStream = new PLFileInputStream(file);
                    byte[] buffer = new byte[plFileInputStream.available()];
                    plFileInputStream.read(buffer);
                    image = buffer;
                } catch (IOException e) {
                    CMLog.trace(e.getStackTrace());
                } finally {
                    if (plFileInputStream != null) {
                        try {
                            plFileInputStream.close();
                        } catch (IOException e) {
                            CMLog.trace(e.getStackTrace());
                        }
                    }
                }
                if (image != null) {
                    thumb = ThumbnailRoomManager.getInstance().convertByteArrayToBitmap(this.activity.getApplicationContext(), image);
                }
            }
            // The timestamp is taken before library mode deletes the whole thumbnail directory,
            // since the file is gone afterwards.
            long lastModified = file.lastModified();
            if (B2BConfig.isLibraryMode) {
                FileUtils.deleteDirectory(this.thumbnailDir, true);
            }
            // Doc type 5 takes only the PDF title and author, with null turned into "". Manager,
            // page count and character count then keep "" and 0. Other types copy all five from
            // the summary data.
            if (docViewInfo.getDocTypeCode() != 5) {
                EV.SUMMARY_DATA data = EvInterface.getInterface().IGetSummaryData();
                title = data.szTitle;
                writer = data.szAuthor;
                manager = data.szModifiedBy;
                pageCount = data.nPage;
                characterCount = data.nWords;
            } else {
                title = EvInterface.getInterface().IGetPDFTitle();
                writer = EvInterface.getInterface().IGetPDFAuthor();
                if (title == null) {
                    title = "";
                }
                if (writer == null) {
                    writer = "";
                }
            }
            // Hidden documents are never written to the thumbnail DB.
            if (!docViewInfo.isHidden()) {
                ThumbnailRoomManager.getInstance().insertFileInfoToDB(this.activity.getApplicationContext(), filepath, thumb, title, writer, manager, pageCount, lastModified, characterCount);
            }
        } else {
            CMLog.e("PhDocViewExtFunction", "[onDrawGetPageThumbnail] " + file.getAbsolutePath() + " does not exist.");
        }
        // Runs whether or not the thumbnail existed, so a save-and-finish still resets the save
        // handler.
        if (this.viewerFragment.isSaveAndFinish() == true) {
            if (!B2BConfig.USE_OnlySaveInBackKey()) {
                this.saveHandler.onReset();
            }
        }
    }
}
