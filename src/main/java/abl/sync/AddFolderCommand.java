/*
 * Creates a folder named folderName under the node parentId by passing both, with the request id,
 * to ABLFileHandler; start returns no immediate response.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class AddFolderCommand extends AblCommand {

  public AddFolderCommand(final long parentId, final String folderName) {
    super(null);
    this.parentId = parentId;
    this.folderName = folderName;
  }

  @Override
  public final CommandResponse start(final long requestId) {
    ABLFileHandler.addFolderInParent(folderName, parentId, requestId);
    return null;
  }

  public final long parentId;
  public final String folderName;
}
