/*
 * Stores a sort order for a node synchronously: if ABLFileHandler accepts it, start answers at
 * once with a default CommandResult; otherwise start returns null.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class SetSortOrderCommand extends AblCommand {

  public SetSortOrderCommand(final int order, final long nodeId) {
    super(null);
    this.nodeId = nodeId;
    this.sortOrder = order;
  }

  @Override
  public final CommandResponse start(final long requestId) {
    CommandResponse result = null;
    if (ABLFileHandler.setSortOrderForNodeID(nodeId, sortOrder)) {
      result = CommandResponse.ofError(new CommandResult());
    }
    return result;
  }

  public final long nodeId;
  public final int sortOrder;
}
