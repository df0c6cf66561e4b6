/*
 * Asks ABLFileHandler to save the preview of node nodeId in folder folderId under previewName,
 * tagged with the request id; start returns no immediate response.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

public final class SavePreviewCommand extends AblCommand {

  public SavePreviewCommand(final String previewName, final long folderId, final long nodeId) {
    super(null);
    this.folderId = folderId;
    this.nodeId = nodeId;
    this.previewName = previewName;
  }

  @Override
  public final CommandResponse start(final long requestId) {
    ABLFileHandler.savePreview(folderId, nodeId, previewName, requestId);
    return null;
  }

  public final long folderId;
  public final long nodeId;
  public final String previewName;
}
