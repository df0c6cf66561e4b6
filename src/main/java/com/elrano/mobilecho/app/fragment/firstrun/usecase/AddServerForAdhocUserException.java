/*
 * Command exception with no message or cause that carries only an integer error code.
 */
package com.elrano.mobilecho.app.fragment.firstrun.usecase;

import com.elrano.mobilecho.command.CommandException;

public final class AddServerForAdhocUserException extends CommandException {
    public final int errorCode;

    public AddServerForAdhocUserException(int errorCode) {
        super(null, null);
        this.errorCode = errorCode;
    }
}
