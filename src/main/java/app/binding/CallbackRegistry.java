/*
 * Routes callback events to the main thread while the registry is active; a call from another
 * thread is posted to the main handler as a task instead. dispatch triggers onAttach, update
 * triggers onUpdate, and toggleListener delivers a payload once and unregisters the callback. Only
 * toggleListener keeps anything while inactive, parking its payload in pending.
 */
package app.binding;

import app.executor.RunnableTask;
import app.ui.TaskRunnable;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackRegistry {
    private static final String TAG = "Callbacks/" + CallbackRegistry.class.getSimpleName();

    public final ArrayList<Callback> callbacks = new ArrayList<>();
    /**
     * Payloads held back by toggleListener while inactive, at most one per callback; access is
     * synchronized on this list.
     */
    public final ArrayList<CallbackEntry> pending = new ArrayList<>();
    /**
     * While false, dispatch and update drop their calls.
     */
    public boolean active;

    public void dispatch(Callback callback) {
        if (this.active) {
            // Callbacks are run on the main thread only
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Callback.mainHandler.post(new TaskRunnable(11, callback));
                return;
            }
            if (callback.owner != null) {
                callback.onAttach(callback.owner);
            }
        }
    }

    /**
     * Hands a progress value to the callback's onUpdate while active, on the main thread. Updates
     * are not queued while inactive.
     */
    public void update(Callback callback, Object payload) {
        if (this.active) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Callback.mainHandler.post(new RunnableTask(callback, payload, 17, false));
                return;
            }
            if (callback.owner != null) {
                callback.onUpdate(callback.owner, payload);
            }
        }
    }

    /**
     * While active, the payload is delivered, or posted when off the main thread, and any pending
     * entry for the callback is dropped. While inactive, the first payload for a callback is
     * parked and later ones are ignored.
     */
    public void toggleListener(Callback callback, Object payload) {
        if (this.active) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Callback.mainHandler.post(new RunnableTask(callback, payload, 16, false));
            } else {
                CallbackOwner owner = callback.owner;
                if (owner != null) {
                    callback.deliver(owner, payload);
                    // The owner may have changed during the delivery
                    CallbackOwner currentOwner = callback.owner;
                    if (currentOwner != null) {
                        ArrayList<Callback> registered = currentOwner.getCallbacks().callbacks;
                        if (registered.contains(callback)) {
                            registered.remove(callback);
                        }
                    }
                }
            }
            synchronized (pending) {
                for (Iterator<CallbackEntry> iter = pending.iterator(); iter.hasNext();) {
                    // Matches by identity and drops only the first entry for this exact callback.
                    if (iter.next().callback == callback) {
                        iter.remove();
                        return;
                    }
                }
            }
        } else {
            synchronized (pending) {
                for (CallbackEntry entry : pending) {
                    // A callback that already has a parked payload keeps it, and the new payload
                    // is discarded.
                    if (entry.callback == callback) {
                        return;
                    }
                }
                pending.add(new CallbackEntry(callback, payload));
            }
        }
    }
}
