/*
 * When started, creates the folder if it is not already a directory, then passes it to
 * FileUtils.deleteRecursively. It finishes synchronously with a failure result if either step
 * fails, and with an empty success result otherwise.
 */
package abl.sync;

import access.FileUtils;

import java.io.File;

/**
 * Creates a target folder, so that files can be copied into there.
 */
public final class PrepareFolder extends AblCommand {

    public final File folder;

    public PrepareFolder(File folder) {
        super(null);
        this.folder = folder;
    }

    @Override
    public final CommandResponse start(long requestId) {
        File folder = this.folder;

        if (!folder.isDirectory() && !folder.mkdirs()) {
            return CommandResponse.ofError(new CommandResult("Folder couldn't be prepared", false));
        }
        boolean deleted = FileUtils.deleteRecursively(folder);

        if (!deleted)
            return CommandResponse.ofError(new CommandResult("Folder couldn't be prepared", false));
        return CommandResponse.ofError(new CommandResult());
    }
}
