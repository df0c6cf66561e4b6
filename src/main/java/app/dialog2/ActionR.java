package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionR extends UseCase {
    public ActionR(Object obj) {
        super(obj);
    }
}
