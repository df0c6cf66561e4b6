package app.dialog2;

import async.dispatch.UseCase;

/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionX extends UseCase {
    public ActionX(Object obj) {
        super(obj);
    }
}
