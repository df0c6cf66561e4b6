/*
 * Loads the find option items from two resource arrays, marks the first one with secondValue 2,
 * and builds rows through PopoverListAdapter.getView. Row 0 must show the match-case label with
 * its switch checked, and row 1, left as loaded, must be unchecked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.privenex.branovex.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The find options list: option rows (kind 1) are switches that show their option's state. */
@RunWith(RobolectricTestRunner.class)
public class PopoverListAdapterTest {
    @Test
    public void optionRowIsASwitchCheckedWhenTheOptionIsOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        ArrayList<StateHolder> items = new ArrayList<>();
        ActionBarMenuManager.loadMenuItems(activity, items, R.array.common_right_menu_item_string, R.array.common_right_menu_item_id);
        // Only item 0 is changed, so row 1 shows the state as loaded from resources.
        items.get(0).secondValue = 2;

        PopoverListAdapter adapter = new PopoverListAdapter();
        adapter.items = items;
        adapter.context = activity;
        // The adapter's items, context and inflater fields are set directly, with no constructor
        // arguments, and getView works from these three.
        adapter.inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);

        // A null convertView makes the adapter inflate a new row each time.
        View on = adapter.getView(0, null, parent);
        View off = adapter.getView(1, null, parent);

        assertEquals(activity.getString(R.string.find_option_match_case), ((TextView) on.findViewById(R.id.ListItemText1)).getText().toString());
        assertTrue(((SwitchCompat) on.findViewById(R.id.CheckBox01)).isChecked());
        assertFalse(((SwitchCompat) off.findViewById(R.id.CheckBox01)).isChecked());
    }
}
