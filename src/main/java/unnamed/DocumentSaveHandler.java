/*
 * Adapts the viewer's save flow for documents. onActivityMessage may rewrite an incoming save
 * message to ON_SAVE_BACK or ON_SAVE_AS before the superclass handles it. onCommand lets the
 * superclass handle a file result, refreshes the template-or-macro flag and shows a toast for
 * error codes. isBackupEnabled narrows backup to two page-index values, and openSaveAs either
 * launches a custom SDK activity for request code 12 or shows the built-in save-as dialog with the
 * same arguments in a Bundle.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privenex.common.toast.ToastManager;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.sdk.IUserCustomActivity;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;

public final class DocumentSaveHandler extends ViewerSaveHandler {
    public DocumentSaveHandler(EvBaseViewerFragment reference) {
        super(reference);
    }

    @Override
    public final void onActivityMessage(PhBaseDefine.ActivityMsg message) {
        boolean isSaveMultiInstance = message == PhBaseDefine.ActivityMsg.ON_SAVE_MULTI_INSTANCE;
        // Reads the template-or-macro flag as last set by checkTemplateOrMacroFile, which
        // onCommand calls after each command.
        boolean isChecking = ((DocumentViewInfo) this.docInfo).isTemplateOrMacroFile;
        int pageIndex = this.docInfo.getPageIndex();
        // Save-as can be forced only when the page index is 1 to 4, the B2BConfig switch is on and
        // menu 1282 is disabled; page index 0 or any other value never qualifies.
        boolean allowSaveAs = (pageIndex == 1 || pageIndex == 2 || pageIndex == 3 || pageIndex == 4) && B2BConfig.USE_SaveAsDialogInDisable() && this.viewerFragment.getMainActionBar().isMenuDisabled(1282);
        // ON_SAVE_TEMP is passed on unchanged. ON_SAVE becomes ON_SAVE_BACK when save-back is
        // configured; otherwise any message except ON_SAVE_MULTI_INSTANCE becomes ON_SAVE_AS.
        // Example: ON_SAVE with save-back off on a template or macro file becomes ON_SAVE_AS.
        if (message != PhBaseDefine.ActivityMsg.ON_SAVE_TEMP) {
            if (message == PhBaseDefine.ActivityMsg.ON_SAVE && B2BConfig.USE_SaveBack()) {
                message = PhBaseDefine.ActivityMsg.ON_SAVE_BACK;
            } else if (!(isSaveMultiInstance) && (allowSaveAs || isChecking)) {
                message = PhBaseDefine.ActivityMsg.ON_SAVE_AS;
            }
        }
        super.onActivityMessage(message);
    }

    @Override
    public final void onCommand(DocumentShareController viewController, Object... event) {
        // The superclass runs first, then the flag is refreshed so the next onActivityMessage sees
        // the current file state.
        super.onCommand(viewController, event);
        ((DocumentViewInfo) this.docInfo).checkTemplateOrMacroFile();
        // event[0] must be a non-null Integer result code; an empty array or another type throws.
        int fileAction = (Integer) event[0];
        int messageResId = 0;
        switch (fileAction) {
            // Codes 1 and -19 produce no log and no toast; code 48 only logs.
            case 1:
            case -19:
                break;
            case -18:
                CMLog.d("i3", "kPoErrFileStorage = ");
                messageResId = ResourceIds.string.fm_err_insufficient_memory;
                break;
            case -17:
                CMLog.d("i3", "kPoErrFileWrite = ");
                messageResId = ResourceIds.string.cm_err_file_write;
                break;
            case -16:
                CMLog.d("i3", "kPoErrFileCreate = ");
                messageResId = ResourceIds.string.fm_err_insufficient_memory;
                break;
            case -1:
                CMLog.d("i3", "kPoErrMemory = ");
                messageResId = ResourceIds.string.cm_not_enough_memory;
                break;
            case 48:
                CMLog.d("i3", "kPoRepairedPage = ");
                break;
            case 32:
                CMLog.d("i3", "kPoDocumentTruncated = ");
                messageResId = ResourceIds.string.dm_open_document_truncated;
                break;
            // Any code not listed, positive or negative, logs and shows the unknown-error message.
            default:
                CMLog.d("i3", "kPoErrInternal = ");
                messageResId = ResourceIds.string.fm_err_unknown;
                break;
        }

        // Zero means no message was chosen for this code, so nothing is shown.
        if (messageResId > 0) {
            ToastManager.shared.show(this.viewerFragment, messageResId);
        }
    }

    @Override
    public final boolean isBackupEnabled() {
        int fileExtType = this.docInfo.getPageIndex();
        // Backup is only possible for page index 0 or 4; for those the superclass decides.
        if (fileExtType != 0 && fileExtType != 4) {
            return false;
        }
        return super.isBackupEnabled();
    }

    @Override
    public final void openSaveAs() {
        PhDocViewInfo info = this.docInfo;
        String filePath = this.docInfo.getPath();
        int fileExtType = info.getFileTypeCode();
        // File type code 7 in mobile view cannot be saved here: a toast explains, and neither the
        // custom activity nor the dialog opens.
        if (fileExtType == 7 && this.viewerFragment.isMobileView()) {
            ToastManager toast = ToastManager.shared;
            Activity activity = this.viewerFragment.getActivity();
            String msg = this.viewerFragment.getString(ResourceIds.string.pdf_can_not_save_in_reflowtext);
            toast.show(activity, msg);
            return;
        }
        // Adds 65536 above the type code when the page index is 0 and the directory is savable;
        // example: type code 3 becomes 65539, which is passed on as key_content_mode.
        if (info.getPageIndex() == 0 && FileUtils.isSavableDirectory(filePath)) {
            fileExtType += 65536;
        }
        Intent sdkActivity = null;
        // Custom save is picked only for saveMenu 1; with any other saveMenu the custom save-as
        // setting is checked next.
        if (B2BConfig.USE_UserCustomSave() && this.saveMenu == 1) {
            IUserCustomActivity intentInterface = InterfaceManager.getInstance().getSdkInterface().mIUserCustomActivity;
            sdkActivity = intentInterface.getCustomActivity(IUserCustomActivity.CUSTOM_TYPE.SAVE);
        } else if (B2BConfig.USE_UserCustomSaveAs()) {
            IUserCustomActivity intentInterface2 = InterfaceManager.getInstance().getSdkInterface().mIUserCustomActivity;
            sdkActivity = intentInterface2.getCustomActivity(IUserCustomActivity.CUSTOM_TYPE.SAVEAS);
        }
        // A null intent, when no custom activity is configured or returned, falls through to the
        // built-in dialog.
        if (sdkActivity != null) {
            sdkActivity.putExtra("doc-ext-type", info.getFormatCode());
            sdkActivity.putExtra("key_current_file", filePath);
            sdkActivity.putExtra("key_content_mode", fileExtType);
            sdkActivity.putExtra("key_save_menu", this.saveMenu);
            sdkActivity.putExtra("doc-type", info.getDocTypeCode());
            if (B2BConfig.USE_isPassApp()) {
                sdkActivity.putExtra("key_reference_uri", info.getUri());
            }
            // Returns after launching so the built-in dialog is not shown as well.
            this.viewerFragment.startActivityForResult(sdkActivity, 12);
            return;
        }

        // Same keys as the intent extras plus view_mode; key_reference_uri is never passed to the
        // dialog.
        Bundle args = new Bundle();
        args.putString("key_current_file", filePath);
        args.putInt("doc-ext-type", info.getFormatCode());
        args.putInt("doc-type", this.docInfo.getDocTypeCode());
        args.putInt("key_content_mode", fileExtType);
        args.putInt("key_save_menu", this.saveMenu);
        args.putBoolean("view_mode", this.viewerFragment.isViewMode());
        this.showSaveAsDialog(args);
    }
}
