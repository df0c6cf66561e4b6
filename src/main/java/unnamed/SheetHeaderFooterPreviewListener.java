/*
 * Callback that receives a rendered bitmap for the sheet header/footer preview.
 */
package unnamed;

import android.graphics.Bitmap;

public interface SheetHeaderFooterPreviewListener {
	void OnSheetHeaderFooterPreview(Bitmap b);
}
