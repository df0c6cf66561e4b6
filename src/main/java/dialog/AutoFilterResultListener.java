package dialog;

/**
 * Whom a PDF list dialog (app.pdf.dialog.SelectListDialog) reports to; PdfEditorCallbacks
 * implements it, and the chosen row reaches its PDF editor through ActionClickListener.
 */
public interface AutoFilterResultListener {
}
