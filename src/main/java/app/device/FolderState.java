/*
 * Abstract state of one browser page: subclasses supply the folder, its preview data and a child
 * listing by node id, and the presenter keeps one instance per id. reloadChildren swaps the
 * folder's children for a fresh listing of the folder's own node.
 */
package app.device;

import androidx.lifecycle.MutableLiveData;

import app.nodes.ConnectionType;

import java.util.List;

public abstract class FolderState {
    public final MutableLiveData refreshEvents = new MutableLiveData();

    public abstract List listChildren(long nodeId);

    public abstract FolderContent getFolder();

    public abstract long getNodeId();

    public abstract ConnectionType getNodeType();

    public abstract PreviewNodeData getPreviewData();

    public abstract void load();

    public abstract void refresh();

    public abstract void select(long nodeId);

    public abstract void unbind();

    public abstract void bind();

    public final void reloadChildren() {
        // Lists before clearing, so a listing that throws leaves the old children in place.
        List listChildren = listChildren(getFolder().nodeInfo.id);
        listChildren.size();
        getFolder().children.clear();
        getFolder().children.addAll(listChildren);
    }
}
