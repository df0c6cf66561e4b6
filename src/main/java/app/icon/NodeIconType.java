package app.icon;

/** The kind of icon a node shows, as IconMapper picks it from the node's flags. */
public enum NodeIconType {
    UTIL_ICON,
    CMIS,
    SERVER,
    ACTIVE_ECHO_FOLDER,
    SHARED_FOLDER_WRITABLE,
    SHARED_FOLDER_NON_WRITABLE,
    NETWORK_FOLDER,
    FOLDER,
    HOME_FOLDER,
    SHAREPOINT_LIBRARY,
    SHAREPOINT,
    FOLDER_ONE_WAY,
    FOLDER_TWO_WAY
}
