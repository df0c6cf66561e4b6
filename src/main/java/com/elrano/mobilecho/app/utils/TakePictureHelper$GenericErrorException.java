package com.elrano.mobilecho.app.utils;

/**
 * Checked and has no message or cause, so callers must catch or declare it.
 */
public final class TakePictureHelper$GenericErrorException extends Exception {
    public TakePictureHelper$GenericErrorException() {
        super();
    }
}
