/*
 * Click handler for one entry in CreateFileFragment: it dismisses the dialog, then hands the
 * stored name and node id to the SelectionHandler. All four values are fixed at construction, so
 * each listener serves exactly one node.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.camera.SelectionHandler;

public final class NodeActionClickListener implements View.OnClickListener {

    public final String nodeName;
    public final CreateFileFragment dialog;
    public final SelectionHandler listener;
    public final long nodeId;

    public NodeActionClickListener(String nodeName, CreateFileFragment dialog, SelectionHandler listener, long nodeId) {
        this.nodeName = nodeName;
        this.dialog = dialog;
        this.listener = listener;
        this.nodeId = nodeId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");

        // Dismissal starts before the listener runs, so the listener is invoked after the dialog has
        // begun closing.
        this.dialog.dismiss();
        String nodeName = this.nodeName;
        // The primitive node id is boxed to Long for the handler call.
        Long id = Long.valueOf(this.nodeId);
        this.listener.invoke(nodeName, id);
    }
}
