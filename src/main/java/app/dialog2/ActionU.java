package app.dialog2;

import async.dispatch.UseCase;

/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionU extends UseCase {
    public ActionU(Object obj) {
        super(obj);
    }
}
