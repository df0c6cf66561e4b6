/*
 * Asks ABLFileHandler to add a network folder from the stored name and server path, tagged with
 * the request id; start returns null instead of an immediate response.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class AddNetworkFolderCommand extends AblCommand {
    public final String folderName;
    public final String serverPath;

    public AddNetworkFolderCommand(String folderName, String serverPath) {
        super(null);
        this.folderName = folderName;
        this.serverPath = serverPath;
    }

    @Override
    public final CommandResponse start(long requestId) {
        ABLFileHandler.addNetworkFolder(this.folderName, this.serverPath, requestId);
        return null;
    }
}
