/*
 * Value for a node's transfer progress: node id, direction, two display texts and a progress
 * number. isDownload is derived as the opposite of isUpload, so it can be left out of equals,
 * hashCode and toString without changing their results.
 */
package app.filelist;

import kotlin.jvm.internal.Intrinsics;
import app.common.DataClassHelpers;

public final class ProgressData {

    public final long nodeId;
    public final boolean isUpload;
    public final String progressText;
    public final String totalSizeText;
    public final int progress;
    public final boolean isDownload;

    public ProgressData(int progress, long nodeId, String progressText, String totalSizeText, boolean isUpload) {
        // Only progressText goes through Intrinsics.checkNotNullParameter. totalSizeText is stored
        // as given, but equals and hashCode call methods on it, so a null value throws
        // NullPointerException there.
        Intrinsics.checkNotNullParameter(progressText, "progressText");
        this.nodeId = nodeId;
        this.isUpload = isUpload;
        this.progressText = progressText;
        this.totalSizeText = totalSizeText;
        this.progress = progress;
        // Example: isUpload false gives isDownload true. The fields are final, so the two flags
        // never agree.
        isDownload = !isUpload;
    }


    @Override
    public boolean equals(Object obj) {
        // The labeled block returns false for another type or for any differing field. Breaking
        // out of it, like the same-reference case, reaches return true.
        if (this != obj) {
            label20: {
                if (obj instanceof ProgressData) {
                    ProgressData progressData = (ProgressData) obj;

                    if (this.nodeId == progressData.nodeId && this.isUpload == progressData.isUpload && Intrinsics.areEqual(this.progressText, progressData.progressText) && this.totalSizeText.equals(progressData.totalSizeText) && this.progress == progressData.progress) {
                        break label20;
                    }
                }

                return false;
            }
        }

        return true;
    }


    @Override
    public int hashCode() {
        // Fields fold in the order nodeId, isUpload, progressText, totalSizeText, progress, each
        // step multiplying by 31.
        return ((((DataClassHelpers.hashStep(Long.hashCode(this.nodeId) * 31, 31, this.isUpload) + this.progressText.hashCode()) * 31) + this.totalSizeText.hashCode()) * 31) + Integer.hashCode(this.progress);
    }


    @Override
    public String toString() {
        return "ProgressData(nodeId=" + this.nodeId + ", isUpload=" + this.isUpload + ", progressText=" + this.progressText + ", totalSizeText=" + this.totalSizeText + ", progress=" + this.progress + ')';
    }
}
