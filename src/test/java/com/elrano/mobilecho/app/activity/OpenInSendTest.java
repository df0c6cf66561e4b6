/*
 * Drives the main screen of an enrolled server through a shared browse fixture, picks a file's
 * action from its details panel, and checks the intents the activity then starts. A viewer app is
 * registered with the package manager so that view and send intents resolve. Each started intent's
 * content URI is read back through the content resolver, which shows the receiving app gets the
 * file's bytes. Each test must set activity from openServer before it calls viewerApp, act or
 * sendFiles, since all three read that field.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import app.sharing.ShareLinkDialogFragment;
import app.util.AppUtils;

import com.elrano.mobilecho.R;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** A selected server file is handed to another app: opened in it, then sent to it as a stream; it reads the file's bytes. */
@RunWith(RobolectricTestRunner.class)
public class OpenInSendTest {
    /**
     * One fixture instance per test: its enrol and stop run as this class's before and after
     * steps, and its temporary folder is the rule below.
     */
    final MainActivityBrowseTest browse = new MainActivityBrowseTest();
    @Rule
    public TemporaryFolder tmp = browse.tmp;
    /**
     * Null until a test assigns it from the fixture's openServer.
     */
    MainActivity activity;

    @Before
    public void enrol() throws Exception {
        browse.enrol();
    }

    @After
    public void stop() {
        browse.stop();
    }

    /** Selects the file and picks the action from its panel, or from the panel's more menu. */
    void act(String name, int action, String title) throws InterruptedException {
        // A long click selects the row and brings up the details panel fragment, which is waited
        // for before its view is used.
        rows(activity).get(name).performLongClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.details_panel) != null);
        View panel = activity.getSupportFragmentManager().findFragmentById(R.id.details_panel).requireView();
        View more = panel.findViewById(R.id.details_panel);
        // The view found with the panel's own id is used as the more button, and it must be shown
        // before the direct action is checked.
        idleUntil(more::isShown);
        // An action the panel shows directly is clicked and the method returns; otherwise the
        // action is looked for by title in the popup that the more button opens.
        if (panel.findViewById(action).isShown()) {
            panel.findViewById(action).performClick();
            return;
        }
        more.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Every item whose title matches is passed to the popup's click listener; if none matches,
        // nothing is clicked and the caller's later wait does not succeed.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (title.contentEquals(menu.getMenu().getItem(i).getTitle())) shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
        }
    }

    String read(Uri uri) throws Exception {
        // Reads the whole stream as UTF-8 text, and the try block closes it; for notes.txt the
        // tests expect "n".
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aSelectedFileIsOpenedInAndSentToAnotherApp() throws Exception {
        activity = browse.openServer();
        // Called only after the activity exists, because it uses that activity's package manager.
        ShadowActivity shadow = viewerApp();

        act("notes.txt", R.id.open_in, "Open in…");
        // The start is recorded asynchronously, so the test idles until one is queued and then
        // takes it off the queue, leaving the share check below to see only its own intent.
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The read grant lets the receiving app open the content URI it is handed.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("n", read(view.getData()));

        act("notes.txt", R.id.share, "Share");
        ArrayList<Uri> streams = sendFiles(shadow);
        assertEquals(1, streams.size());
        assertEquals("n", read(streams.get(0)));
    }

    /** Another app on the device views and receives text files. */
    ShadowActivity viewerApp() throws Exception {
        // The package manager only needs this component to resolve intents to it; no code runs
        // behind it.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.Main");
        // The filter accepts both the view action and the multi-send action for text/plain, so
        // both Open in and Send file find a target, while a file of another type finds none.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addAction(Intent.ACTION_SEND_MULTIPLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        return shadowOf(activity);
    }

    /** The share dialog's Send file: the streams the other app is handed. */
    ArrayList<Uri> sendFiles(ShadowActivity shadow) throws InterruptedException {
        // A one-element array lets the lambda store the dialog it finds, since a lambda can only
        // capture effectively final locals.
        Fragment[] dialog = new Fragment[1];
        idleUntil(() -> (dialog[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareLinkDialogFragment).findFirst().orElse(null)) != null);
        dialog[0].requireView().findViewById(R.id.share_dialog_send_file).performClick();
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent send = shadow.getNextStartedActivity();
        // Send file uses the multi-send action even for a single file, so the streams always come
        // back as a list extra.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void twoSelectedFilesAreSentTogether() throws Exception {
        Files.write(new File(browse.served, "minutes.txt").toPath(), "m".getBytes(StandardCharsets.UTF_8));
        activity = browse.openServer();
        ShadowActivity shadow = viewerApp();
        // Both files ticked; the folder ticked by mistake is unticked again.
        rows(activity).get("notes.txt").performLongClick();
        // The docs checkbox being shown means selection mode is on, so the taps that follow toggle
        // ticks instead of opening rows.
        idleUntil(() -> rows(activity).get("docs").findViewById(R.id.checkBox).isShown());
        rows(activity).get("docs").performClick();
        rows(activity).get("minutes.txt").performClick();
        // The third tap on docs unticks it, leaving the two text files selected.
        rows(activity).get("docs").performClick();

        idleUntil(() -> activity.findViewById(R.id.share).isShown());
        activity.findViewById(R.id.share).performClick();
        // The contents are compared as a set because the test does not fix the order of the
        // streams.
        Set<String> sent = new HashSet<>();
        for (Uri stream : sendFiles(shadow)) sent.add(read(stream));
        assertEquals(new HashSet<>(Arrays.asList("n", "m")), sent);
    }

    @Test
    public void openInWithNoOtherAppForTheTypeSaysSoAndTakesNothingIn() throws Exception {
        // A file of a type no app on the device opens, its extension typed in capitals.
        Files.write(new File(browse.served, "data.QQZ").toPath(), "q".getBytes(StandardCharsets.UTF_8));
        activity = browse.openServer();
        // As enrolment leaves it: the app's own receiver takes in files other apps open or send.
        AppUtils.INSTANCE.updateShareReceiverEnabled();

        act("data.QQZ", R.id.open_in, "Open in…");
        // This test registers no viewer, so Open in finds no app for the upper-case extension and
        // shows this toast.
        idleUntil(() -> "No application found to open this.".equals(ShadowToast.getTextOfLatestToast()));
        // A null here means no intent was started at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
