/*
 * Non-instantiable holder whose only nested type is a checked exception carrying no message or
 * cause.
 */
package com.elrano.mobilecho.app.utils;

/** The camera capture's helper types. */
public final class TakePictureHelper {
    private TakePictureHelper() {
    }

    /**
     * Extends Exception, so it is checked: callers must catch it or declare it thrown.
     */
    public static final class GenericErrorException extends Exception {
        public GenericErrorException() {
            super();
        }
    }
}
