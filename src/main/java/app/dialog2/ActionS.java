package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class ActionS extends UseCase {
    public ActionS(Object obj) {
        super(obj);
    }
}
