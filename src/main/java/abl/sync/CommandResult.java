/*
 * Immutable outcome record for commands: a success flag, a readable message, and at most one of an
 * ABL notification, a wrapped dependee result or an exception as the source of a failure. Every
 * convenience constructor funnels into the five-argument one. getErrorMessage looks in the
 * notification, then down the cause chain, then in the exception to find a user-facing text.
 */
package abl.sync;

import androidx.annotation.Nullable;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.ABLNotification;

public class CommandResult {
    public final boolean success;
    public final String message;
    public final ABLNotification notification;
    public final CommandResult cause;
    public final Exception exception;

    public CommandResult(final ABLNotification notification) {
        this(false, "Failure in ABL Core (received code " + notification.getReceivedErrorCode() + ", ABL code " +
                notification.getAblErrorCode() + "): " + notification.getReason(), notification, null, null);
    }

    public CommandResult() {
        this(true, "Success", null, null, null);
    }

    /**
     * Copies success and notification from the dependee, but keeps the dependee as cause only on
     * failure, so a successful wrap has no cause and toString prints no "Caused by" line.
     */
    public CommandResult(final CommandResult cause) {
        this(cause.success, cause.success ? "Success" : "Failure due to the problems in dependee commands",
                cause.notification, cause.success ? null : cause, null);
    }

    public CommandResult(final String message, final boolean success) {
        this(success, message, null, null, null);
    }

    public CommandResult(final Exception e) {
        this(false, "Failure due to " + e, null, null, e);
    }

    public CommandResult(final boolean success, final String message, final ABLNotification notification,
            final CommandResult cause, final Exception exception) {
        this.success = success;
        this.message = message;
        this.notification = notification;
        this.cause = cause;
        this.exception = exception;
    }

    /**
     * Returns the notification reason, except that received code 1349 is replaced by a localized
     * string resource. Without a notification it recurses into cause, so a chain of wrapped
     * failures yields the innermost notification's text; it returns null when nothing carries a
     * message.
     */
    @Nullable
    public final String getErrorMessage() {
        if (null != notification) {
            final String message = notification.getReceivedErrorCode() == 1349 ?
                    BaseApplication.app.getString(R.string.orgId_sdk_error_not_enough_storage) : null;
            return (message != null) ? message : notification.getReason();
        }
        if (null != cause)
            return cause.getErrorMessage();

        return (null != exception) ? exception.getMessage() : null;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder()
                .append("Success = ").append(success).append(", ");
        String fullMessage = message;
        // Concatenating cause calls its toString recursively, so each nested failure adds its own
        // "Caused by" line.
        if (null != cause)
            fullMessage += "\nCaused by: " + cause;
        return builder
                .append(fullMessage)
                .toString();
    }
}
