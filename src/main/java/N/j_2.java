package N;

import android.net.Uri;

/** A font found by a font provider (FontsContractCompat.FontInfo): a its file, f the result code. */
public final class j_2 {
    public final Uri a;
    public final int f;

    public j_2(Uri file, int resultCode) {
        this.a = file;
        this.f = resultCode;
    }
}
