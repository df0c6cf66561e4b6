package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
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
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/** On a large screen the user edits the enrolled server's account in the server dialog; the core keeps the node and signs in with the new account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "large")
public class EditServerAccountTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void editedAccountReachesTheCore() throws Exception {
        File served = tmp.newFolder("served");
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            Dispatcher user = (type, args) -> new ActionResult(1);
            assertTrue(run(new OpenCommand(user, "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp)).success);
            ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(0, true);
            assertTrue(run(new ValidateServerCommand(user, server.address())).success);
            assertTrue(run(new PinAuthCommand(server.address(), "alice", "pw", "", user)).success);
            long id = ABLFileHandler.findChildNodeWithNameInParent(server.address(), 0).nodeId;
            // The account changes on the server.
            Files.write(config.toPath(), "root=served\nuser=bob\npassword=pw2\n".getBytes(StandardCharsets.UTF_8));

            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            FragmentManager fm = activity.getSupportFragmentManager();
            idleUntil(() -> rows(activity).containsKey(server.address()));
            // The row's edit button, then Edit in the node's actions.
            View edit = rows(activity).get(server.address()).findViewById(R.id.singleEdit);
            assertTrue(edit.isShown());
            edit.performClick();
            idleUntil(() -> fm.findFragmentByTag("dialog_single_edit") != null);
            fm.findFragmentByTag("dialog_single_edit").requireView().findViewById(R.id.node_action_edit).performClick();
            idleUntil(() -> fm.findFragmentByTag("P") != null && fm.findFragmentByTag("P").getView() != null);
            View form = fm.findFragmentByTag("P").requireView();
            assertEquals("alice", ((EditText) form.findViewById(R.id.username_text)).getText().toString());
            // The address step: the server's own certificate is accepted.
            form.findViewById(R.id.button_confirm).performClick();
            idleUntil(() -> fm.findFragmentByTag("UntrustedCertDialogIdp") != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> form.findViewById(R.id.authentication_container).isShown());
            ((EditText) form.findViewById(R.id.username_text)).setText("bob");
            ((EditText) form.findViewById(R.id.password_text)).setText("pw2");
            form.findViewById(R.id.button_confirm).performClick();
            idleUntil(() -> fm.findFragmentByTag("P") == null);

            // The same node, no second server, and the server opens with the new account.
            assertEquals("bob", ABLFileHandler.getServerInfoUsernameForNode(id));
            assertEquals(Collections.singleton(server.address()), rows(activity).keySet());
            rows(activity).get(server.address()).performClick();
            idleUntil(() -> rows(activity).containsKey("notes.txt"));
        } finally {
            server.stop();
        }
    }
}
