/*
 * Starts an ABLFileHandler enumeration of one node, with or without subfolders, tagged with the
 * start stamp. start returns null, so there is no immediate response.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class EnumerateFilesCommand extends AblCommand {

    public final long nodeId;
    public final boolean includeSubfolders;

    public EnumerateFilesCommand(long nodeId, boolean includeSubfolders) {
        super(null);
        this.nodeId = nodeId;
        this.includeSubfolders = includeSubfolders;
    }

    @Override
    public CommandResponse start(long stamp) {

        ABLFileHandler.enumerateID(nodeId, includeSubfolders, stamp);
        return null;
    }
}
