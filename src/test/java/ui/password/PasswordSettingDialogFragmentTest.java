/*
 * Shows PasswordSettingDialogFragment for the open password and presses its menu action with empty
 * entries, then mismatched ones, then matching ones. A "password_setting" result is expected only
 * after the last press, and it must carry the new password and the type the dialog was given. The
 * new-password field is also checked to stop at 255 characters. An engine is created for the
 * activity first, and EvInterface.mInterface is cleared after the test.
 */
package ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.privenex.office.evengine.EvInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Setting a document's open password: both entries must match before the result goes out. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSettingDialogFragmentTest {
    @After
    public void noEngine() {
        EvInterface.mInterface = null;
    }

    @Test
    public void newPasswordIsPostedOnlyWhenConfirmedAndKeptToTheLimit() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Material widgets require a Material Components theme, so it is set before the dialog's
        // views are made.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        EvInterface.getInterface(activity); // the document screen's engine, which holds the password
        FragmentManager fm = activity.getSupportFragmentManager();
        Bundle[] result = new Bundle[1];
        // A one-element array lets the lambda store the result bundle; it stays null until a
        // result is posted.
        fm.setFragmentResultListener("password_setting", activity, (key, bundle) -> result[0] = bundle);

        PasswordSettingDialogFragment dialog = new PasswordSettingDialogFragment();
        Bundle args = new Bundle();
        args.putString("type", "password_setting_open");
        dialog.setArguments(args);
        dialog.show(fm, null);
        fm.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        // The menu item is passed as null; with both fields empty, no result may be posted.
        dialog.onMenuItemClick(null);
        assertNull("an empty password was accepted", result[0]);
        StringBuilder longer = new StringBuilder();
        for (int i = 0; i < 300; i++) longer.append('x');
        // EditText applies its input filters on setText, so 300 characters typed in are cut to the
        // field's limit of 255.
        dialog.newPasswordInput.setText(longer);
        assertEquals(255, dialog.newPasswordInput.length());

        dialog.newPasswordInput.setText("s3cret");
        // The two entries differ only in the case of the last letter, so the comparison is
        // expected to be case-sensitive.
        dialog.confirmPasswordInput.setText("s3creT");
        dialog.onMenuItemClick(null);
        assertNull("a mistyped confirmation was accepted", result[0]);

        dialog.confirmPasswordInput.setText("s3cret");
        dialog.onMenuItemClick(null);
        // Lets any work posted by the click run before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("s3cret", result[0].getString("password_new"));
        assertEquals("password_setting_open", result[0].getString("type"));

    }
}
