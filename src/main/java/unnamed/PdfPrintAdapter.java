/*
 * Android print adapter that prints the document as a PDF named after the source file. onStart
 * creates the print folder and works out the output file path, removing any old file there.
 * onLayout reports a document with pageCount pages, or fails when no count is known. onFinish
 * clears the print state, deletes the print folder and calls the viewer's onActivityResult with
 * request code 15.
 */
package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.privenex.define.CMDefine;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;
import com.privenex.util.FileUtils;

public abstract class PdfPrintAdapter extends PrintDocumentAdapter {
    public PrintAttributes privateAttributes;
    public int pageCount;

    /**
     * These three fields are static, so every instance shares them; onFinish clears the callback
     * and descriptor but not cancellationSignal.
     */
    public static WriteResultCallback writeCallback;

    public static CancellationSignal cancellationSignal;

    public static ParcelFileDescriptor pdfDescriptor;

    public final EvBaseViewerFragment viewer;
    public String privateOutputPath;
    public final String fileName;
    public final String tag = getClass().getSimpleName();
    public String outputPath;
    public boolean finished = false;
    public boolean success = false;
    public PageRange[] pageRanges = null;

    public final CancelSignalListener layoutHelper = new CancelSignalListener(this);
    public final EditorMessageHandler writeHelper = new EditorMessageHandler(9, this);
    public final EvInterface evInterface;

    public PdfPrintAdapter(String filePath, EvBaseViewerFragment viewer) {
        outputPath = null;

        pageCount = 0;
        this.viewer = viewer;
        if (filePath != null) {
            // The name without extension plus ".pdf"; a null path falls back to PrintDocument.pdf.
            this.fileName = FileUtils.getFileNameWithoutExt(filePath) + ".pdf";
        } else {
            this.fileName = "PrintDocument.pdf";
        }
        this.evInterface = EvInterface.getInterface();
    }

    @Override
    public final void onFinish() {
        this.finished = false;
        this.privateAttributes = null;
        writeCallback = null;
        pdfDescriptor = null;
        // Deletes the whole print folder recorded in onStart, not only the output file.
        FileUtils.deleteDirectory(this.privateOutputPath, true);
        this.viewer.onActivityResult(15, 0, null);
        super.onFinish();
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal, LayoutResultCallback callback, Bundle metadata) {
        // The attributes are stored before the cancel check, so they are kept even when this
        // layout is cancelled.
        this.privateAttributes = newAttributes;

        if (signal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        boolean success = this.success;
        // Fails only when success is false and pageCount is below 1; if success is true, a count
        // of 0 still reaches onLayoutFinished.
        if (!success && this.pageCount < 1) {
            callback.onLayoutFailed("Page count calculation failed.");
            return;
        }
        // onLayoutFinished's second argument says whether the layout changed. It is true whenever
        // the new attributes differ from the old, so identical attributes tell the framework it
        // may reuse earlier output.
        boolean sameAttributes = this.privateAttributes.equals(oldAttributes);
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(this.fileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(this.pageCount).build(), !sameAttributes);
    }

    @Override
    public void onStart() {
        PLFile file = new PLFile(CMDefine.OfficeDefaultPath.getPrintPath());
        // A failed mkdirs is only logged, and the path is still used below.
        if (!file.exists() && !file.mkdirs()) {
            CMLog.e(this.tag, "[onStart] " + file.getAbsolutePath() + " mkdirs fail.");
        }

        this.privateOutputPath = file.getAbsolutePath();

        PLFile outputFile = new PLFile(this.privateOutputPath, this.fileName);
        // A leftover file of the same name is removed; if the delete fails, that is only logged.
        if (outputFile.exists() && !outputFile.delete()) {
            CMLog.e(this.tag, "[onStart] delete fail.");
        }

        // outputPath is the full path of the output file in the print folder.
        this.outputPath = outputFile.getAbsolutePath();
        super.onStart();
    }
}
