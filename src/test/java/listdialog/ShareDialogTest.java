/*
 * Shows ShareDialog for doc type 1 with ext type 2 and expects a list of two rows. Clicking row 1
 * must post a fragment result under "share" carrying share_option 1. The result is caught through
 * a fragment result listener tied to the activity.
 */
package listdialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.elrano.mobilecho.app.activity.MainActivityBrowseTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    @Test
    public void wordDocumentOffersPdfAndPostsTheChosenRow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // A one-element array lets the lambda store the bundle, since a lambda can only use
        // effectively final locals.
        Bundle[] result = new Bundle[1];
        fm.setFragmentResultListener("share", activity, (key, bundle) -> result[0] = bundle);

        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putInt("doc-type", 1);
        args.putInt("doc-ext-type", 2);
        dialog.setArguments(args);
        dialog.show(fm, null);
        fm.executePendingTransactions();
        // Runs the show transaction at once, then any work posted to the main thread, so the
        // dialog's views exist before they are searched.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = MainActivityBrowseTest.first(dialog.getDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(2, list.getAdapter().getCount());
        // The view comes from the adapter itself, and position and id are both 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // Row 1 is expected to post share_option 1.
        assertEquals(1, result[0].getInt("share_option"));
    }
}
