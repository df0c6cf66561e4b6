package app.dialog2;

import async.dispatch.UseCase;

/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionT extends UseCase {
    public ActionT(Object obj) {
        super(obj);
    }
}
