package com.elrano.mobilecho.domain.nodesmanager.usecases;

import com.elrano.mobilecho.command.CommandException;

/**
 * Wrapper class for any server side error while using the ContactManagement
 */
public final class ContactManagementServerException extends CommandException {

    /**
     * The server's code, kept alongside the message and cause from CommandException.
     */
    public final int errorCode;

    public ContactManagementServerException(String description, int errorCode, Throwable cause) {
        super(description, cause);
        this.errorCode = errorCode;
    }
}
