package handles;

import abl.sync.OpenedFile;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

/**
 * A file the core opened for the office viewer (OpenFile or CreateWorkingFile's result): the
 * session its bytes are read and written through (the open request's cookie), the node it is, its
 * name, and the file handler that serves the session.
 */
public final class OpenFileHandle {
    public final JavaFileHandler control;
    /** The core's file session: what readFromFile, writeToFile and closeFile take. */
    public final long handle;
    /** The opened node: what getPreviewSize and savePreview take. */
    public final long nodeId;
    public final String name;

    public OpenFileHandle(JavaFileHandler control, OpenedFile opened) {
        this.control = control;
        this.handle = opened.cookie;
        this.nodeId = opened.fileId;
        this.name = opened.node.fileName;
    }
}
