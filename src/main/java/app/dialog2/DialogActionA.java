package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class DialogActionA extends UseCase {
    public DialogActionA(Object obj) {
        super(obj);
    }
}
