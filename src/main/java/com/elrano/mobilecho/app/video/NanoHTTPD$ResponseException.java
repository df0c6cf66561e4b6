package com.elrano.mobilecho.app.video;

import ui.FirstRunFragment;

import java.io.IOException;

public final class NanoHTTPD$ResponseException extends Exception {
    public final FirstRunFragment status;
    public NanoHTTPD$ResponseException(FirstRunFragment status, String message) {
        super(message);
        this.status = status;
    }

    /**
     * IO failures always carry INTERNAL_ERROR; other statuses need the first constructor.
     */
    public NanoHTTPD$ResponseException(String message, IOException cause) {
        super(message, cause);
        this.status = FirstRunFragment.INTERNAL_ERROR;
    }
}
