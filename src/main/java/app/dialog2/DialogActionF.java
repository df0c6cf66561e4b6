package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class DialogActionF extends UseCase {
    public DialogActionF(Object obj) {
        super(obj);
    }
}
