/*
 * Runs the abl/sync commands through OperationManager against a StandInServer serving a temporary
 * folder, and checks both the command results and the files on disk. The shared helper run()
 * submits a command and pumps Robolectric's main looper until the observer fires;
 * CopyConflictCommandTest reuses it. The test opens the core, adds the server, lists a folder,
 * then adds, renames and deletes a subfolder. After the server stops, it sets an app password and
 * counts failed attempts down.
 */
package abl.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.recordmodel.TextRange;

import com.elrano.mobilecho.abl.core.ABLControl;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.abl.core.JavaControl;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.PasswordStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/**
 * The abl/sync commands through OperationManager against the core stand-in and the stand-in server
 * (reached through the app's transport).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreStandInEndTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Answers every dialog with result 1.
     */
    final Dispatcher user = (type, args) -> new ActionResult(1);

    static CommandResult run(Command command) throws InterruptedException {
        CommandResult[] result = new CommandResult[1];
        boolean[] done = new boolean[1];
        // The arrays let the anonymous observer hand its result and completion flag back to this
        // method.
        OperationManager.instance.execute(command, new CommandObserver() {
            @Override
            public void run(Command c, CommandResult r) {
                result[0] = r;
                done[0] = true;
            }
        });
        // Waits at most 600 rounds of 50 ms, about 30 seconds. Each round idles the main looper so
        // that a result posted to it can be delivered.
        for (int i = 0; i < 600 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // On a timeout the test fails, naming the command, instead of returning null.
        assertTrue("no answer to " + command, done[0]);
        return result[0];
    }

    /**
     * Maps each child id of the folder to its name, in the order getChildNodes returns them.
     */
    static List<String> names(long folder) {
        List<String> names = new ArrayList<>();
        for (long id : ABLFileHandler.getChildNodes(folder)) names.add(ABLFileHandler.findNodeForParent(id).name);
        return names;
    }

    @Test
    public void commandsWorkOnTheServedFolder() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        Files.write(new File(served, "docs/a.txt").toPath(), "a".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "docs/b.txt").toPath(), "bb".getBytes(StandardCharsets.UTF_8));
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            CommandResult r = run(new OpenCommand(user, "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp));
            assertTrue(r.toString(), r.success);
            assertTrue(ABLControl.isInitialized());

            // The server's own certificate is refused until the user accepts it for the server.
            r = run(new AddServerCommand(true, server.address(), "alice", "pw"));
            // 15 is the refused-certificate code. The failed result still carries the new server
            // node id, which the accept call below needs.
            assertFalse(r.success);
            assertEquals(15, r.notification.getAblErrorCode());
            ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(r.notification.getNodeId(), true);
            r = run(new AddServerCommand(true, server.address(), "alice", "pw"));
            assertTrue(r.toString(), r.success);
            long serverId = r.notification.getNodeId();

            ABLDeviceNode docs = ABLFileHandler.findChildNodeWithNameInParent("docs", serverId);
            assertTrue(run(new EnumerateFilesCommand(docs.nodeId, false)).success);
            // Enumeration fills the core's child list for docs, which names() then reads.
            assertEquals(Arrays.asList("a.txt", "b.txt"), names(docs.nodeId));

            assertTrue(run(new AddFolderCommand(docs.nodeId, "new")).success);
            assertTrue(new File(served, "docs/new").isDirectory());
            // RenameFileCommand takes the parent folder with the old and new names. The disk
            // checks show the rename reached the served folder.
            assertTrue(run(new RenameFileCommand(docs.nodeId, user, "new", "renamed")).success);
            assertTrue(new File(served, "docs/renamed").isDirectory());
            assertFalse(new File(served, "docs/new").exists());
            long renamed = ABLFileHandler.findChildNodeWithNameInParent("renamed", docs.nodeId).nodeId;
            // After the delete, docs again lists only its first two files, so nothing is left
            // behind.
            assertTrue(run(new DeleteNodeSequence(renamed, 0L, user)).success);
            assertFalse(new File(served, "docs/renamed").exists());
            assertEquals(Arrays.asList("a.txt", "b.txt"), names(docs.nodeId));
        } finally {
            server.stop();
        }

        // The password steps run after the server has stopped and do not use it.
        JavaControl control = new JavaControl();
        // Sets the app password, starting from an empty current one.
        assertTrue(control.changePassword("", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp, "s3cret"));
        TextRange range = new TextRange();
        range.text = "wrong";
        // Each wrong try lowers the attempts left, read back from range.end, from 9 down to 0.
        // Above 3 the status is Invalid, from 3 to 1 it is LastAttempts, and at 0 it is Wipe. For
        // example, the seventh try leaves 3 and gives ABLPasswordLastAttempts.
        for (int left = 9; left >= 0; left--) {
            PasswordStatus status = control.isValidPassword(range);
            assertEquals(left, range.end);
            assertEquals(left == 0 ? PasswordStatus.ABLPasswordWipe : left <= 3 ? PasswordStatus.ABLPasswordLastAttempts
                    : PasswordStatus.ABLPasswordInvalid, status);
        }
    }
}
