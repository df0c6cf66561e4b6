/*
 * Covers adding a file server by hand once the app is enrolled. @Before starts two servers, each
 * with its own folder, file and user, opens the store, and validates and signs in to the first.
 * The test then goes from the main screen's add button through AddServerWizardActivity to the
 * second server, waiting with idleUntil at each step for the UI state the next step needs. The
 * wizard is built and its result returned by hand from the intent the main screen started. At the
 * end both servers must be listed, with carol as the second server's account.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import abl.sync.ActionResult;
import abl.sync.Dispatcher;
import abl.sync.OpenCommand;
import abl.sync.PinAuthCommand;
import abl.sync.ValidateServerCommand;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/** After enrolment the user adds a second file server by hand: the add button on the server list, then the server wizard. */
@RunWith(RobolectricTestRunner.class)
public class AddServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    StandInServer first;
    StandInServer second;

    /** A stand-in server in its own folder (its own certificate), serving one file. */
    StandInServer server(String name, String file, String user) throws Exception {
        File dir = tmp.newFolder(name);
        new File(dir, "served").mkdir();
        Files.write(new File(dir, "served/" + file).toPath(), "x".getBytes(StandardCharsets.UTF_8));
        File config = new File(dir, "server.properties");
        // The config names the served folder relative to dir, the single user and the shared
        // password pw.
        Files.write(config.toPath(), ("root=served\nuser=" + user + "\npassword=pw\n").getBytes(StandardCharsets.UTF_8));
        // The second argument is the port; the tests always read the address back from address()
        // rather than building it.
        return StandInServer.start(config, 0);
    }

    @Before
    public void enrol() throws Exception {
        first = server("first", "notes.txt", "alice");
        second = server("second", "plan.txt", "carol");
        // Answers every prompt the commands raise with ActionResult(1).
        Dispatcher user = (type, args) -> new ActionResult(1);
        assertTrue(run(new OpenCommand(user, "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp)).success);
        // Certificate warnings are turned off for node 0 so the first server validates without a
        // prompt; the second server, added later, still shows its certificate dialog.
        ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(0, true);
        // The address is validated before signing in with that server's user.
        assertTrue(run(new ValidateServerCommand(user, first.address())).success);
        assertTrue(run(new PinAuthCommand(first.address(), "alice", "pw", "", user)).success);
    }

    @After
    public void stop() {
        first.stop();
        second.stop();
    }

    @Test
    public void addsASecondServerInTheWizard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Waits for the first server's row, so the list has loaded before the add button is
        // pressed.
        idleUntil(() -> rows(activity).containsKey(first.address()));
        activity.findViewById(R.id.fab).performClick();
        // The add button shows a fragment tagged "b"; its view must exist before its create button
        // can be clicked.
        idleUntil(() -> fm.findFragmentByTag("b") != null && fm.findFragmentByTag("b").getView() != null);
        fm.findFragmentByTag("b").requireView().findViewById(R.id.add_server_create).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Takes the wizard's intent from the queue; the same intent addresses the wizard's result
        // back below.
        Intent started = shadowOf(activity).getNextStartedActivity();
        AddServerWizardActivity wizard = Robolectric.buildActivity(AddServerWizardActivity.class, started).setup().get();
        idleUntil(() -> wizard.findViewById(R.id.wizard_server_address) != null);
        ((EditText) wizard.findViewById(R.id.wizard_server_address)).setText(second.address());
        // The action item submits the address step; the certificate dialog and the credentials
        // step follow.
        shadowOf(wizard).clickMenuItem(R.id.wizard_action);
        // The new server shows its own certificate: the user trusts it.
        idleUntil(() -> wizard.getSupportFragmentManager().findFragmentByTag("UntrustedCertDialogIdp") != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> wizard.findViewById(R.id.wizard_username) != null);
        ((EditText) wizard.findViewById(R.id.wizard_username)).setText("carol");
        ((EditText) wizard.findViewById(R.id.wizard_password)).setText("pw");
        shadowOf(wizard).clickMenuItem(R.id.wizard_action);
        idleUntil(wizard::isFinishing);
        // Returns the wizard's result code to the main screen by hand, with no result data.
        shadowOf(activity).receiveResult(started, shadowOf(wizard).getResultCode(), null);
        // Both servers listed; the new one opens with its account.
        idleUntil(() -> rows(activity).keySet().equals(new HashSet<>(Arrays.asList(first.address(), second.address()))));
        // Finds the second server by its address as a child of node 0 and reads the user stored
        // for that node.
        assertEquals("carol", ABLFileHandler.getServerInfoUsernameForNode(ABLFileHandler.findChildNodeWithNameInParent(second.address(), 0).nodeId));
        // Its certificate was trusted on the way: it opens without asking again.
        rows(activity).get(second.address()).performClick();
        // The second server's row opens to its single file.
        idleUntil(() -> rows(activity).containsKey("plan.txt"));
    }
}
