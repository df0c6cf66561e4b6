/*
 * Exposes a CommandProgress as a ProgressSource, reporting totalSize as the timestamp and progress
 * as the count.
 */
package abl.sync;

public final class ProgressInfoAdapter implements ProgressSource {

    public final CommandProgress info;

    public ProgressInfoAdapter(CommandProgress info) {
        this.info = info;
    }

    @Override
    public long getTimestamp() {
        return info.totalSize;
    }

    @Override
    public int getCount() {
        return info.progress;
    }
}
