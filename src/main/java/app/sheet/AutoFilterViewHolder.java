/*
 * Caches one auto-filter row's CheckedTextView so AutoFilterAdapter can set its text, colors,
 * check state and click listener when binding.
 */
package app.sheet;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

public final class AutoFilterViewHolder extends RecyclerView.ViewHolder {
    public final CheckedTextView checkedTextView;

    public AutoFilterViewHolder(View view) {
        super(view);
        View itemView = view.findViewById(R.id.autofilter_item);
        Intrinsics.checkNotNullExpressionValue(itemView, "view.findViewById(R.id.autofilter_item)");
        // Fails with ClassCastException if the layout's autofilter_item is not a CheckedTextView.
        this.checkedTextView = (CheckedTextView)itemView;
    }
}
