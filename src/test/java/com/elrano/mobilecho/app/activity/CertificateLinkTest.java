package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.security.KeyChain;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/**
 * A certificate file (.p12) opened with the app: the main screen reads it and hands it to the
 * system's certificate installer (which asks for its password and keeps it in the key chain).
 */
@RunWith(RobolectricTestRunner.class)
public class CertificateLinkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    StandInServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void anOpenedCertificateFileGoesToTheSystemInstaller() throws Exception {
        MainActivityBrowseTest.forgetFileProviderRoots();
        server = MainActivityBrowseTest.serveAndEnrol(tmp.newFolder("served"));
        File p12 = new File(tmp.getRoot(), "alice.p12");
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "alice",
                "-keyalg", "RSA", "-dname", "CN=alice", "-storetype", "PKCS12", "-keystore", p12.getPath(),
                "-storepass", "secret").inheritIO().start().waitFor());

        Intent open = new Intent(Intent.ACTION_VIEW, Uri.fromFile(p12));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The opened file is also taken in as an incoming file, whose file:// read asks for the storage
        // permission: that request and the installer start from two jobs, in either order.
        Intent[] install = new Intent[1];
        idleUntil(() -> {
            for (Intent next; install[0] == null && (next = shadow.getNextStartedActivity()) != null; ) {
                if (KeyChain.createInstallIntent().getAction().equals(next.getAction())) install[0] = next;
            }
            return install[0] != null;
        });
        assertArrayEquals(Files.readAllBytes(p12.toPath()), install[0].getByteArrayExtra(KeyChain.EXTRA_PKCS12));
        assertEquals("alice.p12", install[0].getStringExtra(KeyChain.EXTRA_NAME));
    }
}
