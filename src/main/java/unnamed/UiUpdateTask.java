/*
 * Runnable that performs one of three UI tasks on a target object, picked by taskType, with flag
 * as its single argument. Type 0 asks the engine for a first-page thumbnail, type 1 switches a
 * DocumentFragment's read mode, and any other type enables or disables a ViewAllImagesFragment's
 * action buttons and leaves selection mode. The target must have the type its branch casts to, or
 * run throws ClassCastException.
 */
package unnamed;

import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.util.Utils;

import app.gallery.ImagesAdapter;
import app.gallery.ViewAllImagesFragment;
import progress.ProgressUpdate;

public final class UiUpdateTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final boolean flag;

    public UiUpdateTask(Object target, boolean flag, int type) {
        this.taskType = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                DocViewExtFunction loader = (DocViewExtFunction) this.target;
                // Skips the request once the document is closed.
                if (!loader.docInfo.isDocClosed()) {
                    // 212 dp converted to pixels for the activity's display density, used as both
                    // width and height, so the thumbnail is square.
                    int thumbnailSize = Utils.dipToPixel(loader.activity, 212.0F);
                    // Document type code 5 uses the PDF call, where flag selects option value 32
                    // instead of 0; other types ignore flag.
                    if (loader.docInfo.getDocTypeCode() == 5) {
                        EvInterface.getInterface()
                                .IGetPageThumbnailPDF(1, 1, thumbnailSize, thumbnailSize, loader.thumbnailDir, this.flag ? 32 : 0);
                    } else {
                        EvInterface.getInterface().IGetPageThumbnail(1, 1, thumbnailSize, thumbnailSize, loader.thumbnailDir);
                    }
                }
                return;
            }
            case 1:
                ((DocumentFragment) this.target).applyReadModeByCommand(this.flag);
                return;
            default: {
                ViewAllImagesFragment fragment = (ViewAllImagesFragment) this.target;
                TextView firstActionView = fragment.downloadButton;
                boolean enabled = this.flag;
                // Each view or adapter field may be null and is checked on its own, so one missing
                // view does not skip the rest.
                if (firstActionView != null) {
                    firstActionView.setEnabled(enabled);
                }
                TextView secondActionView = fragment.shareButton;
                if (secondActionView != null) {
                    secondActionView.setEnabled(enabled);
                }
                ContentLoadingProgressBar progressBar = fragment.progressBar;
                if (progressBar != null) {
                    // The progress update is posted to the bar's message queue rather than applied
                    // directly.
                    progressBar.post(new ProgressUpdate(progressBar, 2));
                }
                ImagesAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.selectionMode = false;
                }
                return;
            }
        }
    }
}
