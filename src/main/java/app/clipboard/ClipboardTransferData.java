/*
 * Holds transfer progress as an int plus byte counts kept as strings, with value equality over
 * those three. The mutable finished flag starts false and is left out of equals, hashCode and
 * toString, so changing it never changes how two instances compare.
 */
package app.clipboard;

import app.common.DataClassHelpers;
import kotlin.jvm.internal.Intrinsics;
import util.HashCombiner;

public final class ClipboardTransferData {
    public boolean finished;
    public final int progress;
    public final String progressInBytes;
    public final String totalSizeInBytes;

    /**
     * Arguments come in the order progress, progressInBytes, totalSizeInBytes, which differs from
     * the order in which the text form prints them.
     */
    public ClipboardTransferData(int progress, String progressInBytes, String totalSizeInBytes) {
        this.progressInBytes = progressInBytes;
        this.totalSizeInBytes = totalSizeInBytes;
        this.progress = progress;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardTransferData)) {
            return false;
        }
        ClipboardTransferData clipboardTransferData = (ClipboardTransferData) obj;
        if (Intrinsics.areEqual(this.progressInBytes, clipboardTransferData.progressInBytes) && Intrinsics.areEqual(this.totalSizeInBytes, clipboardTransferData.totalSizeInBytes)) {
            return this.progress == clipboardTransferData.progress;
        }
        return false;
    }

    public final int hashCode() {
        // progressInBytes must be non-null here, since its hashCode is called directly.
        return Integer.hashCode(this.progress) + HashCombiner.combine(this.progressInBytes.hashCode() * 31, 31, this.totalSizeInBytes);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ClipboardTransferData(progressInBytes=");
        sb.append(this.progressInBytes);
        sb.append(", totalSizeInBytes=");
        sb.append(this.totalSizeInBytes);
        sb.append(", progress=");
        return DataClassHelpers.endToString(sb, this.progress, ')');
    }
}
