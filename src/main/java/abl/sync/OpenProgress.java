/*
 * An immutable progress value for a file being opened, holding the progress count and total size
 * taken from a CommandProgress, with equality based on both values.
 */
package abl.sync;

public final class OpenProgress {

    public final int progress;
    public final long totalSize;

    public OpenProgress(int progress, long totalSize) {
        this.progress = progress;
        this.totalSize = totalSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof OpenProgress))
            return false;
        OpenProgress other = (OpenProgress) obj;
        if (progress != other.progress)
            return false;
        return totalSize == other.totalSize;
    }

    @Override
    public final int hashCode() {
        // Example: progress 50 and size 1000 hash to 1000 + 50 * 31 = 2550.
        return Long.hashCode(totalSize) + Integer.hashCode(progress) * 31;
    }

    @Override
    public final String toString() {
        return "OpenProgress(" +
                "progress=" + progress +
                ", totalSize=" + totalSize +
                ")";
    }
}
