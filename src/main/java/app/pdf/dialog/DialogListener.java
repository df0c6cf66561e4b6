package app.pdf.dialog;

/** Whom TextInputDialogFragment reports to; PdfEditorCallbacks implements it. */
public interface DialogListener {
}
