package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.run;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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
import com.privenex.document.DocumentScreenJobsTest;
import com.privenex.document.DocumentScreensOpenTest;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.document.word.WordActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.sdk.InterfaceManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;
import unnamed.DocumentActivity;

/**
 * The main screen after enrolment: a tap on a server file downloads it and starts the office viewer, whose licence check refuses;
 * the document's screen, started as the launcher would start it, opens the file as the host allows.
 */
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

    static final String AGENDA = "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
            + "<w:body><w:p><w:r><w:t>agenda</w:t></w:r></w:p></w:body></w:document>";

    /** A file checked out by another user opens read-only: the title says so and there is no Edit. */
    @Test
    public void aFileCheckedOutByAnotherOpensReadOnly() throws Exception {
        File served = tmp.newFolder("served");
        RibbonControlsTest.zip(new File(served, "rota.docx"), "word/document.xml", AGENDA);
        StandInServer server = serveAndEnrol(served);
        server.checkouts.put("/rota.docx", "bob");
        try {
            MainActivity activity = openTrusted(server).get();
            idleUntil(() -> rows(activity).containsKey("rota.docx"));
            // Its actions dialog first (no Edit there either), shut with Back; then the file itself.
            rows(activity).get("rota.docx").findViewById(R.id.singleEdit).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_single_edit") != null);
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_single_edit")).requireDialog().onBackPressed();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_single_edit") == null);
            rows(activity).get("rota.docx").performClick();

            DocumentActivity screen = office(activity);
            assertEquals("[Read only] rota.docx", ((TextView) screen.findViewById(R.id.main_title)).getText().toString());
            assertNull(((Toolbar) screen.findViewById(R.id.main_toolbar)).getMenu().findItem(17));
        } finally {
            server.stop();
            closeOffice();
        }
    }

    /** The user's own file opens to read, Edit offered; after Edit a word typed (a slip put right by the keyboard) is in it. */
    @Test
    public void theUsersOwnFileOpensToReadThenEdit() throws Exception {
        File served = tmp.newFolder("served");
        RibbonControlsTest.zip(new File(served, "mine.docx"), "word/document.xml", AGENDA);
        StandInServer server = serveAndEnrol(served);
        try {
            MainActivity activity = openTrusted(server).get();
            idleUntil(() -> rows(activity).containsKey("mine.docx"));
            rows(activity).get("mine.docx").performClick();

            DocumentActivity screen = office(activity);
            assertEquals("mine.docx", ((TextView) screen.findViewById(R.id.main_title)).getText().toString());
            assertEquals(0, EvInterface.getInterface().IGetEditorMode());
            View edit = DocumentScreenJobsTest.item(screen.findViewById(R.id.main_toolbar), 17);
            assertNotNull("Edit is offered", edit);
            edit.performClick();
            DocumentScreensOpenTest.idle();
            assertEquals(1, EvInterface.getInterface().IGetEditorMode());
            InputConnection input = screen.findViewById(R.id.EvBaseView).onCreateInputConnection(new EditorInfo());
            input.setComposingText("Helo", 1);
            input.commitText("Hello ", 1);
            DocumentScreensOpenTest.idle();
            EvInterface.getInterface().ISelectAll();
            assertEquals("Hello agenda", EvInterface.getInterface().IGetMarkString());
        } finally {
            server.stop();
            closeOffice();
        }
    }

    /** The document screen office() started last. */
    static ActivityController<? extends DocumentActivity> office;

    /**
     * The word screen for the document the main screen last handed to the office launcher, started
     * with the Intent the launcher builds once its licence check has passed, and its first screen drawn.
     */
    static DocumentActivity office(MainActivity activity) throws Exception {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        File file = new File(shadowOf(activity).getNextStartedActivity().getStringExtra("key_filename"));
        office = RibbonControlsTest.open(WordActivity.class, com.privenex.branovex.R.style.OfficeTheme_Word, file);
        DocumentActivity screen = office.get();
        idleUntil(() -> screen.getDocumentFragment().getDocInfo().isLoadComplete());
        DocumentScreensOpenTest.idle();
        return screen;
    }

    /** Closes that screen and drops the host's settings, so that a later test meets neither (an edited document left open makes the launcher ask). */
    static void closeOffice() {
        if (office != null) office.pause().stop().destroy();
        office = null;
        InterfaceManager.releaseInstance();
    }
}
