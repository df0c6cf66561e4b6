package garrozo;

/**
 * Called when a function is chosen from the rows of the function list.
 */
public interface FunctionPopupListener2 {
    void onFunctionSelected(int i);
}
