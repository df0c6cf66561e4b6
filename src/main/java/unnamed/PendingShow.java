package unnamed;

/**
 * A keyboard request waiting for its post (SwitchRunnable kind 1): the focused view of dialog, or
 * of activity when there is no dialog, gets the soft input with flags.
 */
public final class PendingShow {
    public Object dialog;
    public Object activity;
    public Object inputMethodManager;
    public int flags;
}
