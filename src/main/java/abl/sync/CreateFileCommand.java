/*
 * Creates an empty file named fileName in the app's temp directory and asks ABL to copy it into
 * folderId under the same name. The temp file is deleted once a notification yields a result.
 */
package abl.sync;

import androidx.annotation.NonNull;

import access.FileUtils;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;

import java.io.File;
import java.io.IOException;

public final class CreateFileCommand extends AblCommand {
    public final long folderId;
    public final String fileName;

    public CreateFileCommand(final long folderId, final String fileName) {
        super(null);
        this.folderId = folderId;
        this.fileName = fileName;
    }

    @Override
    public final CommandResponse start(final long cookie) {
        final String workDir = FileUtils.getTempDirPath();
        final File file = new File(workDir, fileName);
        // Removing any leftover file first ensures the copy starts from an empty file.
        file.delete();
        try {
            file.getParentFile().mkdirs();
            // A false return from createNewFile is accepted only if the file exists anyway.
            if (!file.createNewFile() && !file.exists())
                return CommandResponse.ofError(new CommandResult("Couldn't create a new file " + file, false));
        } catch (IOException e) {
            return CommandResponse.ofError(new CommandResult("Couldn't create a new file " + file + ": " + e, false));
        }

        ABLFileHandler.copyUnencryptedFileToFolder(file.getAbsolutePath(), fileName, folderId, cookie);
        // Returning null after starting the copy leaves the outcome to handleNotification.
        return null;
    }

    @Override
    public final CommandResponse handleNotification(@NonNull final ABLNotification notification) {
        final CommandResponse response = super.handleNotification(notification);
        // The temp file is deleted only when the base handler's response carries a result.
        if (null != response.result) {
            final String workDir = FileUtils.getTempDirPath();
            final File file = new File(workDir, fileName);
            file.delete();
        }
        return response;
    }
}
