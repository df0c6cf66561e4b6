/*
 * Checks that the password checker, given the core's password settings, shows a hint naming the
 * minimum length and accepts or rejects new passwords by that policy. The settings are written
 * through static ABLSetting calls, so the cleanup method puts them back after each test.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrano.mobilecho.abl.core.ABLSetting;
import com.elrano.mobilecho.app.exception.PasswordEmptyException;
import com.elrano.mobilecho.app.exception.PasswordNotMatchException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viewmodel.PasswordPolicy;

/** The app password's requirements as the management server sets them in the core's settings. */
@RunWith(RobolectricTestRunner.class)
public class RoomFileDaoTest {
    /**
     * The policy settings are static, so they outlive a test; without this reset, later tests
     * would run under this test's strict policy.
     */
    @After
    public void defaults() {
        ABLSetting.setBoolean("requireAppPassword", false);
        ABLSetting.setInt("minPasswordLength", 4);
        ABLSetting.setBoolean("passwordRequireLetters", false);
        ABLSetting.setInt("passwordMinComplexCharacters", 0);
    }

    @Test
    public void newAppPasswordMustMeetTheRequirements() {
        // Policy under test: an app password is required, with at least 8 characters, at least one
        // letter and at least two complex characters.
        ABLSetting.setBoolean("requireAppPassword", true);
        ABLSetting.setInt("minPasswordLength", 8);
        ABLSetting.setBoolean("passwordRequireLetters", true);
        ABLSetting.setInt("passwordMinComplexCharacters", 2);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextView hint = new TextView(activity);
        RoomFileDao check = new RoomFileDao(null, new PasswordPolicy(), activity, hint, new EditText(activity), new EditText(activity));

        // The hint must become visible and must name the minimum length of 8.
        check.updatePasswordHint();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(hint.getText().toString(), hint.getText().toString().contains("8"));

        // "pass!word?" has 10 characters, has letters and has two complex characters (! and ?), so
        // it meets every rule.
        assertTrue(check.validatePassword("pass!word?", "pass!word?"));
        // Only 5 characters, under the minimum of 8, even though it has letters and two complex
        // characters.
        assertFalse("too short", check.validatePassword("ab!!c", "ab!!c"));
        // 9 characters with letters, but "!" is its only complex character, one short of the
        // required 2.
        assertFalse("one special character", check.validatePassword("password!", "password!"));
        // 10 characters with two complex characters, but no letter.
        assertFalse("no letter", check.validatePassword("1234!!5678", "1234!!5678"));
        // A confirmation that differs throws PasswordNotMatchException; the method does not return
        // false here.
        try {
            check.validatePassword("pass!word?", "pass!word!");
            fail("a different confirmation passed");
        } catch (PasswordNotMatchException expected) {
        }
        // Three spaces raise PasswordEmptyException, not a plain false for being under 8
        // characters, so a blank password counts as empty before the length rule applies.
        try {
            check.validatePassword("   ", "   ");
            fail("a blank password passed");
        } catch (PasswordEmptyException expected) {
        }
    }
}
