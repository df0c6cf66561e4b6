package sessions;

/** A session event (session start) as the sessions publisher hands it to be encoded. */
public interface CopyConflictKey {
}
