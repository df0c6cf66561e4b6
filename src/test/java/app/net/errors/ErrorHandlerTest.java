package app.net.errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import app.auth.HttpsConnectionOpener;

import com.elrano.mobilecho.abl.core.JavaSettings;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.net.ssl.SSLException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The request sender's connections to a server with its own certificate (the stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The output stream is closed before the response is read, and the test fails on any status
     * other than 200.
     */
    static String post(HttpURLConnection c, String form) throws IOException {
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void serverIsReachedOnceItsCertificateIsAccepted() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        Files.write(new File(served, "a.txt").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        // The connections below take their host and port from server.address().
        StandInServer server = StandInServer.start(config, 0);
        try {
            ErrorHandler opener = new ErrorHandler(new HttpsConnectionOpener(new JavaSettings(RuntimeEnvironment.getApplication())), null, 1);
            Uri uri = Uri.parse("https://" + server.address() + "/fs");
            try {
                post(opener.open(uri, false), "op=list&path=/&user=alice&password=pw");
                fail("an untrusted certificate was accepted");
            } catch (SSLException expected) {
                // the user has not accepted the server's certificate
            }
            String listing = post(opener.open(uri, true), "op=list&path=/&user=alice&password=pw");
            // Entries are tab-separated lines of type, name and size: a.txt is a file of 5 bytes
            // ("hello") and comes first, and docs appears on a later line as a directory.
            assertTrue(listing, listing.startsWith("F\ta.txt\t5\t") && listing.contains("\nD\tdocs\t"));
            post(opener.open(uri, true), "op=mkdir&path=/docs/new&user=alice&password=pw");
            // The mkdir request must create the directory in the served folder on disk.
            assertTrue(new File(served, "docs/new").isDirectory());
        } finally {
            server.stop();
        }
    }
}
