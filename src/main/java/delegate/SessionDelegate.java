package delegate;

/**
 * The session screen's lifecycle helper (kind 22): owner is the activity whose start and stop it
 * counts, target the activity it opens screens from.
 */
public final class SessionDelegate {
    public final int kind;
    public final Object owner;
    public final Object target;

    public SessionDelegate(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }
}
