/*
 * Handles a click on the share-link option of ShareLinkDialogFragment, with the mode fixed by the
 * singleNode flag chosen when the dialog builds its view. In single-node mode it opens the
 * share-node dialog for the first selected node. Otherwise it builds one link per selected node
 * and passes the whole list to an email share. Both paths dismiss the dialog afterwards.
 */
package app.sharing;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;

import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;

public final class ShareLinkClickListener implements View.OnClickListener {
   /**
    * Computed by the dialog in createView from the node count and the first node's flags.
    */
   public final boolean singleNode;
   public final ShareLinkDialogFragment dialog;

   public ShareLinkClickListener(boolean singleNode, ShareLinkDialogFragment dialog) {
      this.singleNode = singleNode;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      boolean singleNode = this.singleNode;
      ShareLinkDialogFragment dialog = this.dialog;
      if(singleNode) {
         ArrayList selectedNodes = dialog.selectedNodes;
         if(selectedNodes == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
            throw null;
         }

         // Only element 0 is used; an empty list throws IndexOutOfBoundsException.
         ABLDeviceNode node = (ABLDeviceNode)selectedNodes.get(0);
         long nodeId = node.nodeId;
         FragmentManager parentFragmentManager = dialog.getParentFragmentManager();
         FragmentActivity activity = dialog.requireActivity();
         AppUtils.showShareNodeDialog(nodeId, node.parentNodeId, parentFragmentManager, activity);
         dialog.dismiss();
         return;
      }

      FragmentActivity activity = dialog.requireActivity();
      ArrayList selectedNodes = dialog.selectedNodes;
      if(selectedNodes == null) {
         Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
         throw null;
      }

      long parentNodeId = dialog.parentNodeId;
      // Build one link per selected node and share them together
      ArrayList links = new ArrayList<>(selectedNodes.size());
      for(ABLDeviceNode node : (ArrayList<ABLDeviceNode>)selectedNodes) {
         // Each link uses the dialog's parentNodeId with the node's name, not the node's own id.
         links.add(ABLFileHandler.getMobilEchoLinkForNode(parentNodeId, node.name));
      }

      AppUtils.shareTextByEmail(activity, links);
      dialog.dismiss();
   }
}
