package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.elrano.mobilecho.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/**
 * A network folder added by its address from the server list ("Open a direct address"), listed,
 * opened, renamed and removed: on a phone the form is AddNetworkFolderActivity, on a tablet the
 * edit form is a dialog over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkFolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    StandInServer server;

    @Before
    public void enrol() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        Files.write(new File(served, "docs/a.txt").toPath(), "a".getBytes(StandardCharsets.UTF_8));
        // The folder is later added by the address of this docs folder, so opening it must list
        // a.txt.
        server = serveAndEnrol(served);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void onAPhone() throws Exception {
        addOpenEditRemove(false);
    }

    @Test
    @Config(qualifiers = "large")
    public void onATablet() throws Exception {
        addOpenEditRemove(true);
    }

    void addOpenEditRemove(boolean tablet) throws Exception {
        // Built without openTrusted: after enrolment the server appears as a row under its
        // address.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        idleUntil(() -> rows(activity).containsKey(server.address()));
        activity.findViewById(R.id.fab).performClick();
        // Both the "b" fragment and its view are awaited, since the tap below needs the inflated
        // view.
        idleUntil(() -> fm.findFragmentByTag("b") != null && fm.findFragmentByTag("b").getView() != null);
        // The direct address item starts an activity, so the form is found as the next started
        // Intent.
        fm.findFragmentByTag("b").requireView().findViewById(R.id.add_server_direct_url).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent adding = shadowOf(activity).getNextStartedActivity();
        // The form is built from the captured Intent so it gets whatever extras the main screen
        // put in it.
        AddNetworkFolderActivity form = Robolectric.buildActivity(AddNetworkFolderActivity.class, adding).setup().get();
        EditText name = form.findViewById(R.id.folder_edit_name);
        EditText location = form.findViewById(R.id.folder_edit_location);
        // A blank name and a location that is no address are refused by the form.
        location.setText("docs");
        name.setText(" ");
        // A name of one space counts as blank: both error views show and the form does not finish.
        shadowOf(form).clickMenuItem(R.id.menu_folder_save);
        assertTrue(form.findViewById(R.id.folder_error_view).isShown());
        assertTrue(form.findViewById(R.id.folder_error_view_name).isShown());
        assertFalse(form.isFinishing());
        location.setText("https://" + server.address() + "/docs");
        name.setText("Team docs");
        shadowOf(form).clickMenuItem(R.id.menu_folder_save);
        // The folder's server shows its own certificate: the user trusts it.
        idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("dialog_untrusted") != null);
        // The latest AlertDialog is taken as the untrusted-certificate dialog; its positive button
        // accepts the certificate.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(form::isFinishing);
        // The form's result code is fed back to the main screen, which then lists the new folder.
        shadowOf(activity).receiveResult(adding, shadowOf(form).getResultCode(), null);
        idleUntil(() -> rows(activity).containsKey("Team docs"));

        rows(activity).get("Team docs").performClick();
        idleUntil(() -> rows(activity).containsKey("a.txt"));
        // Returning to the Network page shows the folder's row again beside the server.
        DeviceFilesTest.menu(activity, "Network");
        idleUntil(() -> rows(activity).containsKey("Team docs"));

        // Edit from the row's actions: the form is filled from the folder, and keeps the new name.
        rows(activity).get("Team docs").findViewById(R.id.singleEdit).performClick();
        idleUntil(() -> fm.findFragmentByTag("dialog_single_edit") != null && fm.findFragmentByTag("dialog_single_edit").getView() != null);
        fm.findFragmentByTag("dialog_single_edit").requireView().findViewById(R.id.node_action_edit).performClick();
        // Either a fragment or a started activity may appear, depending on screen size, so the
        // wait accepts both.
        idleUntil(() -> fm.findFragmentByTag("AddNetworkFolderFragment") != null || shadowOf(activity).peekNextStartedActivity() != null);
        // A phone edits in AddNetworkFolderActivity, a tablet in the form's dialog over the main screen.
        assertEquals(tablet, fm.findFragmentByTag("AddNetworkFolderFragment") != null);
        if (!tablet) {
            // Phone path: the edit form is a second AddNetworkFolderActivity, and its result is
            // returned by hand like the first.
            Intent editing = shadowOf(activity).getNextStartedActivity();
            AddNetworkFolderActivity editForm = Robolectric.buildActivity(AddNetworkFolderActivity.class, editing).setup().get();
            edit(editForm.findViewById(R.id.add_network_folder_container));
            shadowOf(editForm).clickMenuItem(R.id.menu_folder_save);
            idleUntil(editForm::isFinishing);
            shadowOf(activity).receiveResult(editing, shadowOf(editForm).getResultCode(), null);
        } else {
            // Tablet path: the form's view must be inflated before its fields are edited and its
            // create button saves the edit.
            idleUntil(() -> fm.findFragmentByTag("AddNetworkFolderFragment").getView() != null);
            View dialog = fm.findFragmentByTag("AddNetworkFolderFragment").requireView();
            edit(dialog);
            dialog.findViewById(R.id.button_create).performClick();
            idleUntil(() -> fm.findFragmentByTag("AddNetworkFolderFragment") == null);
        }
        // Both conditions prove a rename: the new name is present and the old one is gone, not a
        // second folder added.
        idleUntil(() -> rows(activity).containsKey("Shared docs") && !rows(activity).containsKey("Team docs"));

        rows(activity).get("Shared docs").findViewById(R.id.singleEdit).performClick();
        idleUntil(() -> fm.findFragmentByTag("dialog_single_edit") != null && fm.findFragmentByTag("dialog_single_edit").getView() != null);
        fm.findFragmentByTag("dialog_single_edit").requireView().findViewById(R.id.node_action_delete).performClick();
        idleUntil(() -> fm.findFragmentByTag("dialog_confirm_delete") != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The folder row goes while the server's row stays, so the delete removed only the folder.
        idleUntil(() -> !rows(activity).containsKey("Shared docs") && rows(activity).containsKey(server.address()));
    }

    /** The edit form shows the folder's name and address; the user renames it. */
    void edit(View form) {
        EditText name = form.findViewById(R.id.folder_edit_name);
        // The name and location come from the folder saved earlier, not from an empty form.
        assertEquals("Team docs", name.getText().toString());
        assertEquals("https://" + server.address() + "/docs", ((EditText) form.findViewById(R.id.folder_edit_location)).getText().toString());
        name.setText("Shared docs");
    }
}
