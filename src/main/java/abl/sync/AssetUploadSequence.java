/*
 * Uploads an app asset into folder folderId in steps: refresh the special folder, delete any node
 * there with the same name, copy the asset into it, then move it into the target folder. onResult
 * picks the next step from the type of the command that just finished, and returns a non-null
 * AssetUploadResult only when the sequence is over. When a move fails because its name already
 * exists, onResult stores the failure in currentResult and queues a delete; the next result then
 * ends the sequence with that stored failure.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import app.camera.FileTypeIcons;

public final class AssetUploadSequence extends AbstractSyncCommand {

  public AssetUploadSequence(final long nodeId, final Dispatcher listener, final String fileName, final String assetPath) {
    super(listener, false);
    this.folderId = nodeId;
    this.fileName = fileName;
    this.assetPath = assetPath;

    enqueue(new ResetNodesCommand(FileTypeIcons.findSpecialFolderId(), true, listener));
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AssetUploadSequence)) {
      return false;
    }
    final AssetUploadSequence f = (AssetUploadSequence) o;
    // Two uploads of the same file name into the same folder are equal; assetPath is not compared.
    return this.folderId == f.folderId && this.fileName.equals(f.fileName);
  }

  @Override
  public final int hashCode() {
    final long nodeId = this.folderId;
    int result = (int) (nodeId ^ (nodeId >>> 32));
    result = 31 * result + fileName.hashCode();
    return result;
  }

  @Override
  public final CommandResult finish(final CommandResult commandResult) {
    return new AssetUploadResult(commandResult, folderId, fileName);
  }

  @Override
  public final CommandResult onResult(final Command command, final CommandResult commandResult, final boolean finished, final long requestId) {
    CommandResult result = null;

    final CommandResult currentResult = this.currentResult;
    final long nodeId = this.folderId;
    final String fileName = this.fileName;

    // A stored failure means the cleanup delete has just run, so the sequence ends with the
    // earlier move error rather than the delete's outcome.
    if (currentResult != null) {
      result = new AssetUploadResult(currentResult, nodeId, fileName);
    } else if (!commandResult.success) {
      if (command instanceof MoveNode) {
        final MoveNode moveNode = (MoveNode) command;
        final ABLDeviceNode node = ABLFileHandler.findChildNodeWithNameInParent(moveNode.name, moveNode.nodeId);
        if (node != null) {
          this.currentResult = commandResult;
          enqueue(new DeleteNodeSequence(node.nodeId, node.parentNodeId, context));
        } else {
          result = new AssetUploadResult(commandResult, nodeId, fileName);
        }
      } else {
        result = new AssetUploadResult(commandResult, nodeId, fileName);
      }
    } else if (command instanceof ResetNodesCommand) {
      final long specialNodeId = FileTypeIcons.findSpecialFolderId();
      // An older copy in the special folder is deleted first, and the copy is queued after that
      // delete.
      final ABLDeviceNode specialNode = ABLFileHandler.findChildNodeWithNameInParent(fileName, specialNodeId);
      if (specialNode != null) {
        enqueue(new DeleteNodeSequence(specialNode.nodeId, specialNodeId, context));
      }
      enqueue(new AssetCopyCommand(fileName, specialNodeId, assetPath));
    } else if (command instanceof AssetCopyCommand) {
      final AssetCopyCommand asset = (AssetCopyCommand) command;
      // The copied file moves from the special folder to folderId under its asset file name.
      enqueue(new MoveNode(asset.parentNodeId, nodeId, context, asset.fileName));
    } else if (command instanceof MoveNode) {
      // The name the file was moved under: the one given when the folder already had this name.
      result = new AssetUploadResult(nodeId, ((MoveNode) command).newName);
    } else if (!(command instanceof DeleteNodeSequence)) {
      throw new AssertionError("An unrecognized command had been scheduled: " + command);
    } else if (currentResult != null) {
      result = new AssetUploadResult(currentResult, nodeId, fileName);
    }
    return result;
  }

  public final long folderId;
  public final String fileName;
  public CommandResult currentResult;
  public final String assetPath;

}
