/*
 * Builds the share dialog's view for the nodes in selectedNodes: the send-file row gets a
 * DispatchingClickListener, and the share-link row gets a ShareLinkClickListener whose single-node
 * mode is decided here. selectedNodes, and parentNodeId for the multi-link path, must be set
 * before the view is created. The dialog's title bar is removed and the title text is written into
 * the layout.
 */
package app.sharing;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.cache.SwitchedInitializer;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ShareLinkDialogFragment extends InjectableDialogFragment {
   public View rootView;
   /**
    * Must be set and non-empty before createView; if null, an uninitialized-property exception is
    * thrown; if empty, get(0) throws.
    */
   public ArrayList selectedNodes;
   public long parentNodeId;
   public final Lazy lazyState;

   public ShareLinkDialogFragment() {
      // lazyState is computed by SwitchedInitializer with selector 3 on first access, not at
      // construction.
      SwitchedInitializer initializer = new SwitchedInitializer(3, this);
      this.lazyState = LazyKt.lazy(initializer);
   }

   @Override
   public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Window window = this.requireDialog().getWindow();
      Intrinsics.checkNotNull(window);
      // 1 is Window.FEATURE_NO_TITLE; requestFeature has to run before the dialog's content is
      // added, or the window throws.
      window.requestFeature(1);
      View view = inflater.inflate(R.layout.share_dialog, container, false);
      this.rootView = view;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rootView");
         throw null;
      }

      View optionView = view.findViewById(R.id.share_dialog_send_file);
      View rootView = this.rootView;
      if(rootView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rootView");
         throw null;
      }

      View shareView = rootView.findViewById(R.id.share_dialog_share_link);
      optionView.setOnClickListener(new DispatchingClickListener(0, this));
      ArrayList selectedNodes = this.selectedNodes;
      if(selectedNodes == null) {
         Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
         throw null;
      }

      ABLDeviceNode node = (ABLDeviceNode)selectedNodes.get(0);
      ArrayList nodes = this.selectedNodes;
      if(nodes == null) {
         Intrinsics.throwUninitializedPropertyAccessException("selectedNodes");
         throw null;
      }

      // A single qualifying node opens the share dialog; otherwise links are shared directly
      boolean singleNode = nodes.size() == 1 && node.isReadOnly() && node.isHidden() && node.enrollable;
      shareView.setOnClickListener(new ShareLinkClickListener(singleNode, this));
      View titleRoot = this.rootView;
      if(titleRoot == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rootView");
         throw null;
      }

      ((TextView)titleRoot.findViewById(R.id.share_dialog_title)).setText(this.getString(R.string.share_dialog_title, "Northwind Vault"));
      View result = this.rootView;
      if(result == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rootView");
         throw null;
      }

      return result;
   }
}
