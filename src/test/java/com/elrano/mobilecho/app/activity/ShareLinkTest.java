package com.elrano.mobilecho.app.activity;

import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.idleUntil;
import static com.elrano.mobilecho.app.activity.MainActivityBrowseTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import app.sharing.ShareLinkDialogFragment;

import com.elrano.mobilecho.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** A file selected on the main screen is shared as a link: the share dialog hands the file's link to a mail app. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkTest {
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

    @Test
    public void aSelectedFileIsSharedAsALink() throws Exception {
        MainActivity activity = browse.openServer();
        rows(activity).get("notes.txt").performLongClick();
        // Share sits in the actions panel's more menu.
        View[] moreButton = new View[1];
        idleUntil(() -> (moreButton[0] = activity.findViewById(R.id.delete)) != null && moreButton[0].isShown()
                && (moreButton[0] = ((View) moreButton[0].getParent()).findViewById(R.id.details_panel)).isShown());
        moreButton[0].performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem share = null;
        for (int i = 0; i < more.getMenu().size(); i++) if ("Share".contentEquals(more.getMenu().getItem(i).getTitle())) share = more.getMenu().getItem(i);
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(share);
        Fragment[] dialog = new Fragment[1];
        idleUntil(() -> (dialog[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareLinkDialogFragment).findFirst().orElse(null)) != null);
        View link = dialog[0].requireView().findViewById(R.id.share_dialog_share_link);
        link.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("mobilecho://" + browse.server.address() + "/notes.txt\n"));
    }
}
