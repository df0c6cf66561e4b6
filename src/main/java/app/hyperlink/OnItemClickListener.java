/*
 * Callback a dialog receives when a list row is tapped.
 */
package app.hyperlink;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position, String text);
}
