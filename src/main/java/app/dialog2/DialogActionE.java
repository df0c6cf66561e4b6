package app.dialog2;

import async.dispatch.UseCase;

/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class DialogActionE extends UseCase {
    public DialogActionE(Object obj) {
        super(obj);
    }
}
