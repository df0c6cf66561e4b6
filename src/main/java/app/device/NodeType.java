package app.device;

/**
 * What a browser page previews: the top level of a folder (opened normally or as a bookmark), a
 * sub-folder, the bookmarks list or a group of top-level listings. MainActivity's navigation
 * (MainActionHandler 23) goes by ordinal: a group or the bookmarks list is shown as is, a top
 * level switches to its own back stack, a top level opened as a bookmark starts a fresh one, and
 * a folder is pushed onto the current one.
 */
public enum NodeType {
    GROUP,
    TOP_LEVEL,
    TOP_LEVEL_BOOKMARK,
    FOLDER,
    BOOKMARK
}
