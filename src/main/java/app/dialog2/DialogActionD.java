package app.dialog2;

import async.dispatch.UseCase;

/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class DialogActionD extends UseCase {
    public DialogActionD(Object obj) {
        super(obj);
    }
}
