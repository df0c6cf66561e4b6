/*
 * Runs a single CopyOrMoveNodes step for one NodeBatch and turns its outcome into a NodeResult.
 * ABL status codes raised during the copy are answered by asking the user through the Dispatcher.
 * handleStatusCode picks a ConflictDialogType and Bundle arguments for each code and dispatches
 * it, then handleUserResponse maps the chosen button to a confirmOperation call carrying the
 * notification's cookie. Equality and hash depend only on the batch, so two commands for the same
 * batch compare equal.
 */
package abl.sync;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;

import unnamed.AppUtils;

public final class CopyConflictCommand extends AbstractSyncCommand {
    private static final int SERVER_IO_THROUGH_DEVICE = 54;
    private static final int FILE_OR_FOLDER_EXISTS = 87;
    private static final int FOLDER_NODES_CONFLICT = 88;
    private static final int FILE_NODES_CONFLICT = 89;
    private static final int FILE_FOLDER_MISMATCH = 90;
    /**
     * Its sourceId is the parent in which onResult looks up the node named by a failure
     * notification.
     */
    public final NodeBatch conflictKey;
    /**
     * Passed as they stand to the folder and file conflict dialogs in handleStatusCode.
     */
    public final ArrayList<String> conflictingFolders = new ArrayList<String>();
    public final ArrayList<String> conflictingFiles = new ArrayList<String>();

    public CopyConflictCommand(final Dispatcher context, final NodeBatch conflictKey) {
        super(context, false);
        this.conflictKey = conflictKey;
        enqueue(new CopyOrMoveNodes(this, conflictKey));
    }

    @Override
    public final CommandResult onResult(final Command command, final CommandResult result, final boolean isLast, final long cookie) {
        // A success, an exception or ABL error code 35 each end as a NodeResult without a node,
        // and code 35 counts as success. Any other notification becomes a failed NodeResult
        // carrying the node found under the batch's source folder by the notification's node id.
        if (command instanceof CopyOrMoveNodes) {
            if (result.success)
                return new NodeResult();

            if (null != result.exception)
                return new NodeResult(result.exception);

            // Relies on every non-exception failure from CopyOrMoveNodes carrying a notification;
            // with assertions disabled a null here throws NullPointerException on the next line.
            assert null != result.notification;
            if (result.notification.getAblErrorCode() == 35)
                return new NodeResult();
            final ABLDeviceNode node = ABLFileHandler.findChildNodeInParent(result.notification.getNodeId(), conflictKey.sourceId);
            return new NodeResult(result.notification, node);
        }
        throw new AssertionError("Unexpected command: " + command);
    }

    @Nullable
    @Override
    public final CommandResult handleStatusCode(final int statusCode, @NonNull final ABLNotification notification) {
        final Bundle args;
        final Dispatcher context = this.context;
        switch (statusCode) {
            case SERVER_IO_THROUGH_DEVICE:
                args = new Bundle();
                args.putLong("total_size", notification.getTotalSize());
                args.putLong("total_item_count", notification.getTotalItems());
                return handleUserResponse(context.dispatch(ConflictDialogType.CONFIRM_SERVER_IO_THROUGH_DEVICE, args),
                        notification.getCookie());

            case FILE_OR_FOLDER_EXISTS:
                args = new Bundle();
                final ABLDeviceNode node = ABLFileHandler.findChildNodeInParent(notification.getNodeId(), notification.getParentId());
                args.putString("node_name", node.name);
                args.putBoolean("is_folder", node.isFolder());
                // Status 87 normally shows the individual-node error dialog, but when the
                // notification's received error code is 90 the file/folder mismatch dialog is
                // shown instead.
                return handleUserResponse(context.dispatch(notification.getReceivedErrorCode() != FILE_FOLDER_MISMATCH ?
                        ConflictDialogType.COPY_INDIVIDUAL_NODE_ERROR : ConflictDialogType.COPY_FILE_FOLDER_MISMATCH, args),
                        notification.getCookie());
            case FOLDER_NODES_CONFLICT: {
                args = new Bundle();
                args.putStringArrayList("conflicting_folders", conflictingFolders);
                return handleUserResponse(context.dispatch(ConflictDialogType.CONFIRM_FOLDER_CONFLICTS, args),
                        notification.getCookie());
            }
            case FILE_NODES_CONFLICT:
                args = new Bundle();
                args.putStringArrayList("conflicting_files", conflictingFiles);
                return handleUserResponse(context.dispatch(ConflictDialogType.CONFIRM_FILE_CONFLICTS, args), notification.getCookie());

            // Other status codes produce no result here.
            default:
                return null;
        }
    }

    /**
     * The 1-based code is shifted to 0..3 and sent to ABL as positive→0, negative→3, neutral→1,
     * cancel→2. For example NEGATIVE (code 2) becomes case 1 and confirms operation 3 for the
     * cookie. Only cancel returns a result, an empty successful NodeResult; the other answers
     * return null after confirming.
     */
    public static NodeResult handleUserResponse(final ActionResult response, final long cookie) {
        // response codes are 1-based: POSITIVE, NEGATIVE, NEUTRAL, CANCEL
        switch (AppUtils.toZeroBased(response.code)) {
            case 0:
                ABLFileHandler.confirmOperation(0, cookie);
                break;
            case 1:
                ABLFileHandler.confirmOperation(3, cookie);
                break;
            case 2:
                ABLFileHandler.confirmOperation(1, cookie);
                break;
            case 3:
                ABLFileHandler.confirmOperation(2, cookie);
                return new NodeResult();
            default:
                // Any code outside 1..4 ends here; the message names the 1-based code.
                throw new AssertionError(new StringBuilder().append("Unsupported user response type '").append(response.code == 1 ? "POSITIVE" : response.code == 2 ? "NEGATIVE" : response.code == 3 ? "NEUTRAL" : response.code == 4 ? "CANCEL" : "null").append("'").toString());
        }
        return null;
    }

    @Override
    public final CommandResult finish(final CommandResult result) {
        // Keeps success and notification of the final result but drops any node.
        return new NodeResult(result);
    }

    @Override
    public final Object transformValue(final Command command, final Object value) {
        // Throws ClassCastException when the value is not a CommandProgress.
        return (CommandProgress) value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof CopyConflictCommand))
            return false;
        final CopyConflictCommand that = (CopyConflictCommand)o;
        // Matches hashCode, which also uses only conflictKey.
        return conflictKey.equals(that.conflictKey);
    }

    @Override
    public final int hashCode() {
        return conflictKey.hashCode();
    }
}
