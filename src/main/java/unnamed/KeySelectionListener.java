package unnamed;

/**
 * Single-method callback that receives a string when the first key is selected.
 */
public interface KeySelectionListener {
    void onFirstKeySelected(String str);
}
