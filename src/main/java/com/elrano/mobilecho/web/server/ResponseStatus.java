package com.elrano.mobilecho.web.server;

/**
 * HTTP status of a response of the app's local video server (NanoHTTPD's Response.Status): the
 * code and the reason phrase of the status line.
 */
public enum ResponseStatus {
    PARTIAL_CONTENT(206, "Partial Content"),
    INTERNAL_ERROR(500, "Internal Server Error");

    public final int code;
    public final String description;

    ResponseStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The status line's code and phrase, e.g. "206 Partial Content". */
    public String getDescription() {
        return code + " " + description;
    }
}
