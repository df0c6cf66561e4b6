/*
 * Checks, under Robolectric against a StandInServer, that content added through the main screen's
 * add button is uploaded into the open server folder and listed there. After opening "docs", the
 * test picks the camera choice of the fragment tagged dialog_add_content. It writes bytes to the
 * output uri carried by the captured ACTION_IMAGE_CAPTURE intent and answers it with RESULT_OK.
 * Then it picks the upload choice and answers the ACTION_GET_CONTENT intent with two content uris
 * in ClipData. Results are delivered through ShadowActivity.receiveResult, so each answer must
 * follow the matching started-for-result intent taken from the shadow.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.elrano.mobilecho.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/** In an open server folder the user takes a photo, then picks two files, through the add button; all are uploaded there and listed. */
@RunWith(RobolectricTestRunner.class)
public class UploadFromDeviceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aPhotoTakenAndAFilePickedLandInTheOpenFolder() throws Exception {
        MainActivityBrowseTest.forgetFileProviderRoots();
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        StandInServer server = serveAndEnrol(served);
        try {
            MainActivity activity = openTrusted(server).get();
            idleUntil(() -> rows(activity).containsKey("docs"));
            rows(activity).get("docs").performClick();
            // docs is empty, so once its row disappears the rows no longer list the server root,
            // which the test takes as the folder being open.
            idleUntil(() -> !rows(activity).containsKey("docs"));

            // The add button offers the folder's add choices; the user picks the camera.
            View fab = activity.findViewById(R.id.fab);
            // The add button is clicked only once it is shown.
            idleUntil(fab::isShown);
            fab.performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content") != null);
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content"))
                    .requireDialog().findViewById(R.id.create_take_photo).performClick();

            // The camera is asked to write its picture to the uri the app hands it, and answers OK.
            ShadowActivity shadow = shadowOf(activity);
            // peek leaves the intent in the shadow's queue for the get on the next line, so the
            // wait does not consume it.
            idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
            Intent camera = shadow.getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // The uri the app handed the camera; writing through the content resolver puts the
            // bytes where the app reads them once the result arrives.
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
            try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                out.write(jpeg);
            }
            // RESULT_OK with no data intent: the picture is read from the uri handed out, not from
            // the reply.
            shadow.receiveResult(camera, Activity.RESULT_OK, null);

            // A one-slot array lets the lambda record the file it found, since a lambda can
            // capture only effectively final locals.
            File[] landed = new File[1];
            idleUntil(() -> {
                // The photo's name is known only by its "Photo " prefix and ".jpg" suffix; exactly
                // one match is required.
                File[] photos = new File(served, "docs").listFiles((dir, name) -> name.startsWith("Photo ") && name.endsWith(".jpg"));
                landed[0] = photos != null && photos.length == 1 ? photos[0] : null;
                // A matching length means the upload finished writing, and the row shows the list
                // refreshed with the new name.
                return landed[0] != null && landed[0].length() == jpeg.length && rows(activity).containsKey(landed[0].getName());
            });
            assertArrayEquals(jpeg, Files.readAllBytes(landed[0].toPath()));

            // The same add button's upload choice: the device's document picker answers with a file.
            fab.performClick();
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content") != null);
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content"))
                    .requireDialog().findViewById(R.id.create_upload_files).performClick();
            idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
            Intent picker = shadow.getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            // No provider backs these uris; registerInputStreamSupplier makes the shadow content
            // resolver open each one as the given text.
            Uri minutes = Uri.parse("content://org.example.documents/minutes.txt"), agenda = Uri.parse("content://org.example.documents/agenda.txt");
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(minutes,
                    () -> new ByteArrayInputStream("minutes".getBytes(StandardCharsets.UTF_8)));
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(agenda,
                    () -> new ByteArrayInputStream("agenda".getBytes(StandardCharsets.UTF_8)));
            // newRawUri starts the ClipData with minutes, and addItem appends agenda, so one
            // answer carries two picked files.
            ClipData both = ClipData.newRawUri("picked", minutes);
            both.addItem(new ClipData.Item(agenda));
            Intent answer = new Intent();
            answer.setClipData(both);
            shadow.receiveResult(picker, Activity.RESULT_OK, answer);
            // Both show in the open folder at once, beside the photo.
            idleUntil(() -> rows(activity).keySet().containsAll(Arrays.asList("minutes.txt", "agenda.txt", landed[0].getName())));
            // Each picked file is stored under docs with the name its uri ends with, holding the
            // supplied text.
            assertEquals("minutes", new String(Files.readAllBytes(new File(served, "docs/minutes.txt").toPath()), StandardCharsets.UTF_8));
            assertEquals("agenda", new String(Files.readAllBytes(new File(served, "docs/agenda.txt").toPath()), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }
}
