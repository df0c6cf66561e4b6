package app.edit;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

/** A refresh of the folder being edited, posted on the edit manager's refreshEvent: the folder's node. */
public class EditRefresh {
    public final ABLDeviceNode node;

    public EditRefresh(ABLDeviceNode node) {
        this.node = node;
    }
}
