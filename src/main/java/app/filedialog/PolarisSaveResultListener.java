package app.filedialog;

/**
 * The office save-as screen, which the save-as and rename dialogs hand the chosen file name to:
 * returnResult gives it back to the document.
 */
public interface PolarisSaveResultListener {
    void returnResult(String newFile);
}
