/*
 * Runs one command on a pool thread and feeds it the notifications and errors queued for it until
 * a result appears. The command is started, then the thread blocks on the results queue, passing
 * each notification to handleNotification and each error to handleError. Progress values go to
 * listeners through the manager. The finally block always marks the task finished and calls
 * notifyFinished, including on cancellation, interruption or an exception.
 */
package abl.sync;

import android.os.Handler;
import android.util.Pair;

import app.executor.RunnableTask;

import com.elrano.mobilecho.abl.core.ABLNotification;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

// Runs a command and dispatches its notifications to the registered listeners
public final class OperationTask implements Runnable {
    public final OperationManager manager;
    public final Command command;
    public final long cookie;
    /**
     * Each pair with a null first is treated as an error carried in second; otherwise first is a
     * notification.
     */
    public final LinkedBlockingQueue<Pair<ABLNotification, Exception>> results = new LinkedBlockingQueue<>();
    /**
     * 1 after construction, 2 while running, 3 once finished; volatile so cancel on another thread
     * sees the current value.
     */
    public volatile int state = 1;
    /**
     * Extra cookies CommandChain allocates for children, guarded by this object's lock and removed
     * from the manager's cookie map when the task finishes.
     */
    public final ArrayList<Long> cookies = new ArrayList<>();

    public OperationTask(OperationManager manager, Command command, long cookie) {
        this.manager = manager;
        this.command = command;
        this.cookie = cookie;
    }

    @Override
    public void run() {
        this.state = 2;
        // Notify each registered listener that the command has started
        Map<CommandObserver, Handler> listeners = this.manager.getListeners(this.command);
        if (listeners != null) {
            for (Map.Entry<CommandObserver, Handler> el : listeners.entrySet()) {
                CommandObserver listener = el.getKey();
                el.getValue().post(new RunnableTask(18, listener, this.command));
            }
        }
        CommandResult result = null;
        try {
            CommandResponse initialResponse = this.command.start(cookie);
            if (initialResponse != null) {
                if (initialResponse.isCancellation()) {
                    // A cancellation ends with a null result, which still reaches listeners
                    // through the finally block.
                    return;
                } else {
                    result = initialResponse.result;
                }
            }
            // An immediate result skips the loop; otherwise the thread blocks until a
            // notification, an error or an interrupt arrives.
            while (result == null && !(Thread.currentThread().isInterrupted())) {
                Pair<ABLNotification, Exception> response;
                try{
                    response = results.take();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before returning; result stays null.
                    Thread.currentThread().interrupt();
                    return;
                }
                if (response.first == null) {
                    // An error ends the task right after handleError, and its result is what
                    // listeners receive.
                    result = this.command.handleError(response.second);
                    return;
                } else {
                    CommandResponse intermediateResponse = this.command.handleNotification(response.first);
                    if (intermediateResponse != null) {
                        if (intermediateResponse.isCancellation()) {
                            return;
                        } else if (intermediateResponse.value != null) {
                            // Progress doesn't end the loop. A response carrying only a nonzero
                            // code also reaches the else and sets result to null, so the loop
                            // keeps waiting.
                            OperationManager.notifyProgress(this.manager, this.command, intermediateResponse.value);
                        } else {
                            result = intermediateResponse.result;
                        }
                    }
                }
            }
        }
        finally {
            this.state = 3;
            OperationManager.notifyFinished(this.manager, this.command, result, this.cookie);
        }
    }
}
