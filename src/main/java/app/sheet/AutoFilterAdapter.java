package app.sheet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import app.graphics.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions index items, sheet.duplicateCounts and sheet.checkedItems together, so both arrays
 * must be at least as long as items.
 */
public final class AutoFilterAdapter extends RecyclerView.Adapter {
    public Context context;
    public final AutoFilterSheetFragment sheet;
    public final List items;




    public AutoFilterAdapter(AutoFilterSheetFragment sheet) {
        this.sheet = sheet;
        String[] sheetStringItems = sheet.items;
        ArrayList<String> items = new ArrayList<>();
        ArraysKt.toCollection(sheetStringItems, items);
        this.items = items;
    }

    /**
     * Creates a view holder for a filter row.
     *
     * @param parent   the parent the row view is inflated for
     * @param viewType the view type of the new view
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The context is taken from the parent; before the first holder is created it is null, and
        // binding then skips the text color and background.
        this.context = parent.getContext();
        View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_single_check_button, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AutoFilterViewHolder(view);
    }

    /**
     * Binds the filter item at the given position to the holder.
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the
     *                   item at the given position in the data set.
     * @param position   The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AutoFilterViewHolder holder = (AutoFilterViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        String text;
        // Repeated values show their count. For example, "Apple" occurring 3 times is shown as
        // "Apple (<count label> : 3)".
        if (this.sheet.duplicateCounts[position] > 1) {
            List itemList = this.items;
            String countLabel = this.sheet.getString(R.string.sheet_table_totals_row_count);
            text = itemList.get(position) + " (" + countLabel + " : " + this.sheet.duplicateCounts[position] + ")";
        } else {
            text = (String) this.items.get(position);
        }

        holder.checkedTextView.setText(text);
        Context ctx = this.context;
        int color;
        if (ctx != null) {
            color = ctx.getColor(R.color.common_btn_text);
            holder.checkedTextView.setTextColor(color);
        }

        ctx = this.context;
        Drawable background;
        if (ctx != null) {
            background = DrawableUtils.getDrawable(R.drawable.sheet_list_selector_bg, ctx);
        } else {
            background = null;
        }

        holder.checkedTextView.setBackground(background);
        holder.checkedTextView.setChecked(sheet.checkedItems[position]);

        Drawable checkMark = null;
        // The check mark uses the sheet's context, not the adapter's; if the sheet has no context,
        // the row gets no check mark.
        ctx = sheet.getContext();
        if (ctx != null) {
            TypedArray array = (ctx.getTheme().obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple}));
            Intrinsics.checkNotNullExpressionValue(array, "theme.obtainStyledAttrib\u2026s(intArrayOf(drawableId))");
            checkMark = array.getDrawable(0);
            // The TypedArray is released right after its single drawable is read.
            array.recycle();
        }

        holder.checkedTextView.setCheckMarkDrawable(checkMark);
        // A new listener is set on each bind and captures the position at bind time; mode 0 runs
        // the row toggle in OptionClickListener.
        holder.checkedTextView.setOnClickListener(new OptionClickListener(sheet, position, this, 0));
    }

    /**
     * Return the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // The count comes from items, while the toggle logic iterates sheet.itemCount, so the two
        // are expected to match.
        return this.items.size();
    }
}
