/*
 * Moves one node into a destination folder after first checking whether a child with the same name
 * is already there. On a clash it asks the user through a conflict dialog and, depending on the
 * choice, sets the overwrite flag, takes a new name or cancels. moveNode then sends the move with
 * the original name, the new name and the overwrite flag. Notifications map status 0 to success,
 * status 2 to progress values and status 1 to failure, except error 54, which asks for consent and
 * resends the move.
 */
package abl.sync;

import android.os.Bundle;
import android.text.TextUtils;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;

import unnamed.AppUtils;

import util.HashCombiner;

/**
 * Moves a single node to a remote destination.
 */
public final class MoveNode extends Command {

    /**
     * False unless the user chooses to overwrite; read by moveNode.
     */
    public boolean overwrite;
    public final long nodeId;
    public final String name;
    public final long destinationId;
    /**
     * Starts equal to name and changes only when the user supplies another name.
     */
    public String newName;

    public MoveNode(long nodeId, long destinationId, Dispatcher commandsListener, String name) {
        super(commandsListener);
        this.nodeId = nodeId;
        this.name = name;
        this.destinationId = destinationId;
        newName = name;
    }

    @Override
    public final CommandResponse start(long cookie) {
        String name = this.name;
        long destinationFolderId = this.destinationId;
        if (ABLFileHandler.findChildNodeWithNameInParent(name, destinationFolderId) != null) {
            //Confirm and preserve what the user wants to do.
            Bundle requestExtras = new Bundle();
            requestExtras.putString("node_name", name);
            requestExtras.putLong("destination_folder_id", destinationFolderId);
            ConflictDialogType conflictWithFile = ConflictDialogType.CONFIRM_FILE_OVERWRITE;
            ActionResult r = context.dispatch(conflictWithFile, requestExtras);
            // Choice 0 overwrites, 1 renames using the name returned in the extras, and 3 cancels;
            // any other choice moves with the defaults.
            switch (AppUtils.toZeroBased(r.code)) {
                case 0:
                    overwrite = true;
                    break;
                case 1:
                    String newName = r.extras.getString("node_name");
                    // A missing or empty name from the dialog throws instead of moving.
                    if (TextUtils.isEmpty(newName))
                        throw new IllegalArgumentException("KEY_OUT_NODE_NAME must not be null or empty");
                    this.newName = newName;
                    break;
                case 3:
                    return CommandResponse.CANCELLED;
            }
        }
        moveNode(cookie);
        return null;
    }

    @Override
    public final CommandResponse handleNotification(ABLNotification notification) {
        switch (notification.getStatus().ordinal()) {
            case 0:
                return CommandResponse.ofError(new CommandResult());

            case 1:
                int errorCode = notification.getAblErrorCode();
                if (errorCode != 54)
                    return CommandResponse.ofError(new CommandResult(notification));
                //Error 54 asks for the user's consent, after which the move is retried.
                long requestId = notification.getCookie();
                ConflictDialogType confirmServerIo = ConflictDialogType.CONFIRM_SERVER_IO_THROUGH_DEVICE;
                int result = AppUtils.toZeroBased(context.dispatch(confirmServerIo, Bundle.EMPTY).code);
                // Any answer other than 0 cancels the command.
                if (result != 0)
                    return CommandResponse.CANCELLED;
                // Resends the move with the cookie from the notification rather than a new request
                // id.
                moveNode(requestId);
                break;

            case 2:
                return CommandResponse.ofValue(CommandProgress.fromNotification(notification));
        }
        return null;
    }

    @Override
    public final CommandResult handleError(Exception exception) {
        return new CommandResult(exception);
    }

    public final void moveNode(long cookie) {
        ABLFileHandler.moveNode(nodeId, name, destinationId, newName, overwrite, false, cookie);
    }

    /**
     * Identity covers only the node, the destination and the original name; overwrite and newName
     * are not compared, so a command keeps its equality and hash after the dialog.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MoveNode)) return false;

        MoveNode nodeAction = (MoveNode) obj;
        if (!(nodeId == nodeAction.nodeId))
            return false;
        if (!(destinationId == nodeAction.destinationId))
            return false;

        return name.equals(nodeAction.name);
    }

    @Override
    public final int hashCode() {
        int result = HashCombiner.combine((int) (nodeId ^ (nodeId >>> 32)) * 31, 31, name);
        return (result + (int) (destinationId ^ (destinationId >>> 32))) * 31 + 1;
    }
}
