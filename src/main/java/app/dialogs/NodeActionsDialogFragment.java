/*
 * Shows a title-less panel of actions for the node selected in EditViewModel. onViewReady builds
 * the list of allowed NodeAction values from the node's capability flags and its read-only state.
 * For each action it makes the matching button visible and binds it to a ClickDispatcher2 carrying
 * that action. It then fills in the node's name and list-mode icon. Buttons not in the list keep
 * the visibility the layout gives them. Cancelling clears the shared selection. Both view models
 * come lazily from ViewModelInitializer.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaCoreService;
import com.elrano.mobilecho.abl.core.JavaCoreServiceName;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import auth.AuthMethod;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.icon.ColumnNameAppender;
import app.browser.EditMenuItems;
import app.common.AppUtils;
import app.browser.EditViewModel;
import app.browser.NodeAction;
import app.filelist.ViewMode;
import app.icon.NodeIconData;
import com.elrano.mobilecho.R;
import unnamed.ClickDispatcher2;

public final class NodeActionsDialogFragment extends Hilt_NodeActionsDialogFragment {

    /**
     * ViewModelInitializer index 0 supplies an EditViewModel, created on the first getValue.
     */
    public final Lazy viewModel;

    /**
     * ViewModelInitializer index 1 supplies a NodeActionsViewModel, created on first access.
     */
    public final Lazy shareViewModel;

    public NodeActionsDialogFragment() {
        ViewModelInitializer action = new ViewModelInitializer(this, 0);
        this.viewModel = LazyKt.lazy(action);

        ViewModelInitializer method = new ViewModelInitializer(this, 1);
        this.shareViewModel = LazyKt.lazy(method);
    }

    @Override // androidx.fragment.app.Fragment, android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        // After the base handling runs, cancelling clears the selection the dialog shows, so a
        // cancelled dialog leaves no selection behind.
        super.onCancel(dialog);
        ((EditViewModel) this.viewModel.getValue()).editManager.selectedNodes.clear();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle instances) {
        View widget = inflater.inflate(R.layout.node_actions_dialog, container);
        // requestWindowFeature only takes effect before the dialog's content is set. Calling it
        // while the view is created keeps it ahead of that step.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return widget;
    }

    @Override
    public final void onViewReady(View view, Bundle savedInstanceState) {
        EditMenuItems editMenuItems = ((EditViewModel) this.viewModel.getValue()).itemsFilter;
        // Throws if itemsFilter is null, before any list is built.
        editMenuItems.getClass();

        // Each action is mapped to its own button by view id below, so the order of this list does
        // not change where buttons appear.
        ArrayList arrayList = new ArrayList();

        ABLDeviceNode node = editMenuItems.editManager.getSelectedNode();
        // The selected node is not null-checked, so a missing selection throws at this first flag
        // read. Delete and rename depend only on their own flags, whatever the read-only state.
        if (node.canDelete) {
            arrayList.add(NodeAction.DELETE);
        }

        if (node.canRename) {
            arrayList.add(NodeAction.RENAME);
        }

        // Copy, share, move and open-in are offered only for read-only nodes. Edit is offered only
        // for servers and network folders (attribute 16384) that are not read-only: the nodes the
        // edit action takes.
        if (node.isReadOnly()) {
            if (node.canCopy) {
                arrayList.add(NodeAction.COPY);
            }

            // Any one of the three share flags is enough to offer SHARE.
            if (node.canShare || node.canShareAlternative || node.canShareOther) {
                arrayList.add(NodeAction.SHARE);
            }

            if (node.canMove) {
                arrayList.add(NodeAction.MOVE);
            }

            // Open-in is left out for expanded nodes, even when allowsOpenIn is set.
            if (node.allowsOpenIn && !node.expanded) {
                arrayList.add(NodeAction.OPEN_IN);
            }
        } else {
            // Example: a network folder that is not a server, has allowsEditing set and has
            // attribute bit 16384 gets EDIT. The same folder without the bit gets nothing. A
            // server using ABLAuthenticationToken never gets EDIT here.
            boolean canEdit = false;
            // For a server node, edit needs allowsEditing and also an authentication method other
            // than ABLAuthenticationToken. Otherwise canEdit stays false.
            if (node.isServer()) {
                // The file handler is fetched from the application's service map and cast. It
                // reports the authentication method for the node's id.
                JavaCoreService service = (JavaCoreService) BaseApplication.app.services.get(JavaCoreServiceName.FILE_HANDLER);
                if (((JavaFileHandler) service).getAuthenticationMethodForNode(node.nodeId) != AuthMethod.ABLAuthenticationToken) {
                    canEdit = node.allowsEditing;
                }
            } else {
                canEdit = node.allowsEditing;
            }

            if (canEdit && (node.isServer() || AppUtils.hasFlag(node.attributeFlags, 16384))) {
                arrayList.add(NodeAction.EDIT);
            }
        }

        // The loop ends only in the !hasNext branch, which fills in the header and returns. Every
        // other pass shows one button and continues.
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                TextView textView = (TextView) requireView().findViewById(R.id.node_actions_name);
                // The header reads the selected node again from the view model and shows its name
                // and list-mode icon from the view model's settings.
                String name = ((EditViewModel) this.viewModel.getValue()).editManager.getSelectedNode().name;
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");

                textView.setText(name);
                ImageView imageView = (ImageView) requireView().findViewById(R.id.node_actions_icon);

                EditViewModel editViewModel = (EditViewModel) this.viewModel.getValue();
                ABLDeviceNode iconNode = editViewModel.editManager.getSelectedNode();
                NodeIconData iconData = editViewModel.settings.iconDataFor(iconNode);

                ViewMode viewMode = ViewMode.LIST;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

                imageView.setBackgroundResource(ColumnNameAppender.getIconResource(iconData, viewMode, context));
                return;
            }

            NodeAction nodeAction = (NodeAction) it.next();
            // The switch goes by ordinal, so it depends on the declaration order of NodeAction.
            // For example, DELETE must have ordinal 2 to reach node_action_delete, and EDIT
            // ordinal 11 to reach node_action_edit.
            switch (nodeAction.ordinal()) {
                case 0: {
                    View actionView = requireView().findViewById(R.id.node_action_sync);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 1: {
                    View actionView = requireView().findViewById(R.id.node_action_bookmark);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 2: {
                    View actionView = requireView().findViewById(R.id.node_action_delete);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 3: {
                    View actionView = requireView().findViewById(R.id.node_action_copy);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 4: {
                    View actionView = requireView().findViewById(R.id.node_action_move);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 5: {
                    View actionView = requireView().findViewById(R.id.node_action_rename);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 6: {
                    View actionView = requireView().findViewById(R.id.node_action_share);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 7: {
                    View actionView = requireView().findViewById(R.id.node_action_open_in);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 8: {
                    View actionView = requireView().findViewById(R.id.node_action_check_out);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 9: {
                    View actionView = requireView().findViewById(R.id.node_action_check_in);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 10: {
                    View actionView = requireView().findViewById(R.id.node_action_discard_check_out);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                case 11: {
                    View actionView = requireView().findViewById(R.id.node_action_edit);
                    Intrinsics.checkNotNullExpressionValue(actionView, "findViewById(...)");
                    showActionButton(actionView, nodeAction);
                    continue;
                }

                default:
                    // An ordinal above 11 throws here, so each new NodeAction value needs its own
                    // case.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Calling this again for the same view replaces the earlier click listener, because
     * setOnClickListener keeps only one.
     */
    public final void showActionButton(View view, NodeAction nodeAction) {
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new ClickDispatcher2(12, this, nodeAction));
    }
}
