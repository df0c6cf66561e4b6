/*
 * Binds the select dialog's items to rows made of text and a radio button. Each bind sets the text
 * and colors, checks the radio only on the dialog's selectedIndex row, and installs a click
 * listener that carries the position and the dialog. Item ids equal positions.
 */
package app.pdf.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;

import unnamed.ActionClickListener;

public final class WidgetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final SelectListDialog dialog;
    public final ArrayList items;

    public WidgetListAdapter(SelectListDialog selectListDialog, Context context, ArrayList arrayList) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "mList");
        this.dialog = selectListDialog;
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(listItemViewHolder, "holder");
        WidgetListAdapter owner = listItemViewHolder.owner;
        // Each item is cast to CharSequence, so an entry of another type makes the bind throw
        // ClassCastException.
        listItemViewHolder.itemText.setText((CharSequence) owner.items.get(position));
        Context context = owner.context;
        if (context != null) {
            listItemViewHolder.itemText.setTextColor(context.getColor(ResourceIds.color.cm_list_item_name));
        }
        RadioButton radioButton = listItemViewHolder.radioButton;
        // Stops the radio from copying the row's pressed or selected state, so only setChecked
        // controls it.
        radioButton.setDuplicateParentStateEnabled(false);
        SelectListDialog selectListDialog = owner.dialog;
        // With selectedIndex 2 over four items, only the third row is checked; an index outside 0
        // to 3 leaves every row unchecked.
        radioButton.setChecked(position == selectListDialog.selectedIndex);
        radioButton.setButtonTintList(context != null ? context.getColorStateList(ResourceIds.color.export_range_radio_btn_selector) : null);
        // A new listener on each bind captures the current position, so a recycled view reports
        // the row it now shows.
        listItemViewHolder.itemView.setOnClickListener(new ActionClickListener(position, 2, selectListDialog));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches holders itself.
        View inflate = LayoutInflater.from(this.context).inflate(ResourceIds.layout.pdf_widget_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ListItemViewHolder(this, inflate);
    }
}
