package app.device;

/** What the user may do in the folder a browser page shows (DevicePermissions, TypedPermissions). */
public interface FolderProperties {
    boolean canCreateFolders();

    boolean canCreateServers();

    boolean canEditDocuments();

    boolean canOpenDirectUrls();

    boolean canShareLinks();

    boolean canSyncFiles();

    /** Whether something can be added here (the add button): folders can be created. */
    default boolean supportsAdd() {
        return canCreateFolders();
    }

    /** Whether the folder's own content may be changed (edit mode, folder settings). */
    default boolean canModify() {
        return canEditDocuments();
    }

    default boolean canWrite() {
        return canModify();
    }

    /**
     * A folder whose menu offers no editing (its own menu). Neither device nor typed folders are
     * such folders; their menus are chosen by their own kind.
     */
    default boolean isSpecialFolder() {
        return false;
    }
}
