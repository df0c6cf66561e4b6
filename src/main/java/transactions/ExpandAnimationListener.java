package transactions;

/** Work run inside one database transaction. */
public interface ExpandAnimationListener {
    Object execute();
}
