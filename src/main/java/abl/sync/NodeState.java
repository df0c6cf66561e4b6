package abl.sync;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * What a node-level sync notification (notification type ordinal 12) reports, chosen by
 * SyncCommand from the notification's two codes: the core's ABL error code picks the states, and
 * where several states share one, the server's received error code picks among them (a state with
 * no received codes is the fallback). The ordinals are read by SyncCommand and app.sync.SyncCallback,
 * so the order is fixed.
 *
 * The ABL error codes 60-79 are the core's node-level sync codes (the native core stand-in sends
 * these):
 * <pre>
 *  0 CONFIRM_DOWNLOAD     60  a large download waits for the user's go-ahead
 *  1 CONFLICT             61  local and server copies both changed
 *  2 STATUS_CHANGED       62  the node's sync status changed
 *  3 DOWNLOAD_FAILED      63
 *  4 UPLOAD_FAILED        64
 *  5 DELETE_FAILED        65
 *  6 RENAME_FAILED        66
 *  7 MOVE_FAILED          67
 *  8 CREATE_FAILED        68
 *  9 NO_SPACE             69  the device has no room for the file
 * 10 ACCESS_DENIED        70
 * 11 SERVER_ERROR         71  the server refused; received 1326/1349/1790 (logon) wait per server
 * 12 SERVER_UNREACHABLE   71  with received code 86 (no network): not reported per node
 * 13 FILE_IN_USE          73
 * 14 FILE_TOO_LARGE       74
 * 15 INVALID_NAME         75
 * 16 NODE_CHANGED         77  the node changed on the server: its info is read again
 * 17 SYNC_CANCELLED       78
 * 18 CONFIRM_SERVER       79  the server needs a confirmation: waits per server
 * </pre>
 */
public enum NodeState {
    CONFIRM_DOWNLOAD(60),
    CONFLICT(61),
    STATUS_CHANGED(62),
    DOWNLOAD_FAILED(63),
    UPLOAD_FAILED(64),
    DELETE_FAILED(65),
    RENAME_FAILED(66),
    MOVE_FAILED(67),
    CREATE_FAILED(68),
    NO_SPACE(69),
    ACCESS_DENIED(70),
    SERVER_ERROR(71),
    SERVER_UNREACHABLE(71, 86),
    FILE_IN_USE(73),
    FILE_TOO_LARGE(74),
    INVALID_NAME(75),
    NODE_CHANGED(77),
    SYNC_CANCELLED(78),
    CONFIRM_SERVER(79);

    public final Set<Integer> ablErrorCodes;
    public final Set<Integer> receivedErrorCodes;

    NodeState(int ablErrorCode, int... receivedErrorCodes) {
        this.ablErrorCodes = Collections.singleton(ablErrorCode);
        Set<Integer> received = new HashSet<>();
        for (int code : receivedErrorCodes) {
            received.add(code);
        }
        this.receivedErrorCodes = Collections.unmodifiableSet(received);
    }
}
