/*
 * Holds one browsed folder page: its menu info, an optional device node, the child list,
 * breadcrumbs and properties. It also holds three LiveData holders, created per instance, for the
 * children, an extra child and a list error message. equals, hashCode and toString cover all eight
 * fields, so the holders take part in equality and hashing too.
 */
package app.device;

import androidx.lifecycle.MutableLiveData;

import app.menu.NodeInfo;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FolderContent {
    public final List breadcrumbs;
    /**
     * Must accept clear and addAll, because FolderState.reloadChildren refills this same list
     * object in place each time the shown node is refreshed.
     */
    public final List children;
    public final MutableLiveData childrenLiveData;
    public final MutableLiveData extraChild;
    /**
     * Null when defaultsMask has bit 2 set; NodeBrowserPresenter.currentNode then throws
     * NodeNotFoundException for this folder.
     */
    public final ABLDeviceNode node;
    public final NodeInfo nodeInfo;
    public final MutableLiveData listErrorMessage;
    public final FolderProperties properties;

    // Bit 2 of the mask leaves the node unset.
    public FolderContent(NodeInfo nodeInfo, ABLDeviceNode node, List children, List breadcrumbs, FolderProperties folderProperties, int defaultsMask) {
        // The three event holders are always created here and never passed in.
        MutableLiveData childrenLiveData = new MutableLiveData();
        MutableLiveData extraChild = new MutableLiveData();
        MutableLiveData listErrorMessage = new MutableLiveData();
        this.nodeInfo = nodeInfo;
        // For example, a mask of 2 or 3 stores null whatever node was passed, while 0 or 1 keeps
        // the given node; no other bit is tested here.
        this.node = (defaultsMask & 2) != 0 ? null : node;
        this.children = children;
        this.childrenLiveData = childrenLiveData;
        this.extraChild = extraChild;
        this.breadcrumbs = breadcrumbs;
        this.listErrorMessage = listErrorMessage;
        this.properties = folderProperties;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FolderContent)) {
            return false;
        }
        // LiveData does not override equals, so the holders compare by identity and two separately
        // built instances are never equal, even when their data is identical.
        FolderContent folderContent = (FolderContent) obj;
        // children is compared as a mutable list, so equality follows its current contents, which
        // reloadChildren rewrites in place.
        return Intrinsics.areEqual(this.nodeInfo, folderContent.nodeInfo) && Intrinsics.areEqual(this.node, folderContent.node) && Intrinsics.areEqual(this.children, folderContent.children) && Intrinsics.areEqual(this.childrenLiveData, folderContent.childrenLiveData) && Intrinsics.areEqual(this.extraChild, folderContent.extraChild) && Intrinsics.areEqual(this.breadcrumbs, folderContent.breadcrumbs) && Intrinsics.areEqual(this.listErrorMessage, folderContent.listErrorMessage) && Intrinsics.areEqual(this.properties, folderContent.properties);
    }

    @Override
    public final int hashCode() {
        // Mask bit 2 can leave node null, so node alone gets a null guard. Every other field is
        // dereferenced as is.
        int hashCode = this.nodeInfo.hashCode() * 31;
        ABLDeviceNode aBLDeviceNode = node;
        return this.properties.hashCode() + ((this.listErrorMessage.hashCode() + ((this.breadcrumbs.hashCode() + ((this.extraChild.hashCode() + ((this.childrenLiveData.hashCode() + ((this.children.hashCode() + ((hashCode + (aBLDeviceNode == null ? 0 : aBLDeviceNode.hashCode())) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The printed labels Folder and childrenObservable do not match the class and field names,
        // so logs must be searched by these labels.
        return "Folder(nodeInfo=" + this.nodeInfo + ", node=" + this.node + ", children=" + this.children + ", childrenObservable=" + this.childrenLiveData + ", extraChild=" + this.extraChild + ", breadcrumbs=" + this.breadcrumbs + ", listErrorMessage=" + this.listErrorMessage + ", properties=" + this.properties + ")";
    }
}
