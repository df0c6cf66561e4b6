/*
 * CommandResult that also carries a list of Pair entries, copied from the caller's list so later
 * changes to that list don't show here. Constructors without a list use an immutable empty list.
 */
package abl.sync;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileListResult extends CommandResult {
    public final List<Pair> files;

    /**
     * The implicit super() makes this a success with the message "Success".
     */
    public FileListResult(final ArrayList<? extends Pair> uploadedFiles) {
        files = new ArrayList<Pair>(uploadedFiles);
    }

    public FileListResult(final Exception e, final ArrayList<? extends Pair> uploadedFiles) {
        super(e);
        files = new ArrayList<Pair>(uploadedFiles);
    }

    public FileListResult(final CommandResult result) {
        super(result);
        files = Collections.emptyList();
    }

    /**
     * A failure carrying an empty list and a fixed message.
     */
    public FileListResult() {
        super("Couldn't copy any files to the incoming files folder", false);
        files = Collections.emptyList();
    }
}
