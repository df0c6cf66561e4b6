/*
 * Unchecked exception whose single constructor always requires both a message and a cause.
 */
package com.elrano.mobilecho.command;

public class CommandException extends RuntimeException {

    public CommandException(String message, Throwable cause) {
        super(message, cause);
    }
}
