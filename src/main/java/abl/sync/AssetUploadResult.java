/*
 * Carries the target folder id and the file name alongside an upload's outcome; one constructor
 * copies an existing result's fields, the other starts from the default.
 */
package abl.sync;

public final class AssetUploadResult extends CommandResult {

  public final long nodeId;
  public final String fileName;

  public AssetUploadResult(final CommandResult commandResult, final long nodeId, final String fileName) {
    super(commandResult);
    this.nodeId = nodeId;
    this.fileName = fileName;
  }

  public AssetUploadResult(final long nodeId, final String fileName) {
    this.nodeId = nodeId;
    this.fileName = fileName;
  }
}
