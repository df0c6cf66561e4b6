/*
 * Asks ABLFileHandler to open the named file in the given node for preview, passing the preview
 * flag first and the fixed value -1, along with the request cookie.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

/**
 * Opens a file for preview.
 */
public final class OpenPreview extends AblCommand {

    public final long nodeId;
    public final String fileName;
    public final boolean preview;

    public OpenPreview(long nodeId, String fileName, boolean preview) {
        super(null);
        this.nodeId = nodeId;
        this.fileName = fileName;
        this.preview = preview;
    }

    @Override
    public final CommandResponse start(long cookie) {
        ABLFileHandler.openFileForPreview(preview, -1, nodeId, fileName, cookie);
        return null;
    }
}
