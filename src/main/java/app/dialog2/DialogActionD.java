package app.dialog2;


/**
 * Passes its owner to UseCase and adds no behavior of its own.
 */
public final class DialogActionD extends UseCase {
    public DialogActionD(Object obj) {
        super(obj);
    }
}
