package abl.sync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Files are copied into a new list, so later changes to the caller's list don't show here.
 */
public final class FileListResult extends CommandResult {
    public final List<String> files;

    /**
     * Uses the no-arg CommandResult constructor, so this is a success.
     */
    public FileListResult(final ArrayList<String> uploadedFiles) {
        files = new ArrayList<String>(uploadedFiles);
    }

    public FileListResult(final Exception e, final ArrayList<String> uploadedFiles) {
        super(e);
        files = new ArrayList<String>(uploadedFiles);
    }

    public FileListResult(final CommandResult result) {
        super(result);
        files = Collections.emptyList();
    }

    /**
     * Unlike CommandResult(), the no-arg form here is a failure.
     */
    public FileListResult() {
        super("Couldn't copy any files to the incoming files folder", false);
        files = Collections.emptyList();
    }
}
