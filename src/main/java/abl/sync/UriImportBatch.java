package abl.sync;

import java.util.List;

public final class UriImportBatch {

    public final List nodes;
    public final long timestamp;

    public UriImportBatch(List nodes, long timestamp) {

        this.nodes = nodes;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UriImportBatch)) return false;

        final UriImportBatch b = (UriImportBatch) o;

        if (timestamp != b.timestamp) return false;
        if (!nodes.equals(b.nodes)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + nodes.hashCode();
        // Folds the long into an int as Long.hashCode does. For example, timestamp 0x100000002
        // gives 1 XOR 2 = 3.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }
}
