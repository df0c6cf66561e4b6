/*
 * Asks the core to update the network folder with the given node id, name and parent path under
 * the command's cookie, then returns null so its outcome arrives as later notifications.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class UpdateFolderCommand extends AblCommand {
    public final String folderName;
    public final String parentPath;
    public final long nodeId;

    public UpdateFolderCommand(String folderName, long nodeId, String parentPath) {
        // Passes a null Dispatcher, so context is null for this command.
        super(null);
        this.nodeId = nodeId;
        this.folderName = folderName;
        this.parentPath = parentPath;
    }

    @Override
    public CommandResponse start(long cookie) {
        ABLFileHandler.updateNetworkFolder(this.nodeId, this.folderName, this.parentPath, cookie);
        return null;
    }
}
