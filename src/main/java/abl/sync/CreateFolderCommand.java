/*
 * Creates or updates a network folder through a chain of child commands and turns the outcome into
 * a FinalResult. The constructor queues one child: an add when nodeId is -1, otherwise an update
 * of that node. Status callbacks can queue follow-up children, either an update of the node just
 * created or a delete of the node the notification names. onResult maps each child's result, and
 * finish maps the overall result to a saved or failed FinalResult.
 */
package abl.sync;

import kotlin.jvm.internal.Intrinsics;
import app.ui.TextBuffer;
import unnamed.AppUtils;
import app.enums.IntEnumSupport;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

// Adds a network folder or updates an existing one and reports the outcome as a FinalResult
public final class CreateFolderCommand extends AbstractSyncCommand {
    public final String folderName;
    public final String parentPath;

    public CreateFolderCommand(long nodeId, Dispatcher context, String folderName, String parentPath) {
        super(context, false);
        this.folderName = folderName;
        this.parentPath = parentPath;
        Command immediate;
        // -1 marks a folder with no existing node, so it is added rather than updated.
        if (nodeId == -1)
            immediate = new AddNetworkFolderCommand(folderName, parentPath);
        else
            immediate = new UpdateFolderCommand(folderName, nodeId, parentPath);
        enqueue(immediate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreateFolderCommand)) return false;
        CreateFolderCommand that = (CreateFolderCommand) o;
        // Equality uses only name and parent path, not the node id, so an add and an update of the
        // same folder compare equal. OperationManager keys its maps by command, so a second
        // request for the same folder joins the running one.
        return this.folderName.equals(that.folderName) && this.parentPath.equals(that.parentPath);
    }

    @Override
    public int hashCode() {
        int result = this.folderName.hashCode();
        result = result * 31 + this.parentPath.hashCode();
        return result;
    }

    @Override
    public CommandResult finish(CommandResult result) {
        // A successful result becomes FinalResult(true). Any other result becomes a message-only
        // FinalResult naming the parent path.
        return result.success ? new FinalResult(true) : new FinalResult(AppUtils.appendAndGet(new StringBuilder("The user request final command has been completed with errors while trying to resolve user's request for the creating the folder '"), this.parentPath, "'"));
    }

    @Override
    public CommandResult onResult(Command childCommand, CommandResult result, boolean last, long cookie) {
        // An exception takes precedence over the child type and the success flag.
        if (result.exception != null)
            return new FinalResult(result.exception);
        if ((childCommand instanceof AddNetworkFolderCommand) || (childCommand instanceof UpdateFolderCommand)) {
            if (result.success) {
                return new FinalResult(true);
            }
            // When the add or update fails, the core's notification is preferred over the generic
            // message naming parentPath.
            if (result.notification != null)
                return new FinalResult(result.notification);
            return new FinalResult(AppUtils.appendAndGet(new StringBuilder("An error occurred during the adding or updating the folder: '"), this.parentPath, "'"));

        }
        // After a delete child the folder is reported as not saved; any other child type gives
        // null.
        if(childCommand instanceof DeleteNodeSequence)
            return new FinalResult(false);
        return null;
    }

    @Override
    public CommandResponse handleStatus(TextBuffer textBuffer, Command command, CommandResult result) {
        if(result.exception != null) {
            return CommandResponse.ofError(new FinalResult(result.exception));
        }
        ABLNotification notification = result.notification;
        // A result without an exception must carry a notification; checkNotNull throws otherwise.
        Intrinsics.checkNotNull(notification);
        int commandId = textBuffer.t;
        // The textBuffer's t value, passed through AppUtils.toZeroBased, selects the follow-up
        // step.
        switch(AppUtils.toZeroBased(commandId)) {
            case 0: {
                // Status 0 looks up the notified node under parent 0 and queues an update using
                // the name and path the core reports. If the core finds no node, the chain ends
                // with an error.
                ABLDeviceNode node = ABLFileHandler.findChildNodeInParent(notification.getNodeId(), 0L);
                if(node != null) {
                    enqueue(new UpdateFolderCommand(node.name, node.nodeId, node.folderPath));
                } else {
                    return CommandResponse.ofError(new FinalResult("ABL core couldn't return the folder which was created just now"));
                }
                break;
            }
            case 1:
            case 2: {
                // Remove the node reported by the notification
                enqueue(new DeleteNodeSequence(notification.getNodeId(), 0L, context));
                break;
            }
            default:
                // Any other status throws AssertionError with the status text.
                throw new AssertionError("Unhandled status: ".concat(IntEnumSupport.toText(commandId)));
        }
        return null;
    }

    @Override
    public String toString() {
        return CreateFolderCommand.class.getSimpleName() + ": " + folderName + " at " + parentPath;
    }
}
