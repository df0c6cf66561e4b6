/*
 * Pairs each node operation with the string and drawable a list row shows for it. The constants
 * run in NodeAction's order, and each names the NodeAction of the same name, so an item's ordinal
 * matches its operation's ordinal (EDIT is 11 in both).
 */
package app.browser;

import com.elrano.mobilecho.R;

/**
 * The node operations as the edit screen's action list shows them: the title, the icon and the
 * operation each row starts, in the node menu's order.
 */
public enum NodeActionListItem {
    SYNC(R.string.node_action_sync, R.drawable.ic_node_action_sync, NodeAction.SYNC),
    BOOKMARK(R.string.node_action_bookmark, R.drawable.p7_ico_bookmark, NodeAction.BOOKMARK),
    DELETE(R.string.node_action_delete, R.drawable.p7_ico_delete, NodeAction.DELETE),
    COPY(R.string.keep_both_copy_suffix, R.drawable.ic_node_action_copy, NodeAction.COPY),
    MOVE(R.string.node_action_move, R.drawable.p7_ed_ico_move, NodeAction.MOVE),
    RENAME(R.string.dialog_button_rename, R.drawable.ic_node_action_rename, NodeAction.RENAME),
    SHARE(R.string.node_action_share, R.drawable.p7_ico_share, NodeAction.SHARE),
    OPEN_IN(R.string.node_action_open_in, R.drawable.ic_node_action_open_in, NodeAction.OPEN_IN),
    CHECK_OUT(R.string.node_action_check_out, R.drawable.ic_node_action_check_out, NodeAction.CHECK_OUT),
    CHECK_IN(R.string.node_action_check_in, R.drawable.ic_node_action_check_in, NodeAction.CHECK_IN),
    DISCARD_CHECK_OUT(R.string.node_action_discard_check_out, R.drawable.ic_node_action_discard_check_out, NodeAction.DISCARD_CHECK_OUT),
    EDIT(R.string.node_action_edit, R.drawable.p7_ico_edit, NodeAction.EDIT);

    /**
     * String resource id of the row's title and drawable resource id of its icon, both fixed per
     * constant.
     */
    public final int titleRes;
    public final int iconRes;
    /**
     * Stored per constant, so the operation a row starts is read from here rather than from the
     * row's position.
     */
    public final NodeAction operation;

    NodeActionListItem(int titleRes, int iconRes, NodeAction operation) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.operation = operation;
    }
}
