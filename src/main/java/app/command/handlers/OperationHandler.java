package app.command.handlers;

import abl.sync.OperationManager;

/**
 * The operation manager as the view-model component hands it to a view model, tagged with the
 * kind of view model it was made for (0 the node actions, 5 the settings).
 */
public class OperationHandler extends CheckoutSessionFactory {
    public final int kind;

    public OperationHandler(OperationManager operations, int kind) {
        super(operations);
        this.kind = kind;
    }
}
