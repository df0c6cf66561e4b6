/*
 * Turns a command's progress and completion callbacks into values sent through a coroutine
 * ProducerScope, so callers can collect a command's outcome as a stream. The kind chosen at
 * construction decides which types run and onProgress cast to: 0 pairs DownloadFolder with
 * CopyResult, 1 pairs CopyConflictCommand with NodeResult, and any other kind pairs ShareHandler
 * with PlainResult. Progress arrives as Loading values. run sends one Success or Failure and then
 * closes the scope, so it is expected to be the last call on a handler.
 */
package app.command.handlers;

import async.dispatch.Failure;
import async.dispatch.Loading;
import async.dispatch.Success;

import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;
import abl.sync.CopyConflictCommand;
import abl.sync.CopyResult;
import abl.sync.DownloadFolder;
import abl.sync.CommandProgress;
import abl.sync.NodeResult;
import abl.sync.PlainResult;
import abl.sync.ProgressSource;
import abl.sync.ShareHandler;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.elrano.mobilecho.command.CommandException;
import com.elrano.mobilecho.domain.edit.usecase.CopyFailedException;

import app.coroutine.safe.ProducerChannels;
import kotlinx.coroutines.channels.ProducerScope;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Collections;

public final class CommandResultHandler extends CommandObserver {
    /**
     * Receives every Loading, Success and Failure value this observer produces; run closes it
     * after the single terminal value.
     */
    public final ProducerScope callback;
    // selects which command type this observer handles
    public final int kind;

    public CommandResultHandler(ProducerScope callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Each branch casts the command and the result to its kind's types, so a mismatched pair
     * throws ClassCastException before anything is sent. A null result is reported as a
     * CommandException with no message and no cause.
     */
    @Override
    public final void run(Command command, CommandResult commandResult) {
        switch (this.kind) {
            case 0: {
                DownloadFolder downloadFolder = (DownloadFolder) command;
                CopyResult copyResult = (CopyResult) commandResult;
                Intrinsics.checkNotNullParameter(downloadFolder, "command");
                ProducerScope scope = this.callback;
                if (copyResult != null) {
                    if (copyResult.success) {
                        // On success the value sent is a read-only view of the copied map's
                        // values; a map with two entries yields a two-element collection.
                        Collection values = Collections.unmodifiableMap(copyResult.copied).values();
                        ProducerChannels.trySend(scope, new Success(values));
                    } else {
                        // The failure keeps the result's error message and exception as the
                        // CommandException's message and cause.
                        ProducerChannels.trySend(scope, new Failure(new CommandException(copyResult.getErrorMessage(), copyResult.exception)));
                    }
                } else {
                    ProducerChannels.trySend(scope, new Failure(new CommandException(null, null)));
                }
                // Closing with a null cause ends the stream normally for collectors, whether the
                // single terminal value was a Success or a Failure.
                scope.close(null);
                return;
            }
            case 1: {
                CopyConflictCommand copyConflictCommand = (CopyConflictCommand) command;
                NodeResult nodeResult = (NodeResult) commandResult;
                Intrinsics.checkNotNullParameter(copyConflictCommand, "command");
                ProducerScope scope = this.callback;
                if (nodeResult != null) {
                    if (nodeResult.success) {
                        // Success carries only Unit, so the collector learns that the command
                        // succeeded and nothing more.
                        ProducerChannels.trySend(scope, new Success(Unit.INSTANCE));
                    } else {
                        ABLDeviceNode node = nodeResult.node;
                        if (node != null) {
                            String name = node.name;
                        }
                        // Any unsuccessful NodeResult is reported as the same CopyFailedException,
                        // whatever node it refers to.
                        ProducerChannels.trySend(scope, new Failure(new CopyFailedException()));
                    }
                } else {
                    ProducerChannels.trySend(scope, new Failure(new CommandException(null, null)));
                }
                scope.close(null);
                return;
            }
            default: {
                ShareHandler shareHandler = (ShareHandler) command;
                PlainResult plainResult = (PlainResult) commandResult;
                Intrinsics.checkNotNullParameter(shareHandler, "command");
                ProducerScope scope = this.callback;
                if (plainResult != null) {
                    if (plainResult.success) {
                        // Unlike kind 0, the whole PlainResult object is sent on success.
                        ProducerChannels.trySend(scope, new Success(plainResult));
                    } else {
                        ProducerChannels.trySend(scope, new Failure(new CommandException(plainResult.getErrorMessage(), plainResult.exception)));
                    }
                } else {
                    ProducerChannels.trySend(scope, new Failure(new CommandException(null, null)));
                }
                scope.close(null);
                return;
            }
        }
    }

    @Override
    public final void onProgress(Command command, Object obj) {
        // Progress is forwarded unfiltered as Loading. Kinds 0 and 1 expect CommandProgress, and
        // any other kind expects ProgressSource, or the cast throws.
        switch (this.kind) {
            case 0: {
                DownloadFolder downloadFolder = (DownloadFolder) command;
                CommandProgress progress = (CommandProgress) obj;
                Intrinsics.checkNotNullParameter(downloadFolder, "command");
                Intrinsics.checkNotNullParameter(progress, "progress");
                // The progress object is wrapped as it is; a null progress fails the check above
                // and throws instead of being sent.
                ProducerChannels.trySend(this.callback, new Loading(progress));
                return;
            }
            case 1: {
                CopyConflictCommand copyConflictCommand = (CopyConflictCommand) command;
                CommandProgress progress = (CommandProgress) obj;
                Intrinsics.checkNotNullParameter(copyConflictCommand, "command");
                Intrinsics.checkNotNullParameter(progress, "progress");
                ProducerChannels.trySend(this.callback, new Loading(progress));
                return;
            }
            default: {
                ShareHandler shareHandler = (ShareHandler) command;
                ProgressSource progressSource = (ProgressSource) obj;
                Intrinsics.checkNotNullParameter(shareHandler, "command");
                Intrinsics.checkNotNullParameter(progressSource, "progress");
                ProducerChannels.trySend(this.callback, new Loading(progressSource));
                return;
            }
        }
    }
}
