package I;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import N.j_2;

import java.io.IOException;

/** Typeface loading (TypefaceCompat) under the obfuscated name the code calls. */
public final class e_2 {
    private e_2() {
    }

    /** The typeface of the first font's file, or null when it cannot be read. */
    public static Typeface a(Context context, j_2[] fonts, int style) {
        if (fonts.length == 0) {
            return null;
        }
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].a, "r")) {
            return file == null ? null : new Typeface.Builder(file.getFileDescriptor()).build();
        } catch (IOException e) {
            return null;
        }
    }
}
