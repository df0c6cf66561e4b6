package dialog;

/**
 * What a PDF form list dialog (SelectListDialog) reports its choice to; the PDF editor's
 * callbacks implement it.
 */
public interface SelectListListener {
}
