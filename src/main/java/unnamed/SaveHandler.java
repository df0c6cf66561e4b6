/*
 * Drives document saving for a viewer fragment through the engine singleton. Menu messages arrive
 * in onActivityMessage. Each one saves in place through saveDocument, runs a backup task first, or
 * opens a save-as screen (a custom activity or a dialog fragment) through hideKeyboardAndSave and
 * openSaveAs. DOC_SAVE_AS in onEvent carries an intent whose key_new_file extra names the target,
 * and it writes the document there. onCommand closes a save: it stops progress, unlocks
 * orientation, turns editing off and reports ON_SAVE_AFTER. docInfo and saveMenu are shared state
 * across all these paths.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.filename.SaveAsDialogFragment;

import com.privenex.common.progress.ProgressType;
import com.privenex.define.CMDefine;
import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.SaveType;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.commands.sheet.TypedCallbackAdapter;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.ISecureCallBack;
import com.privenex.sdk.IUserCustomActivity;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.FileUtils;
import com.privenex.util.Utils;

import java.io.File;

public class SaveHandler implements OfficeCallback
{
    /**
     * Fetched once in the constructor and then changed in place by the save paths.
     */
    public final PhDocViewInfo docInfo;
    /**
     * Set to 1 when a save menu item started the flow and to 0 for save-as items. openSaveAs reads
     * it to choose the custom activity type and forwards it as key_save_menu.
     */
    public int saveMenu = 0;
    public final EvBaseViewerFragment viewerFragment;
    public SaveHandler(EvBaseViewerFragment viewerFragment) {
        this.viewerFragment = viewerFragment;
        this.docInfo = viewerFragment.getDocInfo();
    }

    @Override
    public void onEvent(DocCommand command, Object... args) {
        switch (command) {
            case DOC_SAVE:
                // With backups on, BackupFileTask runs instead of the direct save.
                if (this.isBackupEnabled()) {
                    (new BackupFileTask(this)).execute(new Void[0]);
                    return;
                }
                this.saveDocument();
                return;
            case DOC_SAVE_AS: {
                Intent intent = (Intent) args[0];
                if (intent != null) {
                    PhDocViewInfo docInfo = this.docInfo;
                    // Without doc info the intent is ignored.
                    if (docInfo == null) {
                        break;
                    }
                    String newPath = intent.getStringExtra("key_new_file");
                    String oldPath = docInfo.getPath();
                    if (B2BConfig.USE_isPassApp()) {
                        docInfo.setUri((Uri) intent.getParcelableExtra("key_reference_uri"));
                    }
                    int pageIndex = docInfo.getPageIndex();
                    EvBaseViewerFragment fragment = this.viewerFragment;
                    // Summary field 2 is set only for page index 1, 2 or 3. Field 4 gets the
                    // author on every save-as.
                    if (pageIndex == 1 || pageIndex == 2 || pageIndex == 3) {
                        EvInterface.getInterface()
                                .ISetSummaryData(2, null, B2BConfig.Get_DocumentAuthor(fragment.getContext()), null);
                    }
                    EvInterface.getInterface()
                            .ISetSummaryData(4, null, null, B2BConfig.Get_DocumentAuthor(fragment.getContext()));
                    PhBaseDefine.ActivityMsg msg = PhBaseDefine.ActivityMsg.ON_SAVE_BEFORE;
                    Object[] eventArgs = new Object[]{SaveType.SAVE_AS};
                    // ON_SAVE_BEFORE with SaveType.SAVE_AS is announced before progress starts.
                    this.viewerFragment.onActivityEvent(msg, 0, 0, 0, 0, eventArgs);
                    fragment.onProgress(ProgressType.SAVE, docInfo.getDocTypeCode(), Boolean.TRUE);
                    // Locks rotation for the length of the save. onCommand releases it.
                    this.setSaveOrientation();
                    int docTypeCode = docInfo.getDocTypeCode();
                    if ((docTypeCode == 1 || docTypeCode == 6 || docTypeCode == 10) && fragment.isMobileView()) {
                        fragment.onActionBarEvent(1);
                    }
                    // The path is switched before the write, so from here on docInfo names the new
                    // file. oldPath was captured earlier for the memory-file copy and for the
                    // opened-file list.
                    docInfo.setCanEdit(true);
                    docInfo.setSaveAsMode(true);
                    docInfo.setPath(newPath);
                    if (B2BConfig.USE_SaveRTF() && docInfo.isRtfFormat()
                            || B2BConfig.USE_SaveMacroDocument() && docInfo.isMacroDocument()) {
                        // documents of these formats are written through the engine's memory file
                        EvInterface.getInterface().ILoadMFileData(oldPath);
                        // Reads the whole old file through the engine's memory-file calls into an
                        // array sized by IGetLengthMFile. ISaveMFile then writes to the new path,
                        // and SaveProgressTask is posted to the current thread's looper.
                        long fileHandle = EvInterface.getInterface().IOpenMFile(oldPath, "r");
                        byte[] data = new byte[EvInterface.getInterface().IGetLengthMFile(fileHandle)];
                        EvInterface.getInterface().IReadMFile(fileHandle, data);
                        EvInterface.getInterface().ICloseMFile(fileHandle);
                        EvInterface.getInterface().ISaveMFile(newPath, false);
                        new Handler().post(new SaveProgressTask(this));
                    } else {
                        // Uses flag 2 when no format is set and 0 otherwise, the same choice
                        // saveDocument makes.
                        int flags = !docInfo.isFormatSet() ? 2 : 0;
                        EvInterface.getInterface().ISaveDocument(newPath, flags);
                    }
                    // Moves the opened-file list entry from the old path to the new one.
                    EvInterface.getInterface().DeleteOpenedFileList(oldPath);
                    EvInterface.getInterface().AddOpenedFileList(newPath, docInfo.getOpenedFileInfo());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityMessage(PhBaseDefine.ActivityMsg msg) {
        // Dispatch is on the enum's ordinal, so reordering or inserting PhBaseDefine.ActivityMsg
        // constants silently changes which branch runs.
        int i = msg.ordinal();
        switch (i) {
            // Ordinals 11 and 16 set saveMenu to 1 before any branch, so openSaveAs sees it on
            // each path out.
            case 11:
            case 16: {
                this.saveMenu = 1;
                // With custom save on, page index 1 or 2 always goes to the save-as screen.
                if (B2BConfig.USE_UserCustomSave() && (this.docInfo.getPageIndex() == 1 || this.docInfo.getPageIndex() == 2)) {
                    this.hideKeyboardAndSave();
                    break;
                }

                if (B2BConfig.USE_Notification()) {
                    boolean modified;
                    if (this.docInfo.isPdfDocType()) {
                        modified = EvInterface.getInterface().IPDFUpdated();
                    } else {
                        modified = EvInterface.getInterface().IDocumentModified_Editor();
                    }

                    // The read-only flag follows the engine's modified state. Documents with
                    // isPdfDocType ask IPDFUpdated instead of IDocumentModified_Editor.
                    this.docInfo.setReadOnly(modified);
                }

                // Without memory open, a path in an unsavable folder or a document with layout
                // goes to save-as. Otherwise the document saves in place, directly or after a
                // backup.
                boolean savableDirectory = FileUtils.isSavableDirectory(this.docInfo.getPath());
                if (!B2BConfig.USE_MemoryOpen() && (!savableDirectory || this.docInfo.isHasLayout())) {
                    this.hideKeyboardAndSave();
                    return;
                }

                if (this.isBackupEnabled()) {
                    (new BackupFileTask(this)).execute(new Void[0]);
                } else {
                    this.saveDocument();
                }

                return;
            }
            case 12: {
                this.hideKeyboardAndSave();
                return;
            }
            case 13: {
                // save a copy of the document into the temp folder
                String path = this.docInfo.getPath();
                // The file name is everything after the last separator. A path with no separator
                // gives the whole path.
                String fileName = path.substring(path.lastIndexOf(File.separator) + 1);
                String tempPath = AppUtils.concatTwo(FileUtils.makeDirectory(CMDefine.OfficeDefaultPath.getTempPath()), fileName);
                B2BConfig.SET_SendFileInfo(tempPath, B2BConfig.GET_EditServiceId());
                // Writes a copy with flag 1 to the temp path that was just registered as the
                // send-file info.
                EvInterface.getInterface().ISaveDocument(tempPath, 1);
                return;
            }
            case 14:
            case 17: {
                // saveMenu 0 marks a save-as request for openSaveAs.
                this.saveMenu = 0;
                this.hideKeyboardAndSave();
                return;
            }
            case 40: {
                EvBaseViewerFragment fragment = this.viewerFragment;
                Object[] progressArgs = new Object[]{this.docInfo.getDocTypeCode(), Boolean.FALSE};
                fragment.onProgress(ProgressType.SAVE, progressArgs);
                this.setSaveOrientation();
                String path = this.docInfo.getPath();
                // Marks the document modified when the engine reports it unmodified, before the
                // save call.
                if (!EvInterface.getInterface().IDocumentModified_Editor()) {
                    EvInterface.getInterface().ISetForceDocumentModified(true);
                }

                // Reuses i as the save flag: 8 when a format is set, 10 otherwise.
                i = 10;
                if (this.docInfo.isFormatSet()) {
                    i = 8;
                }

                EvInterface.getInterface().ISaveDocument(path, i);
            }
        }

    }

    @Override
    public void onCommand(DocumentShareController shareController, Object... args) {
        ProgressType progressType = ProgressType.SAVE;
        EvBaseViewerFragment fragment = this.viewerFragment;
        fragment.onStopProgress(progressType);
        fragment.onStopProgress(ProgressType.PDF_EXPORT);
        // Undo history is reset only for documents that cannot print, can save or edit, and are
        // not embedded, and only when undo after save is off.
        if (!this.docInfo.isCanPrint() && (this.docInfo.isCanSave() || this.docInfo.isCanEdit()) && !this.docInfo.isEmbedded() && !B2BConfig.USE_UndoRedoAfterSave()) {
            EvInterface.getInterface().ISetResetUndoData();
        }


        // Turns editing off again and sets orientation to -1, which is unspecified, undoing the
        // lock from setSaveOrientation.
        this.docInfo.setCanEdit(false);
        com.privenex.util.Utils.setOrientationLock(fragment.getActivity(), false);
        fragment.getActivity().setRequestedOrientation(-1);

        boolean shared;
        if (shareController != null && shareController.isShared) {
            shared = true;
        } else {
            shared = false;
        }

        // A shared save reports OPEN_IN and any other save reports SAVE.
        if (B2BConfig.USE_ISecureCallBack()) {
            if (shared) {
                InterfaceManager.getInstance().getSdkInterface().mISecureCallBack.callISecure(ISecureCallBack.CALLBACK_TYPE.OPEN_IN);
            } else {
                InterfaceManager.getInstance().getSdkInterface().mISecureCallBack.callISecure(ISecureCallBack.CALLBACK_TYPE.SAVE);
            }
        }

        if (shared) {
            // When shared, args[0] must be an Integer. A result of -19 or 1 opens the share
            // through startDefault, and any other result skips it. Both cases clear the share
            // state, so the next save is not treated as shared.
            int resultCode = ((Integer) args[0]);
            if (resultCode != -19 && resultCode != 1) {
                shareController.sharedFilePath = null;
                shareController.isShared = false;
            } else {
                shareController.startDefault();
                shareController.sharedFilePath = null;
                shareController.isShared = false;
            }
        } else if (B2BConfig.USE_BlackBerryApp() && B2BConfig.USE_SaveBack()) {
            B2BConfig.USE_SendFile(fragment.getActivity());
        }

        PhBaseDefine.ActivityMsg msg = PhBaseDefine.ActivityMsg.ON_SAVE_AFTER;
        // ON_SAVE_AFTER receives the same args that onCommand was given.
        this.viewerFragment.onActivityEvent(msg, 0, 0, 0, 0, args);
    }

    public final void scanMediaFile(String path) {
        // Builds a file URI from the raw path and broadcasts it for the media scanner.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
        viewerFragment.sendBroadcast(mediaScanIntent);
    }

    public final void showSaveAsDialog(Bundle bundle) {
        SaveAsDialogFragment dialog = new SaveAsDialogFragment();
        dialog.setArguments(bundle);
        // The result under the key save_as is routed back to this handler through the adapter with
        // type 7. The listener is tied to the fragment's lifecycle.
        TypedCallbackAdapter typedCallback = new TypedCallbackAdapter(7, this);
        viewerFragment.getParentFragmentManager().setFragmentResultListener("save_as", viewerFragment, typedCallback);
        // Tablets show the dialog floating. Phones add it over android.R.id.content on the back
        // stack, so Back closes it.
        if(Utils.isTablet(viewerFragment.getApplicationContext())){
            dialog.show(viewerFragment.getParentFragmentManager(), "dialog");
        } else {
            FragmentManager fragmentManager = viewerFragment.getParentFragmentManager();
            FragmentTransaction transaction = AppUtils.createBackStackRecord(fragmentManager, fragmentManager);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, dialog, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onReset() {

    }

    /**
     * Reads the config on each call, so a change takes effect on the next save.
     */
    public boolean isBackupEnabled() {
        return B2BConfig.USE_Backup(this.viewerFragment.getContext());
    }

    public final void setSaveOrientation() {
        EvBaseViewerFragment fragment = this.viewerFragment;
        // Orientation 1 locks to sensor portrait (7). Any other value locks to sensor landscape
        // (6), keeping rotation within the current orientation during the save.
        if (fragment.getOrientation() == 1) {
            fragment.getActivity().setRequestedOrientation(7);
        } else {
            fragment.getActivity().setRequestedOrientation(6);
        }

    }

    public final void hideKeyboardAndSave() {
        EvBaseViewerFragment fragment = this.viewerFragment;
        // Hides the keyboard using the surface view's window token before the save screen opens.
        IBinder windowToken = fragment.getSurfaceView().getWindowToken();
        KeyboardUtils.hideKeyboard(fragment.getActivity(), windowToken);
        this.openSaveAs();
    }

    public void openSaveAs() {
        int saveDir = 0;

            Intent saveCustomActivity = null;
            int fileExt = this.docInfo.getFileTypeCode();
            String filePath = this.docInfo.getPath();
            if (FileUtils.isSavableDirectory(filePath)) {
                // flag telling the save screen that the current folder is writable
                saveDir = 65536;
            }
            // The content mode adds the writable flag to the file type code. For example, type 3
            // in a writable folder gives 65539.
            int docRegisterType = saveDir + fileExt;

            // The custom SAVE activity is used only when custom save is on and saveMenu is 1.
            // Otherwise the custom SAVEAS activity is used if configured, and if neither is
            // available the built-in dialog opens.
            if (!B2BConfig.USE_UserCustomSave() || this.saveMenu != 1) {
                if (B2BConfig.USE_UserCustomSaveAs()) {
                    saveCustomActivity = InterfaceManager.getInstance().getSdkInterface().mIUserCustomActivity.getCustomActivity(IUserCustomActivity.CUSTOM_TYPE.SAVEAS);
                }
            } else {
                saveCustomActivity = InterfaceManager.getInstance().getSdkInterface().mIUserCustomActivity.getCustomActivity(IUserCustomActivity.CUSTOM_TYPE.SAVE);
            }

            if (saveCustomActivity != null) {
                saveCustomActivity.putExtra("doc-ext-type", this.docInfo.getFormatCode());
                saveCustomActivity.putExtra("key_current_file", filePath);
                saveCustomActivity.putExtra("key_content_mode", docRegisterType);
                saveCustomActivity.putExtra("key_save_menu", this.saveMenu);
                if (B2BConfig.USE_isPassApp()) {
                    saveCustomActivity.putExtra("key_reference_uri", this.docInfo.getUri());
                }

                // Request code 12 identifies this result when it returns to the fragment.
                this.viewerFragment.startActivityForResult(saveCustomActivity, 12);
            } else {
                Bundle saveBundle = new Bundle();
                // The bundle is filled only for doc type 5, or 7 when RTF saving is on. Other
                // types open the dialog with an empty bundle.
                if (this.docInfo.getDocTypeCode() == 5 || B2BConfig.USE_SaveRTF() && this.docInfo.getDocTypeCode() == 7) {
                    saveBundle.putString("key_current_file", filePath);
                    saveBundle.putInt("doc-ext-type", this.docInfo.getFormatCode());
                    saveBundle.putInt("doc-type", this.docInfo.getDocTypeCode());
                    saveBundle.putBoolean("view_mode", this.viewerFragment.isViewMode());
                    saveBundle.putInt("key_content_mode", docRegisterType);
                    saveBundle.putInt("key_save_menu", this.saveMenu);
                }

                this.showSaveAsDialog(saveBundle);
            }
    }

    /**
     * Saves to the current path. It sets the author, announces ON_SAVE_BEFORE with SaveType.SAVE,
     * shows progress only when backups are off, locks orientation, and writes with flag 2 when no
     * format is set, 0 otherwise.
     */
    public final void saveDocument() {
        EvInterface evInterface = EvInterface.getInterface();
        evInterface.ISetSummaryData(4, null, null, B2BConfig.Get_DocumentAuthor(viewerFragment.getContext()));
        PhBaseDefine.ActivityMsg msg = PhBaseDefine.ActivityMsg.ON_SAVE_BEFORE;
        Object[] eventArgs = new Object[]{SaveType.SAVE};
        this.viewerFragment.onActivityEvent(msg, 0, 0, 0, 0, eventArgs);
        if (!isBackupEnabled()) {
            EvBaseViewerFragment fragment = this.viewerFragment;
            fragment.onProgress(ProgressType.SAVE, this.docInfo.getDocTypeCode(), Boolean.FALSE);
        }

        this.setSaveOrientation();
        int docTypeCode = this.docInfo.getDocTypeCode();
        EvBaseViewerFragment fragment = this.viewerFragment;
        // For doc types 1, 6 and 10 in mobile view, action bar event 1 is sent before the save, as
        // in save-as.
        if ((docTypeCode == 1 || docTypeCode == 6 || docTypeCode == 10) && fragment.isMobileView()) {
            fragment.onActionBarEvent(1);
        }

        this.docInfo.setCanEdit(true);
        int flags = 2;
        if (this.docInfo.isFormatSet()) {
            flags = 0;
        }

        EvInterface.getInterface().ISaveDocument(this.docInfo.getPath(), flags);
    }
}
