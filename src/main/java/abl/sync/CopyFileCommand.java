/*
 * Copies the data of one file into another through ABL file handles as a chain of queued steps.
 * The constructor queues resets of the special folder and of fileId, then OpenFile for fileId and
 * fileName, whose handle is stored as destinationFile, and CreateWorkingFile for targetPath, whose
 * handle is stored as sourceFile. On ABL error 43 from the first open, the target is recreated in
 * the special folder and opened again. Once a final open or create step succeeds with both handles
 * present, the data is copied, both handles are closed, and a preview download is queued, plus a
 * move back when the file was recreated. Any failure closes whatever handle is still open and
 * becomes the returned result.
 */
package abl.sync;

import androidx.annotation.Nullable;

import app.camera.FileTypeIcons;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLIOException;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.Locale;

public final class CopyFileCommand extends AbstractSyncCommand {
    static {
        "Commands/".concat(CopyFileCommand.class.getSimpleName());
    }

    public final String fileName, targetPath;
    public final long fileId;
    /**
     * Kept between callbacks and set to null once closed, so the cleanup at the end of onResult
     * closes only handles still open.
     */
    public OpenedFile destinationFile, sourceFile;
    /**
     * Set once the target was recreated in the special folder; after that a second error 43 ends
     * the command, and copying writes into that folder and queues a MoveNode.
     */
    public boolean destinationCreated;

    public CopyFileCommand(final String fileName, final long fileId, final String targetPath) {
        super(DefaultRequestListener.INSTANCE, true);
        this.fileId = fileId;
        this.fileName = fileName;
        this.targetPath = targetPath;
        // A failure of either reset ends the command with "Couldn't enumerate a directory".
        enqueue(new ResetNodesCommand(FileTypeIcons.findSpecialFolderId(), true, DefaultRequestListener.INSTANCE));
        enqueue(new ResetNodesCommand(fileId, true, DefaultRequestListener.INSTANCE));
        enqueue(new OpenFile(DefaultRequestListener.INSTANCE, new FileTarget(fileId, fileName, true)));
        enqueue(new CreateWorkingFile(targetPath, false));
    }

    @Nullable
    @Override
    public final CommandResult handleError(final Exception e) {
        return new CommandResult(e);
    }

    @Nullable
    @Override
    public final CommandResult onResult(final Command command, final CommandResult result, final boolean isLast, final long cookie) {
        Object localResult = null;
        // the data is copied only after opening or creating a file
        boolean mayCopy = false;
        if (command instanceof OpenFile) {
            mayCopy = true;
            this.destinationFile = (OpenedFile) result;
            if (!destinationFile.success) {
                final ABLNotification notification = destinationFile.notification;
                // Error 43 on the first open starts recovery: a same-named node in the special
                // folder is deleted, a new file is created there and opened again. Any other
                // notification, or none at all, fails at once.
                if (null != notification && notification.getAblErrorCode() == 43) {
                    if (destinationCreated)
                        localResult = new CommandResult(false, "Couldn't open the destination file even after we created if",
                                destinationFile.notification, destinationFile, result.exception);
                    else {
                        // Cleared so the failed handle is not closed in the cleanup and the copy
                        // waits for the retried OpenFile to set it again.
                        destinationFile = null;
                        final long inboxId = FileTypeIcons.findSpecialFolderId();
                        final String fileName = this.fileName;
                        final ABLDeviceNode node = ABLFileHandler.findChildNodeWithNameInParent(fileName, inboxId);
                        if (null != node)
                            enqueue(new DeleteNodeSequence(node.nodeId, inboxId, context));
                        enqueue(new CreateFileCommand(inboxId, fileName));
                        enqueue(new OpenFile(DefaultRequestListener.INSTANCE, new FileTarget(inboxId, fileName, true)));
                        destinationCreated = true;
                    }
                } else
                    localResult = new CommandResult(false, "Couldn't open the destination file", destinationFile.notification,
                            destinationFile, result.exception);
            }
        } else if (command instanceof CreateWorkingFile) {
            mayCopy = true;
            this.sourceFile = (OpenedFile) result;
            if (!sourceFile.success)
                localResult = new CommandResult(false, "Couldn't open the source file", sourceFile.notification,
                        sourceFile, sourceFile.exception);
        } else if (command instanceof CreateFileCommand) {
            mayCopy = true;
            // A failed create is tolerated when it carries ABL error code 29, the code
            // RenameFileCommand reports as a name that already exists.
            if (!result.success && (null == result.notification || result.notification.getAblErrorCode() != 29))
                localResult = new CommandResult(false, "Couldn't create a new file", result.notification, result, result.exception);
        } else if (command instanceof PreviewDownloadSequence) {
            // The last preview result becomes the command's result; an earlier failed result ends
            // it with a wrapped message.
            if (isLast) {
                localResult = result;
            } else if (!result.success) {
                localResult = new CommandResult(false, "Couldn't save the file preview", result.notification, result,
                        result.exception);
            }
        } else if (command instanceof ResetNodesCommand) {
            if (!result.success) {
                localResult = new CommandResult(false, "Couldn't enumerate a directory", result.notification, result,
                        result.exception);
            }
        } else if (command instanceof DeleteNodeSequence) {
            if (!result.success) {
                localResult = new CommandResult(false, "Couldn't delete the existing file in the file inbox",
                        result.notification, result, result.exception);
            }
        } else if (command instanceof MoveNode) {
            // The move's result is passed through unchanged.
            localResult = result;
        } else {
            throw new AssertionError("Unknown command: " + command);
        }
        // Copies only when an open or create step has just finished, no failure has been recorded,
        // and isLast is set.
        if (mayCopy && null == localResult && isLast) {
            // A missing handle throws IllegalStateException naming which one was null, rather than
            // returning a failed result.
            if (null == sourceFile || null == destinationFile) {
                final StringBuilder sb = new StringBuilder();
                sb.append("Source and destination files must be open, ").append(null == sourceFile ? "source" : "destination")
                        .append(" file descriptor was null");
                throw new IllegalStateException(sb.toString());
            }
            try {
                try {
                    final long destinationFolderId;
                    // A recreated target lives in the special folder; otherwise fileId is passed
                    // as the preview's folder.
                    if (destinationCreated) {
                        destinationFolderId = FileTypeIcons.findSpecialFolderId();
                    } else {
                        destinationFolderId = this.fileId;
                    }
                    ABLFileHandler.copyData(destinationFile.cookie, sourceFile.cookie);
                    enqueue(new PreviewDownloadSequence(destinationFile.fileId, destinationFolderId, context, fileName));
                    if (destinationCreated)
                        enqueue(new MoveNode(destinationFolderId, fileId, context, fileName));
                } finally {
                    ABLFileHandler.closeFile(sourceFile.cookie);
                    sourceFile = null;
                    ABLFileHandler.closeFile(destinationFile.cookie);
                    destinationFile = null;
                }
                // Returning null lets the queued preview and, if any, move steps continue the
                // command.
                return null;
            } catch (final ABLIOException e) {
                // An ABLIOException from the copy or from a close becomes a failed result; any
                // handle whose close threw is still set and is closed again by the cleanup below.
                localResult = new CommandResult("Copying files ended with " + e, false);
            }
        }
        if (null == localResult)
            return null;
        // Stays true only if every remaining close succeeds. A close failure turns a successful
        // result into "Couldn't close files" and leaves a failed result as it is.
        boolean closing = true;
        if (null != sourceFile) {
            try {
                ABLFileHandler.closeFile(sourceFile.cookie);
            } catch (final ABLIOException e) {
                closing = false;
                sourceFile.toString();
            }
        }
        if (null != destinationFile) {
            try {
                ABLFileHandler.closeFile(destinationFile.cookie);
            } catch (final ABLIOException e) {
                closing = false;
                destinationFile.toString();
            }
        }
        final CommandResult commandResult = (CommandResult)localResult;
        return commandResult.success && !closing ? new CommandResult("Couldn't close files", false) : commandResult;
    }

    @Override
    public final CommandResult finish(final CommandResult result) {
        return result;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof CopyFileCommand))
            return false;
        final CopyFileCommand that = (CopyFileCommand)o;

        if (fileId != that.fileId)
            return false;
        if (!fileName.equals(that.fileName))
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fileName hash with fileId folded to 32 bits times 31, matching equals, which
        // also ignores targetPath.
        return fileName.hashCode() + (int) (fileId ^ fileId >>> 32) * 31;
    }

    @Override
    public final String toString() {
        // Locale.ENGLISH keeps the digits of fileId in ASCII whatever the device locale.
        return String.format(Locale.ENGLISH, "%s for %s in %d from %s", CopyFileCommand.class.getSimpleName(), fileName, fileId,
                targetPath);
    }
}
