/*
 * Connects the command callback API to Kotlin suspension. run resumes one Continuation with a
 * Success holding the result or a Failure holding an exception, and the suspended caller receives
 * that object as its resume value. Before resuming, each kind casts the command, and some kinds
 * also cast the result. A wrong command type throws, and the continuation is then not resumed.
 * Most kinds report failures as CommandException. Kinds 4 and 5 use enrollment exceptions, 6 and 7
 * use AddServerForAdhocUserException carrying only a code, and 8 uses
 * ContactManagementServerException. onProgress drops progress for kind 10 and defers to
 * CommandObserver for every other kind.
 */
package app.command.handlers;

import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.app.fragment.firstrun.EnrollClientCertException;
import com.elrano.mobilecho.app.fragment.firstrun.EnrollUserPassException;
import com.elrano.mobilecho.app.fragment.firstrun.usecase.AddServerForAdhocUserException;
import com.elrano.mobilecho.command.CommandException;
import com.elrano.mobilecho.domain.nodesmanager.usecases.ContactManagementServerException;

import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandOutcome;
import abl.sync.CommandResult;
import abl.sync.ChildNodesSequence;
import abl.sync.ControlCheck;
import abl.sync.CopyFileCommand;
import abl.sync.CreateWorkingFile;
import abl.sync.DeleteNodeSequence;
import abl.sync.FileListResult;
import abl.sync.IdentifiedCommand;
import abl.sync.OpenFile;
import abl.sync.OpenProgress;
import abl.sync.OpenedFile;
import abl.sync.PinAuthCommand;
import abl.sync.PinEnrollCommand;
import abl.sync.PreviewDownloadSequence;
import abl.sync.ResetNodesCommand;
import abl.sync.ServerSetupCommand;
import abl.sync.SessionTokenCommand;
import abl.sync.StatusResult;
import abl.sync.TimedCommand;
import abl.sync.UnmanageCommand;
import abl.sync.UriUploadSequence;

import kotlin.coroutines.Continuation;

import async.dispatch.Failure;
import async.dispatch.Success;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resumes the Continuation continuation when a command finishes. kind values: 0 ChildNodesSequence, 1
 * DeleteNodeSequence, 2 IdentifiedCommand, 3 UriUploadSequence, 4 PinEnrollCommand, 5
 * PinAuthCommand, 6 SessionTokenCommand, 7 ServerSetupCommand, 8 ControlCheck, 9
 * ResetNodesCommand, 10 OpenFile, 11 CreateWorkingFile, 12 CopyFileCommand, 13
 * PreviewDownloadSequence, 14 TimedCommand, and any other value UnmanageCommand.
 */
public final class ContinuationResultHandler extends CommandObserver {
    /**
     * A Kotlin continuation generally accepts a single resume, so each handler should see exactly
     * one run call.
     */
    public final Continuation continuation;
    // selects which command type this observer handles
    public final int kind;

    public ContinuationResultHandler(Continuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    /**
     * Kinds 0 to 2, 6 to 9 and 12 to 14 check only the command type and accept any CommandResult.
     * Kinds 3, 4, 5, 10, 11 and the default also cast the result, so a non-null result of another
     * type throws before the continuation is resumed.
     */
    @Override
    public final void run(Command command, CommandResult commandResult) {
        switch (this.kind) {
            case 0: {
                // The cast enforces the command type before the null check; nothing else in this
                // branch reads the command.
                Intrinsics.checkNotNullParameter((ChildNodesSequence) command, "command");
                Continuation continuation = this.continuation;
                if (commandResult != null) {
                    // A non-null result is judged by its success flag alone, and a successful
                    // result is resumed unchanged inside Success.
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(commandResult.getErrorMessage(), commandResult.exception)));
                    }
                } else {
                    // A null result resumes with a CommandException that has no message and no
                    // cause; every kind except 8 uses this same fallback.
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((DeleteNodeSequence) command, "command");
                Continuation continuation = this.continuation;
                if (commandResult != null) {
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(commandResult.getErrorMessage(), commandResult.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter((IdentifiedCommand) command, "command");
                Continuation continuation = this.continuation;
                if (commandResult != null) {
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(commandResult.getErrorMessage(), commandResult.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 3: {
                UriUploadSequence uriUploadSequence = (UriUploadSequence) command;
                // Casting null succeeds in Java, so a null result still reaches the null branch
                // below; only a non-null result of another type throws.
                CommandResult fileListResult = (FileListResult) commandResult;
                Intrinsics.checkNotNullParameter(uriUploadSequence, "command");
                Continuation continuation = this.continuation;
                if (fileListResult != null) {
                    if (fileListResult.success) {
                        continuation.resumeWith(new Success(fileListResult));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(fileListResult.getErrorMessage(), fileListResult.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 4: {
                PinEnrollCommand pinEnrollCommand = (PinEnrollCommand) command;
                CommandOutcome commandOutcome = (CommandOutcome) commandResult;
                Intrinsics.checkNotNullParameter(pinEnrollCommand, "command");
                Continuation continuation = this.continuation;
                if (commandOutcome != null) {
                    if (commandOutcome.success) {
                        continuation.resumeWith(new Success(commandOutcome));
                    } else {
                        // The whole unsuccessful outcome is handed to EnrollClientCertException,
                        // so its details travel with the failure instead of a message string.
                        continuation.resumeWith(new Failure(new EnrollClientCertException(commandOutcome)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 5: {
                PinAuthCommand pinAuthCommand = (PinAuthCommand) command;
                CommandOutcome commandOutcome = (CommandOutcome) commandResult;
                Intrinsics.checkNotNullParameter(pinAuthCommand, "command");
                Continuation continuation = this.continuation;
                if (commandOutcome != null) {
                    if (commandOutcome.success) {
                        continuation.resumeWith(new Success(commandOutcome));
                    } else {
                        // PinAuthCommand uses EnrollUserPassException, while
                        // PinEnrollCommand in kind 4 uses the client-cert variant.
                        continuation.resumeWith(new Failure(new EnrollUserPassException(commandOutcome)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter((SessionTokenCommand) command, "command");
                Continuation continuation = this.continuation;
                if (commandResult != null) {
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        ABLNotification notification;
                        // The failure carries only an error code: the notification's received
                        // code, or 0 when the result has no notification. A missing notification
                        // therefore gives AddServerForAdhocUserException(0). The result's message
                        // and exception are not passed on.
                        continuation.resumeWith(new Failure(new AddServerForAdhocUserException((notification = commandResult.notification) == null ? 0
                                : notification.getReceivedErrorCode())));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter((ServerSetupCommand) command, "command");
                Continuation continuation = this.continuation;
                if (commandResult != null) {
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        ABLNotification notification;
                        // Same mapping as kind 6: the received error code or 0, and nothing else
                        // from the result.
                        continuation.resumeWith(new Failure(new AddServerForAdhocUserException((notification = commandResult.notification) == null ? 0
                                : notification.getReceivedErrorCode())));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter((ControlCheck) command, "command");
                Continuation continuation = this.continuation;
                // Code reported when a failed result carries no notification.
                int defaultCode = 0;
                if (commandResult != null) {
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        ABLNotification notification;
                        // Unlike kinds 6 and 7, this keeps the result's message and exception as
                        // well as the error code.
                        continuation.resumeWith(new Failure(new ContactManagementServerException(commandResult.getErrorMessage(),
                                (notification = commandResult.notification) != null ? notification.getReceivedErrorCode() : defaultCode,
                                commandResult.exception)));
                    }
                } else {
                    // A null result becomes a ContactManagementServerException with no message,
                    // code 0 and no cause, rather than the CommandException the other kinds use.
                    continuation.resumeWith(new Failure(new ContactManagementServerException(null, 0, null)));
                }
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter((ResetNodesCommand) command, "command");
                Continuation continuation = this.continuation;
                if (commandResult != null) {
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(commandResult.getErrorMessage(), commandResult.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 10: {
                OpenFile openFile = (OpenFile) command;
                // An OpenFile result must be an OpenedFile; kind 11 expects the same result type
                // for CreateWorkingFile.
                CommandResult openedFile = (OpenedFile) commandResult;
                Intrinsics.checkNotNullParameter(openFile, "command");
                Continuation continuation = this.continuation;
                if (openedFile != null) {
                    if (openedFile.success) {
                        continuation.resumeWith(new Success(openedFile));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(openedFile.getErrorMessage(), openedFile.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 11: {
                CreateWorkingFile createWorkingFile = (CreateWorkingFile) command;
                CommandResult openedFile = (OpenedFile) commandResult;
                Intrinsics.checkNotNullParameter(createWorkingFile, "command");
                Continuation continuation = this.continuation;
                if (openedFile != null) {
                    if (openedFile.success) {
                        continuation.resumeWith(new Success(openedFile));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(openedFile.getErrorMessage(), openedFile.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 12: {
                Intrinsics.checkNotNullParameter((CopyFileCommand) command, "command");
                Continuation continuation = this.continuation;
                if (commandResult != null) {
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(commandResult.getErrorMessage(), commandResult.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 13: {
                Intrinsics.checkNotNullParameter((PreviewDownloadSequence) command, "command");
                Continuation continuation = this.continuation;
                if (commandResult != null) {
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(commandResult.getErrorMessage(), commandResult.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            case 14: {
                Intrinsics.checkNotNullParameter((TimedCommand) command, "command");
                Continuation continuation = this.continuation;
                if (commandResult != null) {
                    if (commandResult.success) {
                        continuation.resumeWith(new Success(commandResult));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(commandResult.getErrorMessage(), commandResult.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
            default: {
                UnmanageCommand unmanageCommand = (UnmanageCommand) command;
                // Every kind outside 0 to 14 lands here and must pair an UnmanageCommand with a
                // StatusResult.
                CommandResult statusResult = (StatusResult) commandResult;
                Intrinsics.checkNotNullParameter(unmanageCommand, "command");
                Continuation continuation = this.continuation;
                if (statusResult != null) {
                    if (statusResult.success) {
                        continuation.resumeWith(new Success(statusResult));
                    } else {
                        continuation.resumeWith(new Failure(new CommandException(statusResult.getErrorMessage(), statusResult.exception)));
                    }
                } else {
                    continuation.resumeWith(new Failure(new CommandException(null, null)));
                }
                return;
            }
        }
    }

    /**
     * Only kind 10 handles progress itself. Its casts and null checks reject wrong or null values,
     * and the progress is then dropped without resuming or forwarding anything.
     */
    @Override
    public void onProgress(Command command, Object obj) {
        switch (this.kind) {
            case 10: {
                OpenFile openFile = (OpenFile) command;
                OpenProgress openProgress = (OpenProgress) obj;
                Intrinsics.checkNotNullParameter(openFile, "command");
                Intrinsics.checkNotNullParameter(openProgress, "progress");
                return;
            }
            default:
                // Every other kind leaves progress handling to the base CommandObserver.
                super.onProgress(command, obj);
                return;
        }
    }
}
