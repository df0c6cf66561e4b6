/*
 * Holder with a single mutable TextView field, set and read by callers.
 */
package app.search;

import android.widget.TextView;

public final class SearchDialogViews {
    public TextView textView;
}
