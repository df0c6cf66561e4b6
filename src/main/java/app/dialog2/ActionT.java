package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionT extends UseCase {
    public ActionT(Object obj) {
        super(obj);
    }
}
