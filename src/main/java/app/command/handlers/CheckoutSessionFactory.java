package app.command.handlers;

import abl.sync.OperationManager;

/**
 * The operation manager the node actions start their check-out, check-in and discard commands
 * through (the commands themselves come from the session factories beside it).
 */
public class CheckoutSessionFactory {
    public final OperationManager operations;

    public CheckoutSessionFactory(OperationManager operations) {
        this.operations = operations;
    }
}
