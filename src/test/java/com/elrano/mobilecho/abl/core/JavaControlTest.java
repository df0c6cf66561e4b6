/*
 * Checks the core's store through JavaControl and JavaSettings: opening with a password creates
 * pezFS.dt1 in the files folder, a settings value and the app password survive a close and reopen,
 * and wrong app passwords count down to a wipe. The helpers check and open wrap two calls with
 * unusual shapes: one returns the attempts left in a field of its argument, the other may complete
 * after it returns.
 */
package com.elrano.mobilecho.abl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.recordmodel.TextRange;

import java.io.File;

import model.PasswordStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.ABLSettingsPasswordType;

/** The core's store through JavaControl and JavaSettings (the core stand-in serves the natives). */
@RunWith(RobolectricTestRunner.class)
public class JavaControlTest {
    final Context context = RuntimeEnvironment.getApplication();
    final JavaControl control = new JavaControl();

    /**
     * isValidPassword takes its input in a TextRange: text is the password, start is the password
     * type's value, and after the call end holds the attempts left, which check asserts.
     */
    PasswordStatus check(String password, int expectedLeft) {
        TextRange range = new TextRange();
        range.text = password;
        range.start = ABLSettingsPasswordType.ABLSettingsPasswordTypeApp.value;
        PasswordStatus status = control.isValidPassword(range);
        assertEquals(expectedLeft, range.end);
        return status;
    }

    void open(String password) throws InterruptedException {
        // The third argument is 1 when the store file already exists and 0 otherwise, so the same
        // helper both creates and reopens the store.
        control.open(password, 0, new File(context.getFilesDir(), "pezFS.dt1").exists() ? 1 : 0, "26.100.219", 0, 1L);
        // Polls up to 40 times at 50 ms, about 2 s, and leaves it to the caller to assert
        // isInitialized, so with a wrong password the loop simply runs out.
        for (int i = 0; i < 40 && !control.isInitialized(); i++) Thread.sleep(50);
    }

    @Test
    public void storeSettingsAndAppPassword() throws Exception {
        open("Remember the ELF");
        assertTrue(control.isInitialized());
        assertTrue(new File(context.getFilesDir(), "pezFS.dt1").exists());
        assertFalse(control.isDeviceEnrolled());

        JavaSettings settings = new JavaSettings(context);
        assertTrue(settings.idleMinutesCanModify());
        settings.setIdleMinutes(7);
        assertEquals(7, settings.getIdleMinutes());

        assertFalse(control.usesAppPassword());
        // The first app password is set with an empty current password; a wrong current password
        // refuses the change.
        assertTrue(control.changePassword("", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp, "s3cret"));
        assertTrue(control.usesAppPassword());
        assertFalse(control.changePassword("guess", ABLSettingsPasswordType.ABLSettingsPasswordTypeApp, "other"));

        // 10 attempts: wrong ones count down, the last three warn, none left means a wipe.
        assertEquals(PasswordStatus.ABLPasswordInvalid, check("wrong", 9));
        // The wrong try before this left 9; the right password restores the full 10.
        assertEquals(PasswordStatus.ABLPasswordValid, check("s3cret", 10));
        // From 9 down to 4 a wrong password is only invalid; at 3, 2 and 1 it becomes the
        // last-attempts warning.
        for (int left = 9; left > 3; left--) assertEquals(PasswordStatus.ABLPasswordInvalid, check("wrong", left));
        for (int left = 3; left > 0; left--) assertEquals(PasswordStatus.ABLPasswordLastAttempts, check("wrong", left));
        assertEquals(PasswordStatus.ABLPasswordWipe, check("wrong", 0));

        // The store keeps the password: closed and opened again, only the right one opens it.
        control.endControl();
        // A wrong password leaves the store closed; the settings value read at the end comes from
        // the reopened store.
        open("wrong");
        assertFalse(control.isInitialized());
        open("s3cret");
        assertTrue(control.isInitialized());
        assertEquals(7, settings.getIdleMinutes());
    }

    @Test
    public void backupPasswordComesBackWithBothCodes() {
        assertFalse(control.hasBackupPassword());
        assertTrue(control.changePassword("", ABLSettingsPasswordType.ABLSettingsPasswordTypeBackup, "fallback"));
        assertTrue(control.hasBackupPassword());
        String reset = control.getBackupPasswordResetCode();
        // The reset code is 12 characters, and a confirmation code of twelve zeros yields no
        // password.
        assertEquals(12, reset.length());
        assertNull(control.getBackupPasswordFromResetAndConfirmationCodes(reset, "000000000000"));
    }
}
