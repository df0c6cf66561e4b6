/*
 * Print adapter that exports the document to a PDF at outputPath, with printMode choosing the
 * engine arguments. onStart sets pageCount before it hands over to the base start. onWrite stores
 * the write callback, file descriptor, cancellation signal and page ranges in inherited fields,
 * and then starts the export. The cancellation signal is routed to the inherited layoutHelper.
 */
package unnamed;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;

import com.privenex.office.baseframe.EvBaseViewerFragment;

public final class AllPagesPrintAdapter extends PdfPrintAdapter {

    /**
     * Chooses the branch in both onStart and onWrite: 0 or any other value.
     */
    public final int printMode;

    public AllPagesPrintAdapter(String outputPath, EvBaseViewerFragment fragment, int mode){
        super(outputPath,fragment);
        printMode = mode;
    }

    /**
     * Only mode 0 asks the engine for the sheet's total print pages. Other modes clear success
     * and zero pages before the base onStart runs.
     */
    @Override
    public final void onStart(){
        switch(printMode){
            case 0:
                pageCount=evInterface.ISheetGetPrintTotalPage(2);
                super.onStart();
                break;
            default:
                success = false;
                pageCount=0;
                super.onStart();
        }
    }

    @Override
    public final void onWrite(PageRange[] range, ParcelFileDescriptor descriptor, CancellationSignal signal, PrintDocumentAdapter.WriteResultCallback callback)
    {
        int[] pageCount;
        // Both branches store the same state. They differ only in the fourth argument to
        // IExportPDF, which is 2 for mode 0 and 0 for every other mode.
        switch(printMode){
            case 0:
            writeCallback=callback;
            pdfDescriptor = descriptor;
            cancellationSignal = signal;
            // The cancel listener is registered before the export call is issued.
            signal.setOnCancelListener(layoutHelper);
            pageRanges= range;
            // A fresh one-element array is handed to the export call, and nothing in this method
            // reads it afterwards.
            pageCount = new int[1];
            finished = true;
            String path = outputPath;
            evInterface.IExportPDF(path,0,pageCount,2,2);
            break;
            default:
            writeCallback = callback;
            pdfDescriptor = descriptor;
            cancellationSignal = signal;
            signal.setOnCancelListener(layoutHelper);
            pageRanges = range;
            pageCount = new int[1];
            finished = true;
            path=outputPath;
            evInterface.IExportPDF(path,0,pageCount,0,2);
        }
    }
}
