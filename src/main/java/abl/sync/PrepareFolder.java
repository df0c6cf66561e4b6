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

    /**
     * Both failure paths give the same message, so the caller cannot tell which step failed.
     */
    @Override
    public final Response2 start(long requestId) {
        File folder = this.folder;

        // mkdirs is skipped when the folder already exists.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return Response2.ofError(new CommandResult("Folder couldn't be prepared", false));
        }
        boolean deleted = FileUtils.deleteRecursively(folder);

        if (!deleted)
            return Response2.ofError(new CommandResult("Folder couldn't be prepared", false));
        return Response2.ofError(new CommandResult());
    }
}
