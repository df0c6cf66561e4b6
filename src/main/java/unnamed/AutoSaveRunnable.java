/*
 * When the owner's document can be printed, stops any running save progress and starts auto-save
 * progress, passing it the document type code.
 */
package unnamed;

import com.privenex.common.progress.ProgressType;

public final class AutoSaveRunnable implements Runnable {

    public final AutoRecoveryManager owner;

    public AutoSaveRunnable(AutoRecoveryManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        if (this.owner.docInfo.isCanPrint()) {
            this.owner.fragment.onStopProgress(ProgressType.SAVE);
            this.owner.fragment.onProgress(ProgressType.AUTO_SAVE, this.owner.docInfo.getDocTypeCode());
        }
    }
}
