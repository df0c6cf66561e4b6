/*
 * Opens a known FileTarget in two queued steps: first it resets the nodes of all its parent
 * folders, then it opens the file for preview in the last parent. Progress values are converted to
 * OpenProgress, and step results become OpenedFile values. An exception or a failure ends the run,
 * a visible success reports the opened node id with the request id as cookie, and finish wraps the
 * last result.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLNotification;

import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

/**
 * Opens a file whose location is known, after resetting the nodes of its parent folders.
 */
public final class OpenFile extends AbstractSyncCommand {

    public final FileTarget file;

    public OpenFile(Dispatcher listener, FileTarget file) {
        super(listener, false);
        this.file = file;
        enqueue(new ResetNodesCommand(Collections.unmodifiableList(file.parentIds), false, listener));
        boolean editable = file.editable;
        // The file's editable flag is passed as OpenPreview's preview argument.
        enqueue(new OpenPreview(file.getLastParentId(), file.fileName, editable));
    }

    @Override
    public final String toString() {
        return String.format(Locale.ENGLISH, "%s for %s in %d, %s",
                OpenFile.class.getSimpleName(), file.fileName, file.getLastParentId(),
                file.editable ? "editable" : "read-only");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof OpenFile)) return false;

        OpenFile openFile = (OpenFile) obj;

        return Objects.equals(file, openFile.file);
    }

    @Override
    public final int hashCode() {
        return file.hashCode();
    }

    /**
     * Every progress value must be a CommandProgress; anything else throws ClassCastException.
     */
    @Override
    public final Object transformValue(Command command, Object progress) {
        CommandProgress commandProgress = (CommandProgress) progress;
        return new OpenProgress(commandProgress.progress, commandProgress.totalSize);
    }

    @Override
    public final CommandResult finish(CommandResult lastResult) {
        FileTarget file = this.file;
        Exception exception = lastResult.exception;

        // finish expects either an exception or a notification; a result with neither throws
        // NullPointerException.
        if (exception != null)
            return new OpenedFile(file, exception);

        ABLNotification notification = lastResult.notification;
        Objects.requireNonNull(notification);
        return new OpenedFile(file, notification);
    }

    @Override
    public final CommandResult onResult(Command command, CommandResult result,
                                        boolean visible, long requestId) {
        FileTarget file = this.file;
        Exception exception = result.exception;

        if (exception != null)
            return new OpenedFile(file, exception);
        if (!result.success)
            return new OpenedFile(file, result);
        // Successes that are not visible return null, so the queue continues.
        if (visible) {
            ABLNotification notification = result.notification;
            Objects.requireNonNull(notification);
            long nodeId = notification.getNodeId();
            // Here preview is recorded as false, whereas CreateWorkingFile's success result sets
            // it to true.
            return new OpenedFile(file, nodeId, false, requestId);
        }
        return null;
    }
}
