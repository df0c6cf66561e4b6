/*
 * Shows function entries as two-line rows for the sub popup; each entry is a TreeMap with "title"
 * and "definition" keys. The adapter keeps the list it is given by reference, so the rows reflect
 * whatever SubPopup puts in that list. Each bound row gets a click listener built from that
 * entry's map and this adapter. The adapter's SubPopupListener is the popup itself.
 */
package garrozo;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import java.util.ArrayList;
import java.util.TreeMap;

import unnamed.ClickDispatcher2;

import kotlin.jvm.internal.Intrinsics;

public final class SubListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final SubPopupListener listener;

    public SubListAdapter(Context context2, ArrayList arrayList, SubPopupListener subPopupListener) {
        Intrinsics.checkNotNullParameter(context2, "mContext");
        Intrinsics.checkNotNullParameter(arrayList, "mItems");
        this.context = context2;
        // Stored without copying. SubPopup passes its visibleItems list here.
        this.items = arrayList;
        this.listener = subPopupListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SubItemHolder subItemHolder = (SubItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(subItemHolder, "holder");
        // Every element must be a TreeMap, or the cast below throws ClassCastException.
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mItems[position]");
        TreeMap treeMap = (TreeMap) item;
        // A map without a key yields null, which TextView shows as empty text.
        String title = (String) treeMap.get("title");
        String definition = (String) treeMap.get("definition");
        subItemHolder.titleView.setText(title);
        subItemHolder.definitionView.setText(definition);
        // Built per bind from the current map, so a recycled row refers to its new entry.
        subItemHolder.itemView.setOnClickListener(new ClickDispatcher2(15, this, treeMap));
        View view = subItemHolder.itemView;
        view.setBackground(DrawableUtils.getDrawable(R.drawable.sheet_list_selector_bg, this.context));
        subItemHolder.titleView.setTextColor(this.context.getColor(R.color.cm_list_text));
        subItemHolder.definitionView.setTextColor(this.context.getColor(R.color.sheet_function_define));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sheet_function_sub_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026list_item, parent, false)");
        return new SubItemHolder(inflate);
    }
}
