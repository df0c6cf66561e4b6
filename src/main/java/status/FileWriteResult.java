package status;

/**
 * Status of a failed native file operation, carried by ABLIOException (code as the core reports it).
 */
public enum FileWriteResult {
    ABLFileIOSuccess(0),
    ABLFileIOError(1),
    ABLFileIONotFound(2),
    ABLFileIOAccessDenied(3),
    ABLFileIODiskFull(4),
    ABLFileIOClosed(5);

    public final int code;

    FileWriteResult(int code) {
        this.code = code;
    }
}
