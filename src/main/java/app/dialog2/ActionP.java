package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionP extends UseCase {
    public ActionP(Object obj) {
        super(obj);
    }
}
