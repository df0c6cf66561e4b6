package com.elrano.mobilecho.app.activity;

import com.privenex.office.evengine.EngineStandInEndTest;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import abl.sync.ActionResult;
import abl.sync.Dispatcher;
import abl.sync.OpenCommand;
import abl.sync.PinAuthCommand;
import abl.sync.ValidateServerCommand;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.ABLFileHandler;
import com.elrano.mobilecho.app.polaris.ui.PolarisSaveAsActivity;
import com.google.android.material.navigation.NavigationView;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.document.slide.PPTActivity;
import com.privenex.office.evengine.EvInterface;
import com.privenex.sdk.InterfaceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import listdialog.ShareDialog;
import settings.ABLSettingsPasswordType;
import standin.StandInServer;
import unnamed.DocumentActivity;

/**
 * A server file opened in the office viewer (started directly, behind the licence check that
 * stays in force) is saved under a new name: the drawer's Save As opens the app's save-as screen,
 * the name given there comes back to the document, the engine saves under it, the app uploads
 * the new file into the server folder and the document's title is the new name; Share the file
 * then sends the renamed document with its own content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficeSaveAsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void saveAsUploadsTheNewFileIntoTheServerFolder() throws Exception {
        File served = tmp.newFolder("served");
        ByteArrayOutputStream pptx = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(pptx)) {
            zip.putNextEntry(new ZipEntry("ppt/presentation.xml"));
            zip.write("<p:presentation xmlns:p=\"p\"/>".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("ppt/slides/slide1.xml"));
            zip.write(("<p:sld xmlns:p=\"p\" xmlns:a=\"a\"><a:p><a:r><a:t>the first slide</a:t></a:r></a:p></p:sld>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        Files.write(new File(served, "talk.pptx").toPath(), pptx.toByteArray());
        File config = tmp.newFile("server.properties");
        Files.write(config.toPath(), "root=served\nuser=alice\npassword=pw\n".getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            Dispatcher user = (type, args) -> new ActionResult(1);
            assertTrue(run(new OpenCommand(user, "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp)).success);
            ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(0, true);
            run(new ValidateServerCommand(user, server.address()));
            assertTrue(run(new PinAuthCommand(server.address(), "alice", "pw", "", user)).success);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> rows(main).containsKey(server.address()));
            rows(main).get(server.address()).performClick();
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil(() -> rows(main).containsKey("talk.pptx"));
            rows(main).get("talk.pptx").performClick();
            idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            String document = shadowOf(main).getNextStartedActivity().getStringExtra("key_filename");

            // The viewer as the launcher starts it once its licence check has passed.
            Application app = RuntimeEnvironment.getApplication();
            EngineStandInEndTest.launcherSetup(app);
            Intent open = new Intent(app, PPTActivity.class).putExtra("INTCMD", 0).putExtra("key_filename", document)
                    .putExtra("key_auto_save_test", 0);
            DocumentActivity viewer = RibbonControlsTest.open(open, com.privenex.branovex.R.style.OfficeTheme_Slide).get();
            idleUntil(() -> EvInterface.getInterface().EV().getConfigInfo().nTotalPages == 1);

            // Save As in the drawer starts the app's save-as screen for the document.
            NavigationView drawer = viewer.findViewById(com.privenex.branovex.R.id.main_navigation_view);
            assertTrue(drawer.getMenu().performIdentifierAction(1282, 0));
            idleUntil(() -> shadowOf(viewer).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult request = shadowOf(viewer).getNextStartedActivityForResult();
            assertEquals(PolarisSaveAsActivity.class.getName(), request.intent.getComponent().getClassName());

            // The new name in its dialog; the format list offers the document's own first.
            PolarisSaveAsActivity saveAs = Robolectric.buildActivity(PolarisSaveAsActivity.class, request.intent).setup().get();
            idleUntil(() -> saveAs.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
            AlertDialog dialog = (AlertDialog) ((DialogFragment) saveAs.getSupportFragmentManager().getFragments().get(0)).getDialog();
            ((EditText) dialog.findViewById(R.id.name)).setText("tlak v2"); // a typo, put right
            ((EditText) dialog.findViewById(R.id.name)).setText("talk v2");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(saveAs.isFinishing());
            shadowOf(viewer).receiveResult(request.intent, shadowOf(saveAs).getResultCode(), shadowOf(saveAs).getResultIntent());

            // The engine saves under the new name and the app uploads it next to the original.
            File saved = new File(served, "talk v2.pptx");
            idleUntil(saved::exists);
            assertArrayEquals(pptx.toByteArray(), Files.readAllBytes(saved.toPath()));
            assertArrayEquals(pptx.toByteArray(), Files.readAllBytes(new File(served, "talk.pptx").toPath()));
            // The title follows the document to its new name.
            unnamed.ActionBarMenuManager bar = ((unnamed.AppBarController) viewer.getDocumentFragment().getMainActionBar()).menuManager;
            idleUntil(() -> bar.title.endsWith("talk v2.pptx"));
            assertEquals("talk v2.pptx", bar.title); // the user's own file to edit: no read-only mark
            assertEquals("talk v2.pptx", viewer.getDocumentFragment().getDocInfo().getFileName());

            // Share the file (after a Share dialog closed unused) sends the renamed document itself,
            // and the server's original stays as it was.
            long original = new File(served, "talk.pptx").lastModified();
            MainActivityBrowseTest.forgetFileProviderRoots();
            shadowOf(viewer).clearNextStartedActivities();
            for (boolean slip : new boolean[] {true, false}) {
                assertTrue(drawer.getMenu().performIdentifierAction(1285, 0));
                idleUntil(() -> shared(viewer) != null);
                if (slip) {
                    shared(viewer).dismiss();
                    idleUntil(() -> shared(viewer) == null);
                    continue;
                }
                ListView rows = MainActivityBrowseTest.first(shared(viewer).getDialog().getWindow().getDecorView(), ListView.class);
                rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
            }
            idleUntil(() -> shadowOf(viewer).peekNextStartedActivity() != null);
            Intent chooser = shadowOf(viewer).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            try (Cursor name = app.getContentResolver().query(stream, null, null, null, null)) {
                assertTrue(name.moveToFirst());
                assertEquals("talk v2.pptx", name.getString(name.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            }
            try (InputStream in = app.getContentResolver().openInputStream(stream)) {
                assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
            }
            assertEquals(original, new File(served, "talk.pptx").lastModified());
            assertArrayEquals(pptx.toByteArray(), Files.readAllBytes(new File(served, "talk.pptx").toPath()));
        } finally {
            server.stop();
            // The host's secure file stays with the office after this document; later tests open
            // theirs from files.
            InterfaceManager.releaseInstance();
        }
    }

    /** The Share dialog the document screen shows, or null. */
    public static ShareDialog shared(DocumentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialog && f.isAdded()) return (ShareDialog) f;
        }
        return null;
    }
}
