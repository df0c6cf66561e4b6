package app.files.result;

/** The outcome of writing a chunk of a document to its working file: code is the core's result. */
public enum FileWriteResult {
    SUCCESS(0);

    public final int code;

    FileWriteResult(int code) {
        this.code = code;
    }
}
