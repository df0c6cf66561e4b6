package app.files.ops;

import app.command.handlers.ExecutorListenerPair;
import app.menu.NodeInfo;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

import handles.OpenFileHandle;

/**
 * The office viewer's secure-file side (OfficeEventAdapter as ISecureFile): the node the document
 * was opened from and the one it shows, the open files the viewer reads from and writes to, and
 * the command executors that create, copy, open and preview those files.
 */
public final class FileTransferState {
    /** Bytes handed to the viewer per read. */
    public static final int BUFFER_SIZE = 64 * 1024;

    /** The file handler the open files are read and written through. */
    public final JavaFileHandler context;
    public final ExecutorListenerPair createKind;
    public final ExecutorListenerPair copyKind;
    public final ExecutorListenerPair openKind;
    public final ExecutorListenerPair previewKind;
    public final byte[] buffer = new byte[BUFFER_SIZE];
    /** The working file a save is written to (CreateTempFileCoroutine). */
    public OpenFileHandle activeHandle;
    /** The file the viewer reads the document from (FetchStateCoroutine). */
    public OpenFileHandle previewHandle;
    /** The name the working file was created under. */
    public String workingFileName;
    public NodeInfo originalNode;
    public NodeInfo previewNode;

    public FileTransferState(JavaFileHandler context, ExecutorListenerPair createKind, ExecutorListenerPair copyKind,
            ExecutorListenerPair openKind, ExecutorListenerPair previewKind) {
        this.context = context;
        this.createKind = createKind;
        this.copyKind = copyKind;
        this.openKind = openKind;
        this.previewKind = previewKind;
    }

    /** Copies the saved working file into the original node's folder under the given name. */
    public final void commitSave(String name) {
        NodeInfo original = originalNode;
        if (original == null) {
            throw new RuntimeException("Missing original file node info.");
        }
        if (workingFileName == null) {
            throw new RuntimeException("Missing working file");
        }
        app.scheduling.x_2.r(new DeleteFileCoroutine(this, original, name, workingFileName));
    }
}
