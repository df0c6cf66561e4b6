/*
 * Callback pair: one returns a bitmap for a layout index, origin and size; the other receives a
 * left-top position.
 */
package unnamed;

import android.graphics.Bitmap;

public interface PptMasterLayoutListener {
    Bitmap OnPptGetMasterLayoutBitmap(boolean draft, int layoutOriginX, int layoutOriginY, int layoutWidth, int layoutHeight, int layoutIndex);
    void OnPptDrawMasterLayoutBitmap(int left, int top);
}
