/*
 * Receives the Intent returned from the save-copy screen and branches on the chosen file's
 * extension. It either runs the engine's print path with options picked from that extension, or
 * saves or exports the document to the new path. The constructor copies the fragment, its activity
 * and its docInfo into inherited fields, which onIntentResult uses for toasts, orientation lock
 * and progress.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.privenex.common.progress.ProgressType;
import com.privenex.common.toast.ToastManager;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.util.Utils;

/**
 * Handles the save-copy result. PDF documents go through the print path unless the target is
 * .txt; everything else is saved or exported to PDF.
 */
public final class SaveCopyFunction extends PdfExportLauncher {

    public SaveCopyFunction(EvBaseViewerFragment baseFragment) {
        fragment = baseFragment;
        fragmentManager = baseFragment.getActivity();
        docInfo = baseFragment.getDocInfo();
    }

    @Override
    public final void onIntentResult(Intent intent) {
        // The new path must contain a dot. The extension keeps the dot, so /docs/report.pdf gives
        // .pdf, and comparisons below ignore case.
        String newFilePath = intent.getStringExtra("key_new_file");
        String exportExtension = newFilePath.substring(newFilePath.lastIndexOf("."));
        boolean isConvert = false;
        if(B2BConfig.USE_isPassApp()) {
            Uri uri = intent.getParcelableExtra("key_reference_uri");
            docInfo.setUri(uri);
        }
        int WEB_PAGE_MODE_ON = 0x1;
        // An engine web mode of 1 sets isConvert, which the Word/ODT check below uses.
        int webViewMoe = EvInterface.getInterface().IsWebMode();
        if (webViewMoe == WEB_PAGE_MODE_ON) {
            isConvert = true;
        }

        boolean isPDF = exportExtension.equalsIgnoreCase(".pdf");
        boolean isWordDoc = docInfo.isWordDocType();
        boolean isOdtDoc = docInfo.isOdtFormat();

        // Word or ODT documents in web mode cannot be saved as PDF, so the method stops
        // after a toast.
        if ((isWordDoc || isOdtDoc) && (isConvert && isPDF)) {
            ToastManager.shared.show(fragmentManager, R.string.pdf_can_not_save_in_reflowtext);
            return;
        }

        // A .txt target skips the print path even for PDF documents.
        boolean isTXT = exportExtension.equalsIgnoreCase(".txt");
        boolean isPdfDoc = docInfo.isPdfDocType();
        if (isPdfDoc && !isTXT) {
            // The new path is stored through setEncryptionKey, the screen orientation is locked,
            // and export progress is shown before the engine starts printing.
            docInfo.setEncryptionKey(newFilePath);
            Utils.setOrientationLock(fragmentManager, true);
            fragment.onProgress(ProgressType.PDF_EXPORT, docInfo.getDocTypeCode(), docInfo);
            // make output filename
            String fileName = newFilePath.substring(newFilePath.lastIndexOf("/") + 1, newFilePath.lastIndexOf("."));
            String outputPath = newFilePath.substring(0, newFilePath.lastIndexOf("/"));


            // Print options follow the extension: .png gives 19, .jpg gives 17, and anything else
            // keeps 16.
            int nPrintOptions = 16;

            if (exportExtension.equalsIgnoreCase(".png")) {
                nPrintOptions = 19;
            } else if (exportExtension.equalsIgnoreCase(".jpg")) {
                nPrintOptions = 17;
            }

            // Create a new Print Info
            EV.PRINT_INFO info = EvInterface.getInterface().EV().createPrintInfo();

            info.nPaperSize = 0;
            info.nPrintOptions = nPrintOptions;
            info.nMargin = 0;
            info.nPrintRes = 4;
            info.bShowBorder = false;

            info.szFilePath = null;
            info.szPageBoundary = null;

            info.szOutputPath = outputPath;

            info.bWithDraw = true;
            info.szOutputFilename = fileName;

            boolean isExportCurrentPage = intent.getBooleanExtra("key_export_current_page", false);
            // Exporting the current page prints just that page; otherwise pages 1 through the
            // engine's total page count are printed.
            if (isExportCurrentPage) {
                int currentPage = EvInterface.getInterface().IGetConfig().nCurPage;

                info.nStartPage = currentPage;
                info.nEndPage = currentPage;
            } else {
                info.nStartPage = 1;
                info.nEndPage = EvInterface.getInterface().IGetConfig().nTotalPages;
            }

            EvInterface.getInterface().ISetPrintEx( info );
        } else {

            // Before saving, docInfo is marked editable and embedded, and the new path is read
            // again from key_new_file.
            docInfo.setCanEdit(true);
            docInfo.setEmbedded(true);
            String mpath = intent.getStringExtra("key_new_file");
            {
                docInfo.setEncryptionKey(mpath);
                if(B2BConfig.USE_isPassApp()) {
                    Uri uri = intent.getParcelableExtra("key_reference_uri");
                    docInfo.setUri(uri);
                }
                Utils.setOrientationLock(fragmentManager, true);
                fragment.onProgress(ProgressType.PDF_EXPORT, docInfo.getDocTypeCode(), docInfo);
                boolean isSavePendrawData = intent
                        .getBooleanExtra("key_save_include_pendraw", false);
                // Including pen-drawing data sets save mode 2; otherwise it is 0.
                int saveMode = isSavePendrawData ? 2 : 0;

                boolean isSaveMenu = intent.getBooleanExtra("key_save_menu", false);

                // In library mode, the save menu saves with mode 0 and returns. Any other request
                // exports PDF from start page 0 with export type 2, a fresh one-element array and
                // saveMode. Outside library mode, the document is saved with saveMode.
                if (B2BConfig.isLibraryMode) {
                    if (isSaveMenu) {
                        EvInterface.getInterface().ISaveDocument(mpath, 0);
                        return;
                    }

                    int nExportType = 2;

                    int nStartPage = 0;
                    EvInterface.getInterface().IExportPDF(mpath, nStartPage, new int[1], nExportType, saveMode);
                } else {
                    EvInterface.getInterface().ISaveDocument(mpath, saveMode);
                }
            }
        }
    }
}
