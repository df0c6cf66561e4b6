/*
 * Unchecked exception with no message or cause; only its type identifies the failure.
 */
package com.elrano.mobilecho.app.sharing;

public final class MissingDateException extends RuntimeException {

    public MissingDateException() {
    }

}
