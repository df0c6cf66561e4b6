/*
 * Holds one row of an inline popup list: the owning popup and the row's text view, found by id. It
 * sets a DispatchingClickListener with code 3 on the whole row and passes this holder to it.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final InlinePopupListWindow adapter;
    public final AppCompatTextView textView;

    public TextViewHolder(InlinePopupListWindow adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        AppCompatTextView textView = (AppCompatTextView) itemView.findViewById(ResourceIds.id.text);
        this.textView = textView;
        itemView.setOnClickListener(new app.sharing.DispatchingClickListener(3, this));
    }
}
