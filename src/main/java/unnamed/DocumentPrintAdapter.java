/*
 * Prints a document through the Android print framework, either by copying the stored file
 * unchanged into the print output or by having the engine save a printable copy. onStart reads the
 * page count from the engine configuration before the base start runs. onWrite stores the
 * callback, descriptor, cancellation signal and ranges in inherited fields, then picks a path. A
 * null first range or an all-pages request streams filePath and reports the result to the callback
 * itself. Any other request, or null ranges, sets finished and asks the engine to save to
 * outputPath, so filePath must be set before onWrite.
 */
package unnamed;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.PLFileInputStream;
import com.privenex.util.CMLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DocumentPrintAdapter extends PdfPrintAdapter {

    public String filePath;

    @Override
    public final void onStart() {
        // Set before super.onStart() so the count is already in place when the base method runs.
        this.pageCount = this.evInterface.IGetConfig().nTotalPages;
        super.onStart();
    }

    @Override
    public final void onWrite(final PageRange[] pageRanges, final ParcelFileDescriptor parcelFileDescriptor, final CancellationSignal cancellationSignal, final PrintDocumentAdapter.WriteResultCallback writeResultCallback) {
        this.writeCallback = writeResultCallback;
        this.pdfDescriptor = parcelFileDescriptor;
        this.cancellationSignal = cancellationSignal;
        // The inherited layoutHelper is notified if the system cancels this write.
        cancellationSignal.setOnCancelListener(this.layoutHelper);
        this.pageRanges = pageRanges;
        if (pageRanges != null) {
            // Only the first range is checked, so a request such as [0-2, 5-6] takes the engine
            // path below.
            final PageRange pageRange = pageRanges[0];
            if (pageRange == null || pageRange.equals(PageRange.ALL_PAGES)) {
                this.finished = false;
                InputStream fis = null;
                FileOutputStream fos = null;
                try {
                    fis = new PLFileInputStream(filePath);
                    fos = new FileOutputStream(pdfDescriptor.getFileDescriptor());
                    // With the check every 32 chunks, cancellation is polled about once per 32 ×
                    // 32768 = 1,048,576 bytes copied.
                    final byte[] array = new byte[32768];
                    // cancellation is checked once every 32 chunks
                    int j = 0;
                    while (true) {
                        if (j == 32) {
                            if (cancellationSignal.isCanceled()) {
                                fis.close();
                                fos.close();
                                writeCallback.onWriteCancelled();
                                return;
                            }
                            j = 0;
                        }
                        int len = fis.read(array);
                        // read returns -1 at end of stream, and zero also ends the loop.
                        if (len <= 0)
                            break;
                        fos.write(array, 0, len);
                        j++;
                    }
                    fis.close();
                    fos.close();
                    writeCallback.onWriteFinished(this.pageRanges);
                } catch (Exception ex) {
                    try {
                        if (fis != null) {
                            fis.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException ex2) {
                        ex2.printStackTrace();
                    }
                    CMLog.trace(ex.getStackTrace());
                    writeCallback.onWriteFailed(this.viewer.getString(ResourceIds.string.dm_print_fail));
                }
                return;
            }
        }
        // On this path the write result is not reported by this method; finished marks that the
        // engine save is producing the output.
        this.finished = true;
        evInterface.ISaveDocument(this.outputPath, 16);
    }

    public DocumentPrintAdapter(final String s, final EvBaseViewerFragment evBaseViewerFragment) {
        super(s, evBaseViewerFragment);
    }
}
