/*
 * Runs a queue of sub-commands as one chain and decides, after each sub-command finishes, whether
 * the chain ends, retries or goes on. onSubResult is called for each sub-result. A
 * ContinueProcessing result ends the chain through finish. A result without an ABL notification,
 * or one whose codes mapError leaves unmapped, goes to the subclass's onResult. A mapped error
 * asks the ErrorMapper for a TextBuffer response, which either queues a ContinueProcessing
 * follow-up or goes to handleStatus to retry, finish or cancel. onSubResult returns null only when
 * work is still queued or has just been queued.
 */
package abl.sync;

import app.enums.IntEnumSupport;
import app.ui.TextBuffer;
import com.elrano.mobilecho.abl.core.ABLNotification;
import unnamed.AppUtils;

import java.util.HashSet;
import java.util.Objects;

public abstract class AbstractSyncCommand extends CommandChain {

    /**
     * Sub-command classes whose result ends the chain at once in onSubResult. The static block
     * adds only ContinueProcessing, and the assertion in onSubResult depends on that class being
     * in the set.
     */
    public static final HashSet<Class<?>> allowedCommands;

    static {

        String path = "Commands/" + AbstractSyncCommand.class.getSimpleName();

        allowedCommands = new HashSet<>();
        allowedCommands.add(ContinueProcessing.class);
    }

    /**
     * Subclass hook for each sub-result that error mapping does not take. A non-null return
     * becomes the response through CommandResponse.ofError. If it returns null and the queue is
     * empty, onSubResult finishes with the sub-result itself.
     */
    public abstract CommandResult onResult(Command command, CommandResult result, boolean skipped, long stamp);

    @Override
    public final CommandResponse onSubResult(Command command, CommandResult result, boolean skipped, long stamp) {
        if (allowedCommands.contains(command.getClass())) {
            CommandResult v = finish(result);
            return CommandResponse.ofError(v);
        }

        ABLNotification n = result.notification;

        if (n == null) {
            CommandResult e1 = onResult(command, result, skipped, stamp);
            // A step that queues nothing more ends the chain with its own result.
            if (e1 == null && queue.isEmpty()) {
                e1 = finish(result);
            }
            if (e1 != null) {
                return CommandResponse.ofError(e1);
            } else {
                return null;
            }
        }

        // The ABL error code and the received error code together choose the mapper. Subclasses
        // return null for pairs that should skip mapping, and those results fall through to
        // onResult below.
        ErrorMapper f = mapError(n.getAblErrorCode(), n.getReceivedErrorCode());
        if (f != null) {
            long nodeId = n.getNodeId();
            TextBuffer v = f.createResponse(context, nodeId);
            Objects.toString(v);

            // A response carrying a follow-up command queues that command
            if (v.t == 1) {
                ContinueProcessing c = (ContinueProcessing) v.v;
                if (c != null) {
                    if (!allowedCommands.contains(ContinueProcessing.class)) {
                        String fmt = "User request command set doesn't contain the %s. Add this command class to set.";
                        String msg = String.format(fmt, ContinueProcessing.class);
                        throw new AssertionError(msg);
                    }
                    enqueue(c);
                    return null;
                }
            }
            // Any other response is decided by handleStatus, including status 1 when it carries no
            // follow-up command.
            return handleStatus(v, command, result);
        }

        CommandResult e = onResult(command, result, skipped, stamp);
        if (e == null && queue.isEmpty()) {
            e = finish(result);
        }
        return e != null ? CommandResponse.ofError(e) : null;
    }

    /**
     * Retries the command, finishes with the given result or cancels, depending on the response status.
     */
    public CommandResponse handleStatus(TextBuffer v, Command command, CommandResult result) {
        int code = v.t;
        // The switch uses AppUtils.toZeroBased(v.t), not v.t itself. Case 0 puts the same failed
        // command back in the queue, so it runs again.
        switch (AppUtils.toZeroBased(code)) {
        case 0:
            enqueue(command);
            return null;

        case 1:
            CommandResult error = finish(result);
            return CommandResponse.ofError(error);

        case 2:
            return CommandResponse.CANCELLED;

        default:
            // An unknown status throws an AssertionError that names the raw code through
            // IntEnumSupport.toText.
            throw new AssertionError("Unhandled status: ".concat(IntEnumSupport.toText(code)));
        }
    }

    /**
     * Passes every code pair to Command.createCommand without a server address. Its return value,
     * including null, picks the branch in onSubResult.
     */
    public ErrorMapper mapError(int retcode, int errorCode) {
        return Command.createCommand(retcode, errorCode, null);
    }

    public AbstractSyncCommand(Dispatcher parent, boolean highPriority) {
        super(parent, highPriority);
    }
}
