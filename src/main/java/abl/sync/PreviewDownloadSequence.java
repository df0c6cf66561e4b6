/*
 * Saves the preview of node nodeId in folderId as previewName through a single SavePreviewCommand.
 * Every sub-result and the final result pass through unchanged, and exceptions become results
 * through handleError. Equality and hashCode use folderId, nodeId and fileName together.
 */
package abl.sync;

public final class PreviewDownloadSequence extends AbstractSyncCommand {

  public PreviewDownloadSequence(final long folderId, final long nodeId, final Dispatcher listener, final String previewName) {
    super(listener, false);
    this.folderId = folderId;
    this.nodeId = nodeId;
    this.fileName = previewName;
    enqueue(new SavePreviewCommand(previewName, folderId, nodeId));
  }

  @Override
  public final CommandResult handleError(final Exception e) {
    return new CommandResult(e);
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PreviewDownloadSequence)) {
      return false;
    }
    final PreviewDownloadSequence p = (PreviewDownloadSequence) o;
    return this.folderId == p.folderId && this.nodeId == p.nodeId && this.fileName.equals(p.fileName);
  }

  @Override
  public final int hashCode() {
    long folderId = this.folderId;
    int result = (int) (folderId ^ folderId >>> 32);
    long nodeId = this.nodeId;
    result = result * 31 + (int) (nodeId ^ nodeId >>> 32);
    // Each id is folded to an int by XOR-ing its high and low halves before being combined with
    // factor 31; for example, 5 stays 5.
    result = result * 31 + fileName.hashCode();
    return result;
  }

  @Override
  public final CommandResult finish(final CommandResult commandResult) {
    return commandResult;
  }

  @Override
  public final CommandResult onResult(final Command command, final CommandResult commandResult, final boolean finished, final long requestId) {
    // Each sub-result is returned as it is, so the save command's outcome, success or failure, is
    // what this sequence reports.
    return commandResult;
  }

  @Override
  public final String toString() {
    return PreviewDownloadSequence.class.getSimpleName() + " for " + folderId + " to " + fileName + " in " + nodeId;
  }

  public final long folderId;
  public final long nodeId;
  public final String fileName;

}
