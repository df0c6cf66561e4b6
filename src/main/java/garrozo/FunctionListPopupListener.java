package garrozo;

/**
 * The owner of a function list popup (the sheet editor's callbacks), which the popup hands the
 * chosen function to.
 */
public interface FunctionListPopupListener {
}
