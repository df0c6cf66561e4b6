package app.filedialog;

/**
 * The office save-as screen, which the save-as and rename dialogs hand the chosen file name to:
 * returnResult gives it back to the document.
 */
public interface PolarisSaveResultListener {
    void returnResult(String newFile);

    /** returnResult under the name the dialogs' click handler calls. */
    default void onFileNameChosen(String newFile) {
        returnResult(newFile);
    }
}
