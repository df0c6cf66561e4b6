/*
 * Adapts the generic object handle editor to spreadsheet cells, asking the engine for header
 * sizes, protection state and cell info on each query. onPointsChanged stores flat arrays of
 * formula reference rectangles, and isFocusBlocked and drawObject read them to paint coloured
 * circles at the range corners. drawObject clears these arrays once the fragment leaves the modes
 * that show them. onClipChanged sets highlightRect, which isHitExtra, getSelectionRect and
 * drawSelectionHandles share; drawSelectionHandles also resizes it to the drawn image.
 * drawSelectionHandles chooses between row or column resize bars, range and autofill handles, and
 * the base handles according to view mode and action mode.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import app.crash.AppHelper;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.Utils;

/**
@brief Sheet Objects support class
 */
public final class SheetSelectionOverlay extends ObjectHandleEditor {
    /**@brief SheetFragement Instance*/
    public final SheetModeListener fragment;

    /**
     * Range count from the last onPointsChanged call. isFocusBlocked needs it above 0, together
     * with both arrays being non-null.
     */
    public int overlayCount = 0;
    /**
     * Flat arrays with four ints per range, read as left, top, right and bottom. The references
     * passed in are stored as they are, not copied.
     */
    public int[] startCoords = null;
    public int[] endCoords = null;

    /**
     * Filled once from the sheet_formula_color resource array, on the first draw that needs it.
     * drawObject indexes only its first seven entries.
     */
    public int[] formulaColors;

    /**
     * Last index from onClipChanged. The extra image is drawn only when this index is above 0.
     */
    public int activeIndex = 0;
    /**
     * Null unless the last clip came with an index above 0 for object type 1. drawSelectionHandles
     * overwrites its right and bottom with the size of the extra image.
     */
    public Rect highlightRect = null;

    /**
     * Set through setHandleVisible. When true, the extra image is drawn with alpha 76 out of 255,
     * about 30 percent opaque.
     */
    public boolean dimmed = false;


    /**
     * The fragment must implement SheetModeListener, or the cast throws ClassCastException.
     */
    public SheetSelectionOverlay(DocumentFragment fragment) {
        super(fragment.getActivity(), fragment, fragment.getSurfaceView());
        this.fragment = (SheetModeListener) fragment;
    }

    /**
     * Queries the engine on every call. x carries the row header size and y the column header
     * size, and callers compare them with a point's x and y.
     */
    public static Point getHeaderSizes() {
        EV.SHEET_SCROLLINFO_EDITOR pScroll = EvInterface.getInterface().EV().getSheetScrollInfoEditor();
        EvInterface.getInterface().IGetSheetScrollInfo_Editor(pScroll);
        return new Point(pScroll.nRowHdrSize, pScroll.nColHdrSize);
    }

    /**
     * Reads the current sheet's info and treats any nonzero bProtectSheet as protected.
     */
    public static boolean isSheetProtected() {
        EV.SHEET_INFO sheetInfo = EvInterface.getInterface().EV().getSheetInfo();
        EvInterface.getInterface().IGetSheetInfo(sheetInfo, EvInterface.getInterface().IGetCurrentSheetIndex());
        return sheetInfo.bProtectSheet != 0;
    }

    /**
     * In edit mode, for view mode 1 with nonzero rotation and pendingCount 0, a touch inside the
     * data validation list button range reports no hit. Every other case is decided by the base
     * class.
     */
    @Override
    public final boolean hitTest(int x, int y) {
        if (!isInViewMode() && selectedObject.viewMode == 1 && selectedObject.rotation != 0 && selectedObject.pendingCount == 0) {
            Rect aRect = new Rect();
            if (EvInterface.getInterface().IGetDataValidationListButtonRange(aRect) && aRect.contains(x, y)) {
                return false;
            }
        }
        return super.hitTest(x, y);
    }

    /**
     * Requires the point to lie strictly past both header sizes, and the cursor position to be
     * positive on both axes.
     */
    @Override
    public final boolean canDrawTransform(Point _point) {
        final Point headerSizes = getHeaderSizes();
        return headerSizes.x < _point.x && headerSizes.y < _point.y && selectedObject != null && selectedObject.cursorPosition != null && selectedObject.cursorPosition.x > 0 && selectedObject.cursorPosition.y > 0;
    }

    /**
     * Inclusive check: unlike canDrawTransform, a point exactly on a header edge still counts.
     */
    @Override
    public final boolean canDrawMagnetic(Point _point) {
        final Point headerSizes = getHeaderSizes();
        return headerSizes.x <= _point.x && headerSizes.y <= _point.y;
    }

    /**
     * Rejects only points whose x or y equals the header size exactly, so points inside the header
     * area pass.
     */
    @Override
    public final boolean canDrawHandle(Point _point) {
        final Point headerSizes = getHeaderSizes();
        return headerSizes.x != _point.x && headerSizes.y != _point.y;
    }

    @Override
    public final boolean isHitExtra(int _x, int _y) {
        return highlightRect != null && highlightRect.contains(_x, _y);
    }

    @Override
    public final Rect getSelectionRect() {
        return highlightRect;
    }

    @Override
    public final void setHandleVisible(boolean _visible) {
        dimmed = _visible;
    }

    @Override
    public final void drawObject(Canvas canvas) {
        // Formula circles are drawn only for page index 0 or 1, when the editor is not hidden and
        // range points are stored.
        if ((selectedObject.pageIndex == 0 || selectedObject.pageIndex == 1) && !hidden && isFocusBlocked()) {
            // Outside resize-table mode, the stored points are cleared unless the fragment is in
            // one of its two listed modes; a null fragment also clears them. After clearing, later
            // draws skip this block and only the base drawing runs.
            if (getActionMode() != ActionMode2.SHEET_RESIZE_TABLE && (fragment == null || !fragment.IsGarroZoMode() && !fragment.IsSheetEditFieldMode())) {
                onPointsChanged(0, null, null);
                super.drawObject(canvas);
                return;
            }

            // The range count comes from endCoords. startCoords must hold at least as many values,
            // or the loop throws ArrayIndexOutOfBoundsException.
            int count = endCoords.length / 4;
            if (count > 0) {
                if (formulaColors == null) {
                    Resources res = hostFragment.getResources();
                    TypedArray formula_color = res.obtainTypedArray(ResourceIds.array.sheet_formula_color);
                    int size = formula_color.length();
                    formulaColors = new int[size];
                    for (int i = 0; i < size; i++) {
                        formulaColors[i] = formula_color.getColor(i, 0);
                    }
                    formula_color.recycle();
                }

                Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                circlePaint.setStyle(Paint.Style.FILL);
                Paint circlePaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
                circlePaintStroke.setStyle(Paint.Style.STROKE);
                circlePaintStroke.setStrokeWidth(Utils.dipToPixel(hostFragment, 1.0F));
                circlePaintStroke.setColor(Color.WHITE);

                Rect select_start = new Rect();
                Rect select_end = new Rect();
                int radius = Utils.dipToPixel(hostFragment, 9.0F);

                for (int i = 0, j = 0, k = 0; i < count; i++) {
                    // j equals 4 * i here, so colours cycle by range: range 9 uses entry 9 % 7 =
                    // 2. A resource array with fewer than seven colours would throw.
                    circlePaint.setColor(formulaColors[(j / 4) % 7]);

                    select_start.left = startCoords[j++];
                    select_start.top = startCoords[j++];
                    select_start.right = startCoords[j++];
                    select_start.bottom = startCoords[j++];

                    select_end.left = endCoords[k++];
                    select_end.top = endCoords[k++];
                    select_end.right = endCoords[k++];
                    select_end.bottom = endCoords[k++];

                    // A corner is drawn only when its rectangle's centre is positive on both axes,
                    // so an all-zero rectangle is skipped.
                    if (select_start.centerX() > 0 && select_start.centerY() > 0) {
                        canvas.drawCircle(select_start.centerX(), select_start.centerY(), radius, circlePaint);
                        // A 1 dp white ring, one pixel outside the filled circle, outlines it.
                        canvas.drawCircle(select_start.centerX(), select_start.centerY(), radius + 1, circlePaintStroke);
                    }
                    if (select_end.centerX() > 0 && select_end.centerY() > 0) {
                        canvas.drawCircle(select_end.centerX(), select_end.centerY(), radius, circlePaint);
                        canvas.drawCircle(select_end.centerX(), select_end.centerY(), radius + 1, circlePaintStroke);
                    }
                }
            }
        }
        super.drawObject(canvas);
    }

    @Override
    public final void onClipChanged(int index, Rect clip) {
        // The clip is stored by reference, so later edits to highlightRect also change the
        // caller's Rect.
        activeIndex = index;
        if (index > 0 && getObjectType() == 1) {
            highlightRect = clip;
        } else {
            highlightRect = null;
        }
    }

    @Override
    public final void onPointsChanged(int count, int[] startPts, int[] endPts) {
        // Passing count 0 or a null array makes isFocusBlocked return false.
        overlayCount = count;
        startCoords = startPts;
        endCoords = endPts;
    }

    @Override
    public final boolean isFocusBlocked() {
        return overlayCount > 0 && startCoords != null && endCoords != null;
    }

    @Override
    public final void drawSelectionHandles(Canvas c_, Resources res) {
        // Pen modes draw no handles at all. Other modes branch on selectedObject.viewMode: 12
        // draws column resize handles, 11 row resize handles, 1 range handles, and any other value
        // the base handles.
        switch (getActionMode()) {
            case PEN_DRAW:
            case PEN_HIGHLIGHT:
            case PEN_RULER:
            case PEN_ERASE:
            case PEN_LASSO:
                break;
            default:
                if (selectedObject.viewMode != 1) {
                    if (selectedObject.viewMode != 11) {
                        if (selectedObject.viewMode != 12) {
                            super.drawSelectionHandles(c_, res);
                            return;
                        } else if (!isSheetProtected()) {
                            // column resize handles
                            final int nInnerX = EvInterface.getInterface().IGetCellInfo().tColumnHeader.nLeft + 1;
                            // Column resize handles are skipped on a protected sheet, and when
                            // slot2.x is not past the column header's left edge plus one.
                            if (((Point) pointState.slot2).x > nInnerX) {
                                Bitmap resizeBarH = AppHelper.getInstance().loadBitmap(res, CellIndicatorType.RESIZE_COLUMN_NORMAL, 0);
                                if (resizeBarH == null) {
                                    return;
                                }
                                // The bar's right edge sits at slot2.x, and the bar is centred
                                // vertically on slot2.y.
                                c_.drawBitmap(resizeBarH, ((Point) pointState.slot2).x - resizeBarH.getWidth(), ((Point) pointState.slot2).y - resizeBarH.getHeight() / 2, null);
                                Bitmap endHandle = AppHelper.getInstance().loadBitmap(res, CellIndicatorType.RANGE_EDGE_NORMAL, 0);
                                if (endHandle == null) {
                                    break;
                                }
                                int nHandleWidth = endHandle.getWidth() / 2;
                                int nHandleHeight = endHandle.getHeight() / 2;
                                // The data handle is drawn only when its left edge clears nInnerX.
                                // The names handle is always drawn, and it uses data.y for its
                                // height.
                                if (((Point) pointState.data).x - nHandleWidth > nInnerX) {
                                    c_.drawBitmap(endHandle, ((Point) pointState.data).x - nHandleWidth, ((Point) pointState.data).y - nHandleHeight, null);
                                }
                                c_.drawBitmap(endHandle, ((Point) pointState.names).x - nHandleWidth, ((Point) pointState.data).y - nHandleHeight, null);
                            }
                            break;
                        }
                        break;
                    } else if (!isSheetProtected()) {
                        // row resize handles
                        final int nInnerY = EvInterface.getInterface().IGetCellInfo().tColumnHeader.nBottom + 1;
                        // Row resize handles need an unprotected sheet and slot1.y past the column
                        // header's bottom plus one; otherwise the method returns.
                        if (((Point) pointState.slot1).y > nInnerY) {
                            Bitmap resizeBarV = AppHelper.getInstance().loadBitmap(res, CellIndicatorType.RESIZE_ROW_NORMAL, 0);
                            if (resizeBarV == null) {
                                return;
                            }
                            // The bar is centred horizontally on half of slot0.x, with its bottom
                            // at slot1.y.
                            c_.drawBitmap(resizeBarV, (((Point) pointState.slot0).x >> 1) - (resizeBarV.getWidth() / 2), ((Point) pointState.slot1).y - resizeBarV.getHeight(), null);
                            Bitmap endHandle = AppHelper.getInstance().loadBitmap(res, CellIndicatorType.RANGE_EDGE_NORMAL, 0);
                            if (endHandle == null) {
                                break;
                            }
                            int nHandleWidth = endHandle.getWidth() / 2;
                            int nHandleHeight = endHandle.getHeight() / 2;
                            // As with columns, the data handle needs its top edge past nInnerY.
                            // The names handle uses data.x and names.y.
                            if (((Point) pointState.data).y - nHandleHeight > nInnerY) {
                                c_.drawBitmap(endHandle, ((Point) pointState.data).x - nHandleWidth, ((Point) pointState.data).y - nHandleHeight, null);
                            }
                            c_.drawBitmap(endHandle, ((Point) pointState.data).x - nHandleWidth, ((Point) pointState.names).y - nHandleHeight, null);
                            break;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }

                // View mode 1 continues here. The extra image needs edit mode, activeIndex above 0
                // and a highlightRect.
                if (!isInViewMode() && activeIndex > 0 && highlightRect != null) {
                    // Draw extra object image
                    Bitmap extra = AppHelper.getInstance().loadBitmap(res, Res_UsrObject.R_SHEET_OBJ_EXTRA, 0);
                    // Resizing highlightRect to the bitmap makes isHitExtra test the drawn image
                    // area. The image itself is drawn 2 px above that rectangle's top.
                    highlightRect.right = highlightRect.left + extra.getWidth();
                    highlightRect.bottom = highlightRect.top + extra.getHeight();
                    Paint extraPaint = new Paint();
                    extraPaint.setAlpha(76);
                    int nDrawY = highlightRect.top - 2;
                    c_.drawBitmap(extra, highlightRect.left, nDrawY, !dimmed ? null : extraPaint);
                }

                // Range handles are skipped on a protected sheet, in FIND mode, and when zoomLevel
                // is not positive.
                if (!isSheetProtected() && getActionMode() != ActionMode2.FIND && selectedObject.zoomLevel > 0) {
                    final EV.SHEET_CELL_INFO pCellInfo = EvInterface.getInterface().IGetCellInfo();
                    final int nInnerX = pCellInfo.tColumnHeader.nLeft + 1;
                    final int nInnerY = pCellInfo.tColumnHeader.nBottom + 1;
                    Bitmap handle = null;
                    // The autofill icon replaces the range edge icon while pointState is loaded or
                    // dirty.
                    if (pointState.loaded || pointState.dirty) {
                        handle = AppHelper.getInstance().loadBitmap(res, CellIndicatorType.AUTO_FILL_NORMAL, 0);
                    } else {
                        handle = AppHelper.getInstance().loadBitmap(res, CellIndicatorType.RANGE_EDGE_NORMAL, 0);
                    }
                    if (handle == null) {
                        return;
                    }
                    Paint bpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    bpaint.setStrokeWidth(Utils.dipToPixel(hostFragment, 2.0F));
                    bpaint.setColor(Color.BLACK);
                    // Edge lines are black, 2 dp wide, at alpha 26 out of 255.
                    bpaint.setAlpha(26);
                    int nHandleWidth = handle.getWidth() / 2;
                    int nHandleHeight = handle.getHeight() / 2;
                    // The selection spans from pointState.data as the top-left corner to
                    // pointState.names as the bottom-right corner.
                    Rect select_area = new Rect(((Point) pointState.data).x, ((Point) pointState.data).y, ((Point) pointState.names).x, ((Point) pointState.names).y);
                    int startX = select_area.left;
                    // startX is clamped to nInnerX, then raised to headerSizes.x when that value
                    // lies strictly inside the range. For example, left 10, nInnerX 41, header 60
                    // and right 300 give 60.
                    if (startX < nInnerX) {
                        startX = nInnerX;
                    }
                    Point headerSizes = getHeaderSizes();
                    if (select_area.top >= nInnerY) {
                        if (startX < headerSizes.x && headerSizes.x < select_area.right) {
                            startX = headerSizes.x;
                        }

                        // The top line is drawn when the top is at or below headerSizes.y, or when
                        // it equals slot3.y.
                        if (headerSizes.y <= select_area.top || ((Point) pointState.slot3).y == select_area.top) {
                            c_.drawLine(startX, select_area.top, select_area.right, select_area.top, bpaint);
                        }

                        // The top-left handle also needs the left edge inside the grid, an active
                        // range above zero and no formula selection in progress.
                        if (select_area.left >= nInnerX && pCellInfo.tActiveRange.isAboveZero() && fragment != null && !fragment.isFormulaSelection()) {
                            c_.drawBitmap(handle, select_area.left - nHandleWidth, select_area.top - nHandleHeight, null);
                        }
                    }

                    // The bottom line and bottom-right handle need the bottom-right corner past
                    // both inner edges. They are drawn even when the top lies above nInnerY.
                    if (select_area.right >= nInnerX && select_area.bottom >= nInnerY) {
                        c_.drawLine(startX, select_area.bottom, select_area.right, select_area.bottom, bpaint);
                        c_.drawBitmap(handle, select_area.right - nHandleWidth, select_area.bottom - nHandleHeight, null);
                    }
                }
                break;
        }
    }
}
