package app.dialog.size;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The size fields' text to a size: blanks and the inch mark go, an empty field is -1 (rejected). */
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
}
