/*
 * Runnable that performs one deferred step of opening a document, chosen by action. Actions 0, 1,
 * 3, 4, 7 and 8 pass the presenter's document path and temp path to the engine's IOpenEx. Action 2
 * stops search progress, 5 reports a failed open, and 6 reopens at the surface bitmap size. Any
 * other value updates the action bar for an encrypted document. The owner's docInfo,
 * viewerFragment, surfaceView and actionBarController must be set before run.
 */
package unnamed;

import android.os.Handler;

import com.privenex.common.progress.ProgressType;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;

import app.dialog2.ActionType;

public final class DocumentOpenTask implements Runnable {
    public final DocViewPresenter owner;
    public final int action;

    public DocumentOpenTask(DocViewPresenter owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        EvInterface ei;
        String raw;
        // action is fixed at construction, so each instance performs exactly one step; case 5
        // creates a second instance with action 2 to reuse this class.
        switch (action) {
            // The open cases differ only in IOpenEx's fourth argument (4, 5, 0, 0, 0, 3 for
            // actions 0, 1, 3, 4, 7, 8) and in the booleans at positions six, seven and nine; the
            // memory-open flag always comes from B2BConfig.
            case 0: {
                DocViewPresenter presenter = owner;
                ei = EvInterface.getInterface();
                raw = presenter.docInfo.getPath();
                ei.IOpenEx(raw, null, null, 4, presenter.docInfo.getTempPath(), false, true, B2BConfig.USE_MemoryOpen(), false);
                return;
            }
            case 1: {
                DocViewPresenter presenter = owner;
                ei = EvInterface.getInterface();
                raw = presenter.docInfo.getPath();
                ei.IOpenEx(raw, null, null, 5, presenter.docInfo.getTempPath(), false, false, B2BConfig.USE_MemoryOpen(), false);
                return;
            }
            case 2:
                // The search progress is stopped two seconds after the out-of-memory path in case
                // 5 posts this action.
                owner.viewerFragment.onStopProgress(ProgressType.SEARCH);
                return;
            case 3: {
                DocViewPresenter presenter = owner;
                ei = EvInterface.getInterface();
                raw = presenter.docInfo.getPath();
                ei.IOpenEx(raw, null, null, 0, presenter.docInfo.getTempPath(), true, false, B2BConfig.USE_MemoryOpen(), false);
                return;
            }
            case 4: {
                DocViewPresenter presenter = owner;
                ei = EvInterface.getInterface();
                raw = presenter.docInfo.getPath();
                ei.IOpenEx(raw, null, null, 0, presenter.docInfo.getTempPath(), false, true, B2BConfig.USE_MemoryOpen(), false);
                return;
            }
            case 5: {
                DocViewPresenter presenter = owner;
                PhDocViewInfo info = presenter.docInfo;
                // An editable document has editing turned off and gets the truncated-document
                // error. Otherwise the out-of-memory error is shown and search progress is
                // scheduled to stop.
                if (info.isCanEdit()) {
                    info.setCanEdit(false);
                    if (!presenter.viewerFragment.isFinishing()) {
                        presenter.viewerFragment.onDialog(ActionType.ERROR_EXIT, info.getDocTypeCode(), ResourceIds.string.dm_open_document_truncated);
                    }
                } else {
                    // new Handler() binds to the calling thread's Looper, so this case must run on
                    // a thread that has one, such as the main thread.
                    new Handler().postDelayed(new DocumentOpenTask(presenter, 2),
                            2000L);
                    if (!presenter.viewerFragment.isFinishing()) {
                        presenter.viewerFragment.onDialog(ActionType.ERROR_EXIT, info.getDocTypeCode(), ResourceIds.string.cm_not_enough_memory);
                    }
                }
                return;
            }
            case 6:
                // Opens again with the surface's current bitmap width and height.
                owner.openDocument(owner.surfaceView.getBitmapWidth(), owner.surfaceView.getBitmapHeight(), true);
                return;
            case 7: {
                DocViewPresenter presenter = owner;
                ei = EvInterface.getInterface();
                raw = presenter.docInfo.getPath();
                ei.IOpenEx(raw, null, null, 0, presenter.docInfo.getTempPath(), false, false, B2BConfig.USE_MemoryOpen(), true);
                return;
            }
            case 8: {
                DocViewPresenter presenter = owner;
                ei = EvInterface.getInterface();
                raw = presenter.docInfo.getPath();
                ei.IOpenEx(raw, null, null, 3, presenter.docInfo.getTempPath(), false, false, B2BConfig.USE_MemoryOpen(), false);
                return;
            }
            default:
                // Reached for any action above 8 and for negative values.
                owner.actionBarController.executeCommand(ViewAction.UPDATE_ACTIONBAR_EDIT_ENCRYPTED_DOCUMENT);
        }
    }
}
