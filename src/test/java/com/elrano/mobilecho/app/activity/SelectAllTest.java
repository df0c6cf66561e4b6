/*
 * In landscape, the test long-clicks one file to start selection and then taps the selection
 * header twice, each time waiting for the header text and the selected count to settle. The folder
 * holds one subfolder and one file, so the count goes from 1 to 2 and back to 0. That shows the
 * subfolder is counted along with the file.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;

import android.widget.TextView;

import com.elrano.mobilecho.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/** In landscape the selection panel's header selects every file of the folder, then clears them, and says which it will do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SelectAllTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theHeaderSelectsAllThenDeselectsAll() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = MainActivityBrowseTest.serveAndEnrol(served);
        try {
            MainActivity activity = MainActivityBrowseTest.openTrusted(server).get();
            idleUntil(() -> rows(activity).containsKey("notes.txt"));
            rows(activity).get("notes.txt").performLongClick();
            // The header's views may be absent until the panel is shown, so the wait checks for
            // null before isShown.
            idleUntil(() -> activity.findViewById(R.id.edit_title_tv) != null && activity.findViewById(R.id.edit_title_tv).isShown());
            TextView title = activity.findViewById(R.id.edit_title_tv);
            TextView count = activity.findViewById(R.id.edit_count_tv);
            // The count of 1 is the long-clicked file.
            idleUntil(() -> "Select all".contentEquals(title.getText()) && "1".contentEquals(count.getText()));
            activity.findViewById(R.id.edit_clickable_area).performClick();
            // 2 counts docs and notes.txt, and the title now offers to clear them.
            idleUntil(() -> "Deselect all".contentEquals(title.getText()) && "2".contentEquals(count.getText()));
            activity.findViewById(R.id.edit_clickable_area).performClick();
            // The second tap clears every tick, so the count drops to 0 and the title offers
            // Select all again.
            idleUntil(() -> "Select all".contentEquals(title.getText()) && "0".contentEquals(count.getText()));
        } finally {
            server.stop();
        }
    }
}
