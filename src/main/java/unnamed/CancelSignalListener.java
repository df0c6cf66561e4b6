/*
 * Sends an empty message with what 0 to the adapter's writeHelper when the shared static signal is
 * cancelled, but only after the adapter's finished flag is set.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {

    public final PdfPrintAdapter owner;

    public CancelSignalListener(PdfPrintAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onCancel() {
        if (this.owner.finished && PdfPrintAdapter.cancellationSignal.isCanceled()) {
            this.owner.writeHelper.sendEmptyMessage(0);
        }
    }
}
