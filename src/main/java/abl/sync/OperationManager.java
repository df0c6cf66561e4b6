/*
 * Process-wide registry that runs each distinct command once on a cached thread pool and fans its
 * progress and final result out to listeners, each posted through its own Handler. Registering the
 * first listener for a command creates an OperationTask with a fresh cookie and starts it; later
 * equal commands only add their listener. The task reports progress through notifyProgress and
 * ends with notifyFinished, which drops the command's listeners, task and cookies. All map access
 * goes through the manager's monitor.
 */
package abl.sync;

import android.os.Handler;
import android.os.Looper;

import app.ui.appbar.NotifyTask;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

// The executor and listener manager.
public final class OperationManager {
    /**
     * Single shared instance; CommandChain reaches the cookie counter and cookie map through it.
     */
    public static final OperationManager instance = new OperationManager();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by Command equals and hashCode, so equal commands share one entry. Listeners inside
     * are compared by identity, so one observer object registered twice is stored once.
     */
    public final HashMap<Command, IdentityHashMap<CommandObserver, Handler>> listenersByCommand = new HashMap<>();
    public final HashMap<Command, OperationTask> tasksByCommand = new HashMap<>();
    /**
     * Holds the task for every live cookie, including extra cookies handed to chain children.
     */
    public final HashMap<Long, OperationTask> tasksByCookie = new HashMap<>();
    /**
     * Starts at 1 and only grows, so 0 is never issued as a cookie.
     */
    public final AtomicLong cookieCounter = new AtomicLong(1);
    public final ExecutorService executor;

    public OperationManager() {
        this.executor = Executors.newCachedThreadPool(new NumberedThreadFactory(0));
    }

    public synchronized void cancel(Command command) {
        OperationTask task = tasksByCommand.get(command);
        // Cancels in the core only while the task is running (state 2); a task not yet run (1) or
        // finished (3) is left alone.
        if (task != null && task.state == 2) {
            ABLFileHandler.cancelOperation(task.cookie);
        }
    }

    public synchronized void addListener(Command command, CommandObserver listener) {
        registerListener(command, listener, mainHandler);
    }

    /** Runs the command with no one waiting for its result. */
    public void execute(Command command) {
        // A NoopListener still counts as a listener, so the command starts unless an equal one is
        // already registered.
        registerListener(command, new NoopListener(), mainHandler);
    }

    /** Runs the command, reporting to the listener on the main thread (the form the coroutine callers use). */
    public void execute(Command command, CommandObserver listener) {
        registerListener(command, listener, mainHandler);
    }

    /** Runs the command, reporting to the listener through the given handler. */
    public void execute(Command command, CommandObserver listener, Handler handler) {
        registerListener(command, listener, handler);
    }

    public static void notifyProgress(OperationManager manager, Command command, Object status) {
        // Works on a copy of the listener map, so listeners added or removed while posting don't
        // affect this loop.
        Map<CommandObserver, Handler> listeners = manager.getListeners(command);
        if (listeners == null) {
            return;
        }
        for (Map.Entry<CommandObserver, Handler> el : listeners.entrySet()) {
            CommandObserver observer = el.getKey();
            el.getValue().post(new NotifyTask(observer, command, status, 7, false));
        }
    }

    public static void notifyFinished(OperationManager manager, Command command, CommandResult result, long param) {
        IdentityHashMap<CommandObserver, Handler> listeners;
        synchronized (manager) {
            // The listener entry is removed first, so a later execute of an equal command starts a
            // new task rather than joining this one.
            Map<CommandObserver, Handler> currentEntries = manager.listenersByCommand.remove(command);
            listeners = currentEntries == null ? null : new IdentityHashMap<>(currentEntries);
            manager.tasksByCookie.remove(param);
            OperationTask task = manager.tasksByCommand.remove(command);
            List<Long> cookies;
            // The children's cookies are read under the task's lock, the lock CommandChain.runNext
            // holds when adding them.
            synchronized (task) {
                cookies = Collections.unmodifiableList(task.cookies);
            }
            for(Long c: cookies)
                manager.tasksByCookie.remove(c);
        }
        // Posting happens outside the manager lock, on the copy taken inside it.
        if (listeners == null) {
            return;
        }
        for (Map.Entry<CommandObserver, Handler> el : listeners.entrySet()) {
            CommandObserver observer = el.getKey();
            el.getValue().post(new NotifyTask(observer, command, result, 8, false));
        }
    }

    public synchronized void registerListener(Command command, CommandObserver listener, Handler handler) {
        // The first listener creates and submits the task under this lock, so concurrent executes
        // of equal commands start one task. The task reads listeners through getListeners, which
        // needs the same lock, so it sees the listener put below even though it is submitted
        // first.
        IdentityHashMap<CommandObserver, Handler> listeners = listenersByCommand.get(command);
        if (listeners == null) {
            listeners = new IdentityHashMap<>();
            listenersByCommand.put(command, listeners);
            long cookie = cookieCounter.getAndIncrement();
            OperationTask task = new OperationTask(this, command, cookie);
            tasksByCookie.put(cookie, task);
            tasksByCommand.put(command, task);
            executor.execute(task);
        }
        listeners.put(listener, handler);
    }

    /**
     * Returns a copy, or null when the command has no entry, as after notifyFinished.
     */
    public synchronized IdentityHashMap<CommandObserver, Handler> getListeners(Command command) {
        Map<CommandObserver, Handler> listeners = listenersByCommand.get(command);
        return listeners == null ? null : new IdentityHashMap<>(listeners);
    }
}
