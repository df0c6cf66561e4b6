/*
 * Composite command that first sets a sort order on a node and, only when that succeeds, resets
 * nodes with the forced flag; the reset's result becomes this command's result. Equality and hash
 * use the node id and forced but not the sort order, so commands that differ only in sort order
 * are equal.
 */
package abl.sync;

public final class TimedCommand extends AbstractSyncCommand {
    public final long id;
    public final boolean forced;

    public TimedCommand(long nodeId, int sortOrder, boolean forced, Dispatcher parent) {
        super(parent, false);

        this.id = nodeId;
        this.forced = forced;

        enqueue(new SetSortOrderCommand(sortOrder, nodeId));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object instanceof TimedCommand) {
            TimedCommand that = (TimedCommand)object;
            return this.id == that.id && this.forced == that.forced;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return ((int)(id ^ (id >>> 32))) * 31 + (forced ? 1 : 0);
    }

    @Override
    public CommandResult finish(CommandResult result) {
        return result;
    }

    @Override
    public CommandResult onResult(Command innerCommand, CommandResult innerResult, boolean paused, long nodeId) {
        // A failed sort-order change queues nothing further and returns null.
        if (innerCommand instanceof SetSortOrderCommand && innerResult.success) {
            enqueue(new ResetNodesCommand(id, forced, context));
            return null;
        } else if (innerCommand instanceof ResetNodesCommand) {
            // The reset's result, whether success or failure, is passed on unchanged.
            return innerResult;
        }

        return null;
    }
}
