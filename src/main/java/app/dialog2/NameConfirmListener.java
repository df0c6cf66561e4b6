package app.dialog2;

/**
 * Takes the name a name dialog confirms (the export and save-as file name checks). It is the
 * callback FolderNameDialog hands its Done button's name to.
 */
public interface NameConfirmListener extends AutoFilterResultListener {
    void onConfirm(String name);

    @Override
    default void onResult(String name) {
        onConfirm(name);
    }
}
