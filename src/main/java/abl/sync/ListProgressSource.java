/*
 * Wraps a list of entries as a ProgressSource. It reports a timestamp of 0 and a count of 0
 * whatever the list holds.
 */
package abl.sync;

import java.util.ArrayList;

public final class ListProgressSource implements ProgressSource {

    public final ArrayList entries;

    public ListProgressSource(ArrayList entries) {
        this.entries = entries;
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
