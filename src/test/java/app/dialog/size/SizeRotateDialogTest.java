package app.dialog.size;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The size and rotate dialog: the size fields' text to a size (blanks and the inch mark go, an empty
 * field is -1, rejected) and the range each side takes.
 */
@RunWith(RobolectricTestRunner.class)
public class SizeRotateDialogTest {
    @Test
    public void sizeTextIsParsedInTheUsersLocale() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            assertEquals(2.5f, SizeRotateDialog.parseSize(" 2.5\" "), 0f);
            assertEquals(12f, SizeRotateDialog.parseSize("12"), 0f);
            assertEquals(-1f, SizeRotateDialog.parseSize("\""), 0f);
            assertEquals(-1f, SizeRotateDialog.parseSize("   "), 0f);
            assertEquals(-1f, SizeRotateDialog.parseSize("abc"), 0f);
            Locale.setDefault(Locale.GERMANY);
            assertEquals(2.5f, SizeRotateDialog.parseSize("2,5"), 0f);
        } finally {
            Locale.setDefault(saved);
        }
    }

    /** Opens the dialog as the size command does; sizes are in tenths of a centimetre. */
    private static SizeRotateDialog open(FragmentActivity activity, Bundle args) {
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        SizeRotateDialog dialog = new SizeRotateDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static Bundle sizeArgs(int width, int height, boolean keepRatio) {
        Bundle args = new Bundle();
        args.putInt("width", width);
        args.putInt("height", height);
        args.putBoolean("lock-aspect-ratio", keepRatio);
        args.putBoolean("can_rotate", true);
        return args;
    }

    private static Button ok(SizeRotateDialog dialog) {
        return ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** In inches with the ratio kept, a 10 x 20 cm shape may grow to 21.97" high (55.8 cm). */
    @Test
    public void keptRatioInInchesLetsTheHeightUseItsOwnRange() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            SizeRotateDialog dialog = open(activity, sizeArgs(100, 200, true));
            assertEquals("7.87\"", dialog.heightEditText.getText().toString());

            dialog.heightEditText.setText("15\"");

            assertEquals("15\"", dialog.heightEditText.getText().toString());
            assertEquals("7.50\"", dialog.widthEditText.getText().toString());
            assertTrue(ok(dialog).isEnabled());
        } finally {
            Locale.setDefault(saved);
        }
    }

    /** A horizontal line (height 0) with the ratio kept opens in inches, and a typed height leaves its width. */
    @Test
    public void horizontalLineWithKeptRatioOpensInInches() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            SizeRotateDialog dialog = open(activity, sizeArgs(100, 0, true));

            assertTrue(dialog.getDialog().isShowing());
            assertEquals("3.94\"", dialog.widthEditText.getText().toString());
            assertEquals("0.00\"", dialog.heightEditText.getText().toString());
            assertTrue(ok(dialog).isEnabled());

            // A typed height has no ratio to follow: the width stays.
            dialog.heightEditText.setText("1\"");
            assertEquals("3.94\"", dialog.widthEditText.getText().toString());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
