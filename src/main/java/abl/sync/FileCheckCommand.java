/*
 * Checks a node in, checks it out or discards its checkout through ABLFileHandler, chosen by the
 * action code and given the node name, node id and request id.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class FileCheckCommand extends AblCommand {
    public final int action;
    public final String nodeName;
    public final long nodeId;

    public FileCheckCommand(int action, String nodeName, long nodeId) {
        super(null);
        this.action = action;
        this.nodeName = nodeName;
        this.nodeId = nodeId;
    }

    @Override
    public final CommandResponse start(long requestId) {
        // 0 checks in, 1 checks out, and every other value, negative ones included, discards the
        // checkout; every branch returns null.
        int i = this.action;
        if (i == 0) {
            ABLFileHandler.checkIn(this.nodeName, this.nodeId, requestId);
            return null;
        } else if (i == 1) {
            ABLFileHandler.checkOut(this.nodeName, this.nodeId, requestId);
            return null;
        } else {
            ABLFileHandler.discardCheckOut(this.nodeName, this.nodeId, requestId);
            return null;
        }
    }
}
