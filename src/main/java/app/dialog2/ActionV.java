package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionV extends UseCase {
    public ActionV(Object obj) {
        super(obj);
    }
}
