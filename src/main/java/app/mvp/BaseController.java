/*
 * Base for screen controllers that run commands and report back through callbacks. A
 * CallbackRegistry collects callbacks; attachCallbacks gives every registered and pending callback
 * an owner and replays pending entries, while detachCallbacks marks the registry inactive and
 * clears those owners. requestUnlock queues a wipe-check command chain with the shared
 * OperationManager and needs userRequestListener set first.
 */
package app.mvp;

import kotlin.jvm.internal.Intrinsics;

import app.binding.Callback;
import app.binding.CallbackEntry;
import app.binding.CallbackOwner;
import app.binding.CallbackRegistry;
import app.binding.SimpleCallback;

import abl.sync.CheckNoContactWipeCommand;
import abl.sync.CommandChain;
import abl.sync.Dispatcher;
import abl.sync.OperationManager;
import abl.sync.WipeWarningHandler;

import app.settings.ActionDispatcher;

import app.ui.PasswordControls;

import com.elrano.mobilecho.abl.app.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class BaseController {
    /**
     * Static, so one map is shared by every controller instance and subclass for the life of the
     * process.
     */
    public static final HashMap cache = new HashMap();
    public static final String lockedKey = "wasLocked";
    /**
     * Stays null until other code assigns it; getUserRequestListener throws
     * kotlin.UninitializedPropertyAccessException until then.
     */
    public Dispatcher userRequestListener;
    public final CallbackRegistry callbacks = new CallbackRegistry();

    public final void requestUnlock(SimpleCallback simpleCallback) {
        OperationManager operationManager = OperationManager.instance;
        // The chain is built on the user request listener, so this throws before anything is
        // queued when that listener is unset.
        CommandChain commandChain = new WipeWarningHandler(getUserRequestListener(), false);
        commandChain.enqueue(new CheckNoContactWipeCommand(null));
        // The ActionDispatcher given this controller and the callback is registered as the
        // listener for the chain.
        operationManager.addListener(commandChain, new ActionDispatcher(4, this, simpleCallback));
    }

    public final void addCallback(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacks.dispatch(callback);
    }

    /**
     * Uses the same toggleListener path that attachCallbacks uses to replay pending entries.
     */
    public final void dispatchCallback(Callback callback, Object payload) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacks.toggleListener(callback, payload);
    }

    /** Progress of the callback's command, shown through its onUpdate. */
    public final void updateCallback(Callback callback, Object progress) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacks.update(callback, progress);
    }

    public final Dispatcher getUserRequestListener() {
        Dispatcher dispatcher = this.userRequestListener;
        if (dispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userRequestListener");
            throw null;
        }
        return dispatcher;
    }

    /**
     * Overridable; DeviceEnrollChecker replaces it with a direct ABLControl call.
     */
    public boolean isDeviceEnrolled() {
        PasswordControls.instance.getClass();
        return BaseApplication.getControl().isDeviceEnrolled();
    }

    public final void detachCallbacks() {
        CallbackRegistry callbackRegistry = this.callbacks;
        callbackRegistry.active = false;
        for (Callback callbackNode : callbackRegistry.callbacks) {
            Callback callback = callbackNode;
            Objects.toString(callback.owner);
            callback.toString();
            callback.owner = null;
        }
        // Pending entries are read under the pending list's lock, the same lock attachCallbacks
        // takes, so the two cannot interleave on that list.
        synchronized (callbackRegistry.pending) {
            for (CallbackEntry callbackEntry : callbackRegistry.pending) {
                Callback callback = callbackEntry.callback;
                Objects.toString(callback.owner);
                callback.toString();
                callback.owner = null;
            }
        }
    }

    public final void attachCallbacks(CallbackOwner callbackOwner) {
        CallbackRegistry callbackRegistry = this.callbacks;
        // The registry is marked active before owners are set and pending entries are replayed.
        callbackRegistry.active = true;
        for (Callback callbackNode : callbackRegistry.callbacks) {
            Callback callback = callbackNode;
            callback.getClass();
            Objects.toString(callbackOwner);
            callback.toString();
            callback.owner = callbackOwner;
        }
        ArrayList arrayList = callbackRegistry.pending;
        ArrayList<CallbackEntry> copy;
        synchronized (arrayList) {
            for (CallbackEntry callbackEntry : (ArrayList<CallbackEntry>) arrayList) {
                Callback callback = callbackEntry.callback;
                callback.getClass();
                Objects.toString(callbackOwner);
                callback.toString();
                callback.owner = callbackOwner;
            }
            // The copy is made while still holding the lock, and the replay below runs after the
            // lock is released.
            copy = new ArrayList<CallbackEntry>(arrayList);
        }
        // Iterate over a copy, since delivering a pending entry may change the list
        for (CallbackEntry callbackEntry : copy) {
            callbackRegistry.toggleListener(callbackEntry.callback, callbackEntry.payload);
        }
    }
}
