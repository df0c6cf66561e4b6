package app.policy;

/** What the user may do with a node under the current policy. */
public interface NodePermissions {
    boolean canEditFiles();

    boolean canAccessDirectUrls();

    boolean canCreateServers();

    boolean canModify();

    boolean canCreateFolders();

    boolean isAccessible();
}
