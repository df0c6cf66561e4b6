package app.dialog;

import app.events.EventBridge;

/**
 * What an incoming intent asks for. NULL: nothing; OPEN_FILE: a file to open; IMPORT_FILE: a file
 * shared in to store; CERTIFICATE: a client certificate to install; ENROLL: an enrolment link.
 * Companion parses an intent into one of them.
 */
public enum LinkType {
    NULL,
    OPEN_FILE,
    IMPORT_FILE,
    CERTIFICATE,
    ENROLL;

    public static final EventBridge Companion = new EventBridge();
}
