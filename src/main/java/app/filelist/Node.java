/*
 * Immutable value for one list row. It bundles the node's id and info, edit flags, transfer
 * progress, display data, icon data and visibility flags. equals and hashCode both use all twelve
 * fields. EditData ignores its check state when compared, so two nodes that differ only in
 * checkedSingle or checkedList are equal.
 */
package app.filelist;

import kotlin.jvm.internal.Intrinsics;
import app.icon.NodeIconData;
import app.menu.NodeInfo;
import app.common.DataClassHelpers;

public final class Node {

    public final long nodeId;
    public final NodeInfo nodeInfo;
    public final EditData editData;
    public final boolean showSize;
    public final ProgressData progressData;
    public final SharePointData sharePointData;
    public final NodeIconData iconData;
    public final boolean isBookMark;
    public final boolean isCheckoutIconVisible;
    public final CharSequence name;
    public final boolean showProgressBar;
    public final boolean needsDownload;

    public Node(long nodeId, NodeInfo nodeInfo, EditData editData,
        boolean showSize, ProgressData progressData,
        SharePointData sharePointData, NodeIconData iconData,
       boolean isBookMark, boolean isCheckoutIconVisible,
       CharSequence name, boolean showProgressBar, boolean needsDownload) {

        // Only progressData is passed to Intrinsics.checkNotNullParameter; the other references are
        // stored as given.
        Intrinsics.checkNotNullParameter(progressData, "progressData");
        this.nodeId = nodeId;
        this.nodeInfo = nodeInfo;
        this.editData = editData;
        this.showSize = showSize;
        this.progressData = progressData;
        this.sharePointData = sharePointData;
        this.iconData = iconData;
        this.isBookMark = isBookMark;
        this.isCheckoutIconVisible = isCheckoutIconVisible;
        this.name = name;
        this.showProgressBar = showProgressBar;
        this.needsDownload = needsDownload;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Node)) return false;
        Node node = (Node)obj;
        // areEqual accepts null on both sides. hashCode instead calls hashCode on each reference
        // field, so a Node holding a null nodeInfo, editData, sharePointData, iconData or name
        // throws NullPointerException when hashed.
        return this.nodeId == node.nodeId &&
                Intrinsics.areEqual(this.nodeInfo, node.nodeInfo) &&
                Intrinsics.areEqual(this.editData, node.editData) &&
                this.showSize == node.showSize &&
                Intrinsics.areEqual(this.progressData, node.progressData) &&
                Intrinsics.areEqual(this.sharePointData, node.sharePointData) &&
                Intrinsics.areEqual(this.iconData, node.iconData) &&
                this.isBookMark == node.isBookMark &&
                this.isCheckoutIconVisible == node.isCheckoutIconVisible &&
                Intrinsics.areEqual(this.name, node.name) &&
                this.showProgressBar == node.showProgressBar &&
                this.needsDownload == node.needsDownload;
    }
    @Override
    public int hashCode() {
        // Fields enter in declaration order, starting with nodeId. Each reference field's hash is
        // added and the total multiplied by 31 before the next field, and the boolean fields go
        // through DataClassHelpers.hashStep.
        int result = (this.nodeInfo.hashCode() + Long.hashCode(this.nodeId) * 31) * 31;
        result = DataClassHelpers.hashStep((this.editData.hashCode() + result) * 31, 31, this.showSize);
        result = (this.progressData.hashCode() + result) * 31;
        result = (this.sharePointData.hashCode() + result) * 31;
        result = DataClassHelpers.hashStep(DataClassHelpers.hashStep((this.iconData.hashCode() + result) * 31, 31, this.isBookMark), 31, this.isCheckoutIconVisible);
        result = DataClassHelpers.hashStep((this.name.hashCode() + result) * 31, 31, this.showProgressBar);
        // needsDownload is added last, with no further multiply.
        return Boolean.hashCode(this.needsDownload) + result;
    }
    @Override
    public String toString() {
        return "Node(nodeId=" + this.nodeId + ", nodeInfo=" + this.nodeInfo + ", editData=" + this.editData + ", showSize=" + this.showSize + ", progressData=" + this.progressData + ", sharePointData=" + this.sharePointData + ", iconData=" + this.iconData + ", isBookMark=" + this.isBookMark + ", isCheckoutIconVisible=" + this.isCheckoutIconVisible + ", name=" + this.name + ", showProgressBar=" + this.showProgressBar + ", needsDownload=" + this.needsDownload + ')';
    }
}
