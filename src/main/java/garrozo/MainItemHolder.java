/*
 * Holds the title text view of one function-list row so binding does not search the view tree
 * again. The null check throws if the row layout lacks that id.
 */
package garrozo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import kotlin.jvm.internal.Intrinsics;

public final class MainItemHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public MainItemHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.sheet_function_main_item);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026sheet_function_main_item)");
        this.titleView = (TextView) findViewById;
    }
}
