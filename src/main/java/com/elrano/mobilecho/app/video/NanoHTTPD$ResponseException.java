package com.elrano.mobilecho.app.video;

import com.elrano.mobilecho.web.server.ResponseStatus;

import java.io.IOException;

public final class NanoHTTPD$ResponseException extends Exception {
    public final ResponseStatus status;
    public NanoHTTPD$ResponseException(ResponseStatus status, String message) {
        super(message);
        this.status = status;
    }

    /**
     * IO failures always carry INTERNAL_ERROR; other statuses need the first constructor.
     */
    public NanoHTTPD$ResponseException(String message, IOException cause) {
        super(message, cause);
        this.status = ResponseStatus.INTERNAL_ERROR;
    }
}
