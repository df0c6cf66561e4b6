package app.device2;

/** What the user may do in the folder a browser page shows (DevicePermissions, TypedPermissions). */
public interface FolderProperties {
    boolean canCreateFolders();

    boolean canCreateServers();

    boolean canEditDocuments();

    boolean canOpenDirectUrls();

    boolean canShareLinks();

    boolean canSyncFiles();
}
