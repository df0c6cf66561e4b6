/*
 * Unchecked exception without message or cause; callers distinguish it by type.
 */
package com.elrano.mobilecho.app.exception;

public class PasswordNotMatchException extends RuntimeException {
    public PasswordNotMatchException(){
        super();
    }
}
