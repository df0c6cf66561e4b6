/*
 * Backs the conditional-formatting rule list in RuleListDialog. Rows bind EV.SHEET_EDIT_C_F rules
 * from items, a move reorders items in place through onSizeChanged, and onUpdate hands the
 * reordered list back to the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.sheet.formatting.RuleListDialog;

import com.privenex.office.evengine.EV;
import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;

public final class CfRuleListAdapter extends ButtonLayoutViewHolder implements LayoutCallback {
   public final ArrayList<EV.SHEET_EDIT_C_F> items;
   public Context context;
   public final RuleListDialog listener;
   /** Set by RuleListDialog while the rules are being reordered; rows then show their move button. */
   public boolean reorderMode;

   /**
    * 순서바뀜..
    */
   @Override
   public void onSizeChanged(int from, int to) {
      // Removing and then inserting shifts the rows in between: moving 0 to 2 turns [A, B, C] into
      // [B, C, A], and notifyItemMoved animates just that move.
      if (from == to) {
         return;
      }

      EV.SHEET_EDIT_C_F element = this.items.remove(from);
      Intrinsics.checkNotNullExpressionValue(element, "mItems.removeAt(from)");
      this.items.add(to, element);
      this.notifyItemMoved(from, to);
   }

   @Override
   public void onUpdate() {
      ArrayList<EV.SHEET_EDIT_C_F> items = this.items;
      // Passes the adapter's list as it stands after all moves.
      this.listener.replaceItems(items);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The context is taken from the parent each time a holder is created and is used for
      // inflating.
      this.context = parent.getContext();
      View view = LayoutInflater.from(this.context).inflate(ResourceIds.layout.sheet_cf_rule_list_item, parent, false);
      this.measureButtons(1, view);
      return new ConditionalRuleViewHolder(this, view);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ConditionalRuleViewHolder viewHolder = (ConditionalRuleViewHolder)holder;
      EV.SHEET_EDIT_C_F item = this.items.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "mItems[position]");
      viewHolder.bind(item);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   public CfRuleListAdapter(RuleListDialog listener) {
      this.listener = listener;
      this.items = new ArrayList<>();
   }
}
