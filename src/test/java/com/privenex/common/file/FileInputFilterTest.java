/*
 * Checks that the filters FileInputFilter hands to an EditText, with a limit of 8, keep a name as
 * typed, cut it at the first path character and cut anything longer to 8 characters, both when the
 * text is set and when it is appended.
 */
package com.privenex.common.file;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The name field of save-as and new folder: no path characters, no more than the limit. */
@RunWith(RobolectricTestRunner.class)
public class FileInputFilterTest {
    @Test
    public void nameFieldDropsInvalidCharactersAndKeepsToTheLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FileInputFilter filter = new FileInputFilter(activity);
        // The limit of 8 is why "quarterly" (9 letters) keeps only "quarterl".
        filter.setMaxLength(8);
        EditText name = new EditText(activity);
        name.setFilters(filter.getFilters());

        name.setText("report");
        assertEquals("report", name.getText().toString());
        // Only "a" survives, so the filter drops the colon and everything after it, not just the
        // colon and slash one by one.
        name.setText("a:b/c");
        assertEquals("a", name.getText().toString());
        name.setText("quarterly");
        assertEquals("quarterl", name.getText().toString());
        // Six letters plus five appended would make 11, and the limit cuts the total back to 8,
        // "abcdefgh".
        name.setText("abcdef");
        name.getText().append("ghijk");
        assertEquals("abcdefgh", name.getText().toString());
    }
}
