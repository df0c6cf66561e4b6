package app.ui.dialog;

import android.content.DialogInterface;

import app.menu.NodeInfo;
import app.menu.NodeOpener;
import app.node.MainViewModel;
import app.sync.NodeAction;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.Objects;

public final class ConfirmActionListener implements DialogInterface.OnClickListener {

    public final ConfirmDeleteDialogFragment fragment;
    public final NodeInfo node;
    public final int kind;

    public ConfirmActionListener(ConfirmDeleteDialogFragment fragment, NodeInfo node, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.node = node;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 is the positive button: the node's new version is downloaded and opened. Any
        // other kind opens the node as it is, through the view model's file opener.
        switch (this.kind) {
            case 0:
                MainViewModel viewModel = (MainViewModel) this.fragment.viewModelDelegate.getValue();
                // Throws a NullPointerException at once if the view model is null.
                viewModel.getClass();
                NodeInfo nodeInfo = this.node;
                // The node is looked up again in its parent. If it is no longer there, the data
                // source is refreshed instead of acting on it.
                ABLDeviceNode findChildNode = viewModel.javaFileHandler.findChildNodeInParent(nodeInfo);
                if (findChildNode != null) {
                    NodeAction action = NodeAction.OPEN_IN_APP;
                    viewModel.breadcrumbsManager.startSingleFileDownload(findChildNode, action);
                } else {
                    Objects.toString(nodeInfo);
                    viewModel.dataSourceManager.refreshCurrent();
                }
                break;
            default:
                MainViewModel viewModel2 = (MainViewModel) this.fragment.viewModelDelegate.getValue();
                viewModel2.getClass();
                NodeInfo nodeInfo2 = this.node;
                // Same lookup as above, so a node that has gone away triggers a refresh rather
                // than an open.
                ABLDeviceNode findChildNode2 = viewModel2.javaFileHandler.findChildNodeInParent(nodeInfo2);
                if (findChildNode2 != null) {
                    NodeOpener.open(viewModel2.clipboardContainer, findChildNode2, false);
                } else {
                    Objects.toString(nodeInfo2);
                    viewModel2.dataSourceManager.refreshCurrent();
                }
        }
    }
}
