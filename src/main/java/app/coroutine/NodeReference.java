/*
 * Base controller naming a node by id and name. By default a reference counts as empty when its
 * name is null or has no characters.
 */
package app.coroutine;

import android.text.TextUtils;

import app.mvp.BaseController;

public abstract class NodeReference extends BaseController {
    public final long nodeId;
    public final String nodeName;

    public NodeReference(long nodeId, String nodeName) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
    }

    public boolean isNameEmpty() {
        return TextUtils.isEmpty(this.nodeName);
    }
}
