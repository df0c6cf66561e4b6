/*
 * Starts printing the viewer's current document. It picks a print adapter from the document type
 * code, stores it in a process-wide AppHelper, and hands it to the system PrintManager with A4
 * paper and no margins. The constructor reuses AppHelper.secondaryInstance or creates and
 * publishes one, so every DocumentPrinter shares the same holder. doPrint does nothing when the
 * print service is unavailable.
 */
package unnamed;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;

import app.crash.AppHelper;

import com.privenex.office.PhDocViewInfo;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.util.FileUtils;

public final class DocumentPrinter {

    public final EvBaseViewerFragment fragment;
    public final PhDocViewInfo docViewInfo;

    /**
     * The shared AppHelper (kind 20, the one DocViewPresenter reads) also holds the most recently chosen
     * print adapter.
     */
    public final AppHelper printCache;

    public final void doPrint() {
        String path;
        // The holder is never null after the constructor, so this check does not skip printing in
        // practice.
        AppHelper rm = printCache;
        if (rm != null) {
            final PhDocViewInfo dvi = this.docViewInfo;
            final int docType = dvi.getDocTypeCode();
            path = dvi.getPath();
            final EvBaseViewerFragment frag = this.fragment;

            // Type 5 prints the file as is. Type 8 uses AllPagesPrintAdapter with 1, and types 2
            // and 16 use it with 0. Every other type uses PageRangePrintAdapter.
            if (docType == 5) {
                final DocumentPrintAdapter documentPrintAdapter = new DocumentPrintAdapter(FileUtils.getFileName(path), frag);
                documentPrintAdapter.filePath = path;
                rm.target = documentPrintAdapter;
            } else if (docType == 8) {
                rm.target = new AllPagesPrintAdapter(FileUtils.getFileName(path), frag, 1);
            } else if (docType != 2 && docType != 16) {
                rm.target = new PageRangePrintAdapter(FileUtils.getFileName(path), frag);
            } else {
                rm.target = new AllPagesPrintAdapter(FileUtils.getFileName(path), frag, 0);
            }

            // The new adapter stays in rm.target after printing starts, replacing whatever adapter
            // an earlier call left there.
            final PdfPrintAdapter printAdapter = (PdfPrintAdapter) rm.target;
            final Object systemService = frag.getActivity().getSystemService(Context.PRINT_SERVICE);
            final PrintManager printManager = (PrintManager) systemService;
            if (printManager == null)
                return;

            // Colour mode 2 is PrintAttributes.COLOR_MODE_COLOR; the job name is the fixed string
            // "Document Print" for every document.
            printManager.print("Document Print", printAdapter, new PrintAttributes.Builder().setColorMode(2).setMediaSize(PrintAttributes.MediaSize.ISO_A4).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build());
        }
    }

    public DocumentPrinter(final EvBaseViewerFragment fragment) {
        this.fragment = fragment;
        this.docViewInfo = this.fragment.getDocInfo();
        // Created on first use with kind 20 and an empty target; later printers pick up the same
        // instance.
        AppHelper rm = AppHelper.secondaryInstance;
        if (rm == null) {
            rm = new AppHelper(20);
            rm.target = null;
            AppHelper.secondaryInstance = rm;
        }
        this.printCache = rm;
    }
}
