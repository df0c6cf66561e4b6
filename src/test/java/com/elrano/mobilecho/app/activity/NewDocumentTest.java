package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.privenex.branovex.OfficeLauncher;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/** In an open server folder the user adds a new Word document by name: the blank document lands there and is opened. */
@RunWith(RobolectricTestRunner.class)
public class NewDocumentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aNamedBlankDocumentLandsInTheOpenFolder() throws Exception {
        MainActivityBrowseTest.forgetFileProviderRoots();
        File served = tmp.newFolder("served");
        // The docs folder exists only so addWordDocument has a row to wait for; it never opens
        // docs, so the document is made in the listed root and not inside docs.
        new File(served, "docs").mkdir();
        StandInServer server = MainActivityBrowseTest.serveAndEnrol(served);
        try {
            MainActivity activity = addWordDocument(server, "docs", "minutes");

            File made = new File(served, "minutes.docx");
            // Both conditions are awaited because the file can exist before it has content, and it
            // can be on disk before the listing shows its row.
            idleUntil(() -> made.isFile() && made.length() > 0 && rows(activity).containsKey("minutes.docx"));
            byte[] blank;
            try (InputStream in = activity.getAssets().open("templates/blank.docx")) {
                blank = in.readAllBytes();
            }
            // Byte-for-byte equality with the templates/blank.docx asset shows the new document is
            // the blank template itself.
            assertArrayEquals(blank, Files.readAllBytes(made.toPath()));

            // The new document is then handed to the office launcher (whose licence check refuses).
            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(OfficeLauncher.class.getName(), started.getComponent().getClassName());
            // The extra holds a path, so only its last component is compared; the name minutes
            // gained the .docx suffix.
            assertEquals("minutes.docx", new File(started.getStringExtra("key_filename")).getName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBlankDocumentLandsThoughAnEarlierOneOfItsNameWasLeftInTheInbox() throws Exception {
        MainActivityBrowseTest.forgetFileProviderRoots();
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        StandInServer server = MainActivityBrowseTest.serveAndEnrol(served);
        try {
            // An earlier new "minutes" was cut off after its copy into the core's inbox, where a new
            // document lands before its move into the folder: the copy is still there.
            long upload = ABLFileHandler.findChildNodeWithNameInParent("Inbox", 0).nodeId;
            ABLFileHandler.copyUnencryptedFileToFolder(tmp.newFile().getPath(), "minutes.docx", upload, 0);
            idleUntil(() -> ABLFileHandler.findChildNodeWithNameInParent("minutes.docx", upload) != null);

            MainActivity activity = addWordDocument(server, "docs", "minutes");
            File made = new File(served, "minutes.docx");
            // tmp.newFile() is empty, so the planted inbox copy has length 0; a non-empty
            // minutes.docx in the served folder can therefore only be the newly made template.
            idleUntil(() -> made.isFile() && made.length() > 0 && rows(activity).containsKey("minutes.docx"));
        } finally {
            server.stop();
        }
    }

    /** The main screen, once it lists row: the add button's choices, a new Word document, then its name. */
    static MainActivity addWordDocument(StandInServer server, String row, String name) throws Exception {
        MainActivity activity = MainActivityBrowseTest.openTrusted(server).get();
        idleUntil(() -> rows(activity).containsKey(row));
        activity.findViewById(R.id.fab).performClick();
        // Each wait is needed because the dialogs arrive as fragments added later; looking one up
        // at once may return null, and the cast and call would then throw.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content") != null);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content"))
                .requireDialog().findViewById(R.id.create_docx).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("create_file_name_dialog") != null);
        // The name dialog is taken as the most recent AlertDialog, so no other alert may open
        // between the add choice and this line.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_save_as)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }
}
