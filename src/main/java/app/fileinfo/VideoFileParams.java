/*
 * Immutable parameters for opening a video node: its extension, node id, parent node id and name,
 * with equality, hashing and printing over all four.
 */
package app.fileinfo;

import kotlin.jvm.internal.Intrinsics;

import app.common.DataClassHelpers;

public final class VideoFileParams implements OpenFileOutcome {
    public final String extension;
    public final String name;
    public final long nodeId;
    public final long parentNodeId;

    public VideoFileParams(long nodeId, String extension, String name, long parentNodeId) {
        // Only the name is null-checked, but hashCode also dereferences extension, so extension
        // must be non-null when the object is hashed.
        Intrinsics.checkNotNullParameter(name, "name");
        this.extension = extension;
        this.nodeId = nodeId;
        this.parentNodeId = parentNodeId;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoFileParams)) {
            return false;
        }
        VideoFileParams videoFileParams = (VideoFileParams) obj;
        // Strings are compared null-safely and ids by value, and all four fields must match.
        return Intrinsics.areEqual(this.extension, videoFileParams.extension) && this.nodeId == videoFileParams.nodeId && this.parentNodeId == videoFileParams.parentNodeId && Intrinsics.areEqual(this.name, videoFileParams.name);
    }

    @Override
    public final int hashCode() {
        // The hash starts from extension's hash times 31, mixes in nodeId and then parentNodeId,
        // and adds the name hash last.
        return this.name.hashCode() + DataClassHelpers.hashStepLong(this.parentNodeId, DataClassHelpers.hashStepLong(this.nodeId, this.extension.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VideoFileParams(extension=");
        builder.append(this.extension);
        builder.append(", nodeId=");
        builder.append(this.nodeId);
        builder.append(", parentNodeId=");
        builder.append(this.parentNodeId);
        builder.append(", name=");
        // The helper finishes the text with the name and the ')' character.
        return DataClassHelpers.endToString(builder, this.name, ')');
    }
}
