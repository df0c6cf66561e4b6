/*
 * Renames one node in a parent folder by queueing a single RenameNode step and reporting its
 * outcome as a FlaggedResult. ABL error code 29 is reported as a name clash with the flag set.
 * Other failures carry the exception or notification. equals and hashCode use the parent id and
 * both names.
 */
package abl.sync;

import util.HashCombiner;

public final class RenameFileCommand extends AbstractSyncCommand {
    public final long parentId;
    public final String fileName, newFileName;

    public RenameFileCommand(final long parentId, final Dispatcher parent, final String currentFileName,
            final String newFileName) {
        super(parent, false);
        this.parentId = parentId;
        fileName = currentFileName;
        this.newFileName = newFileName;
        enqueue(new RenameNode(currentFileName, parentId, newFileName));
    }

    @Override
    public final CommandResult onResult(final Command command, final CommandResult result, final boolean isLast, final long cookie) {
        if (command instanceof RenameNode) {
            if (!result.success) {
                if (null != result.exception)
                    return new FlaggedResult(result.exception);
                assert null != result.notification;
                // Only code 29 sets the flag (third argument true); success and other failures
                // leave it false.
                return result.notification.getAblErrorCode() == 29 ?
                        new FlaggedResult(false, "A file with that name already exists", true) :
                        new FlaggedResult(result.notification);
            }
            return new FlaggedResult(true, "A file '" + fileName + "' has been successfully renamed", false);
        }
        // Results of any other command produce no result.
        return null;
    }

    @Override
    public final CommandResult finish(final CommandResult result) {
        // Rebuilds the same success message as onResult, so the final result reads the same as the
        // step's result. A failure without an exception is asserted to have a notification.
        if (result.success)
            return new FlaggedResult(true, "A file '" + fileName + "' has been successfully renamed", false);
        if (null != result.exception)
            return new FlaggedResult(result.exception);
        assert null != result.notification;
        return new FlaggedResult(result.notification);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RenameFileCommand))
            return false;
        final RenameFileCommand that = (RenameFileCommand)o;

        if (parentId != that.parentId)
            return false;
        return fileName.equals(that.fileName) && newFileName.equals(that.newFileName);
    }

    @Override
    public final int hashCode() {
        // parentId is folded to 32 bits and multiplied by 31, combined with fileName through
        // HashCombiner, and then newFileName's hash is added.
        final int result = HashCombiner.combine((int) (parentId ^ parentId >>> 32) * 31, 31, fileName);
        return newFileName.hashCode() + result;
    }
}
