/*
 * Opens a file by name in the working directory and reports the outcome as an OpenedFile. start
 * records a FileTarget for the working folder and file, and every later callback needs it, so a
 * notification or error that arrives before start throws NullPointerException. Status 0 yields a
 * success with the notification's node id and preview set; status 1 yields a failure built from
 * the notification.
 */
package abl.sync;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.ABLNotification;

import unnamed.AppUtils;

import java.util.Locale;
import java.util.Objects;

/**
 * Opens a file in the working directory, either editable or read-only.
 */
public final class CreateWorkingFile extends Command {

    /**
     * Set only in start; null until then.
     */
    public FileTarget workingFile;
    public final String name;
    public final boolean editable;

    public CreateWorkingFile(String name, boolean editable) {
        super(null);
        this.name = name;
        this.editable = editable;
    }

    @Override
    public final CommandResponse start(long cookie) {
        long workingFolderId = ABLFileHandler.getWorkingDirectoryId();
        workingFile = new FileTarget(workingFolderId, name, editable);
        //Access mode: 3 when editable, 1 when read-only, converted before being passed on.
        int accessMode = editable ? 3 : 1;
        ABLFileHandler.openWorkingFile(workingFolderId, name, AppUtils.toZeroBased(accessMode), cookie);
        return null;
    }

    @Override
    public final CommandResponse handleNotification(ABLNotification notification) {
        int status = notification.getStatus().ordinal();
        // Both outcomes end the command through CommandResponse.ofError, carrying the OpenedFile
        // as its result.
        if (status == 0)
            return CommandResponse.ofError(new OpenedFile(Objects.requireNonNull(workingFile),
                    notification.getNodeId(), true, notification.getCookie()));
        if (status == 1)
            return CommandResponse.ofError(new OpenedFile(Objects.requireNonNull(workingFile), notification));
        // Any other status gives no response.
        return null;
    }

    @Override
    public final CommandResult handleError(Exception exception) {
        return new OpenedFile(Objects.requireNonNull(workingFile), exception);
    }

    @Override
    public final String toString() {
        return String.format(Locale.ENGLISH, "%s for %s, %s",
                CreateWorkingFile.class.getSimpleName(), name, editable ? "editable" : "read-only");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CreateWorkingFile))
            return false;

        CreateWorkingFile file = (CreateWorkingFile) obj;
        if (editable != file.editable)
            return false;

        return name.equals(file.name);
    }

    @Override
    public final int hashCode() {
        // For an editable file, 1 is added to the name's hash times 31; name "a" (hash 97) gives
        // 3008 when editable and 3007 when read-only, matching equals on name and flag.
        return editable ? name.hashCode() * 31 + 1 : name.hashCode() * 31;
    }
}
