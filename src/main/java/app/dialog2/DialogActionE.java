package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class DialogActionE extends UseCase {
    public DialogActionE(Object obj) {
        super(obj);
    }
}
