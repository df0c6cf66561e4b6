package app.coroutine;

/**
 * Finds a server name no server node has yet: NewServerEditState starts from the address and
 * appends "(n)" while the file handler finds a node of that name. counter and result are its
 * working state.
 */
public class UniqueServerNameFinder {
    public final Object fileHandler;
    public int counter;
    public Object result;

    public UniqueServerNameFinder(Object fileHandler) {
        this.fileHandler = fileHandler;
    }
}
