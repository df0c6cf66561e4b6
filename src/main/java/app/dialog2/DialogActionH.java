package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class DialogActionH extends UseCase {
    public DialogActionH(Object obj) {
        super(obj);
    }
}
