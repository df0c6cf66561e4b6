/*
 * Caches the title and definition text views of one function-detail row for SubListAdapter to
 * fill. Each lookup throws if the row layout lacks its id, so a mismatched layout fails when the
 * holder is built rather than at bind time.
 */
package garrozo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.R;

import kotlin.jvm.internal.Intrinsics;

public final class SubItemHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView definitionView;

    public SubItemHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.sheet_function_sub_title_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026tion_sub_title_text_view)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.sheet_function_sub_def_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.\u2026nction_sub_def_text_view)");
        this.definitionView = (TextView) findViewById2;
    }
}
