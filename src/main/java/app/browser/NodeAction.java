package app.browser;

/**
 * The operations the node menus offer. The menus and the actions dialog pick their items and
 * buttons by ordinal, so the order here is the one they are written against.
 */
public enum NodeAction {
    SYNC,
    BOOKMARK,
    DELETE,
    COPY,
    MOVE,
    RENAME,
    SHARE,
    OPEN_IN,
    CHECK_OUT,
    CHECK_IN,
    DISCARD_CHECK_OUT,
    EDIT
}
