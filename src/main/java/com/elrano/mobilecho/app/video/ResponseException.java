/*
 * Carries the HTTP status that the local server answers with. HttpSession catches it and sends a
 * plain-text response made from status and the message.
 */
package com.elrano.mobilecho.app.video;

import com.elrano.mobilecho.web.server.ResponseStatus;

import java.io.IOException;

public final class ResponseException extends Exception {
    public final ResponseStatus status;
    public ResponseException(ResponseStatus status, String message) {
        super(message);
        this.status = status;
    }

    /**
     * IO failures always carry INTERNAL_ERROR; other statuses need the first constructor.
     */
    public ResponseException(String message, IOException cause) {
        super(message, cause);
        this.status = ResponseStatus.INTERNAL_ERROR;
    }
}
