/*
 * Runnable that ends the SAVE progress on the SaveHandler's viewer fragment; that fragment must be
 * set before run.
 */
package unnamed;

import com.privenex.common.progress.ProgressType;

// Stops the save progress indicator.
public final class SaveProgressTask implements Runnable {

    public final SaveHandler owner;

    public SaveProgressTask(SaveHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SaveHandler owner = this.owner;
        owner.viewerFragment.onStopProgress(ProgressType.SAVE);
    }
}
