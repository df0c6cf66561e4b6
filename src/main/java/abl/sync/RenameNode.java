/*
 * Asks ABLFileHandler to rename one remote node from its old name to a new one, tagging the
 * request with the cookie.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

/**
 * Renames a single node remotely.
 */
public final class RenameNode extends AblCommand {

    public final long nodeId;
    public final String oldName;
    public final String newName;

    /**
     * Arguments come in the order oldName, nodeId, newName, which differs from the field order.
     */
    public RenameNode(String oldName, long nodeId, String newName) {
        super(null);
        this.nodeId = nodeId;
        this.oldName = oldName;
        this.newName = newName;
    }

    @Override
    public final CommandResponse start(long cookie) {
        String oldName = this.oldName;
        String newName = this.newName;
        ABLFileHandler.renameNode(nodeId, oldName, newName, cookie);
        return null;
    }
}
