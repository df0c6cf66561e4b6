/*
 * Shows QuickTableDialog in a bare activity and types into its year and month fields. After each
 * change, the OK button must be enabled only when the year is between 1900 and 2200 and the month
 * is between 1 and 12.
 */
package app.table;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The calendar quick table takes a year from 1900 to 2200 and a month from 1 to 12. */
@RunWith(RobolectricTestRunner.class)
public class QuickTableDialogTest {
    @Test
    public void okIsEnabledOnlyForAYearAndMonthInRange() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        QuickTableDialog dialog = new QuickTableDialog();
        dialog.show(activity.getSupportFragmentManager(), null);
        // Committing the transaction and idling the main looper makes the dialog create its views,
        // so the OK button and the edit fields exist.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        Button ok = ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);

        // One year below the lower bound of 1900.
        dialog.yearEdit.setText("1899");
        assertFalse(ok.isEnabled());
        dialog.yearEdit.setText("2024");
        // 2024 alone enables OK, so the month the dialog starts with must already be valid.
        assertTrue(ok.isEnabled());
        dialog.monthEdit.setText("13");
        assertFalse(ok.isEnabled());
        // An empty month disables OK just as an out-of-range month does.
        dialog.monthEdit.setText("");
        assertFalse(ok.isEnabled());
        dialog.monthEdit.setText("12");
        assertTrue(ok.isEnabled());
        // One year above the upper bound of 2200, with a valid month of 12.
        dialog.yearEdit.setText("2201");
        assertFalse(ok.isEnabled());
    }
}
