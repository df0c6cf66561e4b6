package app.nodes;

/**
 * The kinds of top-level listings of the browser and the side menu. Their ids are negative so that
 * they never meet a node id where type and node pages share one map.
 */
public enum ConnectionType {
    FAVORITES(-1L),
    NETWORK(-2L),
    ON_MY_ANDROID(-3L),
    SYNC_AND_SHARE(-4L),
    HIDDEN(-5L),
    CHILD(-6L);

    /** The listing the browser opens first: the servers and network folders. */
    public static final ConnectionType DEFAULT = NETWORK;

    public final long id;

    ConnectionType(long id) {
        this.id = id;
    }
}
