package H;

/**
 * Finds a server name no server node has yet: NewServerEditState starts from the address and
 * appends "(n)" while the file handler finds a node of that name. counter and result are its
 * working state.
 */
public class MasterKeyBuilder {
    public final Object fileHandler;
    public int counter;
    public Object result;

    public MasterKeyBuilder(Object fileHandler) {
        this.fileHandler = fileHandler;
    }
}
