package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionU extends UseCase {
    public ActionU(Object obj) {
        super(obj);
    }
}
