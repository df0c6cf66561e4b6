/*
 * Immutable parameters for opening an office document: the node and parent ids, the original node
 * and parent ids, the node name, and permission and state flags. equals compares all eleven
 * fields, and hashCode feeds them in constructor order through helper steps with multiplier 31.
 * toString lists the fields in that same order. The class counts as an open-file outcome but
 * carries no NodeInfo.
 */
package app.fileinfo;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCombiner;
import app.common.DataClassHelpers;

public final class OfficeFileParams implements OpenFileOutcome {
    public final boolean canEdit;
    public final boolean canPrint;
    public final boolean canWriteInFolder;
    public final boolean isCheckedOutByOther;
    public final boolean isFileCreation;
    public final boolean isSharePoint;
    public final String nodeName;
    public final long nodeId;
    public final long parentNodeId;
    public final long originalNodeId;
    public final long originalParentNodeId;

    public OfficeFileParams(long nodeId, long parentNodeId, boolean canEdit, String nodeName, long originalNodeId, long originalParentNodeId, boolean isFileCreation, boolean canWriteInFolder, boolean isSharePoint, boolean isCheckedOutByOther, boolean canPrint) {
        // Only nodeName is null-checked, because every other parameter is a primitive.
        Intrinsics.checkNotNullParameter(nodeName, "nodeName");
        this.nodeId = nodeId;
        this.parentNodeId = parentNodeId;
        this.canEdit = canEdit;
        this.nodeName = nodeName;
        this.originalNodeId = originalNodeId;
        this.originalParentNodeId = originalParentNodeId;
        this.isFileCreation = isFileCreation;
        this.canWriteInFolder = canWriteInFolder;
        this.isSharePoint = isSharePoint;
        this.isCheckedOutByOther = isCheckedOutByOther;
        this.canPrint = canPrint;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference skips the field comparison and returns true, while an object that is
        // not an OfficeFileParams returns false.
        if (this != obj) {
            if (obj instanceof OfficeFileParams) {
                OfficeFileParams officeFileParams = (OfficeFileParams) obj;
                // A single differing field makes the two objects unequal, and the name is compared
                // with a null-safe equals.
                if (this.nodeId != officeFileParams.nodeId || this.parentNodeId != officeFileParams.parentNodeId || this.canEdit != officeFileParams.canEdit || !Intrinsics.areEqual(this.nodeName, officeFileParams.nodeName) || this.originalNodeId != officeFileParams.originalNodeId || this.originalParentNodeId != officeFileParams.originalParentNodeId || this.isFileCreation != officeFileParams.isFileCreation || this.canWriteInFolder != officeFileParams.canWriteInFolder || this.isSharePoint != officeFileParams.isSharePoint || this.isCheckedOutByOther != officeFileParams.isCheckedOutByOther || this.canPrint != officeFileParams.canPrint) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from Long.hashCode(nodeId) times 31 and feeds each later field into the
        // helpers with multiplier 31. canPrint is added last with no further multiply. Every field
        // that equals compares is included, so equal objects hash alike.
        return Boolean.hashCode(this.canPrint) + DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStep(DataClassHelpers.hashStepLong(this.originalParentNodeId, DataClassHelpers.hashStepLong(this.originalNodeId, HashCombiner.combineString(DataClassHelpers.hashStep(DataClassHelpers.hashStepLong(this.parentNodeId, Long.hashCode(this.nodeId) * 31, 31), 31, this.canEdit), 31, this.nodeName), 31), 31), 31, this.isFileCreation), 31, this.canWriteInFolder), 31, this.isSharePoint), 31, this.isCheckedOutByOther);
    }

    @Override
    public final String toString() {
        // The fields appear in the text in constructor order.
        StringBuilder builder = new StringBuilder("OfficeFileParams(nodeId=");
        builder.append(this.nodeId);
        builder.append(", parentNodeId=");
        builder.append(this.parentNodeId);
        builder.append(", canEdit=");
        builder.append(this.canEdit);
        builder.append(", nodeName=");
        builder.append(this.nodeName);
        builder.append(", originalNodeId=");
        builder.append(this.originalNodeId);
        builder.append(", originalParentNodeId=");
        builder.append(this.originalParentNodeId);
        builder.append(", isFileCreation=");
        builder.append(this.isFileCreation);
        builder.append(", canWriteInFolder=");
        builder.append(this.canWriteInFolder);
        builder.append(", isSharePoint=");
        builder.append(this.isSharePoint);
        builder.append(", isCheckedOutByOther=");
        builder.append(this.isCheckedOutByOther);
        builder.append(", canPrint=");
        builder.append(this.canPrint);
        builder.append(")");
        return builder.toString();
    }
}
