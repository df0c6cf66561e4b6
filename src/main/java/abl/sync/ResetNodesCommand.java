/*
 * Enumerates one or more nodes, queuing one EnumerateFilesCommand per node id in the given order,
 * each with the same recursive flag. The first failed enumeration ends the chain with a copy of
 * its result. A skipped enumeration ends it with an empty CommandResult. A successful one returns
 * null so the next queued enumeration runs. When none are left, finish returns the last result
 * unchanged.
 */
package abl.sync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResetNodesCommand extends AbstractSyncCommand {

    public final ArrayList<Long> nodeIds;
    public final boolean recursive;

    public ResetNodesCommand(long nodeId, boolean recursive, Dispatcher parent) {
        this(Collections.singletonList(nodeId), recursive, parent);
    }

    public ResetNodesCommand(List<Long> nodeIds, boolean recursive, Dispatcher parent) {
        super(parent, false);

        // The list is copied, so later changes to the caller's list do not change equality or the
        // hash.
        this.nodeIds = new ArrayList<>(nodeIds);
        this.recursive = recursive;

        for (long nodeId : nodeIds) {
            enqueue(new EnumerateFilesCommand(nodeId, recursive));
        }
    }

    @Override
    public CommandResult onResult(Command command, CommandResult result, boolean skipped, long timestamp) {

        // Failure is checked before skipping, so a failed result that was also skipped reports the
        // failure.
        if (!result.success) {
            return new CommandResult(result);
        }

        if (skipped) {
            return new CommandResult();
        }

        return null;
    }

    @Override
    public CommandResult finish(CommandResult result) {
        return result;
    }

    @Override
    public String toString() {
        // For example, ids [3, 5] with recursive set give "ResetNodesCommand for nodes [3, 5] with
        // a reset".
        return String.format("%s for nodes %s %s a reset", ResetNodesCommand.class.getSimpleName(), nodeIds, recursive ? "with" : "without");
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;

        } else if (o instanceof ResetNodesCommand) {
            ResetNodesCommand other = (ResetNodesCommand) o;
            return true
                    && nodeIds.equals(other.nodeIds)
                    && recursive == other.recursive;

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {

        int result = 0;

        result = 31 * result + nodeIds.hashCode();
        result = 31 * result + (recursive ? 1 : 0);

        return result;
    }
}
