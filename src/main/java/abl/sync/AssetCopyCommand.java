/*
 * Copies a bundled app asset into a uniquely named temporary file, then asks ABLFileHandler to
 * copy that file into the folder parentNodeId under fileName. The temp path is fixed in the
 * constructor, so start and handleNotification refer to the same file: start writes it and
 * handleNotification deletes it once the handler's notification has been processed.
 */
package abl.sync;

import access.FileUtils;
import android.content.res.AssetManager;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public final class AssetCopyCommand extends AblCommand {

  public AssetCopyCommand(final String fileName, final long parentNodeId, final String path) {
    super(null);
    this.parentNodeId = parentNodeId;
    this.fileName = fileName;
    // A random UUID name keeps separate copies from sharing one temp file.
    tempFile = new File(FileUtils.getTempDirPath(), UUID.randomUUID().toString());
    assetPath = path;
  }

  @Override
  public final CommandResponse start(final long requestId) {
    final File tempFile = this.tempFile;
    final File parentFile = tempFile.getParentFile();
    // Creates the temp directory on first use; if that fails, the command ends with an error
    // before the asset is opened.
    if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
      return CommandResponse.ofError(new CommandResult("Couldn't create the temp folder " + parentFile, false));
    }

    InputStream stream = null;

    final AssetManager assetManager = BaseApplication.app.getAssets();

    try {
      stream = assetManager.open(assetPath);

      OutputStream output = null;

      try {
        output = new FileOutputStream(tempFile);
        byte[] buffer = new byte[1024 * 8];
        int width;
        while ((width = stream.read(buffer)) >= 0) {
          output.write(buffer, 0, width);
        }
      } finally {
        stream.close();
        if (output != null) {
          output.close();
        }
      }
    } catch (final IOException ex) {
      // Removes a partly written file so that a failed copy leaves nothing behind.
      tempFile.delete();
      return CommandResponse.ofError(new CommandResult("Couldn't copy from the asset stream", false));
    }

    ABLFileHandler.copyUnencryptedFileToFolder(tempFile.getAbsolutePath(), fileName, parentNodeId, requestId);
    return null;
  }

  @Override
  public final CommandResponse handleNotification(final ABLNotification abl) {
    final CommandResponse result = super.handleNotification(abl);
    // The temp file is kept until a notification arrives for this command, then removed whatever
    // the result.
    tempFile.delete();
    return result;
  }

  public final long parentNodeId;
  public final String fileName;
  public final String assetPath;
  public final File tempFile;
}
