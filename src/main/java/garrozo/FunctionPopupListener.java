package garrozo;

/**
 * Hears the function picked in the main function popup: by its button (fromList false) or from
 * its list (true).
 */
public interface FunctionPopupListener {
    void onFunctionSelected(int index, boolean fromList);
}
