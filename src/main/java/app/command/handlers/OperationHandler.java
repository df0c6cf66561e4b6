package app.command.handlers;

import abl.sync.OperationManager;

/**
 * Starts the core's commands for a screen's view model through the operation manager (kind 0:
 * the node actions' check-in and check-out; kind 5: the settings screen).
 */
public final class OperationHandler {
    public final OperationManager operations;
    public final int kind;

    public OperationHandler(OperationManager operations, int kind) {
        this.operations = operations;
        this.kind = kind;
    }
}
