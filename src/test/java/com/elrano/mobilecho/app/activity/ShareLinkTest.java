/*
 * Opens an enrolled server's main screen, selects notes.txt, opens the share dialog and presses
 * its share-link button. In the first test, with no lines added to the server's config, that
 * button starts a chooser around a mail intent holding an app link. In the tests with download
 * links configured, it starts the share screen instead, which the tests build from the started
 * intent. They send the link from there and check it through toasts and the server's record of
 * what it sent. Lines appended to the server's properties file choose which files the server
 * shares by download link and which link types it allows.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import app.sharing.ShareLinkDialogFragment;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.app.fragment.sharing.InviteSyncAndShareNodeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** A file selected on the main screen is shared as a link: the share dialog hands the file's link to a mail app, or the server sends its download link. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkTest {
    /**
     * Shared fixture: enrol and stop delegate to it, and its temporary folder, whose root also
     * holds the server's properties file, is exposed as this class's rule.
     */
    final MainActivityBrowseTest browse = new MainActivityBrowseTest();
    @Rule
    public TemporaryFolder tmp = browse.tmp;

    @Before
    public void enrol() throws Exception {
        browse.enrol();
    }

    @After
    public void stop() {
        browse.stop();
    }

    /** The file selected on the main screen and Share chosen in its actions panel (or the panel's more menu): the share dialog. */
    Fragment share(MainActivity activity, String name) throws InterruptedException {
        rows(activity).get(name).performLongClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.details_panel) != null);
        View panel = activity.getSupportFragmentManager().findFragmentById(R.id.details_panel).requireView();
        // Either the direct Share button or the more button must be shown before the branch below
        // picks one.
        idleUntil(() -> panel.findViewById(R.id.share).isShown() || panel.findViewById(R.id.details_panel).isShown());
        if (panel.findViewById(R.id.share).isShown()) {
            panel.findViewById(R.id.share).performClick();
        } else {
            panel.findViewById(R.id.details_panel).performClick();
            PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
            MenuItem share = null;
            // The Share item is found by title in the more popup and handed to the popup's
            // listener; with no match, the listener receives null.
            for (int i = 0; i < more.getMenu().size(); i++) if ("Share".contentEquals(more.getMenu().getItem(i).getTitle())) share = more.getMenu().getItem(i);
            shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(share);
        }
        // A one-element array lets the lambda keep the dialog it finds.
        Fragment[] dialog = new Fragment[1];
        idleUntil(() -> (dialog[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareLinkDialogFragment).findFirst().orElse(null)) != null);
        return dialog[0];
    }

    @Test
    public void aSelectedFileIsSharedAsALink() throws Exception {
        MainActivity activity = browse.openServer();
        share(activity, "notes.txt").requireView().findViewById(R.id.share_dialog_share_link).performClick();
        // The test takes the started intent without waiting first; it is a chooser whose wrapped
        // intent is the mail intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The link must be followed by a line break, so a longer path that merely starts with
        // notes.txt would not match; the text itself is the failure message.
        assertTrue(text, text.contains("mobilecho://" + browse.server.address() + "/notes.txt\n"));
    }

    /** Appends to the stand-in server's config: the files it shares by download link, its link policy. */
    void serverConfig(String lines) throws Exception {
        // With APPEND given and no CREATE option, Files.write requires server.properties to exist
        // already and throws otherwise; the tests call this before openServer.
        Files.write(new File(tmp.getRoot(), "server.properties").toPath(), lines.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    @Test
    public void aServerThatAllowsOnlyPublicLinksOffersOnlyThose() throws Exception {
        // Public links are allowed and login links are not, so only one link type is left.
        serverConfig("downloadLinks=/notes.txt\nsetting.publicLinksAllowed=true\nsetting.loginLinkAllowed=false\n");
        MainActivity activity = browse.openServer();
        // A slip: the share dialog closed with Back, then opened again.
        ((ShareLinkDialogFragment) share(activity, "notes.txt")).requireDialog().onBackPressed();
        share(activity, "notes.txt").requireView().findViewById(R.id.share_dialog_share_link).performClick();
        // Robolectric does not launch started activities, so the share screen is built from the
        // recorded intent.
        InviteSyncAndShareNodeActivity screen = Robolectric.buildActivity(InviteSyncAndShareNodeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // No choice of link types: the one the server allows, described.
        assertFalse(screen.findViewById(R.id.share_access_restriction_group).isShown());
        assertFalse(screen.findViewById(R.id.share_radio_login).isShown());
        assertEquals(screen.getString(R.string.share_public_links_description), ((TextView) screen.findViewById(R.id.share_access_restriction_description)).getText().toString());
        // Send takes the one link type allowed.
        ((EditText) screen.findViewById(R.id.share_addresses)).setText("bob@example.com");
        shadowOf(screen).clickMenuItem(R.id.share_menu_send);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sent to bob@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerWithNoLinkSettingsSharesByItsDefaultPolicy() throws Exception {
        serverConfig("downloadLinks=/notes.txt\n");
        MainActivity activity = browse.openServer();
        share(activity, "notes.txt").requireView().findViewById(R.id.share_dialog_share_link).performClick();
        InviteSyncAndShareNodeActivity screen = Robolectric.buildActivity(InviteSyncAndShareNodeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // A slip: Send before any address is typed.
        shadowOf(screen).clickMenuItem(R.id.share_menu_send);
        // An empty address list produces this toast and sends nothing, so the later success toast
        // comes from the second Send.
        idleUntil(() -> "Enter valid email addresses.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.share_addresses)).setText("bob@example.com");
        shadowOf(screen).clickMenuItem(R.id.share_menu_send);
        idleUntil(() -> "Sent to bob@example.com".equals(ShadowToast.getTextOfLatestToast()));
        // The server's sent map is keyed by recipient, and the value must be an https download
        // link on the server's own address.
        assertTrue(browse.server.sent.get("bob@example.com").startsWith("https://" + browse.server.address() + "/link/"));
    }

    @Test
    public void aFileTheServerSharesByDownloadLinkIsSentToTheRecipient() throws Exception {
        // The server allows public and login links; login links are chosen at first (a low restriction).
        serverConfig("downloadLinks=/notes.txt\nsetting.publicLinksAllowed=true\nsetting.loginLinkAllowed=true\nsetting.linkRestriction=low\nsetting.maxExpiryDays=30\n");
        MainActivity activity = browse.openServer();
        // Its link is sent from the share screen, which the share dialog opens for it.
        share(activity, "notes.txt").requireView().findViewById(R.id.share_dialog_share_link).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        InviteSyncAndShareNodeActivity screen = Robolectric.buildActivity(InviteSyncAndShareNodeActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.share_addresses)).setText("bob@example.com");
        shadowOf(screen).clickMenuItem(R.id.share_menu_send);
        // Waiting for any toast is enough here because this test shows none earlier.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sent to bob@example.com", ShadowToast.getTextOfLatestToast());
        assertTrue(browse.server.sent.get("bob@example.com").startsWith("https://" + browse.server.address() + "/link/"));
    }

    @Test
    public void theShareScreenTurnedKeepsTheTypedRecipient() throws Exception {
        serverConfig("downloadLinks=/notes.txt\n");
        MainActivity activity = browse.openServer();
        share(activity, "notes.txt").requireView().findViewById(R.id.share_dialog_share_link).performClick();
        // The controller is kept so that the same screen can be recreated below.
        ActivityController<InviteSyncAndShareNodeActivity> controller = Robolectric.buildActivity(InviteSyncAndShareNodeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ((EditText) controller.get().findViewById(R.id.share_addresses)).setText("bob@example.com");
        // The phone is turned: the screen is made again, with the address typed.
        InviteSyncAndShareNodeActivity screen = controller.recreate().get();
        // The typed address survives recreation, and Send then goes to it.
        assertEquals("bob@example.com", ((EditText) screen.findViewById(R.id.share_addresses)).getText().toString());
        shadowOf(screen).clickMenuItem(R.id.share_menu_send);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Sent to bob@example.com", ShadowToast.getTextOfLatestToast());
    }
}
