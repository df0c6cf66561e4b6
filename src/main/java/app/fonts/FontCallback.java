package app.fonts;

import android.graphics.Typeface;

/** Told a font once it is loaded. */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);
}
