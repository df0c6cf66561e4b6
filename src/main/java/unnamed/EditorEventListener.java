/*
 * Callback contract for editor events. Most methods are notifications, but two return data: a
 * date-time string for a format, and a bitmap of a given size.
 */
package unnamed;

import android.graphics.Bitmap;

public interface EditorEventListener extends ResStringProvider {
    void onTrackReviewModeInfo(int mode);

    String onGetCalcDateTime(String format);

    Bitmap onGetRulerBarBitmap(int width, int height);

    void onMemoResult(int result, int value);

    void onRefNote(int noteType);

    void onAssertTOC(boolean enabled);

    void onTableCellSeparate(int rows, int columns);

    void onTextToSpeechString(String text);

    void onPaperLayoutMode();
}
