/*
 * Wraps a single DeleteNodeCommand in a sync sequence so that a node delete can be queued and
 * compared like other sequences. A failed sub-result is copied at once. A successful one yields a
 * fresh CommandResult only when the sequence has finished. Exceptions become results through
 * handleError.
 */
package abl.sync;

public final class DeleteNodeSequence extends AbstractSyncCommand {

  public DeleteNodeSequence(final long nodeId, final long parentNodeId, final Dispatcher listener) {
    super(listener, false);
    this.parentId = nodeId;
    this.nodeId = parentNodeId;
    enqueue(new DeleteNodeCommand(nodeId, parentNodeId));
  }

  @Override
  public final CommandResult handleError(final Exception exception) {
    return new CommandResult(exception);
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }

    if (o instanceof DeleteNodeSequence) {
      final DeleteNodeSequence d = (DeleteNodeSequence) o;
      // Equality and hashCode both use the two stored ids, so duplicate delete requests compare
      // equal.
      return this.parentId == d.parentId && this.nodeId == d.nodeId;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long parentId = this.parentId;
    int result = (int) (parentId ^ parentId >>> 32);
    long nodeId = this.nodeId;
    result = result * 31 + (int) (nodeId ^ nodeId >>> 32);
    return result;
  }

  @Override
  public final CommandResult finish(final CommandResult commandResult) {
    return commandResult;
  }

  @Override
  public final CommandResult onResult(final Command command, final CommandResult commandResult, final boolean finished, final long requestId) {
    if (!commandResult.success) {
      return new CommandResult(commandResult);
    }
    if (finished) {
      return new CommandResult();
    }
    return null;
  }

  public final long parentId;
  public final long nodeId;

}
