/*
 * Popup that shows strings in a RecyclerView with one marked as selected, and sizes itself from
 * its longest string. The constructor measures that string with a default TextView's paint, picks
 * a pixel width from three bands, then inflates the list layout and passes this window, the items
 * and the selected index to the adapter. The height wraps the list, and the window takes focus and
 * accepts outside touches.
 */
package unnamed;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

public final class InlinePopupListWindow extends PopupWindow {
    public final PositionCallback owner;

    public InlinePopupListWindow(FragmentActivity activity, String[] items, int selectedIndex, PositionCallback callback) {
        owner = callback;
        // Keeps the first string of greatest length. An empty array leaves "", which measures 0,
        // and a null element throws NullPointerException.
        String longestItem = "";
        for (String candidate : items) {
            if (candidate.length() > longestItem.length()) {
                longestItem = candidate;
            }
        }
        float minWidthDp = 42.0f;
        float maxWidthDp = 250.0f;
        float baseWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minWidthDp, activity.getResources().getDisplayMetrics());
        float maxWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxWidthDp, activity.getResources().getDisplayMetrics());
        TextView textView = new TextView(activity);
        textView.setText(longestItem);
        float measuredWidth = textView.getPaint().measureText(longestItem);
        // Below 42dp the width is a fixed 122dp, above 250dp a fixed 322dp, and otherwise 96dp
        // plus the text width. At density 2 (84px and 500px limits), 300px of text gives
        // 192+300=492px, and 60px of text gives 244px.
        float popupWidth = measuredWidth < baseWidthPx
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 122.0f, activity.getResources().getDisplayMetrics())
                : measuredWidth > maxWidthPx
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 322.0f, activity.getResources().getDisplayMetrics())
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96.0f, activity.getResources().getDisplayMetrics()) + measuredWidth;
        View contentView = LayoutInflater.from(activity).inflate(ResourceIds.layout.inline_popup_list, (ViewGroup) null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(ResourceIds.id.recycler_view);
        recyclerView.setAdapter(new PopupListAdapter(this, items, selectedIndex));
        // The list gets the same value as its minimum width that the window is given below.
        recyclerView.setMinimumWidth((int) popupWidth);
        setContentView(contentView);
        setWidth((int) popupWidth);
        // The height follows the list.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
