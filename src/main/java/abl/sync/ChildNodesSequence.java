/*
 * Deletes a list of nodes by queuing one DeleteNodeSequence per node. onSubResult returns a
 * response on the first failed delete, or once all deletes have finished. The node list is copied,
 * so later changes to the caller's list affect neither equality nor hashing.
 */
package abl.sync;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.List;

public final class ChildNodesSequence extends CommandChain {

  public ChildNodesSequence(final Dispatcher listener, final List<ABLDeviceNode> childCommands) {
    super(listener, false);
    this.childCommands = new ArrayList<ABLDeviceNode>(childCommands);
    for (final ABLDeviceNode node : childCommands) {
      enqueue(new DeleteNodeSequence(node.nodeId, node.parentNodeId, listener));
    }
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ChildNodesSequence)) {
      return false;
    }
    final ChildNodesSequence c = (ChildNodesSequence) o;
    return this.childCommands.equals(c.childCommands);
  }

  @Override
  public final int hashCode() {
    return childCommands.hashCode();
  }

  @Override
  public final CommandResult finish(final CommandResult commandResult) {
    return new CommandResult(commandResult);
  }

  @Override
  public final CommandResponse onSubResult(final Command command, final CommandResult commandResult, final boolean finished, final long requestId) {
    CommandResult result = null;
    // A failed delete is reported at once; on success a result is produced only after the last
    // delete, so three nodes give null, null, then a result.
    if (!commandResult.success) {
      result = new CommandResult(commandResult);
    } else if (finished) {
      result = new CommandResult();
    }

    if (result != null) {
      return CommandResponse.ofError(result);
    }
    return null;
  }

  public final ArrayList<ABLDeviceNode> childCommands;

}
