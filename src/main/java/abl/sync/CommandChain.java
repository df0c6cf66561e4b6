/*
 * Runs a queue of child commands in order as one command, forwarding each notification to the
 * current child and folding the child's outcome into the chain. runNext takes the next child off
 * the queue and starts it. A child that finishes at once goes straight to onSubResult, and a null
 * from onSubResult moves on to the following child. Children must be enqueued before start,
 * because LinkedList.remove throws on an empty queue.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

import java.util.LinkedList;

// Runs queued sub-commands one after another
public abstract class CommandChain extends Command {
    private static final String TAG = "Commands/" + CommandChain.class.getSimpleName();
    /**
     * When true, each child starts under a fresh cookie mapped to the same OperationTask, and that
     * cookie is also listed in the task so notifyFinished removes it later.
     */
    public final boolean trackCookies;
    public final LinkedList<Command> queue = new LinkedList<>();
    /**
     * Set by runNext; handleNotification and handleError both delegate to it, so they rely on
     * start having run.
     */
    public Command current;

    public CommandChain(Dispatcher context, boolean trackCookies) {
        super(context);
        this.trackCookies = trackCookies;
    }

    @Override
    public final CommandResponse start(long cookie) {
        return runNext(cookie);
    }

    @Override
    public final CommandResponse handleNotification(ABLNotification notification) {
        // Only the current child sees the notification; a null reply means it is still waiting,
        // and null is passed up.
        CommandResponse response = current.handleNotification(notification);
        if (response != null) {
            if (response.isCancellation()) {
                return CommandResponse.CANCELLED;
            } else if (response.value != null) {
                // A progress value is reported only if the subclass transforms it; the default
                // transformValue returns null, so child progress is swallowed.
                Object transformed = transformValue(current, response.value);
                if (transformed != null) {
                    return CommandResponse.ofValue(transformed);
                }
            } else if (response.code != 0) {
                CommandResult statusResult = handleStatusCode(response.code, notification);
                if (statusResult != null) {
                    return CommandResponse.ofError(statusResult);
                }
            } else {
                if (response.result != null) {
                    // lastInChain is true when no children remain queued. A null from onSubResult
                    // continues with the next child, so onSubResult must return non-null when
                    // lastInChain is true, or runNext would remove from an empty queue.
                    CommandResponse subResponse = onSubResult(current, response.result, queue.isEmpty(), notification.getCookie());
                    if (subResponse != null) {
                        return subResponse;
                    } else {
                        return runNext(notification.getCookie());
                    }
                } else {
                    throw new AssertionError("Received a response which is not null, but has not progress and result");
                }
            }
        }
        return null;
    }

    @Override
    public CommandResult handleError(Exception exception) {
        // The current child maps the error, and finish turns its result into the chain's own
        // result.
        CommandResult result = current.handleError(exception);
        return finish(result);
    }

    public final CommandResponse runNext(long cookie) {
        if (trackCookies) {
            // The new cookie is taken and stored in both places under the manager lock, the lock
            // notifyFinished also holds while it removes the task's cookies.
            OperationManager manager = OperationManager.instance;
            synchronized (manager) {
                OperationTask task = manager.tasksByCookie.get(cookie);
                long newCookie = manager.cookieCounter.getAndIncrement();
                manager.tasksByCookie.put(newCookie, task);
                synchronized (task) {
                    task.cookies.add(newCookie);
                }
                cookie = newCookie;
            }
        }
        this.current = queue.remove();
        CommandResponse response = current.start(cookie);
        // A null from the child means it waits for notifications, and a cancellation is passed up
        // unchanged. Any other immediate response must carry a result, which is handled like a
        // finished child and may recurse into runNext.
        if (response != null && !response.isCancellation()) {
            if (response.result != null) {
                CommandResponse subResponse = onSubResult(current, response.result, queue.isEmpty(), cookie);
                return subResponse != null ? subResponse : runNext(cookie);
            } else {
                throw new AssertionError(response + " is not a cancellation, but its result is null");
            }
        }
        return response;
    }

    public abstract CommandResponse onSubResult(Command command, CommandResult result, boolean lastInChain, long cookie);

    public Object transformValue(Command command, Object value) {
        return null;
    }

    public abstract CommandResult finish(CommandResult result);

    public final void enqueue(Command command) {
        queue.addLast(command);
    }

    public CommandResult handleStatusCode(int code, ABLNotification notification) {
        return null;
    }
}
