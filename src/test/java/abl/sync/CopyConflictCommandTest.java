/*
 * Checks CopyConflictCommand against a StandInServer serving a temporary folder, where inbox
 * already holds an a.txt. A two-file copy from docs into inbox is answered with the dialog's
 * second button, and a later one-file copy is answered with cancel. The user Dispatcher records
 * each dialog type and Bundle and returns whatever answer the test set last, so changing one field
 * drives both answers. Every command goes through CoreStandInEndTest.run, which waits for
 * OperationManager's callback.
 */
package abl.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elrano.mobilecho.abl.core.ABLFileHandler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/** Copying onto names the destination already has: the user is asked, and the answer is done. */
@RunWith(RobolectricTestRunner.class)
public class CopyConflictCommandTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The dispatcher reads this when a dialog is shown, so it must be set before the command that
     * raises the dialog runs.
     */
    int answer;
    final List<ConflictDialogType> asked = new ArrayList<>();
    final List<Bundle> shown = new ArrayList<>();
    final Dispatcher user = (type, args) -> {
        asked.add(type);
        shown.add(args);
        return new ActionResult(answer);
    };

    /**
     * File ids are taken only after EnumerateFilesCommand has listed the folder, as the test does
     * for docs and inbox.
     */
    long id(String name, long folder) {
        return ABLFileHandler.findChildNodeWithNameInParent(name, folder).nodeId;
    }

    @Test
    public void conflictsAreKeptBothOrCancelledAsTheUserAnswers() throws Exception {
        File served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        new File(served, "inbox").mkdir();
        Files.write(new File(served, "docs/a.txt").toPath(), "new".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "docs/b.txt").toPath(), "b".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "inbox/a.txt").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            assertTrue(CoreStandInEndTest.run(new OpenCommand(user, "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp)).success);
            // The first add is refused over the server's certificate but still returns the
            // server's node id. Accepting the certificate for that node lets the second add
            // succeed.
            CommandResult r = CoreStandInEndTest.run(new AddServerCommand(true, server.address(), "alice", "pw"));
            ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(r.notification.getNodeId(), true);
            r = CoreStandInEndTest.run(new AddServerCommand(true, server.address(), "alice", "pw"));
            long serverId = r.notification.getNodeId();
            long docs = id("docs", serverId), inbox = id("inbox", serverId);
            assertTrue(CoreStandInEndTest.run(new EnumerateFilesCommand(docs, false)).success);
            assertTrue(CoreStandInEndTest.run(new EnumerateFilesCommand(inbox, false)).success);
            // a.txt collides with inbox/a.txt and b.txt does not, so exactly one name should be
            // reported as conflicting.
            ArrayList<Long> both = new ArrayList<>(Arrays.asList(id("a.txt", docs), id("b.txt", docs)));

            answer = 2; // keep both (the dialog's second button)
            r = CoreStandInEndTest.run(new CopyConflictCommand(user, new NodeBatch(true, both, docs, inbox, false)));
            assertTrue(r.toString(), r.success);
            // The whole batch raises only one dialog, and its Bundle lists the clashing names
            // under conflicting_files.
            assertEquals(Arrays.asList(ConflictDialogType.CONFIRM_FILE_CONFLICTS), asked);
            assertEquals(Arrays.asList("a.txt"), shown.get(0).getStringArrayList("conflicting_files"));
            // Keep both leaves the existing inbox/a.txt with its old content and stores the copy
            // as a (2).txt, while b.txt is copied normally.
            assertEquals("old", new String(Files.readAllBytes(new File(served, "inbox/a.txt").toPath()), StandardCharsets.UTF_8));
            assertTrue(new File(served, "inbox/a (2).txt").isFile());
            assertTrue(new File(served, "inbox/b.txt").isFile());

            answer = 4; // cancel
            ArrayList<Long> one = new ArrayList<>(Arrays.asList(id("b.txt", docs)));
            // inbox now holds b.txt, so copying it again conflicts and adds a second dialog.
            // Cancel must leave no b (2).txt behind.
            r = CoreStandInEndTest.run(new CopyConflictCommand(user, new NodeBatch(true, one, docs, inbox, false)));
            assertEquals(2, asked.size());
            assertFalse(new File(served, "inbox/b (2).txt").exists());
        } finally {
            // Stopped in finally so the server shuts down even when an assertion fails.
            server.stop();
        }
    }
}
