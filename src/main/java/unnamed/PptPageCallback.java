/*
 * Callbacks the presentation code implements: reacting to undo/redo and to slide insertion or
 * deletion with layout arrays, reporting the page list, and drawing or supplying slide bitmaps.
 */
package unnamed;

import android.graphics.Bitmap;

public interface PptPageCallback extends ResStringProvider {
	void OnPPTUndoRedoMode(int pageindex, int[] layouts);
	int[] GetPageList();
	int GetPageListCount();
	void OnPptSlideInsert(int[] layouts);
	void OnPptSlideDelete(int[] layouts);
	void OnPptDrawSlidesBitmap(int i, int nCount);
	Bitmap OnPptGetSlidesBitmap(boolean checktemplate, int nBitWidth, int nBitHeight, int index, boolean isSlideshowMode, String checkCase);
	void OnFrameDistribute(int i);
}
