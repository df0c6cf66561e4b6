package transport;

/**
 * Datatransport's WorkInitializer (its fields are private): guard is the synchronization guard
 * that its posted task hands the scheduling critical section to.
 */
public class WorkInitializer {
    public Object guard;
}
