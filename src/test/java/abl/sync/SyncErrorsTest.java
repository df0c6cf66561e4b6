/*
 * Checks how the core's numeric error codes become what the screens show. SyncErrorResult maps
 * sync-queue codes to a SyncStatus and a message. CommandResult takes its message from a failure
 * notification or from the cause it wraps. SyncCommand.handleNotification maps sync-status
 * notifications to a NodeState. Every notification here comes from one helper, so only the type,
 * the received code, the core code and the reason vary.
 */
package abl.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import status.NotificationStatus;
import status.NotificationType;

/** How the core's error codes become the results and messages the screens show. */
@RunWith(RobolectricTestRunner.class)
public class SyncErrorsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * A failure for node id 7, with zeros elsewhere. received and abl are passed in that order as
     * the two codes.
     */
    static ABLNotification notification(NotificationType type, int received, int abl, String reason) {
        return new ABLNotification(NotificationStatus.ABLNotificationStatusFailure, type, 7L, 0L, received, abl, reason, 0, 0L, 0L, 0L);
    }

    @Test
    public void syncQueueCodesGiveTheirStatusAndAMessage() {
        SyncErrorResult offline = SyncErrorResult.fromErrorCode(86);
        assertFalse(offline.success);
        assertSame(SyncStatus.NETWORK_NOT_AVAILABLE, offline.syncError);
        // A code with no matching status gives a null syncError and a message that still shows the
        // number.
        SyncErrorResult unknown = SyncErrorResult.fromErrorCode(999);
        assertNull(unknown.syncError);
        assertTrue(unknown.message, unknown.message.contains("999"));
        // The screens post the status's message when the sync cannot be queued.
        for (SyncStatus status : SyncStatus.values()) {
            assertFalse(status.name(), context.getString(status.messageResId).isEmpty());
        }
    }

    @Test
    public void errorMessageComesFromTheNotificationThroughTheCauseChain() {
        // The message is the not-enough-storage string rather than the reason text, so this
        // download failure with received code 1349 gets a fixed message.
        CommandResult full = new CommandResult(notification(NotificationType.ABLNotificationTypeDownload, 1349, 3, "disk full"));
        assertFalse(full.success);
        assertEquals(context.getString(R.string.orgId_sdk_error_not_enough_storage), full.getErrorMessage());

        CommandResult denied = new CommandResult(notification(NotificationType.ABLNotificationTypeFile, 5, 3, "Access denied"));
        // Wrapping a result makes it the cause, and the message is taken through it, here the
        // reason text.
        CommandResult chained = new CommandResult(denied);
        assertFalse(chained.success);
        assertEquals("Access denied", chained.getErrorMessage());
        // Wrapping a result made with no arguments leaves cause null.
        assertNull(new CommandResult(new CommandResult()).cause);
        // An exception's own message is used as it stands.
        assertEquals("boom", new CommandResult(new IllegalStateException("boom")).getErrorMessage());
    }

    @Test
    public void nodeSyncCodesPickTheNodeState() {
        SyncCommand command = new SyncCommand((type, args) -> new ActionResult(1));
        NotificationType status = NotificationType.ABLNotificationTypeSyncStatus;

        // Core code 74 gives FILE_TOO_LARGE for the node.
        CommandResponse tooLarge = command.handleNotification(notification(status, 0, 74, "big.bin"));
        assertSame(NodeState.FILE_TOO_LARGE, ((NodeStatus) tooLarge.value).status);
        // 71 is shared: the server's received code tells "unreachable" from a server error.
        CommandResponse offline = command.handleNotification(notification(status, 86, 71, "srv"));
        assertSame(NodeState.SERVER_UNREACHABLE, ((NodeStatus) offline.value).status);
        CommandResponse refused = command.handleNotification(notification(status, 500, 71, "srv"));
        assertSame(NodeState.SERVER_ERROR, ((NodeStatus) refused.value).status);
        // The received code is also kept on the NodeStatus.
        assertEquals(500, ((NodeStatus) refused.value).code);
        // Logon failures wait per server instead of being reported per node.
        assertNull(command.handleNotification(notification(status, 1326, 71, "srv")));
        // The logon failure returns null and is kept once in issueNotifications instead.
        assertEquals(1, command.issueNotifications.size());
    }
}
