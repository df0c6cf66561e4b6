package app.clipboard;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.activity.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** Another app shares a file to the app: it is taken in, and the user pastes it into the open server folder. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoFolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aSharedFileIsPastedIntoTheOpenFolder() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        StandInServer server = serveAndEnrol(served);
        try {
            ActivityController<MainActivity> controller = openTrusted(server);
            MainActivity activity = controller.get();
            idleUntil(() -> rows(activity).containsKey("docs"));
            rows(activity).get("docs").performClick();
            idleUntil(() -> !rows(activity).containsKey("docs"));

            // Another app shares a file through its provider's content uri.
            Uri shared = Uri.parse("content://org.example.notes.files/report.txt");
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(shared,
                    () -> new ByteArrayInputStream("shared".getBytes(StandardCharsets.UTF_8)));
            controller.newIntent(new Intent(Intent.ACTION_SEND)
                    .setComponent(new ComponentName("com.elrano.mobilecho", MainActivity.INCOMING_FILE_HANDLER_ACTIVITY))
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_STREAM, shared));

            View paste = activity.findViewById(R.id.paste_text_view);
            idleUntil(paste::isShown);
            paste.performClick();
            File landed = new File(served, "docs/report.txt");
            idleUntil(() -> landed.isFile() && rows(activity).containsKey("report.txt"));
            assertEquals("shared", new String(Files.readAllBytes(landed.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }
}
