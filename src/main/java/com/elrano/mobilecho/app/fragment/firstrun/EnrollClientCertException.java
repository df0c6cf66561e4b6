/*
 * Command exception whose message and cause come from a CommandOutcome, which it keeps in result
 * so callers can inspect the whole outcome.
 */
package com.elrano.mobilecho.app.fragment.firstrun;

import kotlin.jvm.internal.Intrinsics;

import com.elrano.mobilecho.command.CommandException;

import abl.sync.CommandOutcome;

public class EnrollClientCertException extends CommandException {
    public final CommandOutcome result;

    public EnrollClientCertException(CommandOutcome result) {
        super(result.getErrorMessage(), result.exception);
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }
}
