package listdialog;

import android.widget.TextView;

/** The row views of a dialog list, kept in the row's tag. */
public final class ListViewHolder {
    public TextView textView;
}
