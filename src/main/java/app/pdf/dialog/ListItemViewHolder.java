/*
 * Holds one row of the select list: the text view and radio button, looked up once at
 * construction, plus the owning adapter that binds them.
 */
package app.pdf.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final RadioButton radioButton;
    public final TextView itemText;
    public final WidgetListAdapter owner;

    public ListItemViewHolder(WidgetListAdapter widgetListAdapter, View view) {
        super(view);
        this.owner = widgetListAdapter;
        View textView = view.findViewById(ResourceIds.id.pdf_widget_item_text_view);
        // The null checks throw at construction if the row layout lacks either view, so a bad
        // layout fails here rather than during binding.
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.…df_widget_item_text_view)");
        this.itemText = (TextView) textView;
        View radioView = view.findViewById(ResourceIds.id.pdf_widget_item_radio_button);
        Intrinsics.checkNotNullExpressionValue(radioView, "itemView.findViewById(R.…widget_item_radio_button)");
        this.radioButton = (RadioButton) radioView;
    }
}
