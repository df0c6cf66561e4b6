/*
 * An IOException that carries a FileWriteResult status. The int constructor turns a raw code into
 * that status by matching it against each constant's code.
 */
package com.elrano.mobilecho.abl.core;

import status.FileWriteResult;

import java.io.IOException;

public final class ABLIOException extends IOException {
    /**
     * Both constructors are private, so no other Java class can create instances.
     */
    private ABLIOException(int status) {
        this(statusForCode(status));
    }

    private ABLIOException(FileWriteResult status) {
        super("I/O status " + status);
        this.status = status;
    }

    /**
     * Scans FileWriteResult.values() in order and returns the first constant whose code equals the
     * argument. If none matches it returns null, so the message reads "I/O status null" and
     * getStatus returns null.
     */
    private static FileWriteResult statusForCode(int code) {
        FileWriteResult retval = null;
        for (FileWriteResult candidate : FileWriteResult.values()) {
            if (candidate.code == code) {
                retval = candidate;
                break;
            }
        }
        return retval;
    }


    public FileWriteResult getStatus() {
        return status;
    }

    private final FileWriteResult status;
}
