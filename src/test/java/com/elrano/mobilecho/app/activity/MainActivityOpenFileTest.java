package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.run;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import abl.sync.ActionResult;
import abl.sync.Dispatcher;
import abl.sync.FileTarget;
import abl.sync.OpenFile;
import abl.sync.OpenedFile;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.privenex.branovex.OfficeLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;

/** The main screen after enrolment: a tap on a server file downloads it and starts the office viewer, whose licence check refuses. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOpenFileTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aTappedFileIsDownloadedAndHandedToTheViewer() throws Exception {
        File served = tmp.newFolder("served");
        Files.write(new File(served, "notes.txt").toPath(), "meeting notes".getBytes(StandardCharsets.UTF_8));
        StandInServer server = serveAndEnrol(served);
        try {
            Dispatcher user = (type, args) -> new ActionResult(1);
            MainActivity activity = openTrusted(server).get();
            idleUntil(() -> rows(activity).containsKey("notes.txt"));
            rows(activity).get("notes.txt").performClick();

            // The office launcher is started on the file, and the device holds the file's bytes.
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(OfficeLauncher.class.getName(), started.getComponent().getClassName());
            assertEquals("notes.txt", new File(started.getStringExtra("key_filename")).getName());
            ABLDeviceNode notes = ABLFileHandler.findChildNodeWithNameInParent("notes.txt",
                    ABLFileHandler.findChildNodeWithNameInParent(server.address(), 0).nodeId);
            assertEquals(13, ABLFileHandler.getPreviewSize(notes.nodeId));
            OpenedFile opened = (OpenedFile) run(new OpenFile(user, new FileTarget(notes.parentNodeId, "notes.txt", false)));
            byte[] bytes = new byte[64];
            assertEquals("meeting notes", new String(bytes, 0, ABLFileHandler.readFromFile(opened.cookie, bytes, 64), StandardCharsets.UTF_8));

            // The launcher checks the licence, which refuses: it says so and opens no document screen.
            // (Free space everywhere: the office root path is fixed once, in an earlier office test's folders.)
            ShadowStatFs.registerStats("/", 1000, 1000, 1000);
            OfficeLauncher launcher = Robolectric.buildActivity(OfficeLauncher.class, started).setup().get();
            idleUntil(() -> launcher.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
            DialogFragment refusal = (DialogFragment) launcher.getSupportFragmentManager().getFragments().get(0);
            assertTrue(texts(refusal.getDialog().getWindow().getDecorView()).contains(launcher.getString(R.string.license_error_network)));
            assertNull(shadowOf(launcher).peekNextStartedActivity());
        } finally {
            server.stop();
        }
    }
}
