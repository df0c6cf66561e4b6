package abl.sync;

/**
 * A progress value of SyncCommand: NodeProgress, NodeStatus or SyncStateInfo.
 */
public interface StatusEvent {
}
