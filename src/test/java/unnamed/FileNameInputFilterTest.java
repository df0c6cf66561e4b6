/*
 * Puts FileNameInputFilter and a 31-character LengthFilter on an EditText and checks what setText
 * leaves. Forbidden characters are removed, input with an emoji is emptied, and long text is cut
 * to 31 characters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Renaming a sheet tab: no [ ] \ / : * ? " < > |, no emoji, at most 31 characters. */
@RunWith(RobolectricTestRunner.class)
public class FileNameInputFilterTest {
    @Test
    public void sheetNameKeepsToTheSheetNameRules() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditText name = new EditText(activity);
        // Filters run in array order, so forbidden characters are taken out before the length is
        // cut; the first constructor argument is null.
        name.setFilters(new InputFilter[] {new FileNameInputFilter(null, activity), new InputFilter.LengthFilter(31)});

        name.setText("Q1 Sales");
        assertEquals("Q1 Sales", name.getText().toString());
        name.setText("Q1/Sales[2024]?");
        // "/", "[", "]" and "?" are removed, and the rest keeps its order.
        assertEquals("Q1Sales2024", name.getText().toString());
        name.setText("Budget\uD83D\uDE00");
        // The whole input is expected to be rejected, not only the emoji.
        assertEquals("", name.getText().toString());
        name.setText("abcdefghijklmnopqrstuvwxyz0123456789");
        // 36 characters are cut to the first 31.
        assertEquals("abcdefghijklmnopqrstuvwxyz01234", name.getText().toString());
    }
}
