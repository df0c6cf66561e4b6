/*
 * Watches a folder-creation command for one dialog context. When the command starts, the context
 * is registered with the CommandTarget, and when it finishes the result goes back to that target
 * for the same context. Both callbacks cast the command to CreateFolderCommand, so any other
 * command type fails the cast.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import app.binding.ResultWithFlag;
import app.dialog.LoadResultHandler;

import abl.sync.CommandObserver;
import abl.sync.CreateFolderCommand;
import abl.sync.FinalResult;
import abl.sync.Command;
import abl.sync.CommandResult;

public final class CommandHandler extends CommandObserver {
    public final LoadResultHandler context;
    public final long requestId;
    public final CommandTarget target;

    public CommandHandler(CommandTarget target, LoadResultHandler context, long requestId) {
        this.target = target;
        this.context = context;
        this.requestId = requestId;
    }

    @Override // abl.sync.CommandObserver
    public final void run(Command command, CommandResult result) {
        Intrinsics.checkNotNullParameter((CreateFolderCommand) command, "command");
        // A null result is passed on as null; otherwise the flag is true for every requestId
        // except -1.
        target.dispatchCallback(context, result == null ? null : new ResultWithFlag((FinalResult) result, requestId != -1));
    }

    @Override // abl.sync.CommandObserver
    public final void onCommand(Command command) {
        Intrinsics.checkNotNullParameter((CreateFolderCommand) command, "command");
        target.addCallback(context);
    }
}
