package app.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import abl.sync.ActionResult;
import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;
import abl.sync.Dispatcher;
import abl.sync.OpenCommand;
import abl.sync.OperationManager;
import abl.sync.PinAuthCommand;
import abl.sync.ValidateServerCommand;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.app.activity.MainActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/** Another app shares a file to the app: it is taken in, and the user pastes it into the open server folder. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoFolderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    final Dispatcher user = (type, args) -> new ActionResult(1);

    static CommandResult run(Command command) throws InterruptedException {
        CommandResult[] result = new CommandResult[1];
        OperationManager.instance.execute(command, new CommandObserver() {
            @Override
            public void run(Command c, CommandResult r) {
                result[0] = r;
            }
        });
        idleUntil(() -> result[0] != null);
        return result[0];
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(done), done.getAsBoolean());
    }

    static Map<String, View> rows(MainActivity activity) {
        Map<String, View> rows = new HashMap<>();
        RecyclerView list = activity.findViewById(R.id.container).findViewById(R.id.nodes_list);
        if (list == null) return rows;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.data_layout_interactive_icon_text);
            if (title != null) rows.put(title.getText().toString(), list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void aSharedFileIsPastedIntoTheOpenFolder() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            assertTrue(run(new OpenCommand(user, "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp)).success);
            ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(0, true);
            run(new ValidateServerCommand(user, server.address()));
            assertTrue(run(new PinAuthCommand(server.address(), "alice", "pw", "", user)).success);

            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            idleUntil(() -> rows(activity).containsKey(server.address()));
            rows(activity).get(server.address()).performClick();
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
