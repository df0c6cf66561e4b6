package app.dialog2;

import async.dispatch.UseCase;

/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionV extends UseCase {
    public ActionV(Object obj) {
        super(obj);
    }
}
