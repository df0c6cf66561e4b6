/*
 * Prints only the pages the user selected: it exports those pages from the document engine to the
 * adapter's output PDF. onStart first sets pageCount to the engine's total so the base adapter can
 * report it. onWrite keeps the print framework's callback, file descriptor and cancellation
 * signal, then asks the engine to export.
 */
package unnamed;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class PageRangePrintAdapter extends PdfPrintAdapter {
    @Override
    public final void onStart() {
        pageCount	= evInterface.IGetConfig().nTotalPages;
        super.onStart();
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
        writeCallback		= callback;
        pdfDescriptor		= destination;
        this.cancellationSignal = cancellationSignal;
        this.cancellationSignal.setOnCancelListener(layoutHelper);

        pageRanges = pages;

        // A null first range or ALL_PAGES exports the whole document with a page count of 0.
        if(pages != null && (pages[0] == null || pages[0].equals(PageRange.ALL_PAGES))) {
            int pageNumber[] = {0};

            finished = true;
            evInterface.IExportPDF(outputPath, 0, pageNumber, 0, 2);
        } else {
            // This local count shadows the pageCount field. Example: ranges 0–1 and 4–4 give 3
            // pages and the numbers {1, 2, 5}.
            int pageCount = 0;
            for(PageRange range : pages) {
                for(int i = range.getStart(); i <= range.getEnd(); i++)
                    pageCount++;
            }

            // page numbers passed to the engine are 1-based
            int pageNumber[] = new int[pageCount];
            int index = 0;
            for(PageRange range : pages) {
                for(int i = range.getStart(); i <= range.getEnd(); i++, index++)
                    pageNumber[index] = i + 1;
            }

            // finished is set before the export call starts.
            finished = true;
            evInterface.IExportPDF(outputPath, pageCount, pageNumber, 0, 2);
        }
    }
    public PageRangePrintAdapter(String outputPath, EvBaseViewerFragment fragment) {
        super(outputPath, fragment);
    }
}
