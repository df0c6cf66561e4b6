package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionX extends UseCase {
    public ActionX(Object obj) {
        super(obj);
    }
}
