package unnamed;

/**
 * Interface to provide an index.
 */
public interface IndexProvider {
    /**
     * Retrieves the index.
     */
    int getSelectedIndex();
}
