/*
 * Save handling for viewer fragments. It rewrites incoming save requests according to config flags
 * and document state, and forwards document commands to the base. It also processes a save result
 * code: it updates the document info, media scan, recent-file database and thumbnails, or shows a
 * toast for the two handled error codes. Follow-up work is posted through an EditorMessageHandler.
 */
package unnamed;

import com.privenex.common.toast.ToastManager;
import com.privenex.document.pdf.PdfEditorFragment;
import com.privenex.filemanager.database.recent.RecentFileRoomManager;
import com.privenex.office.DocCommand;
import com.privenex.office.PhBaseDefine.ActivityMsg;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;

public class ViewerSaveHandler extends SaveHandler {
    public final EditorMessageHandler handler = new EditorMessageHandler(7, this);

    @Override
    public final void onReset() {

            // Sends message 1 if the document must be saved before the app closes, and 0
            // otherwise.
            if (this.viewerFragment.isSaveBeforeAppClose()) {
                this.handler.sendEmptyMessage(1);
            } else {
                this.handler.sendEmptyMessage(0);
            }

    }

    public ViewerSaveHandler(EvBaseViewerFragment hostFragment) {
        super(hostFragment);
    }

    @Override
    public final void onEvent(DocCommand command, Object... param) {
        // Only DOC_SAVE_AS keeps its parameters. Every other command is forwarded without them.
        if (command != DocCommand.DOC_SAVE_AS) {
            super.onEvent(command);
        } else {
            super.onEvent(command, param);
        }
    }

    @Override
    public void onActivityMessage(ActivityMsg command) {
        // The order of these steps matters. ON_SAVE becomes ON_SAVE_BACK first, which exempts it
        // from the BlackBerry rewrite, so with both flags on and page index -1 the command stays
        // ON_SAVE_BACK. The pass-app rule then turns a remaining ON_SAVE with no URI into
        // ON_SAVE_AS.
        if (command == ActivityMsg.ON_SAVE && B2BConfig.USE_SaveBack()) {
            command = ActivityMsg.ON_SAVE_BACK;
        }
        if (B2BConfig.USE_BlackBerryApp() && command != ActivityMsg.ON_SAVE_BACK && this.docInfo.getPageIndex() == -1) {
            command = ActivityMsg.ON_SAVE_AS;
        }
        PhDocViewInfo phDocViewInfo = this.docInfo;
        if (B2BConfig.USE_isPassApp() && phDocViewInfo != null && phDocViewInfo.getUri() == null && command == ActivityMsg.ON_SAVE) {
            command = ActivityMsg.ON_SAVE_AS;
        }
        super.onActivityMessage(command);
    }

    @Override
    public void onCommand(DocumentShareController event, Object... arg) {
        super.onCommand(event, arg);
        DocumentViewInfo documentViewInfo = (DocumentViewInfo) this.docInfo;
        int nToast = 0;
        // arg[0] must be an Integer result code. -640002 and -18 choose a toast, while 1 and -19
        // both take the document-update path below.
        int result = ((Integer) arg[0]).intValue();
        EvBaseViewerFragment evBaseViewerFragment = this.viewerFragment;
        if (result == -640002) {
            nToast = ResourceIds.string.fm_property_no_save;
        } else if (result == -18) {
            nToast = ResourceIds.string.fm_err_insufficient_memory;
        } else if (result == 1 || result == -19) {
            int nPageIdx = documentViewInfo.getPageIndex();
            if ((nPageIdx == 2 || nPageIdx == 1) && !this.docInfo.isCanPrint() && !this.docInfo.isEmbedded()) {
                documentViewInfo.pageIndex = 0;
            }
            // displayName defaults to the path and is replaced by the title while the document can
            // still be saved, before canSave is cleared.
            documentViewInfo.displayName = documentViewInfo.getPath();
            if (documentViewInfo.isCanSave()) {
                documentViewInfo.displayName = documentViewInfo.getTitle();
            }
            // The media scan uses the path for embedded documents, the title when canSave is set,
            // and the path otherwise.
            if (B2BConfig.USE_MediaDBBroadCast()) {
                if (this.docInfo.isEmbedded()) {
                    scanMediaFile(documentViewInfo.getPath());
                } else if (this.docInfo.isCanSave()) {
                    scanMediaFile(documentViewInfo.getTitle());
                } else {
                    scanMediaFile(documentViewInfo.getPath());
                }
            }
            if ((evBaseViewerFragment instanceof PdfEditorFragment) && this.docInfo.isHasLayout()) {
                this.docInfo.setHasLayout(false);
            }
            this.docInfo.setCanSave(false);
            this.viewerFragment.onActivityEvent(ActivityMsg.ON_ACTIONBAR_TITLE_RENAME, 0, 0, 0, 0, new Object[0]);
            // Only non-embedded documents with a path enter the recent-file database, and the
            // embedded flag is cleared only after this check.
            if (!(documentViewInfo.getPath() == null || this.docInfo.isEmbedded())) {
                RecentFileRoomManager.getInstance().InsertFileInfoToDB(evBaseViewerFragment.getApplicationContext(), this.docInfo.getPath());
            }
            if (!this.docInfo.isCanPrint() && !this.docInfo.isEmbedded()) {
                documentViewInfo.pageIndex = 0;
            }
            this.docInfo.setEmbedded(false);
            // The thumbnail refresh needs arg[1] to be a String matching the document path,
            // ignoring case; without it strPath stays empty.
            boolean isBachPressSave = evBaseViewerFragment.isBackPressSave();
            if (!isBachPressSave) {
                if (B2BConfig.USE_ThumbnailDB()) {
                    String strPath = "";
                    if (arg.length == 2 && (arg[1] instanceof String)) {
                        strPath = (String) arg[1];
                    }
                    if (strPath.equalsIgnoreCase(this.docInfo.getPath())) {
                        evBaseViewerFragment.getDocFunction().onDocumentCommand(DocCommand.GET_PAGE_THUMBNAIL_WITH_PEN);
                    }
                }
            } else {
                // The back-press flag is consumed here. Without the thumbnail database, message 0
                // is posted instead.
                evBaseViewerFragment.setBackPressSave(false);
                if (B2BConfig.USE_ThumbnailDB()) {
                    String strPath2 = "";
                    if (arg.length == 2 && (arg[1] instanceof String)) {
                        strPath2 = (String) arg[1];
                    }
                    if (strPath2.equalsIgnoreCase(this.docInfo.getPath())) {
                        evBaseViewerFragment.getDocFunction().onDocumentCommand(DocCommand.GET_PAGE_THUMBNAIL_WITH_PEN);
                    }
                } else {
                    this.handler.sendEmptyMessage(0);
                }
            }
        }
        // nToast stays 0 unless one of the two error codes matched, so other results show no
        // toast.
        if (nToast > 0) {
            ToastManager.shared.show(evBaseViewerFragment, nToast);
        }
    }
}
