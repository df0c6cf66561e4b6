/*
 * Sets up an enrolled app against a StandInServer, checks browsing in MainActivity, and provides
 * static helpers that the other tests import. serveAndEnrol writes the server's properties beside
 * the served folder, starts the server, and runs the app's open, validate and sign-in commands
 * through run. openTrusted and openServer then build MainActivity, click the server's row and
 * accept the certificate. rows and texts read the screen's state from the view tree, and idleUntil
 * drives the main looper until a condition holds. enrol sets the served and server fields before
 * each test, and stop stops the server afterwards.
 */
package com.elrano.mobilecho.app.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import settings.ABLSettingsPasswordType;
import standin.StandInServer;

/** The main screen after enrolment: the server's files are listed and browsed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBrowseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File served;
    StandInServer server;

    /**
     * Executes command and waits until the observer stores its result. idleUntil keeps the main
     * looper running meanwhile, so a result posted there is also delivered; the one-element array
     * carries it out of the observer.
     */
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

    /** FileProvider keeps its roots per authority for the process; each test has its own files folder. */
    /** The first view of type in view's tree, view itself first, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        // Depth-first search in pre-order: children are visited by index, and the first match in
        // the first subtree that has one is returned.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Clears the map in FileProvider's private static field through reflection, so roots are built
     * again on next use. A renamed field would throw NoSuchFieldException.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Up to 600 rounds, each running the main looper's due tasks and then sleeping 50 ms, so about
     * 30 seconds at most. Unlike waitFor's idleFor, idle does not move the looper's clock on.
     */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // No label is passed, so the failure message is the supplier's string form.
        assertTrue(String.valueOf(done), done.getAsBoolean());
    }

    /** Enrolled and logged in: the app's own commands against the stand-in server. */
    @Before
    public void enrol() throws Exception {
        // The cache is cleared before the new folders exist, so FileProvider does not keep roots
        // from a previous test's folder.
        forgetFileProviderRoots();
        served = tmp.newFolder("served");
        new File(served, "docs").mkdir();
        // docs/a.txt gives the folder one child, so opening docs can be checked against a single
        // row.
        Files.write(new File(served, "docs/a.txt").toPath(), "a".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(served, "notes.txt").toPath(), "n".getBytes(StandardCharsets.UTF_8));
        server = serveAndEnrol(served);
    }

    /**
     * The stand-in server started on the served folder (user alice, password pw), enrolled through the
     * app's own commands: the store opened, the server validated, the user logged in.
     */
    public static StandInServer serveAndEnrol(File served) throws Exception {
        // The config sits beside the served folder, so root is the folder's bare name.
        // IdPReauthTest and InviteToFolderTest later append to or rewrite this same file.
        File config = new File(served.getParentFile(), "server.properties");
        Files.write(config.toPath(), ("root=" + served.getName() + "\nuser=alice\npassword=pw\n").getBytes(StandardCharsets.UTF_8));
        StandInServer server = StandInServer.start(config, 0);
        try {
            // One dispatcher, answering every request with ActionResult(1), serves all three
            // commands.
            Dispatcher user = (type, args) -> new ActionResult(1);
            assertTrue(run(new OpenCommand(user, "Remember the ELF", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp)).success);
            // The user accepts the server's own certificate.
            ABLFileHandler.setIgnoreServerCertificateWarningsForNodeID(0, true);
            // Validation follows the certificate setting, and each command's success is asserted,
            // so a failure stops enrolment at that step.
            assertTrue(run(new ValidateServerCommand(user, server.address())).success);
            CommandResult r = run(new PinAuthCommand(server.address(), "alice", "pw", "", user));
            // The result's string form is the assertion message, so a failed sign-in shows its
            // details.
            assertTrue(r.toString(), r.success);
            return server;
        } catch (Throwable t) {
            server.stop();
            throw t;
        }
    }

    /** The main screen, the server's row clicked and the file server's own certificate trusted. */
    public static ActivityController<MainActivity> openTrusted(StandInServer server) throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The server's row, titled with its address, appears once the node list has loaded.
        idleUntil(() -> rows(activity).containsKey(server.address()));
        rows(activity).get(server.address()).performClick();
        // An earlier screen's certificate question, answered, is no longer showing.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The controller is returned so that callers can drive the activity's lifecycle or take
        // the activity with get.
        return controller;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheServersFilesAndOpensAFolder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> rows(activity).containsKey(server.address()));
        // The side menu lists the server too.
        assertTrue(texts(activity.findViewById(R.id.main_content)).contains(server.address()));
        rows(activity).get(server.address()).performClick();
        // The file server shows its own certificate: the user trusts it.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Comparing the exact key set shows that the top folder's entries replaced the server list
        // rather than being added to it.
        idleUntil(() -> rows(activity).keySet().equals(new HashSet<>(Arrays.asList("docs", "notes.txt"))));
        rows(activity).get("docs").performClick();
        // A set of just a.txt shows the list now holds only the contents of docs.
        idleUntil(() -> rows(activity).keySet().equals(Collections.singleton("a.txt")));
    }

    @Test
    public void createsAFolderOnTheServer() throws Exception {
        MainActivity activity = openServer();
        // The add button's create options, then the new folder's name.
        activity.findViewById(R.id.fab).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content") != null);
        // The folder choice is searched in the add dialog's view; the name prompt then appears as
        // the latest AlertDialog, tagged create_file_name_dialog.
        activity.getSupportFragmentManager().findFragmentByTag("dialog_add_content").requireView().findViewById(R.id.create_folder).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("create_file_name_dialog") != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_text_save_as)).setText("reports");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the folder on disk and its row are awaited, so the server must have created it and
        // the app must have refreshed the list.
        idleUntil(() -> new File(served, "reports").isDirectory() && rows(activity).containsKey("reports"));
    }

    @Test
    public void deletesASelectedFileOnTheServer() throws Exception {
        MainActivity activity = openServer();
        // A long press selects the file; its actions panel offers delete, which asks first.
        rows(activity).get("notes.txt").performLongClick();
        idleUntil(() -> activity.findViewById(R.id.delete) != null && activity.findViewById(R.id.delete).isShown());
        activity.findViewById(R.id.delete).performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_confirm_delete") != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file must be gone from disk and the list reduced to docs alone.
        idleUntil(() -> !new File(served, "notes.txt").exists() && rows(activity).keySet().equals(Collections.singleton("docs")));
    }

    @Test
    public void theSideMenuButtonOpensTheSideMenu() throws Exception {
        MainActivity activity = openServer();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.logo_container).performClick();
        // The drawer slides open frame by frame; Robolectric draws none, so each frame's scroll step is taken here.
        for (int i = 0; i < 50 && !drawer.isDrawerOpen(Gravity.START); i++) {
            // At most 50 steps of 20 ms of looper time, one second in all; computeScroll moves the
            // drawer on by the elapsed time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    /** The main screen showing the server's top folder (its certificate trusted). */
    MainActivity openServer() throws InterruptedException {
        MainActivity activity = openTrusted(server).get();
        // The docs row is awaited as the sign that the top folder's listing has loaded.
        idleUntil(() -> rows(activity).containsKey("docs"));
        return activity;
    }

    /**
     * Collects every TextView's text in the tree, depth-first, with the view itself first.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** The rows the node list shows now, by the name they show. */
    public static Map<String, View> rows(MainActivity activity) {
        Map<String, View> rows = new HashMap<>();
        // The list is looked up inside the container view only; if that has no node list, the map
        // is empty.
        RecyclerView list = activity.findViewById(R.id.container).findViewById(R.id.nodes_list);
        if (list == null) return rows;
        // Only attached children are read, so rows scrolled out of the RecyclerView are absent,
        // and of two rows with the same title only the later is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.data_layout_interactive_icon_text);
            if (title != null) rows.put(title.getText().toString(), row);
        }
        return rows;
    }
}
