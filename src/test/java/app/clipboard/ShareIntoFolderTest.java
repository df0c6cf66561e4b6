package app.clipboard;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.JavaABLDeviceNetworkOpMgr;
import com.elrano.mobilecho.app.activity.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Another app shares files to the app: they are taken in, and the user opens a folder and pastes them there, or stops the paste. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoFolderTest {
    /**
     * Each test gets a fresh folder to serve, so files pasted by one test never show up in
     * another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Another app shares files through its provider's content uris (each holds its own name). */
    static void share(ActivityController<MainActivity> controller, String action, String... names) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String name : names) {
            Uri uri = Uri.parse("content://org.example.notes.files/" + name);
            // Robolectric's shadow content resolver answers each uri with the UTF-8 bytes of its
            // name, so "report.txt" yields 10 bytes and a pasted file's content equals its name.
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri,
                    () -> new ByteArrayInputStream(name.getBytes(StandardCharsets.UTF_8)));
            uris.add(uri);
        }
        // The explicit component sends the intent to the incoming-file handler, not to whatever
        // activity resolves the action.
        Intent intent = new Intent(action)
                .setComponent(new ComponentName("com.elrano.mobilecho", MainActivity.INCOMING_FILE_HANDLER_ACTIVITY))
                .setType("text/plain");
        // The count of names chooses the extra's form: one name gives a single uri, as ACTION_SEND
        // uses, and several give a list, as ACTION_SEND_MULTIPLE uses.
        if (names.length == 1) intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        else intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // newIntent hands the share to the activity that is already running, so the list keeps its
        // current folder.
        controller.newIntent(intent);
    }

    /** The user opens a folder of the one shown, then pastes the shared files there. */
    static void openAndPaste(MainActivity activity, String folder) throws InterruptedException {
        View paste = activity.findViewById(R.id.paste_text_view);
        // The paste bar appearing shows that the shared files have been taken in.
        idleUntil(paste::isShown);
        rows(activity).get(folder).performClick();
        // Once the clicked folder's row leaves the list, the list shows that folder's contents and
        // not its parent's.
        idleUntil(() -> !rows(activity).containsKey(folder));
        // The paste bar is waited for again because it must be shown in the new folder before it
        // can be tapped.
        idleUntil(paste::isShown);
        paste.performClick();
    }

    void assertLanded(MainActivity activity, File folder, String... names) throws Exception {
        for (String name : names) {
            File landed = new File(folder, name);
            // Polls until the file exists on disk and its row is listed, because the paste runs in
            // the background.
            idleUntil(() -> landed.isFile() && rows(activity).containsKey(name));
            assertEquals(name, new String(Files.readAllBytes(landed.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void sharedFilesArePastedIntoTheFolderOpenedAfterwards() throws Exception {
        File served = tmp.newFolder("served");
        // sub lies inside docs, so after the first paste leaves the list in docs, the second share
        // can open sub directly from there.
        new File(served, "docs/sub").mkdirs();
        StandInServer server = serveAndEnrol(served);
        try {
            ActivityController<MainActivity> controller = openTrusted(server);
            MainActivity activity = controller.get();
            idleUntil(() -> rows(activity).containsKey("docs"));

            share(controller, Intent.ACTION_SEND_MULTIPLE, "report.txt", "minutes.txt");
            openAndPaste(activity, "docs");
            assertLanded(activity, new File(served, "docs"), "report.txt", "minutes.txt");

            share(controller, Intent.ACTION_SEND, "agenda.txt");
            openAndPaste(activity, "sub");
            assertLanded(activity, new File(served, "docs/sub"), "agenda.txt");
        } finally {
            server.stop();
        }
    }

    @Test
    public void stopTransferStopsTheRunningPaste() throws Exception {
        File served = tmp.newFolder("served");
        // An a.txt that already holds "old" makes the first shared file collide with it, which
        // brings up the conflict dialog.
        new File(served, "docs").mkdir();
        Files.write(new File(served, "docs/a.txt").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            ActivityController<MainActivity> controller = openTrusted(server);
            MainActivity activity = controller.get();
            idleUntil(() -> rows(activity).containsKey("docs"));
            share(controller, Intent.ACTION_SEND_MULTIPLE, "a.txt", "b.txt", "c.txt");
            openAndPaste(activity, "docs");

            // The folder has an a.txt: the user keeps both while the server is slow to answer, and stops the transfer.
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_files_conflict") != null);
            View stop = activity.findViewById(R.id.cancel_transfer_text_view);
            // The keep-both choice and the stop tap happen while this test holds
            // JavaABLDeviceNetworkOpMgr's class monitor, so any work that synchronizes on that
            // monitor waits until the stop has been tapped.
            synchronized (JavaABLDeviceNetworkOpMgr.class) {
                ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_files_conflict")).requireDialog().findViewById(R.id.button2).performClick();
                // Stop is tapped only once its control is shown and the conflict dialog has
                // closed.
                idleUntil(() -> stop.isShown() && activity.getSupportFragmentManager().findFragmentByTag("dialog_files_conflict") == null);
                stop.performClick();
            }
            // Both the stop control and the paste bar being hidden shows that the paste has ended.
            idleUntil(() -> !stop.isShown() && !activity.findViewById(R.id.paste_text_view).isShown());
            // Whether the kept copy was written before the stop depends on timing, so its content
            // is checked only if it exists.
            File copy = new File(served, "docs/a (2).txt");
            if (copy.exists()) assertEquals("a.txt", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
            // The files after the conflict are never written, and the existing a.txt keeps its old
            // content.
            assertFalse(new File(served, "docs/b.txt").exists());
            assertFalse(new File(served, "docs/c.txt").exists());
            assertEquals("old", new String(Files.readAllBytes(new File(served, "docs/a.txt").toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }

    @Test
    public void thePasteBarShowsTheBytesDoneAndTheTotal() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        StandInServer server = serveAndEnrol(served);
        try {
            ActivityController<MainActivity> controller = openTrusted(server);
            MainActivity activity = controller.get();
            idleUntil(() -> rows(activity).containsKey("docs"));
            // What the bar reads for each clipboard state it shows.
            TextView status = activity.findViewById(R.id.clipboard_status_text_view);
            List<String> bar = new ArrayList<>();
            // Records the bar's text each time the clipboard state changes, so progress texts that
            // pass quickly are still captured.
            activity.getListViewModel().notifications.observeForever(state -> bar.add(status.getText().toString()));

            share(controller, Intent.ACTION_SEND_MULTIPLE, "report.txt", "minutes.txt", "agenda.txt");
            openAndPaste(activity, "docs");
            assertLanded(activity, new File(served, "docs"), "report.txt", "minutes.txt", "agenda.txt");
            // 31 bytes is the three names' lengths: report.txt 10 + minutes.txt 11 + agenda.txt
            // 10. The regex needs at least one state with a non-zero done count.
            assertTrue(bar.toString(), bar.stream().anyMatch(text -> text.matches("Moving 3 files \\([1-9][0-9]* of 31 bytes\\)…")));
        } finally {
            server.stop();
        }
    }
}
