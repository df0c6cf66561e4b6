package abl.source;

/**
 * Sync type of a source (folder) as the core stores it (value): none, one way (download only) or
 * two way.
 */
public enum ABLSourceSyncType {
    ABLSourceSyncTypeNone(0),
    ABLSourceSyncTypeOneWay(1),
    ABLSourceSyncTypeTwoWay(2);

    public final int value;

    ABLSourceSyncType(int value) {
        this.value = value;
    }
}
