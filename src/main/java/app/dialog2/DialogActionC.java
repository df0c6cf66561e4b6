package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class DialogActionC extends UseCase {
    public DialogActionC(Object obj) {
        super(obj);
    }
}
