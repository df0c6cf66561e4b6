/*
 * Checks the folder-invitation path by reusing MainActivityBrowseTest's fixtures. That instance's
 * temporary folder is this class's rule; its enrol runs before each test, with invite=true
 * appended to the server's config, and its stop runs after. The test reaches a folder's Share
 * action through the selection panel's menu, tries an address list of separators only, then sends
 * to two addresses and checks the toast.
 */
package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** A server that lets the user invite others to its folders: a folder's share screen sends the invitation, and the server's answer is shown. */
@RunWith(RobolectricTestRunner.class)
public class InviteToFolderTest {
    /**
     * Holding an instance gives access to MainActivityBrowseTest's non-static enrol, openServer
     * and stop, and to the server they set up.
     */
    final MainActivityBrowseTest browse = new MainActivityBrowseTest();
    /**
     * JUnit applies rules only to fields of the test object, so the instance's TemporaryFolder is
     * exposed here to be created and deleted around each test.
     */
    @Rule
    public TemporaryFolder tmp = browse.tmp;

    @Before
    public void enrol() throws Exception {
        browse.enrol();
        Files.write(new File(tmp.getRoot(), "server.properties").toPath(), "invite=true\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    @After
    public void stop() {
        browse.stop();
    }

    @Test
    public void aFolderInvitationGoesToTheServer() throws Exception {
        MainActivity activity = browse.openServer();
        rows(activity).get("docs").performLongClick();
        View[] moreButton = new View[1];
        // The details panel is searched under the delete button's parent, so the delete button
        // must be shown first. The array carries the panel out of the lambda.
        idleUntil(() -> (moreButton[0] = activity.findViewById(R.id.delete)) != null && moreButton[0].isShown()
                && (moreButton[0] = ((View) moreButton[0].getParent()).findViewById(R.id.details_panel)).isShown());
        moreButton[0].performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem share = null;
        // The menu item is chosen by its title matching Share exactly.
        for (int i = 0; i < more.getMenu().size(); i++) if ("Share".contentEquals(more.getMenu().getItem(i).getTitle())) share = more.getMenu().getItem(i);
        // The listener is called directly with the chosen item instead of going through a drawn
        // popup.
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(share);
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).peekNextStartedActivity()) != null);
        assertEquals(InviteSyncAndShareNodeActivity.class.getName(), started[0].getComponent().getClassName());
        InviteSyncAndShareNodeActivity invite = Robolectric.buildActivity(InviteSyncAndShareNodeActivity.class, started[0]).setup().get();
        // Separators alone name nobody: the app asks for valid addresses and sends nothing.
        ((EditText) invite.findViewById(R.id.share_addresses)).setText(" ; ,");
        // Separators only, so sending is refused with the toast checked below.
        shadowOf(invite).clickMenuItem(R.id.share_menu_send);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Enter valid email addresses.", ShadowToast.getTextOfLatestToast());
        // Without the reset, the next wait would pass at once on the old toast.
        ShadowToast.reset();
        ((EditText) invite.findViewById(R.id.share_addresses)).setText("bob@example.com; carol@example.com");
        ((EditText) invite.findViewById(R.id.share_message)).setText("The docs");
        shadowOf(invite).clickMenuItem(R.id.share_menu_send);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The confirmation joins the addresses with a comma and a space, even though they were
        // typed separated by a semicolon.
        assertEquals("Sent to bob@example.com, carol@example.com", ShadowToast.getTextOfLatestToast());
    }
}
