package abl.sync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Result of copying a collection of nodes.
 */
public final class CopyResult extends CommandResult {

    public final HashMap copied;

    /**
     * Success only when at least one node was copied; an empty map gives the failure message. The
     * map is kept as a copy.
     */
    public CopyResult(Map succeeded, ArrayList failed) {
        super(succeeded.isEmpty() ? "Unable to copy any of the files" : "Success",
                !succeeded.isEmpty());
        copied = new HashMap<>(succeeded);
        //The failed nodes are copied but not kept.
        new ArrayList<>(failed);
    }
}
