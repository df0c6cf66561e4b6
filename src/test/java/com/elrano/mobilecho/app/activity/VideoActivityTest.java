/*
 * Checks under Robolectric that tapping clip.mp4 in an open server folder starts VideoActivity
 * with the name extra. It also checks that the screen's local HTTP server hands back the file's
 * bytes, whole and from an offset. The activity is built from the captured intent, and the test
 * waits for VideoActivity.activePlayer's socket to be bound before making requests. The finally
 * block pauses, stops and destroys the screen before stopping the StandInServer.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.openTrusted;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.serveAndEnrol;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** A tapped video of a server folder opens the video screen, whose local server hands the player the file's bytes. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aTappedVideoIsServedToThePlayerOverLocalHttp() throws Exception {
        File served = tmp.newFolder("served");
        byte[] video = new byte[5000];
        // Each byte is its index times seven, cut to a byte, so the bytes vary with position:
        // index 40 gives 280, stored as 24.
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 7);
        Files.write(new File(served, "clip.mp4").toPath(), video);
        StandInServer server = serveAndEnrol(served);
        // Declared outside the try so that finally can shut the screen down; it stays null if the
        // test fails before the screen is built.
        ActivityController<VideoActivity> player = null;
        try {
            MainActivity activity = openTrusted(server).get();
            idleUntil(() -> rows(activity).containsKey("clip.mp4"));
            rows(activity).get("clip.mp4").performClick();

            idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("clip.mp4", started.getStringExtra("name"));

            // The video screen opens the file and starts its local server; the player is pointed at it.
            player = Robolectric.buildActivity(VideoActivity.class, started).setup();
            VideoActivity screen = player.get();
            // Polls until the static activePlayer exists and its server socket is bound, so the
            // requests below find a listener.
            idleUntil(() -> VideoActivity.activePlayer != null && VideoActivity.activePlayer.serverSocket != null
                    && VideoActivity.activePlayer.serverSocket.isBound());
            assertEquals("http://127.0.0.1:9090/temp.mp4", screen.tempUrl);

            assertArrayEquals(video, get(screen.tempUrl, null));
            // The Range "bytes=4000-" asks from offset 4000 to the end, which is the last 1000 of
            // the 5000 bytes.
            assertArrayEquals(Arrays.copyOfRange(video, 4000, 5000), get(screen.tempUrl, "bytes=4000-"));
        } finally {
            if (player != null) player.pause().stop().destroy();
            server.stop();
        }
    }

    /**
     * Fetches url, adding a Range header only when range is non-null, and returns the whole body;
     * both calls above require status 206.
     */
    static byte[] get(String url, String range) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (range != null) c.setRequestProperty("Range", range);
        assertEquals(206, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        } finally {
            c.disconnect();
        }
    }
}
