/*
 * Exercises re-authentication through an identity provider with AppAuth under Robolectric, acting
 * out the browser's part. installBrowserAndTrust registers a browser package and trusts the
 * server's key store. authorize posts the credentials straight to the sign-in page and feeds the
 * redirect back through RedirectUriReceiverActivity. signIn taps the button and then calls
 * authorize. The main test changes the server's behaviour partway through by appending to or
 * rewriting its properties file, and relies on the server reading that file on later requests.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.FirstRunEnrolmentTest.waitFor;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.widget.TextView;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.idpreauth.IdPReauthActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashSet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.RedirectUriReceiverActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The server's session has expired: opening it asks for a new sign-in with its identity provider
 * (AppAuth against the stand-in; the browser's part played here). A refused sign-in says so and
 * leaves the screen open; a good one gets a token, and the server's files list. The server is a
 * token node's then: when it refuses the token, the identity provider's failure is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class IdPReauthTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void expiredSessionSignsInAgainThroughTheIdentityProvider() throws Exception {
        File served = tmp.newFolder("served");
        // The docs folder and notes.txt give a known pair of names to compare once sign-in
        // succeeds.
        new File(served, "docs").mkdir();
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = MainActivityBrowseTest.serveAndEnrol(served);
        SSLSocketFactory systemTrust = HttpsURLConnection.getDefaultSSLSocketFactory();
        try {
            installBrowserAndTrust(new File(tmp.getRoot(), "standin-server.p12"));
            // The line is appended after enrolment, so enrolment itself used the password sign-in
            // and only later requests meet the expired session.
            Files.write(tmp.getRoot().toPath().resolve("server.properties"), "sessionExpired=true\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
            MainActivity main = MainActivityBrowseTest.openTrusted(server).get();
            Intent[] started = new Intent[1];
            // Opening the server meets the expired session and starts IdPReauthActivity. The
            // intent is kept both to build that screen and to return its result.
            waitFor("re-authentication started", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
            IdPReauthActivity reauth = Robolectric.buildActivity(IdPReauthActivity.class, started[0]).setup().get();
            assertEquals(reauth.getString(R.string.idp_reauth_change_auth_type), ((TextView) reauth.findViewById(R.id.idp_reauth_message)).getText().toString());

            // A wrong password must raise the login-failed toast and leave the screen open, so the
            // second attempt runs on the same activity.
            signIn(reauth, "wrong");
            waitFor("sign-in failed shown", () -> reauth.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(reauth.isFinishing());

            signIn(reauth, "pw");
            waitFor("re-authentication done", reauth::isFinishing);
            // Robolectric does not pass results between separately built activities, so reauth's
            // result code and intent are handed to main by hand, together with the request intent
            // it was started with.
            shadowOf(main).receiveResult(started[0], shadowOf(reauth).getResultCode(), shadowOf(reauth).getResultIntent());
            MainActivityBrowseTest.idleUntil(() -> rows(main).keySet().equals(new HashSet<>(Arrays.asList("docs", "notes.txt"))));

            // The server no longer takes the identity provider's user: the token node's sign-in is refused.
            java.nio.file.Path config = tmp.getRoot().toPath().resolve("server.properties");
            // Only the user line is rewritten; the other keys, sessionExpired included, stay as
            // they were.
            Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace("user=alice", "user=bob").getBytes(StandardCharsets.UTF_8));
            rows(main).get("docs").performClick();
            // The error dialog is found by its fragment tag. After the positive click, the wait
            // for the tag to disappear shows that the fragment itself was dismissed.
            MainActivityBrowseTest.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("UnknownIdpAuthErrorDialogFragmentTAG") != null);
            assertEquals(main.getString(R.string.idp_failure_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            MainActivityBrowseTest.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("UnknownIdpAuthErrorDialogFragmentTAG") == null);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(systemTrust);
            server.stop();
        }
    }

    /** Sign in is tapped, the sign-in page gets the password, and its redirect comes back as the browser delivers it. */
    static void signIn(IdPReauthActivity reauth, String password) throws Exception {
        // Each tap starts a new authorization request. An earlier call already took its intent off
        // the queue, so this wait picks up the new one.
        reauth.findViewById(R.id.idp_reauth_sign_in).performClick();
        Intent[] auth = new Intent[1];
        waitFor("sign-in started", () -> (auth[0] = shadowOf(reauth).getNextStartedActivity()) != null);
        authorize(reauth, auth[0], password);
    }

    /** The sign-in the screen started: the page gets the password, and its redirect comes back to the screen as the browser delivers it. */
    static void authorize(Activity screen, Intent auth, String password) throws Exception {
        // setup makes the library's management activity start the browser intent; that intent's
        // data is the authorization page's URL.
        ActivityController<AuthorizationManagementActivity> flow = Robolectric.buildActivity(AuthorizationManagementActivity.class, auth).setup();
        Uri page = shadowOf(flow.get()).getNextStartedActivity().getData();
        HttpsURLConnection post = (HttpsURLConnection) new java.net.URL(page.toString()).openConnection();
        // Redirects are not followed, so the response's Location header is the app's redirect URI
        // with the sign-in's result.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The form always sends user alice; only the password changes between calls.
            out.write(("user=alice&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // getHeaderField sends the request and reads the response. Without a Location header it
        // returns null, and Uri.parse would throw.
        Uri redirect = Uri.parse(post.getHeaderField("Location"));
        // The receiver is only created. It forwards the redirect by starting an intent, which is
        // taken from its shadow and delivered to the paused flow as a new intent, the way the
        // library's redirect reaches the flow.
        Activity receiver = Robolectric.buildActivity(RedirectUriReceiverActivity.class, new Intent(Intent.ACTION_VIEW, redirect)).create().get();
        flow.pause().newIntent(shadowOf(receiver).getNextStartedActivity()).resume();
        // The flow's result is passed back to the screen that started it, again by hand.
        shadowOf(screen).receiveResult(auth, shadowOf(flow.get()).getResultCode(), shadowOf(flow.get()).getResultIntent());
    }

    /** The device has a browser, and trusts the stand-in's certificate as a CA the user installed. */
    static void installBrowserAndTrust(File keys) throws Exception {
        // A browser package with a signature, plus an activity filtering browsable http and https
        // view intents, gives the library a browser to resolve for the page.
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[]{new Signature("00")};
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        ComponentName page = new ComponentName(browser.packageName, "org.example.browser.Page");
        packages.addActivityIfNotPresent(page);
        packages.addIntentFilterForActivity(page, web);
        // The PKCS12 store is opened with the password passed to load; its certificates become the
        // only trust anchors of the new context, so any other server's certificate would fail.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "standin-server".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        // This is the default for every HttpsURLConnection created afterwards in the process,
        // which is why callers save the previous factory and restore it.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
