/*
 * Deletes one node after looking it up under its parent, and chooses between two ABLFileHandler
 * delete calls by the node's attributes.
 */
package abl.sync;

import app.common.AppUtils;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

public final class DeleteNodeCommand extends AblCommand {

  public DeleteNodeCommand(final long parentNodeId, final long nodeId) {
    super(null);
    this.parentId = parentNodeId;
    this.nodeId = nodeId;
  }

  @Override
  public final CommandResponse start(final long requestId) {
    final long parentId = this.parentId;
    final long nodeId = this.nodeId;
    final ABLDeviceNode node = ABLFileHandler.findChildNodeInParent(parentId, nodeId);
    // If the node is not found, the command ends with an error before any delete request is sent.
    if (node == null) {
      return CommandResponse.ofError(new CommandResult("There is no such node which we are trying to delete", false));
    }
    // Read-only nodes and nodes with attribute flag 16384 are deleted by name in their parent; all
    // others use the server folder or shortcut delete.
    if (node.isReadOnly() || AppUtils.hasFlag(node.attributeFlags, 16384)) {
      ABLFileHandler.deleteNodeNameInParent(node.name, nodeId, requestId);
    } else {
      ABLFileHandler.deleteServerFolderOrShortcutNode(node.nodeId, requestId);
    }
    return null;
  }

  public final long parentId;
  public final long nodeId;

}
