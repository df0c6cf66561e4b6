/*
 * Opens a Word document screen, picks the drawer item with id 1288 through the document fragment's
 * own handler, and finds the FileInfoDialogFragment it shows. The test then switches the
 * configuration to night mode and runs a configuration change on the same controller. The final
 * checks are made on the fragment and activity objects found before the change. So they pass only
 * if that very fragment is still added and shown afterwards, and the original screen is not
 * finishing.
 */
package com.privenex.document;

import static com.privenex.document.DocumentScreensOpenTest.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.privenex.branovex.R;
import com.privenex.document.baseframe.RibbonControlsTest;
import com.privenex.document.word.WordActivity;

import fileinfo.FileInfoDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DocumentActivity;

/** The document's information, chosen in the document screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocumentInfoTest {
    @Test
    public void theInformationStaysOpenWhenTheScreenTurnsDark() throws Exception {
        ActivityController<? extends DocumentActivity> controller =
                RibbonControlsTest.open(WordActivity.class, 0, DocumentScreenJobsTest.document("report.docx"));
        DocumentActivity screen = controller.get();
        NavigationView drawer = screen.findViewById(R.id.main_navigation_view);
        // The item is handed straight to the fragment's listener rather than tapped, so the drawer
        // never has to slide open.
        screen.getDocumentFragment().onNavigationItemSelected(drawer.getMenu().findItem(1288));
        idle();
        Fragment info = null;
        // The loop keeps the last FileInfoDialogFragment it finds, and stays null when none is
        // added.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof FileInfoDialogFragment) info = f;
        assertNotNull("the information is shown", info);
        // The phone's dark theme comes on at dusk while the information is shown.
        RuntimeEnvironment.setQualifiers("+night");
        controller.configurationChange();
        idle();
        assertTrue(info.isAdded() && info.requireView().isShown());
        assertFalse(screen.isFinishing());
    }
}
