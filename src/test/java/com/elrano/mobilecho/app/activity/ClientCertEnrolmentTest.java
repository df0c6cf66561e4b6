/*
 * Drives first-run enrolment against a server whose configuration sets an enrolment token, with a
 * client certificate chosen from the key chain. The shared enrol helper starts the server,
 * generates a PKCS12 key pair with the JDK's keytool, installs it through ShadowKeyChain, and
 * opens the store. It then clicks through welcome, onboarding, server address, certificate
 * question, PIN, certificate tab and Enroll. The two tests call it with the configured token and
 * with another one. They then check for either the started main screen or the refusal toast, along
 * with the device's enrolled state.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.FirstRunEnrolmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import abl.sync.ActionResult;
import abl.sync.OpenCommand;
import abl.sync.OperationManager;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLControl;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import settings.ABLSettingsPasswordType;
import standin.ShadowKeyChain;
import standin.StandInServer;

/**
 * First run with a server that asks for an enrolment token: the PIN step takes the token, the
 * certificate tab takes a certificate the user picks from the key chain, and Enroll enrols by token.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientCertEnrolmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by enrol; stopServer checks for null because a test can fail before the server has been
     * started.
     */
    StandInServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** From the server's address through the PIN step and the certificate tab to Enroll pressed. */
    FirstRunActivity enrol(String token) throws Exception {
        tmp.newFolder("served");
        File config = tmp.newFile("server.properties");
        // root names the folder made just above, and enrollToken is the value the success test
        // passes in: "K7Q2" matches it, while "B4D0" does not.
        Files.write(config.toPath(), "root=served\nuser=alice\nenrollToken=K7Q2\n".getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(config, 0);
        // The user has installed a certificate of their own in the system key chain.
        File p12 = new File(tmp.getRoot(), "alice.p12");
        // keytool must exit with 0; any other code fails the test before the key chain is touched.
        // The alias and the CN chosen here are the ones matched later by ShadowKeyChain.choose and
        // by the cert_name check.
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "alice",
                "-keyalg", "RSA", "-dname", "CN=alice", "-storetype", "PKCS12", "-keystore", p12.getPath(),
                "-storepass", "secret").inheritIO().start().waitFor());
        ShadowKeyChain.install(p12, "secret");
        // The store has to be open before FirstRunActivity is built, and waitFor blocks on
        // ABLControl::isInitialized until the core reports it.
        OperationManager.instance.execute(new OpenCommand((type, args) -> new ActionResult(1), "Remember the ELF",
                ABLSettingsPasswordType.ABLSettingsPasswordTypeApp));
        waitFor("store opened", ABLControl::isInitialized);

        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found at once.
        FirstRunActivity activity = Robolectric.buildActivity(FirstRunActivity.class).setup().get();
        waitFor("welcome", () -> activity.findViewById(R.id.next_button) != null);
        activity.findViewById(R.id.next_button).performClick();
        waitFor("onboarding", () -> activity.findViewById(R.id.onboarding_start_button) != null);
        activity.findViewById(R.id.onboarding_start_button).performClick();
        // R.id.text_edit first holds the server address; the same id is reused for the PIN step
        // below.
        waitFor("server address", () -> activity.findViewById(R.id.text_edit) != null);
        ((EditText) activity.findViewById(R.id.text_edit)).setText(server.address());
        activity.findViewById(R.id.next_button).performClick();
        // The instanceof test is also false when no dialog exists yet, so getLatestDialog
        // returning null is handled.
        waitFor("certificate question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // text_edit alone cannot tell the PIN step from the address step, since both use that id,
        // so the toolbar title is compared with the enter_pin string.
        waitFor("PIN step", () -> activity.findViewById(R.id.toolbar_title) != null
                && activity.getString(R.string.enter_pin).equals(((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString()));
        ((EditText) activity.findViewById(R.id.text_edit)).setText(token);
        activity.findViewById(R.id.next_button).performClick();

        waitFor("sign-in", () -> activity.findViewById(R.id.vm_tabLayout) != null);
        ((TabLayout) activity.findViewById(R.id.vm_tabLayout)).getTabAt(1).select();
        waitFor("certificate tab", () -> activity.findViewById(R.id.cert_label) != null && activity.findViewById(R.id.cert_label).isShown());
        activity.findViewById(R.id.cert_label).performClick();
        // Clicking cert_label must first lead to a chooser request; choose then answers it with
        // the alias generated above.
        waitFor("key chain chooser", ShadowKeyChain::choosing);
        ShadowKeyChain.choose("alice");
        // Enroll is pressed only after the chosen certificate's CN is displayed and the button is
        // enabled.
        waitFor("certificate shown", () -> "CN=alice".equals(((TextView) activity.findViewById(R.id.cert_name)).getText().toString())
                && activity.findViewById(R.id.enroll_button).isEnabled());
        activity.findViewById(R.id.enroll_button).performClick();
        return activity;
    }

    @Test
    public void tokenAndCertificateEnrolAndStartTheMainScreen() throws Exception {
        FirstRunActivity activity = enrol("K7Q2");
        // A one-element array lets the lambda store the intent. getNextStartedActivity removes the
        // intent from the queue, so calling it again would not return the same one.
        Intent[] next = new Intent[1];
        waitFor("main screen started", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(ABLControl.isDeviceEnrolled());
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        FirstRunActivity activity = enrol("B4D0");
        // The refusal is the error_code_not_authenticated string, shown as a toast.
        String refused = activity.getString(R.string.error_code_not_authenticated);
        waitFor("refusal shown", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ABLControl.isDeviceEnrolled());
    }
}
