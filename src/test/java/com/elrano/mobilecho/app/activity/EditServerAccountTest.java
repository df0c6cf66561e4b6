/*
 * Checks editing a server's account after enrolment. The @Before step enrols against a served
 * folder, records the server node's id, and rewrites server.properties to the new user and
 * password. chooseEdit opens the main screen and picks Edit from the server row's actions. With
 * the large qualifier the form is dialog fragment "P", and the other test goes through
 * AddServerWizardActivity. Both paths end in opensWithTheNewAccount, which checks that the same
 * node now holds the new user and that no second server row exists, then opens the server.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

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

/** After enrolment the server's account changes; the user edits it from the server's row, the core keeps the node and signs in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class EditServerAccountTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    StandInServer server;
    /**
     * The server node's id from before the edit; the edit must keep this same node, as checked in
     * opensWithTheNewAccount.
     */
    long id;
    MainActivity activity;
    FragmentManager fm;

    @Before
    public void enrol() throws Exception {
        File served = tmp.newFolder("served");
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        server = serveAndEnrol(served);
        id = ABLFileHandler.findChildNodeWithNameInParent(server.address(), 0).nodeId;
        // The new account the tests type in; the old user is still the one stored in the node
        // until it is edited.
        Files.write(new File(tmp.getRoot(), "server.properties").toPath(), "root=served\nuser=bob\npassword=pw2\n".getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The main screen; the server row's edit button, then Edit in the server's actions. */
    void chooseEdit() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
        idleUntil(() -> rows(activity).containsKey(server.address()));
        // The singleEdit button must be visible on the server's row before it is clicked.
        View edit = rows(activity).get(server.address()).findViewById(R.id.singleEdit);
        assertTrue(edit.isShown());
        edit.performClick();
        idleUntil(() -> fm.findFragmentByTag("dialog_single_edit") != null);
        fm.findFragmentByTag("dialog_single_edit").requireView().findViewById(R.id.node_action_edit).performClick();
    }

    /**
     * The same node with the new user, no second server, and the server opens with the new account
     * (asking first about the file server's own certificate if it was not accepted on the way).
     */
    void opensWithTheNewAccount(boolean certificatePrompt) throws InterruptedException {
        assertEquals("bob", ABLFileHandler.getServerInfoUsernameForNode(id));
        // Exactly one row, the server's own, means the edit changed the node and added no second
        // server.
        assertEquals(Collections.singleton(server.address()), rows(activity).keySet());
        // Reset so the latest dialog is null until opening the server raises one, and an earlier
        // dialog cannot end the wait.
        ShadowAlertDialog.reset();
        rows(activity).get(server.address()).performClick();
        // The dialog path has already accepted the server's certificate on the way, so only the
        // wizard path passes true here.
        if (certificatePrompt) {
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idleUntil(() -> rows(activity).containsKey("notes.txt"));
    }

    @Test
    @Config(qualifiers = "large")
    public void editsTheAccountInTheServerDialog() throws Exception {
        chooseEdit();
        // The fragment is looked up by tag P and must have its view before the form is read.
        idleUntil(() -> fm.findFragmentByTag("P") != null && fm.findFragmentByTag("P").getView() != null);
        View form = fm.findFragmentByTag("P").requireView();
        assertEquals("alice", ((EditText) form.findViewById(R.id.username_text)).getText().toString());
        // The address step: the user accepts the server's own certificate.
        form.findViewById(R.id.button_confirm).performClick();
        idleUntil(() -> fm.findFragmentByTag("UntrustedCertDialogIdp") != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the certificate at the address step reveals the authentication fields.
        idleUntil(() -> form.findViewById(R.id.authentication_container).isShown());
        ((EditText) form.findViewById(R.id.username_text)).setText("bob");
        ((EditText) form.findViewById(R.id.password_text)).setText("pw2");
        form.findViewById(R.id.button_confirm).performClick();
        // The dialog fragment is removed once the new account is saved.
        idleUntil(() -> fm.findFragmentByTag("P") == null);
        opensWithTheNewAccount(false);
    }

    @Test
    public void editsTheAccountInTheServerWizard() throws Exception {
        chooseEdit();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The edit only queues the wizard's intent, so the wizard is built from it by hand.
        AddServerWizardActivity wizard = Robolectric.buildActivity(AddServerWizardActivity.class, started).setup().get();
        idleUntil(() -> wizard.findViewById(R.id.wizard_server_address) != null);
        assertEquals(server.address(), ((EditText) wizard.findViewById(R.id.wizard_server_address)).getText().toString());
        // The address stays: Next goes to the account step.
        shadowOf(wizard).clickMenuItem(R.id.wizard_action);
        idleUntil(() -> wizard.findViewById(R.id.wizard_username) != null);
        assertEquals("alice", ((EditText) wizard.findViewById(R.id.wizard_username)).getText().toString());
        ((EditText) wizard.findViewById(R.id.wizard_username)).setText("bob");
        ((EditText) wizard.findViewById(R.id.wizard_password)).setText("pw2");
        shadowOf(wizard).clickMenuItem(R.id.wizard_action);
        idleUntil(wizard::isFinishing);
        // The wizard's result code is handed back to the main screen, as the framework would do
        // when the wizard finishes.
        shadowOf(activity).receiveResult(started, shadowOf(wizard).getResultCode(), null);
        opensWithTheNewAccount(true);
    }
}
