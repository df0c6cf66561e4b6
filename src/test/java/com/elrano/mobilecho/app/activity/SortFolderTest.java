/*
 * Enrols a server folder holding one subfolder and three files of different sizes, opens it, and
 * reads the row names the list shows to check their order. pick opens the sort dialog from the
 * toolbar and finds it among the child fragments of the activity's fragments. It then forces the
 * dialog's list to lay out so that its rows exist, and clicks the row with the given label.
 * Picking Size sorts the files smallest first, picking it again reverses them, and the subfolder
 * stays on top both times.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrano.mobilecho.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The main screen's sort item orders the open server folder's nodes by the field the user picks. */
@RunWith(RobolectricTestRunner.class)
public class SortFolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sortsTheOpenFolderBySizeThenReversed() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        Files.write(new File(served, "a.txt").toPath(), new byte[300]);
        Files.write(new File(served, "b.txt").toPath(), new byte[2]);
        Files.write(new File(served, "c.txt").toPath(), new byte[40]);
        StandInServer server = serveAndEnrol(served);
        try {
            MainActivity activity = openTrusted(server).get();
            // Before any pick, the subfolder comes first and the files follow by name.
            idleUntil(() -> order(activity).equals(Arrays.asList("docs", "a.txt", "b.txt", "c.txt")));

            pick(activity, "Size");
            // Sizes of 2, 40 and 300 bytes put b, c, then a.
            idleUntil(() -> order(activity).equals(Arrays.asList("docs", "b.txt", "c.txt", "a.txt")));
            // The field already in force, picked again, turns the order round.
            pick(activity, "Size");
            // Reversed, the sizes run 300, 40, 2, and the folder keeps first place.
            idleUntil(() -> order(activity).equals(Arrays.asList("docs", "a.txt", "c.txt", "b.txt")));
        } finally {
            server.stop();
        }
    }

    /** The toolbar's sort item, then the row of the sort dialog that shows the label. */
    static void pick(MainActivity activity, String label) throws InterruptedException {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // The sort item must be visible, or performing its action below would prove nothing.
        assertTrue(menu.findItem(R.id.menu_node_sort).isVisible());
        menu.performIdentifierAction(R.id.menu_node_sort, 0);
        Fragment[] dialog = new Fragment[1];
        idleUntil(() -> (dialog[0] = find(activity)) != null);
        ListView list = ((DialogFragment) dialog[0]).requireDialog().findViewById(R.id.main_list_view);
        // A ListView has no child rows until it is measured and laid out, so the list is given a
        // 480 by 800 size before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row whose text equals the label is clicked; an unknown label clicks no row and
            // leaves the dialog open.
            if (label.equals(((TextView) row.findViewById(R.id.sort_mode_text)).getText().toString())) row.performClick();
        }
        // The dialog going away shows that the pick was taken.
        idleUntil(() -> find(activity) == null);
    }

    static Fragment find(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The dialog is a child of some fragment, so each added fragment's child manager is
            // searched by tag; the isAdded check skips fragments that are not attached, whose
            // child manager cannot be read.
            Fragment d = f.isAdded() ? f.getChildFragmentManager().findFragmentByTag("SortFileDialogFragment") : null;
            if (d != null) return d;
        }
        return null;
    }

    /** The names the node list shows, top to bottom. */
    static List<String> order(MainActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.container).findViewById(R.id.nodes_list);
        // A missing list gives an empty result, which keeps the test's wait polling; only rows
        // that exist as children are read, so rows outside the laid-out area are left out.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.data_layout_interactive_icon_text);
            // Rows without the title view are skipped.
            if (title != null) names.add(title.getText().toString());
        }
        return names;
    }
}
