/*
 * Drives one ABL sync run. start launches the syncer, and handleNotification then treats type
 * ordinal 9 as per-node progress and type 12 as either a sync state or a node-level status. Node
 * issues and confirmation requests are parked per server address and flushed through error mappers
 * in one state branch. If any mapper asks for it, the sync or single-file download is queued again
 * for the same node and the command stays open. The parked maps, key sets, syncNodeId and
 * singleFilePath are per-instance state cleared by reset.
 */
package abl.sync;

import android.os.Bundle;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import unnamed.AppUtils;
import app.common.StringTemplates;

public final class SyncCommand extends Command {
    public final HashMap<String, ABLNotification> pendingSyncItems = new HashMap<>();
    public final HashSet<String> pendingSyncKeys = new HashSet<>();

    /**
     * Issue notifications parked per server address until the flush. issueKeys holds addresses
     * already flushed without a retry, and later issues for those addresses are dropped.
     */
    public final HashMap<String, ABLNotification> issueNotifications = new HashMap<>();
    public final HashSet issueKeys = new HashSet();

    public final HashMap<String, ABLNotification> confirmNotifications = new HashMap<>();
    public final HashSet<String> confirmKeys = new HashSet<>();

    /**
     * Stays -1 until a state notification names the node being synced; the end-of-run requeue
     * targets that node.
     */
    public long syncNodeId = -1;

    /**
     * When set, the requeue downloads this single file instead of queueing a full sync.
     */
    public String singleFilePath;

    /**
     * Shared across instances and moved into singleFilePath when a state-3 notification arrives.
     */
    public static String pendingFile;

    static {
        "Commands/".concat(SyncCommand.class.getSimpleName());
    }

    public SyncCommand(Dispatcher parent) {
        super(parent);
    }

    @Override
    public boolean equals(Object object) {
        // Every SyncCommand equals every other and the hash is constant, so equality-based
        // collections treat all instances as one command.
        return object instanceof SyncCommand;
    }

    @Override
    public int hashCode() {
        return SyncCommand.class.hashCode();
    }

    // Dispatches on the ordinal of the notification type
    @Override
    public CommandResponse handleNotification(ABLNotification notification) {
        switch (notification.getType().ordinal()) {
            case 9: {
                // Type ordinal 9 reports transfer progress for one node.
                long parentId = notification.getParentId();
                long nodeId = notification.getNodeId();
                int progress = notification.getProgress();
                long totalSize = notification.getTotalSize();
                long childId = notification.getNodeId();

                ABLDeviceNode node = new JavaFileHandler().findChildNodeInRoot(childId);
                if (node != null && (node.syncPending || node.syncActive)) {
                    boolean modified = node.modified;
                }

                // Progress is returned as a value, so the command keeps running.
                return CommandResponse.ofValue(new NodeProgress(progress, parentId, nodeId, totalSize));
            }

            case 12: {
                // Type ordinal 12 carries either a sync state or a node-level status, told apart
                // by the ABL error code.
                int code = notification.getAblErrorCode();

                // Map the ABL error code to one of the six sync statuses; 0 when none matches
                int syncStatus = 0;
                for (int candidate : AppUtils.copyPrefix(6)) {
                    int candidateCode;
                    switch (candidate) {
                        case 1:
                            candidateCode = 59;
                            break;
                        case 2:
                            candidateCode = 76;
                            break;
                        case 3:
                            candidateCode = 85;
                            break;
                        case 4:
                            candidateCode = 57;
                            break;
                        case 5:
                            candidateCode = 56;
                            break;
                        case 6:
                            candidateCode = 55;
                            break;
                        default:
                            throw null;
                    }

                    // The first match wins; for example, ABL error 85 gives sync status 3 and
                    // error 56 gives status 5.
                    if (candidateCode == code) {
                        syncStatus = candidate;
                        break;
                    }
                }

                int syncCode = notification.getReceivedErrorCode();

                SyncStateInfo state;
                if (syncStatus == 0) {
                    state = null;
                } else {
                    // The third argument is true when the received error code is zero or negative;
                    // it is read back later as state.verbose.
                    state = new SyncStateInfo(syncStatus, notification.getReason(), syncCode <= 0);
                }

                if (state == null) {
                    NodeState nodeState = null;

                    // Collects, in declaration order, every NodeState whose ABL codes include this
                    // notification's code.
                    EnumSet<NodeState> states = EnumSet.noneOf(NodeState.class);
                    for (NodeState currentState : NodeState.values()) {
                        if (currentState.ablErrorCodes.contains(notification.getAblErrorCode())) {
                            states.add(currentState);
                        }
                    }

                    // A candidate whose received codes contain the notification's received code
                    // wins at once. A candidate with no received codes is kept as a fallback, and
                    // a later specific match can still replace it. Two such fallbacks for one ABL
                    // code throw AssertionError. For example, if A lists no received codes and B
                    // lists code x, then x picks B and any other code picks A.
                    for (NodeState currentState : states) {
                        if (!currentState.receivedErrorCodes.isEmpty()) {
                            if (currentState.receivedErrorCodes.contains(notification.getReceivedErrorCode())) {
                                nodeState = currentState;
                                break;
                            }
                        } else if (nodeState == null) {
                            nodeState = currentState;
                        } else {
                            throw new AssertionError("Status conflict between " + nodeState + " and " + currentState + ": they share an ABL error code, but have no received error codes to distinguish them");
                        }
                    }

                    NodeStatus status = null;
                    if (nodeState != null) {
                        NodeState actualState = nodeState;
                        long parentId = notification.getParentId();
                        // A parent id of 0 makes the node itself stand in as the parent for the
                        // lookups below.
                        if (parentId == 0) {
                            parentId = notification.getNodeId();
                        }

                        ABLDeviceNode parent = ABLFileHandler.findNodeForParent(parentId);
                        ABLDeviceNode child = ABLFileHandler.findChildNodeInParent(notification.getNodeId(), parentId);
                        // reason takes the original parent id, so it stays 0 when the substitution
                        // above happened.
                        long reason = notification.getParentId();
                        String parentName = parent != null ? parent.name : "";
                        String parentInfoName = ABLFileHandler.getServerInfoNameForNode(parentId);
                        long childId = notification.getNodeId();
                        // Missing names become empty strings, so NodeStatus always gets a non-null
                        // child name and info name.
                        String childName = child != null && child.name != null ? child.name : "";
                        String childInfoName = ABLFileHandler.getServerInfoNameForNode(notification.getNodeId());
                        if (childInfoName == null) {
                            childInfoName = "";
                        }
                        int currentSync = notification.getReceivedErrorCode();
                        String address = notification.getReason();

                        status = new NodeStatus(actualState, reason, childId, childName, childInfoName, currentSync, address);
                    }

                    if (status != null) {
                        // Four NodeState ordinals get special handling: 0 asks for a
                        // synchronization confirmation, 1 shows a conflict dialog, 11 may be
                        // parked as an issue, and 18 is parked as a confirmation.
                        switch (status.status.ordinal()) {
                            case 0: {
                                Bundle bundle = new Bundle();
                                bundle.putLong("total_item_count", notification.getTotalItems());
                                bundle.putLong("node_id", notification.getNodeId());
                                bundle.putLong("total_size", notification.getTotalSize());

                                ActionResult result = context.dispatch(ConflictDialogType.SYNCHRONIZATION_CONFIRMATION, bundle);
                                // A nonzero zero-based result code skips the downloads and zero
                                // lets the sync continue; either way the notification is consumed
                                // and null is returned.
                                if (AppUtils.toZeroBased(result.code) != 0) {
                                    ABLControl.skipSyncDownloading();
                                    return null;
                                }

                                ABLControl.continueSync();
                                return null;
                            }

                            case 1: {
                                Bundle bundle = new Bundle();
                                bundle.putLong("node_id", notification.getNodeId());
                                bundle.putLong("parent_node_id", notification.getParentId());

                                context.dispatch(ConflictDialogType.SYNCHRONIZATION_CONFLICT, bundle);
                                return null;
                            }

                            case 11: {
                                // Only received codes 1326, 1349 and 1790 are parked for the
                                // flush; other ordinal-11 statuses are reported at once as values.
                                if (status.code == 1326 || status.code == 1349 || status.code == 1790) {
                                    HashMap map = this.issueNotifications;
                                    HashSet set = this.issueKeys;
                                    String address = ABLFileHandler.getServerInfoAddressForNode(notification.getNodeId());
                                    // Addresses already in issueKeys were flushed without a retry,
                                    // so their later issues are dropped. Otherwise the newest
                                    // notification for an address replaces the earlier one.
                                    if (!set.contains(address)) {
                                        map.put(address, notification);
                                        return null;
                                    }
                                    return null;
                                }

                                return CommandResponse.ofValue(status);
                            }

                            case 18: {
                                // Confirmation requests are parked per server address the same
                                // way, using the confirm map and set.
                                HashMap map = this.confirmNotifications;
                                HashSet set = this.confirmKeys;
                                String address = ABLFileHandler.getServerInfoAddressForNode(notification.getNodeId());
                                if (!set.contains(address)) {
                                    map.put(address, notification);
                                    return null;
                                }
                                return null;
                            }
                        }

                        // Any other NodeState is reported as a value.
                        return CommandResponse.ofValue(status);
                    }

                    // No NodeState matched: ABL error 20 is parked as an issue, and any other
                    // notification is dropped with a null response.
                    if (notification.getAblErrorCode() == 20) {
                        HashMap map = this.issueNotifications;
                        HashSet set = this.issueKeys;
                        String address = ABLFileHandler.getServerInfoAddressForNode(notification.getNodeId());
                        if (!set.contains(address)) {
                            map.put(address, notification);
                        }

                        return null;
                    }

                    notification.toString();
                    return null;
                }

                // A sync status matched, and the value toZeroBased returns for state.state picks
                // the branch.
                int zeroBased = AppUtils.toZeroBased(state.state);
                switch (zeroBased) {
                    case 1:
                    case 2: {
                        // Records the node so that the flush branch can queue the sync again for
                        // it.
                        syncNodeId = notification.getNodeId();

                        if (state.state == 3) {
                            // pendingFile is static, so it is taken and cleared under the class
                            // lock. A pending file goes to one run only, as long as writers use
                            // the same lock.
                            synchronized (SyncCommand.class) {
                                singleFilePath = pendingFile;
                                pendingFile = null;
                            }
                        }

                        return CommandResponse.ofValue(state);
                    }

                    case 3: {
                        boolean finished = true;

                        // The code uses |= rather than || so that all three maps are flushed and
                        // cleared even after an earlier one requests a retry.
                        boolean retry = flushPending(pendingSyncItems, pendingSyncKeys);
                        retry |= flushPending(issueNotifications, issueKeys);
                        retry |= flushPending(confirmNotifications, confirmKeys);

                        // Requeue the sync; a failed requeue finishes the command
                        if (retry) {
                            if (singleFilePath != null) {
                                // A return of 0 leaves finished false. The command then stays open
                                // and keeps syncNodeId and singleFilePath for the queued run's
                                // notifications.
                                finished = ABLControl.queueSingleFileDownload(syncNodeId, singleFilePath) != 0;
                            } else {
                                finished = ABLControl.queueSync(syncNodeId) != 0;
                            }
                        }

                        if (finished) {
                            // State is cleared before reporting, so a later run starts with no
                            // parked notifications, keys or target.
                            reset();
                            return CommandResponse.ofValue(state);
                        }

                        return null;
                    }

                    case 4: {
                        reset();
                        return CommandResponse.ofValue(state);
                    }

                    case 5: {
                        // state.verbose becomes the success flag of the error result, so that flag
                        // is true when the received error code was zero or negative.
                        CommandResult result = new CommandResult(state.verbose, "Sync is disabled", notification, null, null);
                        return CommandResponse.ofError(result);
                    }
                }

                return CommandResponse.ofValue(state);
            }

            default: {
                // Any type other than ordinals 9 and 12 is treated as a programming error.
                throw new AssertionError("Unhandled notification type " + notification.getType());
            }
        }
    }

    @Override
    public final CommandResult handleError(Exception exception) {
        return new CommandResult(exception);
    }

    @Override
    public CommandResponse start(long key) {
        // 0 means the syncer started and the outcome will arrive as notifications, so null is
        // returned. 58 means another sync is running, and any other code is unexpected; both throw
        // AssertionError.
        int result = ABLControl.startSyncer(key);
        switch (result) {
            case 58:
                throw new AssertionError("There is a second sync command running right now");
            case 0:
                return null;
            default:
                throw new AssertionError(StringTemplates.withPrefix(result, "Unhandled ABL error code "));
        }
    }

    /**
     * For each parked notification, builds an ErrorMapper from its ABL and received codes and the
     * node's server address, then asks the mapper for a response. A response whose t is 1 requests
     * a retry. Otherwise, including when no mapper exists, the key is added to the set so that
     * later notifications for it are dropped. Returns true if any entry requested a retry; for
     * example, entries whose responses give 1 and 0 return true and record only the second key.
     */
    public boolean flushPending(HashMap<String, ABLNotification> map, HashSet<String> set) {
        boolean result = false;

        for (Map.Entry entry : map.entrySet()) {
            String key = (String)entry.getKey();
            ABLNotification notification = (ABLNotification)entry.getValue();

            long nodeId = notification.getNodeId();
            String parentId = ABLFileHandler.getServerInfoAddressForNode(nodeId);

            ErrorMapper mapper = Command.createCommand(notification.getAblErrorCode(), notification.getReceivedErrorCode(), parentId);
            if (mapper != null && mapper.createResponse(context, nodeId).t == 1) {
                result = true;
            } else {
                set.add(key);
            }
        }

        // The map is cleared after the loop, not inside it, so it is never modified while its
        // entry set is being iterated.
        map.clear();

        return result;
    }

    /**
     * Clears all per-run state but leaves the static pendingFile alone.
     */
    public void reset() {
        pendingSyncItems.clear();
        pendingSyncKeys.clear();

        issueNotifications.clear();
        issueKeys.clear();

        confirmNotifications.clear();
        confirmKeys.clear();

        syncNodeId = -1;
        singleFilePath = null;
    }

    @Override
    public String toString() {
        String name = SyncCommand.class.getSimpleName();

        // Counts pending items and issues but not confirmations; the suffix is added only when the
        // count is positive.
        int itemCount = pendingSyncItems.size() + issueNotifications.size();
        if (itemCount > 0) {
            name += StringTemplates.enclosed(itemCount, " (", " elements with issues)");
        }

        return name;
    }
}
