/*
 * Creates a new Word document whose name clashes with a file already on an enrolled server, then
 * answers the clash through dialogs found by fragment tag. The first test declines to overwrite,
 * is refused the taken name, types a free one, and then types into the new document in the office
 * screen. The second test cancels the rename, then starts the same document again and checks that
 * the clash is raised once more. Both tests check that the old file's bytes are unchanged and stop
 * the server in a finally block; the first also closes the office there.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.elrano.mobilecho.R;
import com.privenex.document.DocumentScreensOpenTest;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.DocumentActivity;

/**
 * A new document named like a file the folder has: the user keeps the old file and gives the new one another name; the new
 * one then opens ready to type. Cancel in the rename dialog ends that new document instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RenameBeforeCopyTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theNewDocumentTakesTheNameTypedInTheRenameDialogAndOpensToType() throws Exception {
        // Called first, before the test sets up its folder and server.
        MainActivityBrowseTest.forgetFileProviderRoots();
        File served = tmp.newFolder("served");
        byte[] old = "old minutes".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(served, "minutes.docx").toPath(), old);
        StandInServer server = MainActivityBrowseTest.serveAndEnrol(served);
        try {
            // The name typed is "minutes", so the new document would become minutes.docx and clash
            // with the file just written.
            MainActivity activity = NewDocumentTest.addWordDocument(server, "minutes.docx", "minutes");

            // The folder has minutes.docx: the user chooses to rename rather than overwrite.
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_already_exists") != null);
            // The negative button of the clash dialog leads to the rename dialog.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_rename_before_copy") != null);
            AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
            EditText name = rename.findViewById(R.id.edit_text_new_file_name);
            // The dialog first offers the clashing name unchanged, so confirming it as is must
            // fail.
            assertEquals("minutes.docx", name.getText().toString());
            // The offered name is still taken: the dialog says so and stays.
            rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // A taken name produces a toast and keeps the dialog open, so the same dialog is used
            // again below.
            assertEquals(activity.getString(R.string.rename_dialog_error_msg_duplicate), ShadowToast.getTextOfLatestToast());
            assertTrue(rename.isShowing());
            name.setText("minutes 2.docx");
            rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            File made = new File(served, "minutes 2.docx");
            // The wait checks both the server folder and the list row, so the upload and the list
            // refresh have both finished.
            idleUntil(() -> made.isFile() && rows(activity).containsKey("minutes 2.docx"));
            // The old file still has its original bytes, so the renamed document did not overwrite
            // it.
            assertArrayEquals(old, Files.readAllBytes(new File(served, "minutes.docx").toPath()));

            // The office opens it in edit mode: View offered, no Edit, and a word typed is in the document.
            DocumentActivity screen = MainActivityOpenFileTest.office(activity);
            // The office screen titles the document with the name typed in the rename dialog.
            assertEquals("minutes 2.docx", ((TextView) screen.findViewById(R.id.main_title)).getText().toString());
            Menu bar = ((Toolbar) screen.findViewById(R.id.main_toolbar)).getMenu();
            assertTrue(bar.findItem(18).isVisible() && !bar.findItem(17).isVisible());
            assertEquals(1, EvInterface.getInterface().IGetEditorMode());
            // Text is sent through the editing view's input connection, as a keyboard would send
            // it, and the idle that follows lets the engine apply it.
            screen.findViewById(R.id.EvBaseView).onCreateInputConnection(new EditorInfo()).commitText("Agenda", 1);
            DocumentScreensOpenTest.idle();
            // Selecting all and reading the marked text shows the document holds exactly the typed
            // word.
            EvInterface.getInterface().ISelectAll();
            assertEquals("Agenda", EvInterface.getInterface().IGetMarkString());
        } finally {
            server.stop();
            // Closing the office in finally keeps its state from carrying into later tests.
            MainActivityOpenFileTest.closeOffice();
        }
    }

    @Test
    public void cancelInTheRenameDialogEndsTheNewDocumentAndTheNextOneIsAskedAboutAgain() throws Exception {
        MainActivityBrowseTest.forgetFileProviderRoots();
        File served = tmp.newFolder("served");
        byte[] old = "old minutes".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(served, "minutes.docx").toPath(), old);
        StandInServer server = MainActivityBrowseTest.serveAndEnrol(served);
        try {
            MainActivity activity = NewDocumentTest.addWordDocument(server, "minutes.docx", "minutes");
            FragmentManager fm = activity.getSupportFragmentManager();
            idleUntil(() -> fm.findFragmentByTag("dialog_already_exists") != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idleUntil(() -> fm.findFragmentByTag("dialog_rename_before_copy") != null);
            AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
            // Cancel in the rename dialog; the wait below ends once its fragment is removed.
            rename.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idleUntil(() -> fm.findFragmentByTag("dialog_rename_before_copy") == null);
            // The folder lists only the original file, so nothing was uploaded for the cancelled
            // document.
            assertArrayEquals(new String[] {"minutes.docx"}, served.list());
            assertArrayEquals(old, Files.readAllBytes(new File(served, "minutes.docx").toPath()));

            // The same name once more: the folder's file is asked about again.
            activity.findViewById(R.id.fab).performClick();
            // The floating button opens the add content dialog, whose Word entry starts a new
            // document.
            idleUntil(() -> fm.findFragmentByTag("dialog_add_content") != null);
            ((DialogFragment) fm.findFragmentByTag("dialog_add_content")).requireDialog().findViewById(R.id.create_docx).performClick();
            // Comparing with the earlier rename dialog keeps the wait from matching a stale
            // dialog, and the save-as field marks the name dialog.
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != rename
                    && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_text_save_as) != null);
            AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) name.findViewById(R.id.edit_text_save_as)).setText("minutes");
            name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> fm.findFragmentByTag("dialog_already_exists") != null);
            // Back answers that one too.
            ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
            // After Back, the clash dialog's fragment is removed just as it is after a button.
            idleUntil(() -> fm.findFragmentByTag("dialog_already_exists") == null);
        } finally {
            server.stop();
        }
    }
}
