/*
 * Copies the content behind a content Uri into a file in the "exported-files" directory under the
 * app's files dir, then asks ABL to import that file into the special folder. Failures before the
 * ABL call end the command at once with an error response. The local copy is deleted when a
 * notification arrives.
 */
package abl.sync;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import access.FileUtils;
import app.camera.FileTypeIcons;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.app.AcronisAccessApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExportUriToFileCommand extends AblCommand {
    public final ContentResolver contentResolver;
    public final Uri sourceUri;
    public final String fileName;
    /**
     * After a successful copy both fields point to the same file, and handleNotification deletes
     * through both.
     */
    public File exportedFile, copiedFile;

    public ExportUriToFileCommand(final ContentResolver contentResolver, final Uri sourceUri, final String fileName) {
        super(null);
        this.contentResolver = contentResolver;
        this.sourceUri = sourceUri;
        this.fileName = fileName;
    }

    @Override
    public final CommandResponse start(final long cookie) {
        final String[] invalidFileChars = FileUtils.INVALID_FILE_CHARS;
        final File tmpDir = new File(AcronisAccessApplication.getInstance().getFilesDir(), "exported-files");
        // The exists check comes first because mkdirs returns false for a directory that is
        // already there.
        if (!tmpDir.exists() && !tmpDir.mkdirs())
            return CommandResponse.ofError(new CommandResult("Couldn't create file exchange directories", false));

        exportedFile = new File(tmpDir, fileName);
        try {
            // Rejects names that lead out of tmpDir, for example "../x", which resolves outside
            // ".../exported-files/" and fails the prefix check.
            if (!isInsideDirectory(tmpDir, exportedFile))
                return CommandResponse.ofError(new CommandResult("Couldn't copy the file to the managed file system: " +
                        "invalid file name", false));
            // The nested finally blocks close output before input, and an IOException from any
            // read, write or close reaches the outer handler.
            InputStream input = null;
            try {
                input = contentResolver.openInputStream(sourceUri);
                // ContentResolver.openInputStream can return null, which is treated as a failure.
                if (null == input)
                    return CommandResponse.ofError(new CommandResult("Couldn't open the file URI, was null", false));
                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(exportedFile);
                    // Copies in 8 KB chunks until read returns -1 at end of stream.
                    final byte[] buffer = new byte[8192];
                    while (true) {
                        int bytesRead = input.read(buffer, 0, buffer.length);
                        if (bytesRead < 0) {
                            break;
                        }
                        output.write(buffer, 0, bytesRead);
                    }

                } finally {
                    if (output != null) {
                        output.close();
                    }
                }
            } finally {
                if (input != null) {
                    input.close();
                }
            }

            new File(FileUtils.getTempDirPath());
            copiedFile = exportedFile;
        } catch (final IOException e) {
            return CommandResponse.ofError(new CommandResult("Couldn't copy the file to the managed file system: " +
                    e.getMessage(), false));
        }
        // Reached only after the whole stream was copied, so ABL reads a complete file.
        ABLFileHandler.copyUnencryptedFileToFolder(copiedFile.getPath(), copiedFile.getName(),
                FileTypeIcons.findSpecialFolderId(), cookie);
        return null;
    }

    private static boolean isInsideDirectory(final File dir, final File file) throws IOException {
        // Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
        // stops a sibling such as "exported-files2" from passing the prefix test.
        final String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    @Override
    public final CommandResponse handleNotification(@NonNull final ABLNotification notification) {
        final CommandResponse response = super.handleNotification(notification);
        // Deletes on every notification, whether or not the response carries a result.
        exportedFile.delete();
        copiedFile.delete();
        return response;
    }
}
