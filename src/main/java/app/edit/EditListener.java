/*
 * Callbacks from EditManager when one node is selected or the selection is reset.
 */
package app.edit;

import app.menu.NodeInfo;

public interface EditListener {
    void onNodeSelected(NodeInfo nodeInfo);

    void onSelectionReset();
}
