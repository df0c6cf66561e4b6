/*
 * Draws the selection overlay of an object editor onto a canvas: frame outlines with resize
 * handles, left and right text-selection handle bitmaps, and polygon vertex markers.
 * updateTextRegions fills textMarkRegion from the engine's text mark rectangles. It anchors the
 * left handle at the first rectangle's left-bottom corner and the right handle at the last
 * rectangle's right-bottom corner, and drawTextHandles reads those two anchors.
 * onPointArrayChanged copies the same rectangle ends into the point array's range before the base
 * class processes it, so it relies on a prior updateTextRegions.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.fragment.app.FragmentActivity;

import app.crash.AppHelper;

import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public final class SelectionOverlayRenderer extends ObjectHandleEditor {

	public SelectionOverlayRenderer(FragmentActivity activity, BranoVexOpenInfoInterface.OpenInfoInterface docInfo, PhSurfaceView phSurfaceView) {
		super(activity, docInfo, phSurfaceView);
	}

	@Override
	public boolean isEditable() {
		// Every object handled by this renderer reports itself as editable.
		return true;
	}

	@Override
	public void drawAdjustHandles(Canvas canvas, Resources resources) {
		Point[] points = this.frameState.points;
		int pointCount = this.frameState.pointCount;
		this.drawOutline(canvas, points, pointCount);

		// Resize handles are skipped only when a selected object exists with pendingCount 1; with
		// no selected object they are still drawn.
		if (selectedObject == null || selectedObject.pendingCount != 1) {
			this.drawResizeHandles(canvas, points, resources);
			return;
		}
	}

	@Override
	public void drawTextMarks(Canvas canvas, Resources resources) {
	}

	@Override
	public void drawTextHandles(Canvas canvas) {
		TextMarkRegion rectRegion = this.textMarkRegion;
		// Draws only while dirty is set and both anchors from updateTextRegions are non-empty; if
		// either bitmap fails to load, nothing is drawn.
		if (rectRegion.dirty && !rectRegion.bounds.isEmpty() && !this.textMarkRegion.visibleBounds.isEmpty()) {
			Bitmap leftHandle = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.LEFT_HANDLE, 0);
			Bitmap rightHandle = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.RIGHT_HANDLE, 0);

			if (leftHandle != null && rightHandle != null) {
				// A quarter of the left bitmap's width sets both offsets. For a 40-pixel-wide
				// handle, the left bitmap starts 30 pixels left of bounds.left and the right one
				// 10 pixels left of visibleBounds.left, each hanging down from its anchor's top.
				int handleOffset = leftHandle.getWidth() / 4;
				int startLeftX = this.textMarkRegion.bounds.left - (handleOffset * 3);
				int startY = this.textMarkRegion.bounds.top;
				canvas.drawBitmap(leftHandle, startLeftX, startY, null);
				int rightX = this.textMarkRegion.visibleBounds.left - handleOffset;
				int rightY = this.textMarkRegion.visibleBounds.top;
				canvas.drawBitmap(rightHandle, rightX, rightY, null);
			}
		}
	}

	@Override
	public void updateObjectMarkRects(EV.EDITOR_OBJECT_POINTARRAY pointArray) {
	}

	@Override
	public void updateTextRegions(EV.EDITOR_OBJECT_POINTARRAY pArray) {
		int nRects = pArray.ptObjRange.nMarkingRectCount;

		if (nRects > 0) {
			// The count is capped at 300 rectangles, so the engine is asked for at most 1200 ints,
			// four per rectangle.
			if (nRects > 300) {
				nRects = 300;
			}

			// rectCount becomes whatever the engine returns, and rectData holds left, top, right
			// and bottom for each rectangle in turn.
			this.textMarkRegion.rectCount = EvInterface.getInterface().IGetTextMarkRectInfo(this.textMarkRegion.rectData, nRects * 4);
		} else {
			this.textMarkRegion.rectCount = 0;
		}

		int objType = pArray.ptObjRange.nObjectType;
		// Object type 0 clears dirty, which stops drawTextHandles from drawing; the anchors below
		// are still recomputed.
		if (objType == 0) {
			this.textMarkRegion.dirty = false;
		}

		int rectCountPerObject = this.textMarkRegion.rectCount;
		Rect rect = new Rect(0, 0, 0, 0);
		// The first rectangle is read even when rectCount is 0, so the anchors then come from
		// whatever rectData last held.
		rect.left = this.textMarkRegion.rectData[0];
		rect.top = this.textMarkRegion.rectData[1];
		rect.right = this.textMarkRegion.rectData[2];
		rect.bottom = this.textMarkRegion.rectData[3];
		TextMarkRegion region = this.textMarkRegion;
		// A box of origin's size is placed at the first rectangle's left-bottom corner. For
		// example, rect (10,20,90,40) with origin (30,50) gives bounds (10,40,40,90).
		region.bounds.set(rect.left, rect.bottom, rect.left + region.origin.x, rect.bottom + region.origin.y);

		if (rectCountPerObject >= 2) {
			// The last rectangle starts at index (rectCount-1)*4, so with 3 rectangles this reads
			// rectData[8] to rectData[11].
			rect.left = this.textMarkRegion.rectData[(rectCountPerObject - 1) * 4];
			rect.top = this.textMarkRegion.rectData[(rectCountPerObject - 1) * 4 + 1];
			rect.right = this.textMarkRegion.rectData[(rectCountPerObject - 1) * 4 + 2];
			rect.bottom = this.textMarkRegion.rectData[(rectCountPerObject - 1) * 4 + 3];
			region = this.textMarkRegion;
			region.visibleBounds.set(rect.right, rect.bottom, rect.right + region.origin.x, rect.bottom + region.origin.y);
			return;
		}

		// 오브젝트가 하나 있을 경우, 해당 오브젝트의 오른쪽 하단으로 정점을 변경한다.
		TextMarkRegion rectRegion = this.textMarkRegion;
		// This path is also taken when rectCount is 0, using the same first-rectangle values read
		// above.
		rectRegion.visibleBounds.set(rect.right, rect.bottom, rect.right + rectRegion.origin.x, rect.bottom + rectRegion.origin.y);
		return;
	}

	@Override
	public void onPointArrayChanged(EV.EDITOR_OBJECT_POINTARRAY pointArray) {
		// The range is overwritten only for pageIndex 3 when mark rectangles exist. Start comes
		// from the first rectangle's left-top and end from the last one's right-bottom; with 2
		// rectangles, rectCount*4-2 and rectCount*4-1 pick rectData[6] and rectData[7].
		if (this.selectedObject.pageIndex == 3 && this.textMarkRegion != null && this.textMarkRegion.rectCount > 0) {
			EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE range = pointArray.ptObjRange;
			range.startPoint.x = this.textMarkRegion.rectData[0];
			range.startPoint.y = this.textMarkRegion.rectData[1];
			range.endPoint.x = this.textMarkRegion.rectData[this.textMarkRegion.rectCount * 4 - 2];
			range.endPoint.y = this.textMarkRegion.rectData[this.textMarkRegion.rectCount * 4 - 1];

			// A start direction of 6 is left unchanged; any other value resets both the start and
			// end directions to 0.
			if (range.startMarkDirection != 6) {
				range.startMarkDirection = 0;
				range.endMarkDirection = 0;
			}
		}
		super.onPointArrayChanged(pointArray);
	}

	@Override
	public void drawObject(Canvas canvas) {
		// Only pageIndex 2 combined with viewMode 112 draws vertex markers here; every other
		// combination uses the base drawing.
		if (this.selectedObject.pageIndex != 2 || this.selectedObject.viewMode != 112) {
			super.drawObject(canvas);
			return;
		}

		Point[] points = this.frameState.points;
		int count = this.frameState.pointCount;
		this.drawOutline(canvas, points, count);
		if (this.selectedObject == null || this.selectedObject.pendingCount != 1) {
			// zoomLevel serves as the vertex count: the engine writes zoomLevel*2 shorts, an x and
			// a y per vertex, into a 1200-short buffer, so at most 600 vertices fit.
			short[] shorts = new short[1200];
			EvInterface.getInterface().IGetPolygonAnnotInfo(shorts, this.selectedObject.zoomLevel * 2);
			Bitmap bitmap = AppHelper.getInstance().loadBitmap(this.hostFragment.getResources(), IndicatorStyle.DEFAULT_NORMAL, 0);
			// Subtracting half the bitmap size centres each marker on its vertex; a 24x24 marker
			// for vertex (100,50) is drawn from (88,38).
			int halfWidth = bitmap.getWidth() / 2;
			int halfHeight = bitmap.getHeight() / 2;

			for (int i = 0; i < this.selectedObject.zoomLevel; ++i) {
				canvas.drawBitmap(bitmap, shorts[i * 2] - halfWidth, shorts[i * 2 + 1] - halfHeight, null);
			}
		}
		return;
	}

	@Override
	public void drawCropHandles(Canvas canvas, Resources resources) {
		Point[] points = this.frameState.points;
		int pointCount = this.frameState.pointCount;
		this.drawOutline(canvas, points, pointCount);

		// Besides the pendingCount check used in drawAdjustHandles, viewMode 5 also suppresses
		// resize handles; the outline is drawn in every case.
		if ((this.selectedObject == null || this.selectedObject.pendingCount != 1) && this.selectedObject.viewMode != 5) {
			this.drawResizeHandles(canvas, points, resources);
		}
	}
}
