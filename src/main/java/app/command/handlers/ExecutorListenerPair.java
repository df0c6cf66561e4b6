/*
 * Holds an OperationManager and a Dispatcher together after checking that neither is null.
 */
package app.command.handlers;

import kotlin.jvm.internal.Intrinsics;

import abl.sync.Dispatcher;
import abl.sync.OperationManager;

public final class ExecutorListenerPair {
    public final OperationManager executor;
    public final Dispatcher listener;

    public ExecutorListenerPair(OperationManager operationManager, Dispatcher dispatcher, int i) {
        // every variant checks and stores the same executor and listener
        Intrinsics.checkNotNullParameter(operationManager, "executor");
        Intrinsics.checkNotNullParameter(dispatcher, "listener");
        // Both fields are final, so the pair stays fixed once it is built.
        this.executor = operationManager;
        this.listener = dispatcher;
    }
}
