package app.dialog2;

/** Gets the name FolderNameDialog's Done button confirms (null when the field has no text). */
public interface AutoFilterResultListener {
    void onResult(String name);
}
