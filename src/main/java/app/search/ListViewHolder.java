package app.search;

import android.widget.TextView;

/** The views of one row of ListDialogAdapter, kept in the row's tag. */
public final class ListViewHolder {
    public TextView textView;
}
