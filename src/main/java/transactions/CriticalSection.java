package transactions;

/** Work run inside one database transaction. */
public interface CriticalSection {
    Object execute();
}
