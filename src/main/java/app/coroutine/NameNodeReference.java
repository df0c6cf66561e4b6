/*
 * Node reference that names a child of the node identified by nodeId rather than the node itself,
 * and passes an empty name to the base.
 */
package app.coroutine;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.elrano.mobilecho.abl.core.ABLFileHandler;

import kotlin.jvm.internal.Intrinsics;

public final class NameNodeReference extends NodeReference {
    public final String childNodeName;

    public NameNodeReference(long nodeId, String nodeName) {
        super(nodeId, "");
        Intrinsics.checkNotNullParameter(nodeName, "nodeName");
        this.childNodeName = nodeName;
    }

    @Override
    public final boolean isNameEmpty() {
        // Returns true only when a child with that name exists under nodeId and is writable; the
        // inherited empty-name test is not used.
        ABLDeviceNode node = ABLFileHandler.findChildNodeWithNameInParent(this.childNodeName, this.nodeId);
        return node != null && node.isWritable();
    }
}
