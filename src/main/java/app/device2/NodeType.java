package app.device2;

/**
 * What a browser page previews: the top level of a folder (opened normally or as a bookmark), a
 * sub-folder, the bookmarks list or a group of top-level listings.
 */
public enum NodeType {
    TOP_LEVEL,
    TOP_LEVEL_BOOKMARK,
    FOLDER,
    BOOKMARK,
    GROUP
}
