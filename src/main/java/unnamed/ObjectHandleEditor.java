/*
 * Draws and hit-tests the editing handles for whatever the document engine reports as selected:
 * the caret, text and cell ranges, shape frames, lines, multi-selections and memo highlights.
 * onPointArrayChanged maps the engine's object type to a handle category kept in
 * selectedObject.pageIndex. It copies the coordinates into the holder for that category:
 * pointState, frameState, textMarkRegion, selectionState or objectInfoArray. drawObject switches
 * on the same category to draw, while hitTest and selectHandleAt use it to judge touches and store
 * the grabbed handle in selectedObject.rotation. resetState clears the current category's holder
 * before zeroing the category, so it has to run before a new category is stored.
 */
package unnamed;

import app.crash.AppHelper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.util.Arrays;

public class ObjectHandleEditor extends EditorObjectController implements MarkerInterfaceB {

    /**
     * Last touch position stored by selectHandleAt, or (-1, -1) after a release. hitTest accepts
     * frame touches only within 10 px of it and isTouchOnObject tests cell handles against it, so
     * selectHandleAt has to run first for a touch.
     */
    public final Point touchPoint = new Point(-1, -1);
    /**
     * When true, drawObject skips the handle drawing for categories 1 to 5. Categories 6 and 7,
     * the default memo drawing and the caret handle ignore it.
     */
    public boolean hidden;
    /**
     * Compared against 2, 3, 21 and 22 in the hit tests, the drawing branches and
     * onPointArrayChanged; the initial value 4 matches none of those checks.
     */
    public int editMode = 4;
    /**
     * Turned on and off by updateCaret and cleared by onPointArrayChanged for every selection that
     * reaches its general update. drawObject draws the caret handle while it is true, and
     * selectHandleAt returns true only when it is true and handle 1 is grabbed.
     */
    public boolean caretShown = false;
    /**
     * Memo text rectangles from the engine. memoRectCount is their length minus one, so
     * drawMemoRects fills every entry but the last, whose left edge drawMemoFrame uses for its
     * connector line; a null array gives a count of 0.
     */
    public Rect[] memoRects;
    public int memoRectCount;
    /**
     * Distance in pixels, read from a dimension resource, between the top edge of a frame and its
     * rotation handle in computeHandlePoints. It stays 0 when the constructor returns early.
     */
    public int rotationBoxHeight;

    /**
     * Builds every state holder with fixed-size, preallocated buffers so the update methods can
     * write into them without allocating, and measures the handle bitmaps to size the hit areas.
     */
    public ObjectHandleEditor(FragmentActivity activity, BranoVexOpenInfoInterface.OpenInfoInterface act, PhSurfaceView view) {
        super(activity, act, view);
        // selectedObject starts in category 0 with no grabbed handle. Every Point is created here
        // because later code only calls set() on them.
        ScreenLayoutInfo layout = new ScreenLayoutInfo();
        layout.viewMode = 0;
        layout.pageIndex = 0;
        layout.zoomLevel = 0;
        layout.rotation = 0;
        layout.columnCount = 0;
        layout.origin = new Point();
        layout.scrollOffset = new Point();
        layout.cursorPosition = new Point();
        layout.selectionStart = new Point();
        layout.selectionEnd = new Point();
        layout.touchPoint = new Point();
        layout.viewportSize = new Point();
        layout.isLocked = false;
        layout.pendingCount = 0;
        layout.isVisible = false;
        this.selectedObject = layout;

        // Only the sizes of these two bitmaps are used: the left text handle sizes the
        // text-selection hit boxes and the normal handle sizes the caret handle. If either is
        // missing, construction stops here, so the holders created below and rotationBoxHeight are
        // not set by this constructor.
        Bitmap parent = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.LEFT_HANDLE, 0);
        Bitmap child = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.NORMAL_HANDLE, 0);
        if (parent == null || child == null) return;

        TextMarkRegion textRegion = new TextMarkRegion();
        textRegion.rectCount = 0;
        // 1200 shorts hold 300 rectangles of four coordinates each, matching the cap of 300 in
        // updateTextRegions. backupRectData receives the object mark rectangles from
        // updateObjectMarkRects.
        textRegion.rectData = new short[1200];
        textRegion.capacity = 0;
        textRegion.backupRectData = new short[1200];
        textRegion.bounds = new Rect();
        textRegion.visibleBounds = new Rect();
        // dirty starts true, which lets drawTextHandles draw the start and end handles.
        // updateTextRegions clears it when the first object point has type 0, and resetState sets
        // it again.
        textRegion.dirty = true;
        textRegion.origin = new Point();
        this.textMarkRegion = textRegion;
        // origin holds the left handle's width and height, not a position. updateTextRegions uses
        // it as the size of the handle boxes, and selectHandleAt uses it as the hit padding around
        // them.
        this.textMarkRegion.origin.x = parent.getWidth();
        this.textMarkRegion.origin.y = parent.getHeight();

        CaretHandleGeometry caretHandle = new CaretHandleGeometry(8);
        caretHandle.caretRect = new Rect();
        caretHandle.handleRect = new Rect();
        Point handleSize = new Point();
        caretHandle.handleSize = handleSize;
        this.caretHandle = caretHandle;
        // handleSize is the normal handle's width and height. updateCaret uses it to place
        // handleRect below or beside the caret, swapping x and y for the sideways directions.
        handleSize.x = child.getWidth();
        ((Point) this.caretHandle.handleSize).y = child.getHeight();

        // Frame state for single objects in categories 2 and 6. points takes the ten positions
        // laid out by computeHandlePoints, handles the ten adjust handles, and rowPoints and
        // cellPoints the starts and ends of up to 20 smart guides. The -1 counters mean nothing to
        // draw; columnCount -1 makes drawSmartGuides return early.
        ChartLayoutInfo frame = new ChartLayoutInfo();
        frame.origin = new Point();
        frame.anchor = new Point();
        frame.pointCount = 0;
        frame.points = new Point[10];
        frame.columnCount = -1;
        frame.columnWidths = new int[20];
        frame.rowPoints = new Point[20];
        frame.cellPoints = new Point[20];
        frame.rowCount = -1;
        frame.selectionStart = -1;
        frame.selectionEnd = -1;
        frame.focusIndex = -1;
        frame.handles = new Point[10];
        frame.handleSizes = new int[10];
        frame.dirty = false;
        frame.visible = false;
        // Every slot is filled because computeHandlePoints and onPointArrayChanged call set() on
        // these points rather than replacing them.
        for (int i = 0; i < 10; i++) {
            frame.points[i] = new Point();
        }
        for (int i = 0; i < 10; i++) {
            frame.handles[i] = new Point();
        }
        for (int i = 0; i < 20; i++) {
            frame.rowPoints[i] = new Point();
            frame.cellPoints[i] = new Point();
        }
        this.frameState = frame;

        // Line state for category 4, filled by onPointArrayChanged. topLeft and topRight are the
        // object end points, and bottomRight and bottomLeft the editing end points. pageWidth is
        // the rotate angle, pageHeight the adjust handle count and rotation the connection point
        // count. zoom and pageIndex are the start and end lock flags, and valid is the resize
        // flag. The -1 counts keep the draw loops empty until an update.
        PolygonInfo polygon = new PolygonInfo();
        polygon.topLeft = new Point();
        polygon.topRight = new Point();
        polygon.bottomRight = new Point();
        polygon.bottomLeft = new Point();
        polygon.pageWidth = 0;
        polygon.pageHeight = -1;
        polygon.rotation = -1;
        polygon.zoom = -1;
        polygon.pageIndex = -1;
        polygon.cornerPoints = new Point[10];
        polygon.edgePoints = new Point[10];
        polygon.valid = false;
        for (int i = 0; i < 10; i++) {
            polygon.cornerPoints[i] = new Point();
            polygon.edgePoints[i] = new Point();
        }
        this.selectionState = polygon;

        // Cell range state for category 1. data and names hold the range corners, slot0 to slot4
        // the handle positions, mode the number of marked rectangles and basePath their
        // coordinates. 2400 shorts fit the 600 rectangles onPointArrayChanged allows.
        ClipboardCache cell = new ClipboardCache();
        cell.data = new Point();
        cell.names = new Point();
        cell.slot0 = new Point();
        cell.slot1 = new Point();
        cell.slot2 = new Point();
        cell.slot3 = new Point();
        cell.loaded = false;
        cell.slot4 = new Point();
        cell.dirty = false;
        cell.mode = 0;
        cell.basePath = new short[2400];
        this.pointState = cell;

        // Multi-selection state for categories 5 and 7. pointCount is the engine's object count
        // and selectedIndex its editing state; the points array is fetched in onPointArrayChanged.
        PointInfoHolder multi = new PointInfoHolder();
        multi.pointCount = 0;
        multi.selectedIndex = 0;
        this.objectInfoArray = multi;

        this.zoomInfo = new GraphicAttributes();

        this.rotationBoxHeight = (int) activity.getResources().getDimension(
                ResourceIds.dimen.common_figure_rotation_control_box_height);
    }

    /**
     * Rotates p by angle degrees about center with the standard rotation formulas and truncates
     * the result to int; with angle 0 it returns p itself, not a copy. Screen y grows downward, so
     * a positive angle turns clockwise on screen. For example, p (10, 0) about (0, 0) by 90 gives
     * x = cos·10 − sin·0 ≈ 6e-16, truncated to 0, and y = cos·0 + sin·10 = 10, so the result is
     * (0, 10).
     */
    public static Point rotatePoint(Point p, Point center, int angle) {
        if (angle == 0) return p;
        float dx = p.x - center.x;
        float dy = p.y - center.y;
        double theta = Math.toRadians(angle);
        Point out = new Point();
        out.x = (int) (Math.cos(theta) * dx - Math.sin(theta) * dy + center.x);
        out.y = (int) (Math.cos(theta) * dy + Math.sin(theta) * dx + center.y);
        return out;
    }

    /**
     * Draws the lock indicator used when a selection may not be resized in editMode 3: a 1 dp grey
     * connector from the top-middle point to the rotation handle position, then the lock bitmap
     * centred there. Callers pass points 5 and 9 from computeHandlePoints.
     */
    public final void drawRotationLock(Canvas canvas, Resources res, Point topMid, Point rotHandle) {
        if (this.frameState == null) return;

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFA0A0A0);
        linePaint.setStrokeWidth(Utils.dipToPixel(this.hostFragment, 1.0F));
        canvas.drawLine(topMid.x, topMid.y, rotHandle.x, rotHandle.y, linePaint);

        AppHelper mgr = AppHelper.getInstance();
        RotationIndicatorStyle style = RotationIndicatorStyle.ROTATION_LOCK;
        // The bitmap is centred by subtracting half its size, the same placement every handle
        // bitmap in this class uses.
        Bitmap bmp = mgr.loadBitmap(res, style, 0);
        int halfW = bmp.getWidth() / 2;
        int halfH = bmp.getHeight() / 2;
        canvas.drawBitmap(bmp, rotHandle.x - halfW, rotHandle.y - halfH, null);
    }

    /**
     * Draws the handles of a line selection from selectionState. effectSide carries the resize
     * flag (selectionState.valid or a multi-selected object's bResizeEnabled); in editMode 3 a
     * false flag hides the end-point and adjust handles. View mode returns after the end points
     * and the parent frame, so it shows no adjust handles or connection points.
     */
    public final void drawGuideHandles(Canvas canvas, Resources res, boolean effectSide) {
        if (this.selectionState == null) return;

        if (this.editMode != 3 || effectSide) {
            this.drawMagneticHandles(canvas, res);
        }

        this.drawParentFrame(canvas);
        if (this.isInViewMode()) return;

        if (this.editMode != 3 || effectSide) {
            // pageHeight is the adjust handle count and cornerPoints holds their positions. The
            // count is -1 after a reset, so drawTransformHandles draws nothing then.
            this.drawTransformHandles(canvas, this.selectionState.pageHeight, this.selectionState.cornerPoints, res);
        }

        // connection points of the shape
        if (this.selectionState.rotation >= 1) {
            AppHelper mgr = AppHelper.getInstance();
            DrawableIndicator style = DrawableIndicator.MAGNETIC_GUIDE_NORMAL;
            Bitmap bmp = mgr.loadBitmap(res, style, 0);
            if (bmp == null) return;

            int halfW = bmp.getWidth() / 2;
            int halfH = bmp.getHeight() / 2;
            // Each connection point gets the magnetic guide bitmap centred on it. The count comes
            // from nConnectionPointCnt, and edgePoints has ten preallocated positions.
            for (int i = 0; i < this.selectionState.rotation; ++i) {
                Point pt = this.selectionState.edgePoints[i];
                canvas.drawBitmap(bmp, pt.x - halfW, pt.y - halfH, null);
            }
        }
    }

    /**
     * Draws a selection frame as a grey 1 dp outline through points 1 to 4 (top-left, top-right,
     * bottom-right, bottom-left as laid out by computeHandlePoints), plus a white line one stroke
     * width inside it. angle is used only to turn that inset.
     */
    public final void drawOutline(Canvas canvas, Point[] points, int angle) {
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFA0A0A0);
        arrowPaint.setColor(0xFFFFFFFF);

        int bold = Utils.dipToPixel(this.hostFragment, 1.0F);
        linePaint.setStrokeWidth(bold);
        arrowPaint.setStrokeWidth(bold);

        Point p1 = points[1];
        Point p2 = points[2];
        Point p3 = points[3];
        Point p4 = points[4];

        //Draw Boundary Line
        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, linePaint);
        canvas.drawLine(p3.x, p3.y, p4.x, p4.y, linePaint);
        canvas.drawLine(p2.x, p2.y, p3.x, p3.y, linePaint);
        canvas.drawLine(p4.x, p4.y, p1.x, p1.y, linePaint);

        // inner white line, offset by one stroke width
        Point rotTmp = new Point(bold, bold);
        // For a rotated frame the (bold, bold) inset is rotated about the origin by the same
        // angle, so the white line moves toward the inside of the rotated edges rather than along
        // the screen axes.
        if (angle != 0) {
            Point from = new Point();
            from.x = bold;
            from.y = bold;
            Point to = new Point();
            rotTmp = rotatePoint(from, to, angle);
        }

        // The signs flip per corner so that each end moves inward. For example, unrotated with
        // bold 2, a top edge from (0, 0) to (100, 0) gets its white line from (2, 2) to (98, 2).
        canvas.drawLine(p1.x + rotTmp.x, p1.y + rotTmp.y, p2.x - rotTmp.x, p2.y + rotTmp.y, arrowPaint);
        canvas.drawLine(p3.x - rotTmp.x, p3.y - rotTmp.y, p4.x + rotTmp.x, p4.y - rotTmp.y, arrowPaint);
        canvas.drawLine(p2.x - rotTmp.x, p2.y + rotTmp.y, p3.x - rotTmp.x, p3.y - rotTmp.y, arrowPaint);
        canvas.drawLine(p4.x + rotTmp.x, p4.y - rotTmp.y, p1.x + rotTmp.x, p1.y + rotTmp.y, arrowPaint);
    }

    /**
     * Draws resize handles at points 1 to 4, then the edge-midpoint handles 5 to 8 only when the
     * edge is long enough to keep them apart from the corners. canDrawHandle is asked for each
     * position and returns true in this class.
     */
    public final void drawResizeHandles(Canvas canvas, Point[] cornerRots, Resources res) {
        AppHelper mgr = AppHelper.getInstance();
        IndicatorStyle style = IndicatorStyle.DEFAULT_NORMAL;
        Bitmap bmp = mgr.loadBitmap(res, style, 0);
        int halfW = bmp.getWidth() / 2;
        int halfH = bmp.getHeight() / 2;

        for (int i = 1; i <= 4; ++i) {
            if (!this.canDrawHandle(cornerRots[i])) continue;
            Point pt = cornerRots[i];
            canvas.drawBitmap(bmp, pt.x - halfW, pt.y - halfH, null);
        }

        // Category 7 selections get corner handles only.
        if (this.selectedObject.pageIndex == 7) return;

        // An edge qualifies when it is at least two handle bitmaps plus 20 dp long. With a 30 px
        // bitmap and 20 dp converting to 40 px, the threshold is 100 px, so an 80 px top edge gets
        // no top or bottom midpoint handles.
        int thresholdW = bmp.getWidth() * 2 + Utils.dipToPixel(this.hostFragment, 20.0F);
        int thresholdH = bmp.getHeight() * 2 + Utils.dipToPixel(this.hostFragment, 20.0F);

        double dx = Math.pow(Math.abs(cornerRots[1].x - cornerRots[2].x), 2);
        double dy = Math.pow(Math.abs(cornerRots[1].y - cornerRots[2].y), 2);
        // Edge lengths are Euclidean distances between the rotated corners, so the test also holds
        // for rotated frames: width is the top edge from point 1 to 2, and height is the right
        // edge from point 2 to 3.
        int width = (int) Math.sqrt(dy + dx);

        dx = Math.pow(Math.abs(cornerRots[2].x - cornerRots[3].x), 2);
        dy = Math.pow(Math.abs(cornerRots[2].y - cornerRots[3].y), 2);
        int height = (int) Math.sqrt(dy + dx);

        // Points 5 and 7 sit on the top and bottom edges, so they depend on the width; points 6
        // and 8 sit on the right and left edges, so they depend on the height.
        if (width >= thresholdW) {
            if (this.canDrawHandle(cornerRots[5])) {
                Point pt = cornerRots[5];
                canvas.drawBitmap(bmp, pt.x - halfW, pt.y - halfH, null);
            }
            if (this.canDrawHandle(cornerRots[7])) {
                Point pt = cornerRots[7];
                canvas.drawBitmap(bmp, pt.x - halfW, pt.y - halfH, null);
            }
        }

        if (height >= thresholdH) {
            if (this.canDrawHandle(cornerRots[6])) {
                Point pt = cornerRots[6];
                canvas.drawBitmap(bmp, pt.x - halfW, pt.y - halfH, null);
            }
            if (this.canDrawHandle(cornerRots[8])) {
                Point pt = cornerRots[8];
                canvas.drawBitmap(bmp, pt.x - halfW, pt.y - halfH, null);
            }
        }
    }

    /**
     * Computes caretRect and handleRect from the engine's caret info; a null info hides the caret
     * and clears the grabbed handle. The caret is first sized as a vertical bar nHeight + 2 dp
     * tall centred on nY. nDirection then places the handle below (0), left (1) or right (2); any
     * other direction returns with handleRect unchanged.
     */
    public final void updateCaret(EV.CARET_INFO info) {
        if (info == null) {
            this.caretShown = false;
            this.selectedObject.rotation = 0;
            return;
        }

        this.caretShown = true;
        Rect caretRect = (Rect) this.caretHandle.caretRect;
        int h = info.nHeight + Utils.dipToPixel(this.hostFragment, 2.0F);
        caretRect.set(info.nX, info.nY - (h / 2), info.nX + info.nWidth, info.nY + (h / 2));

        Rect handleRect = (Rect) this.caretHandle.handleRect;
        Point handleSize = (Point) this.caretHandle.handleSize;
        int x;
        int y;
        switch (info.nDirection) {
            case 0:
                // Direction 0 replaces the bar with one widened by 2 dp around nX and spanning nY
                // to nY + nHeight, and centres the handle under it. For example, nX 100, nY 50 and
                // nHeight 40 with a 20×30 handle give handleRect (90, 90, 110, 120).
                int w = info.nWidth + Utils.dipToPixel(this.hostFragment, 2.0F);
                caretRect.set(info.nX - (w / 2), info.nY, info.nX + (w / 2), info.nY + info.nHeight);
                x = info.nX - (handleSize.x / 2);
                y = info.nY + info.nHeight;
                handleRect.set(x, y, x + handleSize.x, y + handleSize.y);
                return;
            case 1:
                // The sideways directions swap the handle's size, so handleSize.y becomes the
                // width and handleSize.x the height. For direction 1 the handle's right edge
                // touches nX, and the handle is centred vertically on nY.
                x = info.nX - handleSize.y;
                y = info.nY - (handleSize.x / 2);
                handleRect.set(x, y, info.nX, y + handleSize.x);
                return;
            case 2:
                // Direction 2 puts the handle just right of the caret, starting at nX + nWidth,
                // with the same swapped size.
                x = info.nX + info.nWidth;
                y = info.nY - (handleSize.x / 2);
                handleRect.set(x, y, x + handleSize.y, y + handleSize.x);
                return;
            default:
                return;
        }
    }

    /**
     * Fills corners with the ten handle positions of a frame spanning start to end, rotated by
     * angle degrees about the frame centre. Slots 0 and 1 hold the top-left corner, 2 top-right, 3
     * bottom-right and 4 bottom-left; 5 to 8 hold the midpoints of the top, right, bottom and left
     * edges; 9 is the rotation handle rotationBoxHeight above the top middle. Example at angle 0
     * with start (0, 0), end (100, 50) and a 40 px box: 5 is (50, 0), 6 is (100, 25) and 9 is (50,
     * -40).
     */
    public final void computeHandlePoints(Point[] corners, Point start, Point end, int angle) {
        Point tl = new Point(start.x, start.y);
        Point br = new Point(end.x, start.y);
        Point rt = new Point(end.x, end.y);
        Point lb = new Point(start.x, end.y);
        Point rotMap = new Point((tl.x + br.x) / 2, tl.y - this.rotationBoxHeight);
        if (angle != 0) {
            Point center = new Point((tl.x + br.x) / 2, (br.y + rt.y) / 2);
            tl = rotatePoint(tl, center, angle);
            br = rotatePoint(br, center, angle);
            rt = rotatePoint(rt, center, angle);
            lb = rotatePoint(lb, center, angle);
            rotMap = rotatePoint(rotMap, center, angle);
        }

        // The midpoints are taken after rotation, so they stay on the rotated edges without being
        // rotated separately.
        Point topMid = new Point((tl.x + br.x) / 2, (tl.y + br.y) / 2);
        Point rightMid = new Point((br.x + rt.x) / 2, (br.y + rt.y) / 2);
        Point bottomMid = new Point((rt.x + lb.x) / 2, (rt.y + lb.y) / 2);
        Point leftMid = new Point((lb.x + tl.x) / 2, (lb.y + tl.y) / 2);

        // Callers in this class pass ten preallocated points, so they do not reach this branch.
        if (corners == null) {
            corners = new Point[10];
            for (int i = 0; i < 10; ++i) {
                corners[i] = new Point();
            }
        }

        corners[0].set(tl.x, tl.y);
        corners[1].set(tl.x, tl.y);
        corners[2].set(br.x, br.y);
        corners[3].set(rt.x, rt.y);
        corners[4].set(lb.x, lb.y);
        corners[5].set(topMid.x, topMid.y);
        corners[6].set(rightMid.x, rightMid.y);
        corners[7].set(bottomMid.x, bottomMid.y);
        corners[8].set(leftMid.x, leftMid.y);
        corners[9].set(rotMap.x, rotMap.y);
    }

    /**
     * Decides by category whether a touch at (x, y) belongs to the current selection. A grabbed
     * handle wins outright when pendingCount, which holds the engine's eEditing, is 0, except in
     * category 20. Otherwise categories 4 and 6 use the bounds padded by 20 px, 5 and 7 use
     * getObjectBounds, and 20 always accepts. Categories 2 and 1 check frames, handles and cell
     * ranges below; anything left is accepted only for category 0 in editMode 3.
     */
    public boolean hitTest(int x, int y) {
        ScreenLayoutInfo layout = this.selectedObject;
        if (layout.rotation != 0 && layout.pendingCount == 0) {
            return layout.pageIndex != 20;
        }

        Rect r;
        switch (layout.pageIndex) {
            case 0:
                if (this.editMode == 3) {
                    // In editMode 3 the engine's memo command 8 is asked about the touch position.
                    // A reported memo id other than -1 rejects the touch; otherwise the final
                    // editMode 3 check accepts it.
                    EV.MEMO_CMD_DATA data = EvInterface.getInterface().getMemoCmdData();
                    data.nXPos = x;
                    data.nYPos = y;
                    if (EvInterface.getInterface().IMemoCommand(8, data) && data.nMemoId != -1) {
                        return false;
                    }
                }
                break;

            case 4:
            case 6:
                r = new Rect(layout.origin.x - 20, layout.origin.y - 20, layout.scrollOffset.x + 20,
                        layout.scrollOffset.y + 20);
                return r.contains(x, y);

            case 5:
            case 7:
                r = this.getObjectBounds();
                return r != null && r.contains(x, y);

            case 20:
                return true;

            case 2: {
                ChartLayoutInfo frame = this.frameState;
                int viewMode = layout.viewMode;
                // For these view modes, a touch inside the 20 px padded frame counts only if it is
                // also within 10 px of touchPoint, recorded by selectHandleAt. A touch outside the
                // padded frame falls through to the cell check below.
                if (viewMode == 5 || viewMode == 10 || viewMode == 13 || viewMode == 7 || viewMode == 8
                        || viewMode == 18) {
                    r = new Rect(frame.origin.x - 20, frame.origin.y - 20, frame.anchor.x + 20, frame.anchor.y + 20);
                    if (r.contains(x, y)) {
                        r.set(this.touchPoint.x - 10, this.touchPoint.y - 10, this.touchPoint.x + 10,
                                this.touchPoint.y + 10);
                        return r.contains(x, y);
                    }
                } else if (viewMode == 17) {
                    // View mode 17 accepts everything except an 80 px square around the frame
                    // centre. For example, a frame from (0, 0) to (200, 100) rejects touches from
                    // about (60, 10) to (140, 90).
                    Point mid = new Point((frame.origin.x + frame.anchor.x) / 2, (frame.origin.y + frame.anchor.y) / 2);
                    r = new Rect(mid.x - 40, mid.y - 40, mid.x + 40, mid.y + 40);
                    return !r.contains(x, y);
                } else {
                    // View mode 20 in editMode 2 first requires the touch to be inside the
                    // unpadded frame.
                    if (viewMode == 20 && this.editMode == 2) {
                        Rect verify = new Rect(frame.origin.x, frame.origin.y, frame.anchor.x, frame.anchor.y);
                        if (!verify.contains(x, y)) return false;
                    }

                    r = new Rect(frame.origin.x - 20, frame.origin.y - 20, frame.anchor.x + 20, frame.anchor.y + 20);
                    if (r.contains(x, y)) {
                        r.set(this.touchPoint.x - 10, this.touchPoint.y - 10, this.touchPoint.x + 10,
                                this.touchPoint.y + 10);
                        if (!r.contains(x, y)) return false;
                        // A frame touch outside editMode 2 may show the add-text toast when the
                        // engine's shape type is neither 0 nor 112; the touch is accepted either
                        // way.
                        if (this.editMode != 2) {
                            int shapeType = EvInterface.getInterface().IGetBWPGrapAttrInfo_Editor().nShapeType;
                            if (shapeType != 0 && shapeType != 112) {
                                this.showTextToast();
                            }
                        }
                        return true;
                    }
                }
            }
            // a miss on the frame continues with the cell selection check
            case 1:
                // A cell range (view mode 2) is hit within 20 px around its corners, and outside
                // editMode 2 the add-text toast is shown; view modes 11 and 12 accept any touch.
                if (layout.viewMode == 2) {
                    Point start = (Point) this.pointState.data;
                    Point end = (Point) this.pointState.names;
                    r = new Rect(start.x - 20, start.y - 20, end.x + 20, end.y + 20);
                    if (r.contains(x, y)) {
                        if (this.editMode != 2) {
                            this.showTextToast();
                        }
                        return true;
                    }
                } else if (layout.viewMode == 11 || layout.viewMode == 12) {
                    return true;
                }
                break;

            default:
                break;
        }

        // Categories and modes with no accepting rule above end here.
        return this.editMode == 3 && layout.pageIndex == 0;
    }

    /**
     * Stores the touch and finds which handle of the current category lies under (x, y), saving
     * its index in selectedObject.rotation; touch false marks a release, which clears the grabbed
     * handle. A redraw is requested unless the branch below clears shouldRedraw. The result is
     * true only for a grab of the caret handle, that is, caretShown with handle 1.
     */
    public final boolean selectHandleAt(int x, int y, boolean touch) {
        if (touch) {
            this.touchPoint.set(x, y);
        } else {
            this.touchPoint.set(-1, -1);
        }
        Rect r2 = new Rect();
        boolean shouldRedraw = true;
        ScreenLayoutInfo layout = this.selectedObject;

        switch (layout.pageIndex) {
            case 0: {
                // Category 0 has only the caret handle, which is hit within 5 px around
                // handleRect.
                layout.rotation = 0;
                if (!touch) {
                    shouldRedraw = false;
                    break;
                }
                if (this.caretShown) {
                    Rect handleRect = (Rect) this.caretHandle.handleRect;
                    r2.set(handleRect.left - 5, handleRect.top - 5, handleRect.right + 5, handleRect.bottom + 5);
                    if (r2.contains(x, y)) {
                        layout.rotation = 1;
                    }
                }

                if (layout.rotation == 0) {
                    shouldRedraw = false;
                }
                break;
            }
            case 1:
                if (touch) {
                    // Each cell handle has a 60 px square hit area, and the engine's active range
                    // rectangle also counts. Overlaps resolve in this order: slot2 gives 1, slot1
                    // gives 2, slot4 gives 3, slot3 gives 4, then the active range gives 4.
                    ClipboardCache cell = this.pointState;
                    Point slot2 = (Point) cell.slot2;
                    r2.set(slot2.x - 30, slot2.y - 30, slot2.x + 30, slot2.y + 30);
                    boolean isRect = r2.contains(x, y);
                    Point slot1 = (Point) cell.slot1;
                    r2.set(slot1.x - 30, slot1.y - 30, slot1.x + 30, slot1.y + 30);
                    boolean isRect2 = r2.contains(x, y);
                    Point slot3 = (Point) cell.slot3;
                    r2.set(slot3.x - 30, slot3.y - 30, slot3.x + 30, slot3.y + 30);
                    boolean isRect3 = r2.contains(x, y);
                    Point slot4 = (Point) cell.slot4;
                    r2.set(slot4.x - 30, slot4.y - 30, slot4.x + 30, slot4.y + 30);
                    boolean isRect4 = r2.contains(x, y);

                    EV.SHEET_CELL_INFO info = EvInterface.getInterface().IGetCellInfo();
                    r2.set(info.tActiveRange.nLeft, info.tActiveRange.nTop,
                            info.tActiveRange.nRight, info.tActiveRange.nBottom);
                    boolean isRect5 = r2.contains(x, y);

                    if (isRect) {
                        layout.rotation = 1;
                    } else if (isRect2) {
                        layout.rotation = 2;
                    } else if (isRect4) {
                        layout.rotation = 3;
                    } else if (isRect3) {
                        layout.rotation = 4;
                    } else if (isRect5) {
                        layout.rotation = 4;
                    } else {
                        shouldRedraw = false;
                    }
                } else if (layout.rotation >= 1) {
                    // On release a grabbed handle is cleared and redrawn; with nothing grabbed, no
                    // redraw is needed.
                    layout.rotation = 0;
                } else {
                    shouldRedraw = false;
                }
                break;

            case 3:
                if (touch) {
                    // The start and end handle boxes from updateTextRegions are padded by the
                    // handle bitmap size. A hit gives 1 for the start box and 2 for the end box,
                    // and the start box is checked first.
                    TextMarkRegion textRegion = this.textMarkRegion;
                    Point handleSize = textRegion.origin;
                    Rect bounds = textRegion.bounds;
                    r2.set(bounds.left - handleSize.x, bounds.top - handleSize.y, bounds.right + handleSize.x,
                            bounds.bottom + handleSize.y);
                    if (r2.contains(x, y)) {
                        layout.rotation = 1;
                    } else {
                        Rect visibleBounds = this.textMarkRegion.visibleBounds;
                        r2.set(visibleBounds.left - handleSize.x, visibleBounds.top - handleSize.y,
                                visibleBounds.right + handleSize.x, visibleBounds.bottom + handleSize.y);
                        if (r2.contains(x, y)) {
                            layout.rotation = 2;
                        } else {
                            shouldRedraw = false;
                        }
                    }
                } else if (layout.rotation >= 1) {
                    layout.rotation = 0;
                } else {
                    shouldRedraw = false;
                }
                break;

            case 4:
                if (touch) {
                    // Adjust handles get 10 plus their index, with later matches overriding
                    // earlier ones. The end points then override with 1 and 2, so an end point
                    // wins over an overlapping adjust handle.
                    for (int i = 0; i < this.selectionState.pageHeight; ++i) {
                        Point corner = this.selectionState.cornerPoints[i];
                        r2.set(corner.x - 30, corner.y - 30, corner.x + 30, corner.y + 30);
                        if (r2.contains(x, y)) {
                            layout.rotation = i + 10;
                        }
                    }

                    r2.set(this.selectionState.topLeft.x - 30, this.selectionState.topLeft.y - 30,
                            this.selectionState.topLeft.x + 30, this.selectionState.topLeft.y + 30);
                    if (r2.contains(x, y)) {
                        layout.rotation = 1;
                    }

                    r2.set(this.selectionState.topRight.x - 30, this.selectionState.topRight.y - 30,
                            this.selectionState.topRight.x + 30, this.selectionState.topRight.y + 30);
                    if (r2.contains(x, y)) {
                        layout.rotation = 2;
                    } else if (layout.rotation == 0) {
                        shouldRedraw = false;
                    }
                } else if (layout.rotation >= 1) {
                    layout.rotation = 0;
                } else {
                    shouldRedraw = false;
                }
                break;

            case 2:
            case 6:
                // Categories 2 and 6 start each touch with no grabbed handle, so a release here
                // always asks for a redraw.
                layout.rotation = 0;
                if (!touch) {
                    break;
                }
                // View mode 112 fetches zoomLevel (nObjPointCnt) polygon vertices as x, y pairs
                // into textMarkRegion.rectData, borrowed as scratch space. A hit on vertex i grabs
                // i + 1, and later vertices win on overlap.
                if (layout.viewMode == 112) {
                    short[] pts = this.textMarkRegion.rectData;
                    EvInterface.getInterface().IGetPolygonAnnotInfo(pts, this.selectedObject.zoomLevel * 2);
                    for (int i = 0; i < this.selectedObject.zoomLevel; i++) {
                        short px = pts[i * 2];
                        short py = pts[i * 2 + 1];
                        r2.set(px - 30, py - 30, px + 30, py + 30);
                        if (r2.contains(x, y)) {
                            this.selectedObject.rotation = i + 1;
                        }
                    }
                } else {
                    int rotMap;
                    // Adjust handles grab 10 plus their index across all ten slots. Only if none
                    // matched are frame points 1 to 9 tried, the first match winning; point 0 is
                    // skipped because it repeats point 1.
                    for (rotMap = 0; rotMap < 10; ++rotMap) {
                        Point pt = this.frameState.handles[rotMap];
                        r2.set(pt.x - 30, pt.y - 30, pt.x + 30, pt.y + 30);
                        if (r2.contains(x, y)) {
                            this.selectedObject.rotation = 10 + rotMap;
                        }
                    }

                    if (this.selectedObject.rotation == 0) {
                        for (rotMap = 1; rotMap < 10; ++rotMap) {
                            Point pt = this.frameState.points[rotMap];
                            r2.set(pt.x - 30, pt.y - 30, pt.x + 30, pt.y + 30);
                            if (r2.contains(x, y)) {
                                this.selectedObject.rotation = rotMap;
                                break;
                            }
                        }
                    }

                    // the rotation handle only counts when rotation is enabled
                    if (!this.frameState.dirty && this.selectedObject.rotation == 9) {
                        this.selectedObject.rotation = 0;
                    }

                    // With no handle grabbed, a touch inside the unpadded frame still redraws,
                    // while a touch outside does not.
                    if (this.selectedObject.rotation == 0) {
                        ChartLayoutInfo shape7 = this.frameState;
                        r2.set(shape7.origin.x, shape7.origin.y, shape7.anchor.x, shape7.anchor.y);
                        if (!r2.contains(x, y)) {
                            shouldRedraw = false;
                        }
                    }
                }
                break;

            default:
                break;
        }

        // The redraw request is sent through openInfo as an activity event.
        if (shouldRedraw) {
            this.openInfo.onActivityEvent(PhBaseDefine.ActivityMsg.ON_NEED_TO_REDRAW, 0, 0, 0, 0, new Object[0]);
        }

        return this.caretShown && this.selectedObject.rotation == 1;
    }

    /**
     * Consulted by drawMagneticHandles for each line end point; it returns true in this class.
     */
    public boolean canDrawMagnetic(Point pos) {
        return true;
    }

    /**
     * Consulted by drawTransformHandles for each adjust handle; it returns true in this class.
     */
    public boolean canDrawTransform(Point pos) {
        return true;
    }

    /**
     * Draws the start and end text-selection handles at the boxes set by updateTextRegions, only
     * while textMarkRegion.dirty is set and both boxes are non-empty. Offsets are multiples of a
     * quarter of the start bitmap's width. For example, with a 40 px bitmap tabSize is 10, so the
     * default start handle sits 30 px left of its box and the end handle 10 px left of its box.
     */
    public void drawTextHandles(Canvas canvas) {
        if (this.textMarkRegion.dirty && !this.textMarkRegion.bounds.isEmpty() && !this.textMarkRegion.visibleBounds.isEmpty()) {
            Bitmap start = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.LEFT_HANDLE, 0);
            Bitmap end = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.RIGHT_HANDLE, 0);
            if (start == null || end == null) return;

            int tabSize = start.getWidth() / 4;
            // Frame type 1 in the caret info uses the upright placement whatever the paragraph
            // flow. Otherwise flows 2 and 3 use bitmaps rotated by 90, and flow 4 uses bitmaps
            // rotated by 270, each with its own offsets.
            if (EvInterface.getInterface().IGetCaretInfo_Editor().nFrameType == 1) {
                canvas.drawBitmap(start, this.textMarkRegion.bounds.left - tabSize * 3, this.textMarkRegion.bounds.top, null);
                canvas.drawBitmap(end, this.textMarkRegion.visibleBounds.left - tabSize, this.textMarkRegion.visibleBounds.top, null);
            } else {
                int paraFlow = EvInterface.getInterface().IGetParaAttInfo_Editor().a_Flow;
                switch (paraFlow) {
                    case 2:
                    case 3:
                        start = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.LEFT_HANDLE, 90);
                        end = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.RIGHT_HANDLE, 90);
                        canvas.drawBitmap(start, this.textMarkRegion.bounds.left - tabSize * 2, this.textMarkRegion.bounds.top - tabSize * 3,
                                null);
                        canvas.drawBitmap(end, this.textMarkRegion.visibleBounds.left - tabSize * 2, this.textMarkRegion.visibleBounds.top
                                - tabSize, null);
                        break;

                    case 4:
                        start = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.LEFT_HANDLE, 270);
                        end = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.RIGHT_HANDLE, 270);
                        canvas.drawBitmap(start, this.textMarkRegion.bounds.left, this.textMarkRegion.bounds.top - tabSize, null);
                        canvas.drawBitmap(end, this.textMarkRegion.visibleBounds.left, this.textMarkRegion.visibleBounds.top - tabSize * 3,
                                null);
                        break;

                    default:
                        canvas.drawBitmap(start, this.textMarkRegion.bounds.left - tabSize * 3, this.textMarkRegion.bounds.top, null);
                        canvas.drawBitmap(end, this.textMarkRegion.visibleBounds.left - tabSize, this.textMarkRegion.visibleBounds.top, null);
                        break;
                }
            }
        }
    }

    /**
     * Draws a category 6 frame, where frameState.pointCount holds the rotate angle; view mode
     * shows only the thick outline. In editMode 3, a frame without resize permission
     * (frameState.visible false) shows the lock indicator instead of resize handles. No rotation
     * handle is drawn for this category.
     */
    public void drawAdjustHandles(Canvas canvas, Resources res) {
        Point[] pts = this.frameState.points;
        if (this.isInViewMode()) {
            this.drawThickOutline(canvas, pts, this.frameState.pointCount);
            return;
        }

        this.drawOutline(canvas, pts, this.frameState.pointCount);
        if (this.editMode == 3) {
            if (this.frameState.visible) {
                this.drawResizeHandles(canvas, pts, res);
            } else {
                this.drawRotationLock(canvas, res, pts[5], pts[9]);
            }
        } else {
            this.drawResizeHandles(canvas, pts, res);
        }

        this.drawSmartGuides(canvas);
    }

    /**
     * Places the text selection handle boxes and loads the marking rectangles. bounds is a
     * handle-sized box at the range start and visibleBounds is one at the range end;
     * drawTextHandles draws there and selectHandleAt hit-tests there.
     */
    public void updateTextRegions(EV.EDITOR_OBJECT_POINTARRAY obj) {
        int x1 = obj.ptObjRange.startPoint.x;
        int y1 = obj.ptObjRange.startPoint.y;
        int x2 = obj.ptObjRange.endPoint.x;
        int y2 = obj.ptObjRange.endPoint.y;

        this.textMarkRegion.bounds.set(x1, y1, x1 + this.textMarkRegion.origin.x, y1 + this.textMarkRegion.origin.y);
        this.textMarkRegion.visibleBounds.set(x2, y2, x2 + this.textMarkRegion.origin.x, y2 + this.textMarkRegion.origin.y);

        if (obj.ptObjRange.nMarkingRectCount > 0) {
            int count = obj.ptObjRange.nMarkingRectCount;
            // The count is capped at 300 so that count * 4 fits the 1200-short rectData; for
            // example, 450 requested rectangles become 300, filling the buffer exactly. rectCount
            // takes the engine's return value rather than the requested count.
            if (count > 300) {
                count = 300;
            }

            this.textMarkRegion.rectCount = EvInterface.getInterface().IGetTextMarkRectInfo(this.textMarkRegion.rectData, count * 4);
        } else {
            this.textMarkRegion.rectCount = 0;
        }

        // A first object point of type 0 clears dirty, which stops drawTextHandles from drawing
        // the handles.
        if (obj.ptObjPoint[0].nObjectType == 0) {
            this.textMarkRegion.dirty = false;
        }
    }

    public void setHandleVisible(boolean show) {
    }

    /**
     * Reports whether (x, y) lies inside the unpadded cell range for view modes 1, 2, 11 and 12;
     * other view modes return false. Rect.contains is false for an empty or inverted rectangle, so
     * data has to be the top-left corner.
     */
    public final boolean isInCellRange(int x, int y) {
        switch (this.selectedObject.viewMode) {
            case 1:
            case 2:
            case 11:
            case 12: {
                Point start = (Point) this.pointState.data;
                Point end = (Point) this.pointState.names;
                Rect r = new Rect(start.x, start.y, end.x, end.y);
                return r.contains(x, y);
            }
            default:
                return false;
        }
    }

    /**
     * Consulted by drawResizeHandles for each corner and edge handle; it returns true in this
     * class.
     */
    public boolean canDrawHandle(Point pos) {
        return true;
    }

    public boolean isHitExtra(int x, int y) {
        return false;
    }

    /**
     * Draws the current selection according to its category, then the caret handle. When the
     * engine enables clipping, drawing is confined to the clip rectangle kept in
     * selectedObject.touchPoint and viewportSize, and the canvas is restored at the end.
     */
    public void drawObject(Canvas canvas) {
        Rect boundsBase = null;
        if (this.selectedObject.isLocked) {
            // boundsBase is non-null exactly when save() ran, which pairs the restore() at the end
            // with this save.
            boundsBase = canvas.getClipBounds();
            canvas.save();
            canvas.clipRect(this.selectedObject.touchPoint.x, this.selectedObject.touchPoint.y,
                    this.selectedObject.viewportSize.x, this.selectedObject.viewportSize.y);
        }

        Resources res = this.hostFragment.getResources();
        switch (this.selectedObject.pageIndex) {
            case 1: {
                // Cell ranges draw their marks and handles unless hidden or focus is blocked;
                // isFocusBlocked returns false in this class.
                if (this.hidden || this.isFocusBlocked()) {
                    break;
                }

                this.drawSelectionHandles(canvas, res);
                break;
            }
            case 2:
                if (!this.hidden) {
                    this.drawCropHandles(canvas, res);
                }
                break;

            case 3: {
                if (this.hidden) break;

                // Text marks are either filled with the selection colour or, under the
                // text-mark-reverse flag, drawn by copying the same region of the surface bitmap
                // through a colour matrix. That matrix maps each of red, green and blue to 255
                // minus its value and keeps alpha, so the marked area appears inverted.
                Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);

                if (!B2BConfig.USE_TEXT_MARK_REVERSE()) {
                    pen.setColor(res.getColor(ResourceIds.color.text_selection, null));
                } else {
                    float array[] = {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0};
                    pen.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(array)));
                }

                Rect rc = new Rect();
                for (int i = 0; i < this.textMarkRegion.rectCount; i++) {
                    rc.left = this.textMarkRegion.rectData[i * 4];
                    rc.top = this.textMarkRegion.rectData[i * 4 + 1];
                    rc.right = this.textMarkRegion.rectData[i * 4 + 2];
                    rc.bottom = this.textMarkRegion.rectData[i * 4 + 3];

                    if (!B2BConfig.USE_TEXT_MARK_REVERSE()) {
                        canvas.drawRect(rc, pen);
                    } else {
                        // The rectangle is clamped to the canvas so the bitmap source and
                        // destination stay in range, and an empty result is skipped.
                        if (rc.left < 0) rc.left = 0;
                        if (rc.top < 0) rc.top = 0;
                        if (rc.right > canvas.getWidth()) rc.right = canvas.getWidth();
                        if (rc.bottom > canvas.getHeight()) rc.bottom = canvas.getHeight();

                        if (rc.width() > 0 && rc.height() > 0 && this.surfaceView != null) {
                            Bitmap bitmap = this.surfaceView.getPrivateBitmap();
                            canvas.drawBitmap(bitmap, rc, rc, pen);
                        }
                    }
                }

                // Handles are left out in the find action mode. The object mark rectangles are
                // drawn after them in every case, and memo highlights when there are any.
                if (this.getActionMode() != ActionMode2.FIND) {
                    this.drawTextHandles(canvas);
                }

                this.drawTextMarks(canvas, res);

                if (this.memoRectCount > 0) {
                    this.drawMemoFrame(canvas);
                    this.drawMemoRects(canvas, res);
                }
                break;
            }
            case 4:
                if (this.hidden) break;

                this.drawGuideHandles(canvas, res, this.selectionState.valid);
                break;

            case 5: {
                if (this.hidden || this.isInViewMode()) {
                    break;
                }

                // Each object of a multi-selection is drawn separately. Type 9 objects are copied
                // into selectionState and drawn as lines, which overwrites that holder's end
                // points.
                int point_number = 0;
                while (point_number < this.objectInfoArray.pointCount) {
                    EV.POINT_INFO ptObj = this.objectInfoArray.points[point_number];
                    int objectType = ptObj.nObjectType;
                    if (objectType == 9) {
                        this.selectionState.topLeft.set(ptObj.startPoint.x, ptObj.startPoint.y);
                        this.selectionState.topRight.set(ptObj.endPoint.x, ptObj.endPoint.y);
                        this.selectionState.bottomRight.set(ptObj.ptEditingStart.x, ptObj.ptEditingStart.y);
                        this.selectionState.bottomLeft.set(ptObj.ptEditingEnd.x, ptObj.ptEditingEnd.y);
                        this.drawGuideHandles(canvas, res, ptObj.bResizeEnabled != 0);
                    } else {
                        Point p0;
                        Point p1;
                        // Editing states 1 and 2 use the editing rectangle, and state 3 uses the
                        // editing angle; otherwise the stored rectangle and rotate angle are used.
                        int editing = this.objectInfoArray.selectedIndex;
                        if (editing != 1 && editing != 2) {
                            p0 = ptObj.startPoint;
                            p1 = ptObj.endPoint;
                        } else {
                            p0 = ptObj.ptEditingStart;
                            p1 = ptObj.ptEditingEnd;
                        }

                        int angle;
                        if (editing == 3) {
                            angle = ptObj.nEditingAngle;
                        } else {
                            angle = ptObj.nRotateAngle;
                        }

                        // The handle points go into a fresh array for each object, so
                        // frameState.points is left untouched.
                        Point[] endpoint = new Point[10];
                        for (int p = 0; p < 10; p++) {
                            endpoint[p] = new Point();
                        }

                        this.computeHandlePoints(endpoint, p0, p1, angle);
                        this.drawOutline(canvas, endpoint, angle);
                        // Type 8 can get only the lock indicator, and types 4 and 27 get neither
                        // rotation handle nor lock. Other types get the rotation handle when
                        // rotation is enabled, or the lock in editMode 3 when resizing is
                        // disabled.
                        if (objectType == 8) {
                            if (this.editMode == 3 && ptObj.bResizeEnabled == 0) {
                                this.drawRotationLock(canvas, res, endpoint[5], endpoint[9]);
                            }
                        } else if (objectType != 4 && objectType != 27) {
                            if (ptObj.bRotationEnabled != 0) {
                                this.drawRotateHandle(canvas, res, endpoint[5], endpoint[9]);
                            } else if (this.editMode == 3 && ptObj.bResizeEnabled == 0) {
                                this.drawRotationLock(canvas, res, endpoint[5], endpoint[9]);
                            }
                        }

                        // In editMode 3 resize handles require the object's resize flag; in other
                        // modes they are always drawn.
                        if (this.editMode == 3) {
                            if (ptObj.bResizeEnabled != 0) {
                                this.drawResizeHandles(canvas, endpoint, res);
                            }
                        } else {
                            this.drawResizeHandles(canvas, endpoint, res);
                        }
                    }
                    point_number++;
                }
                break;
            }
            case 6:
                this.drawAdjustHandles(canvas, res);
                break;

            case 7: {
                // Category 7 repeats the per-object drawing of category 5 without rotation
                // handles, and only when the document is editable.
                if (!this.isEditable()) {
                    break;
                }

                int point_number = 0;
                while (point_number < this.objectInfoArray.pointCount) {
                    EV.POINT_INFO ptObj = this.objectInfoArray.points[point_number];
                    if (ptObj.nObjectType == 9) {
                        this.selectionState.topLeft.set(ptObj.startPoint.x, ptObj.startPoint.y);
                        this.selectionState.topRight.set(ptObj.endPoint.x, ptObj.endPoint.y);
                        this.selectionState.bottomRight.set(ptObj.ptEditingStart.x, ptObj.ptEditingStart.y);
                        this.selectionState.bottomLeft.set(ptObj.ptEditingEnd.x, ptObj.ptEditingEnd.y);
                        this.drawGuideHandles(canvas, res, ptObj.bResizeEnabled != 0);
                    } else {
                        Point p0;
                        Point p1;
                        int editing = this.objectInfoArray.selectedIndex;
                        if (editing != 1 && editing != 2) {
                            p0 = ptObj.startPoint;
                            p1 = ptObj.endPoint;
                        } else {
                            p0 = ptObj.ptEditingStart;
                            p1 = ptObj.ptEditingEnd;
                        }

                        int angle;
                        if (editing == 3) {
                            angle = ptObj.nEditingAngle;
                        } else {
                            angle = ptObj.nRotateAngle;
                        }

                        Point[] endpoint = new Point[10];
                        for (int p = 0; p < 10; p++) {
                            endpoint[p] = new Point();
                        }

                        this.computeHandlePoints(endpoint, p0, p1, angle);
                        this.drawOutline(canvas, endpoint, angle);
                        if (this.editMode == 3) {
                            if (ptObj.bResizeEnabled != 0) {
                                this.drawResizeHandles(canvas, endpoint, res);
                            }
                            if (ptObj.bResizeEnabled == 0) {
                                this.drawRotationLock(canvas, res, endpoint[5], endpoint[9]);
                            }
                        } else {
                            this.drawResizeHandles(canvas, endpoint, res);
                        }
                    }
                    point_number++;
                }
                break;
            }
            default:
                if (this.memoRectCount > 0) {
                    this.drawMemoFrame(canvas);
                    this.drawMemoRects(canvas, res);
                }
                break;
        }

        // The caret handle is drawn on top of every category, only while the surface has focus and
        // the document is not in view mode. Like the text handles, its bitmap is turned by 90 or
        // 270 degrees for paragraph flows 2, 3 and 4.
        if (this.caretShown) {
            View surface = this.surfaceView;
            if (surface != null && surface.hasFocus() && !this.isInViewMode() && this.caretHandle != null) {
                int paraFlow = EvInterface.getInterface().IGetParaAttInfo_Editor().a_Flow;
                Bitmap tab;
                switch (paraFlow) {
                    case 2:
                    case 3:
                        tab = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.NORMAL_HANDLE, 90);
                        break;

                    case 4:
                        tab = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.NORMAL_HANDLE, 270);
                        break;

                    default:
                        tab = AppHelper.getInstance().loadThemedBitmap(this.hostFragment, TextSelectHandle.NORMAL_HANDLE, 0);
                        break;
                }

                if (tab != null) {
                    // handleRect comes from updateCaret, and its top-left corner is the drawing
                    // position.
                    Rect handleRect = (Rect) this.caretHandle.handleRect;
                    canvas.drawBitmap(tab, handleRect.left, handleRect.top, null);
                }
            }
        }

        if (boundsBase != null) {
            canvas.restore();
        }
    }

    /**
     * Draws the object marking rectangles loaded by updateObjectMarkRects, making the same
     * fill-or-inverted-copy choice as the text marks in drawObject. capacity is their count, and
     * backupRectData holds four coordinates per rectangle.
     */
    public void drawTextMarks(Canvas canvas, Resources res) {
        Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (!B2BConfig.USE_TEXT_MARK_REVERSE()) {
            pen.setColor(res.getColor(ResourceIds.color.text_selection, null));
        } else {
            float array[] = {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0};
            pen.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(array)));
        }

        Rect rc = new Rect();
        for (int i = 0; i < this.textMarkRegion.capacity; i++) {
            rc.left = this.textMarkRegion.backupRectData[i * 4];
            rc.top = this.textMarkRegion.backupRectData[i * 4 + 1];
            rc.right = this.textMarkRegion.backupRectData[i * 4 + 2];
            rc.bottom = this.textMarkRegion.backupRectData[i * 4 + 3];

            if (!B2BConfig.USE_TEXT_MARK_REVERSE()) {
                canvas.drawRect(rc, pen);
            } else {
                if (rc.left < 0) rc.left = 0;
                if (rc.top < 0) rc.top = 0;
                if (rc.right > canvas.getWidth()) rc.right = canvas.getWidth();
                if (rc.bottom > canvas.getHeight()) rc.bottom = canvas.getHeight();

                if (rc.width() > 0 && rc.height() > 0 && this.surfaceView != null) {
                    canvas.drawBitmap(this.surfaceView.getPrivateBitmap(), rc, rc, pen);
                }
            }
        }
    }

    /**
     * Draws the engine's smart guides, only for categories 2, 4 and 6, as dashed lines from
     * rowPoints[i] to cellPoints[i] for the first columnCount entries (nSmartGuidesCnt). The dash
     * pattern is 5 px on and 2 px off with phase 1, at 3 px wide. After drawing, it asks the
     * surface for a full redraw.
     */
    public final void drawSmartGuides(Canvas canvas) {
        if (!this.isRotatableMode()) {
            return;
        }
        if (this.frameState != null && this.frameState.columnCount < 1) {
            return;
        }

        Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
        pen.setPathEffect(new DashPathEffect(new float[]{5, 2}, 1));
        pen.setARGB(255, 208, 138, 120);
        pen.setStyle(Paint.Style.FILL);
        pen.setStrokeWidth(3);

        for (int i = 0; i < this.frameState.columnCount; ++i) {
            canvas.drawLine(this.frameState.rowPoints[i].x, this.frameState.rowPoints[i].y, this.frameState.cellPoints[i].x,
                    this.frameState.cellPoints[i].y, pen);
        }

        if (this.surfaceView != null) {
            this.surfaceView.enableFullRedraw();
        }
    }

    /**
     * Draws a category 2 frame. In the crop action mode it shows a plain grey frame with crop
     * handles. Otherwise it draws the outline, the rotation or lock indicator, the snapping guide,
     * resize and adjust handles, and smart guides. Both paths finish with the parent frame of a
     * child object.
     */
    public void drawCropHandles(Canvas canvas, Resources res) {
        Point[] pts = this.frameState.points;
        AppHelper mgr;
        Bitmap bmp;
        int halfW;
        int halfH;
        double dx;
        double dy;
        int width;
        int height;

        if (this.getActionMode() == ActionMode2.CROP) {
            // frameState.pointCount, the frame's rotate angle, is passed as loadBitmap's third
            // argument, the slot that other calls fill with 0.
            int alpha = this.frameState.pointCount;
            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(0xFFA4A2A4);
            linePaint.setStrokeWidth(Utils.dipToPixel(this.hostFragment, 1.0F));
            canvas.drawLine(pts[1].x, pts[1].y, pts[2].x, pts[2].y, linePaint);
            canvas.drawLine(pts[3].x, pts[3].y, pts[4].x, pts[4].y, linePaint);
            canvas.drawLine(pts[2].x, pts[2].y, pts[3].x, pts[3].y, linePaint);
            canvas.drawLine(pts[4].x, pts[4].y, pts[1].x, pts[1].y, linePaint);

            int drawPattern = this.selectedObject.rotation;
            // Crop handles are drawn only when none of handles 1 to 8 is grabbed, so while one is
            // grabbed only the frame shows.
            if (drawPattern < 1 || drawPattern > 8) {
                mgr = AppHelper.getInstance();
                bmp = mgr.loadBitmap(res, CropHandleType.LEFT_TOP_NORMAL, alpha);
                Bitmap corner2 = AppHelper.getInstance().loadBitmap(res, CropHandleType.RIGHT_TOP_NORMAL, alpha);
                Bitmap corner3 = AppHelper.getInstance().loadBitmap(res, CropHandleType.RIGHT_BOTTOM_NORMAL, alpha);
                Bitmap corner4 = AppHelper.getInstance().loadBitmap(res, CropHandleType.LEFT_BOTTOM_NORMAL, alpha);

                // All four corner bitmaps are centred using the first bitmap's half size.
                halfW = bmp.getWidth() / 2;
                halfH = bmp.getHeight() / 2;
                canvas.drawBitmap(bmp, pts[1].x - halfW, pts[1].y - halfH, null);
                canvas.drawBitmap(corner2, pts[2].x - halfW, pts[2].y - halfH, null);
                canvas.drawBitmap(corner3, pts[3].x - halfW, pts[3].y - halfH, null);
                canvas.drawBitmap(corner4, pts[4].x - halfW, pts[4].y - halfH, null);

                Bitmap edge5 = AppHelper.getInstance().loadBitmap(res, CropHandleType.CENTER_HORIZONTAL_NORMAL, alpha);
                Bitmap edge6 = AppHelper.getInstance().loadBitmap(res, CropHandleType.CENTER_VERTICAL_NORMAL, alpha);

                // Edge handles need an edge at least one edge bitmap plus 20 dp long, a lower
                // threshold than drawResizeHandles, which doubles the bitmap size. For example,
                // with a 30 px bitmap and 20 dp converting to 40 px, a 70 px edge qualifies.
                width = edge5.getWidth() + Utils.dipToPixel(this.hostFragment, 20.0F);
                height = edge6.getHeight() + Utils.dipToPixel(this.hostFragment, 20.0F);
                dx = Math.pow(Math.abs(pts[1].x - pts[2].x), 2);
                dy = Math.pow(Math.abs(pts[1].y - pts[2].y), 2);
                int top = (int) Math.sqrt(dy + dx);

                dx = Math.pow(Math.abs(pts[2].x - pts[3].x), 2);
                dy = Math.pow(Math.abs(pts[2].y - pts[3].y), 2);
                int side = (int) Math.sqrt(dy + dx);
                if (top >= width) {
                    halfW = edge5.getWidth() / 2;
                    halfH = edge5.getHeight() / 2;
                    canvas.drawBitmap(edge5, pts[5].x - halfW, pts[5].y - halfH, null);
                    canvas.drawBitmap(edge5, pts[7].x - halfW, pts[7].y - halfH, null);
                }
                if (side >= height) {
                    halfW = edge6.getWidth() / 2;
                    halfH = edge6.getHeight() / 2;
                    canvas.drawBitmap(edge6, pts[6].x - halfW, pts[6].y - halfH, null);
                    canvas.drawBitmap(edge6, pts[8].x - halfW, pts[8].y - halfH, null);
                }
            }
        } else {
            if (this.isInViewMode()) {
                this.drawThickOutline(canvas, pts, this.frameState.pointCount);
            } else {
                this.drawOutline(canvas, pts, this.frameState.pointCount);
                // dirty holds the rotation-enabled flag and visible holds the resize flag, both
                // set in onPointArrayChanged.
                if (this.frameState.dirty) {
                    this.drawRotateHandle(canvas, res, pts[5], pts[9]);
                } else if (this.editMode == 3 && !this.frameState.visible) {
                    this.drawRotationLock(canvas, res, pts[5], pts[9]);
                }

                // dashed guide from the rotation handle while rotating in snapped steps
                if (this.isRotatableMode() && this.frameState != null && this.frameState.dirty) {
                    // The dashed guide appears while the rotation handle (9) is grabbed, the
                    // engine's eController value is 10 and the angle is a multiple of 10 or 45. It
                    // runs from the top middle through the centre to 120 px below the bottom edge,
                    // rotated about the centre. For example, a frame from (0, 0) to (100, 60) at
                    // angle 0 gets a line from (50, 0) to (50, 180).
                    if (this.frameState.pointCount % 10 == 0 || this.frameState.pointCount % 45 == 0) {
                        if (this.selectedObject.rotation == 9 && this.selectedObject.columnCount == 10) {
                            Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
                            pen.setPathEffect(new DashPathEffect(new float[]{5, 2}, 1));
                            pen.setARGB(255, 208, 138, 120);
                            pen.setStyle(Paint.Style.FILL);
                            pen.setStrokeWidth(3);
                            Point endPoint, startPoint;

                            endPoint = new Point((this.frameState.origin.x + this.frameState.anchor.x) / 2,
                                    this.frameState.anchor.y + 120);

                            if (this.frameState.pointCount != 0) {
                                endPoint = rotatePoint(endPoint,
                                        new Point(endPoint.x, (this.frameState.origin.y + this.frameState.anchor.y) / 2),
                                        this.frameState.pointCount);
                            }
                            startPoint = pts[5];
                            canvas.drawLine(startPoint.x, startPoint.y, (int) (endPoint.x + 0.5), (int) (endPoint.y + 0.5), pen);

                            if (this.surfaceView != null) {
                                this.surfaceView.enableFullRedraw();
                            }
                        }
                    }
                }

                // Adjust handles use frameState.selectionEnd as their count. onPointArrayChanged
                // sets it to -1 while the engine reports editing, which hides them then.
                if (this.editMode == 3) {
                    if (this.frameState.visible) {
                        this.drawResizeHandles(canvas, pts, res);
                        this.drawTransformHandles(canvas, this.frameState.selectionEnd, this.frameState.handles, res);
                    }
                } else {
                    this.drawResizeHandles(canvas, pts, res);
                    this.drawTransformHandles(canvas, this.frameState.selectionEnd, this.frameState.handles, res);
                }

                this.drawSmartGuides(canvas);
            }
        }

        this.drawParentFrame(canvas);
    }

    /**
     * Draws the memo frame and the connector from the memo's text. The connector runs from the
     * first memo rectangle's top-left across to the last entry's left edge, then to the frame's
     * left edge at the same height. If that height is above the frame's top edge plus 5 px or
     * below its bottom edge minus 5 px, the connector meets the frame at its vertical centre
     * instead.
     */
    public final void drawMemoFrame(Canvas canvas) {
        if (this.memoRects != null && this.selectedObject.isVisible) {
            Rect canvasRect = EvInterface.getInterface().IGetMemoFrameRect(true);
            if (canvasRect == null) return;

            Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
            pen.setARGB(255, 128, 0, 255);
            pen.setStyle(Paint.Style.STROKE);

            Point arrowPolygon[] = new Point[3];
            Point canvasPolygon[] = {
                    new Point(canvasRect.left, canvasRect.top),
                    new Point(canvasRect.right, canvasRect.top),
                    new Point(canvasRect.right, canvasRect.bottom),
                    new Point(canvasRect.left, canvasRect.bottom),
            };

            arrowPolygon[0] = new Point(this.memoRects[0].left, this.memoRects[0].top);
            arrowPolygon[1] = new Point(this.memoRects[this.memoRectCount].left, this.memoRects[0].top);
            arrowPolygon[2] = new Point(canvasPolygon[0].x, this.memoRects[0].top);
            if (this.memoRects[0].top < canvasRect.top + 5 || this.memoRects[0].top > canvasRect.bottom - 5) {
                arrowPolygon[2].y = canvasRect.centerY();
            }

            Path path = new Path();
            path.moveTo(arrowPolygon[0].x, arrowPolygon[0].y);
            path.lineTo(arrowPolygon[1].x, arrowPolygon[1].y);
            path.lineTo(arrowPolygon[2].x, arrowPolygon[2].y);
            canvas.drawPath(path, pen);

            // The frame outline is appended to the path as a new contour, and i % 4 sends the
            // fifth step back to the first corner to close it.
            for (int i = 0; i <= 4; ++i) {
                if (i == 0) {
                    path.moveTo(canvasPolygon[i].x, canvasPolygon[i].y);
                } else {
                    path.lineTo(canvasPolygon[i % 4].x, canvasPolygon[i % 4].y);
                }
            }

            canvas.drawPath(path, pen);
        }
    }

    public boolean isHitMemo(int x, int y) {
        return false;
    }

    /**
     * Decides by view mode whether a touch stays with the selected object. Mode 0 needs a grabbed
     * handle. Mode 1 needs touchPoint within 10 dp of one of the four cell handles and also a
     * grabbed handle. Other modes accept engine editing states 1 to 3 outright; otherwise the
     * event has to fall inside the object bounds or a handle has to be grabbed.
     */
    public final boolean isTouchOnObject(MotionEvent ev) {
        switch (this.selectedObject.viewMode) {
            case 0: {
                if (this.selectedObject.rotation <= 0) return false;
                break;
            }
            case 1: {
                int markPadding = Utils.dipToPixel(this.hostFragment, 10.0F);

                Point slot2 = (Point) this.pointState.slot2;
                Point slot1 = (Point) this.pointState.slot1;
                Point slot3 = (Point) this.pointState.slot3;
                Point slot4 = (Point) this.pointState.slot4;
                Rect r1 = new Rect(slot2.x - markPadding, slot2.y - markPadding,
                        slot2.x + markPadding, slot2.y + markPadding);
                Rect r2 = new Rect(slot1.x - markPadding, slot1.y - markPadding,
                        slot1.x + markPadding, slot1.y + markPadding);
                Rect r3 = new Rect(slot3.x - markPadding, slot3.y - markPadding,
                        slot3.x + markPadding, slot3.y + markPadding);
                Rect r4 = new Rect(slot4.x - markPadding, slot4.y - markPadding,
                        slot4.x + markPadding, slot4.y + markPadding);

                if (!r1.contains(this.touchPoint.x, this.touchPoint.y) && !r2.contains(this.touchPoint.x, this.touchPoint.y)
                        && !r3.contains(this.touchPoint.x, this.touchPoint.y) && !r4.contains(this.touchPoint.x, this.touchPoint.y)) {
                    return false;
                }
                if (this.selectedObject.rotation <= 0) return false;
                break;
            }
            default: {
                int pending = this.selectedObject.pendingCount;
                if (pending != 1 && pending != 2 && pending != 3) {
                    Rect r = new Rect(this.selectedObject.origin.x, this.selectedObject.origin.y, this.selectedObject.scrollOffset.x,
                            this.selectedObject.scrollOffset.y);
                    if (!r.contains((int) ev.getX(), (int) ev.getY()) && this.selectedObject.rotation <= 0) return false;
                }
                break;
            }
        }
        return true;
    }

    /**
     * For a child object, draws the parent's rectangle from the range's parent points as four 1 dp
     * grey lines, rotated by the parent angle about its centre. The corners are listed in
     * perimeter order, so each (i + 1) % 4 pair is an edge and the last pair closes the shape.
     */
    public final void drawParentFrame(Canvas canvas) {
        if (this.isChildObject() && this.objectPointArray.ptObjRange != null) {
            EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE range = this.objectPointArray.ptObjRange;
            Point startPt = range.startParentPoint;
            Point endPt = range.endParentPoint;
            int rotateAngle = range.nParentRotateAngle;
            if (startPt == null || endPt == null) return;

            Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
            pen.setColor(0xFFA0A0A0);
            pen.setStyle(Paint.Style.STROKE);
            pen.setStrokeWidth(Utils.dipToPixel(this.hostFragment, 1.0F));

            Point[] polygon = new Point[4];
            polygon[0] = new Point(startPt.x, startPt.y);
            polygon[1] = new Point(startPt.x, endPt.y);
            polygon[2] = new Point(endPt.x, endPt.y);
            polygon[3] = new Point(endPt.x, startPt.y);

            Point center = new Point((polygon[0].x + polygon[2].x) / 2, (polygon[0].y + polygon[2].y) / 2);
            polygon[0] = rotatePoint(polygon[0], center, rotateAngle);
            polygon[1] = rotatePoint(polygon[1], center, rotateAngle);
            polygon[2] = rotatePoint(polygon[2], center, rotateAngle);
            polygon[3] = rotatePoint(polygon[3], center, rotateAngle);

            for (int i = 0; i < polygon.length; ++i) {
                canvas.drawLine(polygon[i].x, polygon[i].y, polygon[(i + 1) % polygon.length].x, polygon[(i + 1) % polygon.length].y, pen);
            }
        }
    }

    /**
     * Same layout as drawRotationLock but with the rotation bitmap: a connector from the top
     * middle to point 9, with the bitmap centred there.
     */
    public final void drawRotateHandle(Canvas canvas, Resources res, Point midTop, Point pt) {
        if (this.frameState == null) return;

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFA0A0A0);
        linePaint.setStrokeWidth(Utils.dipToPixel(this.hostFragment, 1.0F));
        canvas.drawLine(midTop.x, midTop.y, pt.x, pt.y, linePaint);

        AppHelper mgr = AppHelper.getInstance();
        RotationIndicatorStyle style = RotationIndicatorStyle.ROTATION_NORMAL;
        Bitmap bmp = mgr.loadBitmap(res, style, 0);
        int halfW = bmp.getWidth() / 2;
        int halfH = bmp.getHeight() / 2;
        canvas.drawBitmap(bmp, pt.x - halfW, pt.y - halfH, null);
    }

    /**
     * View-mode frame: the grey outline is three strokes wide with round caps, while the white
     * line stays one stroke wide.
     */
    public final void drawThickOutline(Canvas canvas, Point[] cornerRots, int angle) {
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xFFB4B4B4);
        arrowPaint.setColor(0xFFFFFFFF);

        int bold = Utils.dipToPixel(this.hostFragment, 1.0F);
        linePaint.setStrokeWidth(bold * 3);
        arrowPaint.setStrokeWidth(bold);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        Point p1 = cornerRots[1];
        Point p2 = cornerRots[2];
        Point p3 = cornerRots[3];
        Point p4 = cornerRots[4];

        canvas.drawLine(p1.x, p1.y, p2.x, p2.y, linePaint);
        canvas.drawLine(p3.x, p3.y, p4.x, p4.y, linePaint);
        canvas.drawLine(p2.x, p2.y, p3.x, p3.y, linePaint);
        canvas.drawLine(p4.x, p4.y, p1.x, p1.y, linePaint);

        Point rotTmp = new Point(bold, bold);
        if (angle == 0) {
            Point from = new Point();
            from.x = bold;
            from.y = bold;
            Point to = new Point();
            rotTmp = rotatePoint(from, to, angle);
        }

        canvas.drawLine(p1.x + rotTmp.x, p1.y + rotTmp.y, p2.x - rotTmp.x, p2.y + rotTmp.y, arrowPaint);
        canvas.drawLine(p3.x - rotTmp.x, p3.y - rotTmp.y, p4.x + rotTmp.x, p4.y - rotTmp.y, arrowPaint);
        canvas.drawLine(p2.x - rotTmp.x, p2.y + rotTmp.y, p3.x - rotTmp.x, p3.y - rotTmp.y, arrowPaint);
        canvas.drawLine(p4.x + rotTmp.x, p4.y - rotTmp.y, p1.x + rotTmp.x, p1.y + rotTmp.y, arrowPaint);
    }

    /**
     * Loads the object marking rectangles into backupRectData, capped at 300 so they fit its 1200
     * shorts, and stores the capped count in capacity for drawTextMarks; a count of 0 or less
     * clears capacity.
     */
    public void updateObjectMarkRects(EV.EDITOR_OBJECT_POINTARRAY obj) {
        if (obj.ptObjRange.nObjectMarkingRectCount > 0) {
            int count = obj.ptObjRange.nObjectMarkingRectCount;
            if (count > 300) {
                count = 300;
            }

            EvInterface.getInterface().IGetObjectMarkRectInfo(this.textMarkRegion.backupRectData, count);
            this.textMarkRegion.capacity = count;
        } else {
            this.textMarkRegion.capacity = 0;
        }
    }

    /**
     * Main entry for selection updates from the engine, and a null array resets everything.
     * Otherwise the type is mapped to a category and multi-selections are folded in, and
     * caret-only selections may return early. The range data is then copied into selectedObject
     * and the category's holder before the edit mode and keypad are refreshed.
     */
    @Override
    public void onPointArrayChanged(EV.EDITOR_OBJECT_POINTARRAY array) {
        if (array == null) {
            this.resetState();
            return;
        }

        ScreenLayoutInfo layout = this.selectedObject;
        int prevObjectType = layout.viewMode;
        this.objectPointArray = array;
        // The low 12 bits give the object type; bit 0x1000 is read separately for cell ranges
        // below.
        int objType = array.ptObjRange.nObjectType & 0xFFF;
        int pageIndex;

        // Types are grouped into categories: 1 for cell ranges, 2 for frames drawn by
        // drawCropHandles, 3 for text marks, 4 for lines, 6 for frames drawn by drawAdjustHandles,
        // 20 for types hitTest always accepts, and 0 for everything else. Type 20 depends on
        // editMode.
        switch (objType) {
            case 1:
            case 2:
            case 11:
            case 12:
            case 32:
            case 48:
            case 64:
            case 80:
                pageIndex = 1;
                break;
            case 3:
            case 211:
                pageIndex = 3;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 25:
            case 26:
            case 27:
            case 96:
            case 112:
            case 144:
            case 194:
            case 196:
            case 197:
            case 198:
            case 512:
                pageIndex = 2;
                break;
            case 9:
            case 128:
            case 199:
                pageIndex = 4;
                break;
            case 19:
                pageIndex = 6;
                break;
            case 20:
                if (this.editMode == 2) {
                    pageIndex = 2;
                } else {
                    pageIndex = 0;
                }
                break;
            case 768:
            case 769:
            case 770:
                pageIndex = 20;
                break;
            default:
                pageIndex = 0;
                break;
        }

        // several selected objects are handled as one multi-selection
        int multiCount = this.objectInfoArray.pointCount = array.nMultiObj;
        // More than one selected object turns any type other than 0 and 1 into type 113 with
        // category 5, or category 7 when the single type was category 6. For example, three
        // selected shapes of type 5 become type 113 in category 5.
        if (objType != 0 && objType != 1 && multiCount > 1) {
            objType = 113;
            if (pageIndex == 6) {
                pageIndex = 7;
            } else {
                pageIndex = 5;
            }
        }

        // Categories 0 and 3 with a current memo rectangle record the memo and continue to the
        // general update. Without one, category 0 keeps or hides the caret and returns early,
        // except that type 20 in editModes 3, 21 and 22 and types 256 to 258 continue. Category 3
        // without a memo continues directly.
        if (pageIndex == 0 || pageIndex == 3) {
            if (array.bCurrentMemoRect) {
                layout.viewMode = objType;
                layout.pageIndex = pageIndex;
                layout.isVisible = array.bCurrentMemoRect;

                Rect[] rects = EvInterface.getInterface().IGetMemoTextRectInfo(this.selectedObject.isVisible);
                this.memoRects = rects;
                // A null result means no memo rectangles; otherwise the last entry is kept out of
                // the highlight count.
                this.memoRectCount = (rects == null ? 0 : rects.length - 1);

                this.updateObjectMode();
            } else if (pageIndex != 3) {
                // The caret is refreshed from the engine only while its handle is grabbed;
                // otherwise the state is reset and the caret hidden.
                if (this.caretShown && layout.rotation == 1) {
                    this.updateCaret(EvInterface.getInterface().IGetCaretInfo_Editor());
                } else {
                    this.resetState();
                    this.updateCaret(null);
                }

                this.updateObjectMode();

                if (objType == 20) {
                    if (this.editMode != 3 && this.editMode != 21 && this.editMode != 22) {
                        this.notifyKeypadState(prevObjectType, objType);
                        return;
                    }
                } else if (objType != 256 && objType != 257 && objType != 258) {
                    this.notifyKeypadState(prevObjectType, objType);
                    return;
                }
            }
        }

        // Every selection that reaches this point hides the caret.
        this.caretShown = false;

        // The state is reset only when the category changes, so repeated updates during a drag
        // keep the grabbed handle in selectedObject.rotation.
        if (this.selectedObject.pageIndex != pageIndex) {
            this.resetState();
        }

        DocumentTypeResolver.setDocType(objType);
        // Range data is copied field by field. origin and scrollOffset take the range start and
        // end, cursorPosition the object size and pendingCount eEditing. selectionStart and
        // selectionEnd take the editing rectangle, touchPoint and viewportSize the clip rectangle,
        // and columnCount eController.
        this.selectedObject.viewMode = objType;
        this.selectedObject.pageIndex = pageIndex;
        this.selectedObject.zoomLevel = array.nObjPointCnt;
        this.selectedObject.origin.set(array.ptObjRange.startPoint.x, array.ptObjRange.startPoint.y);
        this.selectedObject.scrollOffset.set(array.ptObjRange.endPoint.x, array.ptObjRange.endPoint.y);
        this.selectedObject.cursorPosition.set(array.ptObjRange.sObjectSize.x, array.ptObjRange.sObjectSize.y);
        this.selectedObject.pendingCount = array.ptObjRange.eEditing;
        this.selectedObject.selectionStart.set(array.ptObjRange.ptEditingStart.x, array.ptObjRange.ptEditingStart.y);
        this.selectedObject.selectionEnd.set(array.ptObjRange.ptEditingEnd.x, array.ptObjRange.ptEditingEnd.y);
        this.selectedObject.touchPoint.set(array.ptObjRange.ptClipStart.x, array.ptObjRange.ptClipStart.y);
        this.selectedObject.viewportSize.set(array.ptObjRange.ptClipEnd.x, array.ptObjRange.ptClipEnd.y);
        this.selectedObject.isLocked = array.ptObjRange.bClipEnabled != 0;
        this.selectedObject.isVisible = array.bCurrentMemoRect;
        this.selectedObject.columnCount = array.ptObjRange.eController;

        // The graphic attribute flags become true only for the value 1.
        this.zoomInfo.isDml = array.ptObjRange.GrapAtt.isDML == 1;
        this.zoomInfo.isSupport3d = array.ptObjRange.GrapAtt.isSupport3D == 1;
        this.zoomInfo.isSupport3dBevel = array.ptObjRange.GrapAtt.isSupport3DBevel == 1;

        switch (this.selectedObject.pageIndex) {
            case 1: {
                ClipboardCache cell = this.pointState;
                ((Point) cell.data).set(array.ptObjRange.startPoint.x, array.ptObjRange.startPoint.y);
                ((Point) cell.names).set(array.ptObjRange.endPoint.x, array.ptObjRange.endPoint.y);

                switch (this.selectedObject.viewMode) {
                    case 1: {
                        ((Point) cell.slot4).set(array.ptObjRange.startPoint.x, array.ptObjRange.startPoint.y);
                        ((Point) cell.slot3).set(array.ptObjRange.endPoint.x, array.ptObjRange.endPoint.y);

                        // View mode 1 takes its handles from the first three object points: slot2
                        // from point 0, slot0 from point 1 and slot1 from point 2. loaded and
                        // dirty are set together when point 0 or 1 has type 4.
                        EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT tmp1 = array.ptObjPoint[0];
                        EV.EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT tmp2 = array.ptObjPoint[1];

                        if (tmp1.nObjectType == 4 || tmp2.nObjectType == 4) {
                            cell.loaded = true;
                            cell.dirty = true;
                        } else {
                            cell.loaded = false;
                            cell.dirty = false;
                        }

                        ((Point) cell.slot0).set(tmp2.point.x, tmp2.point.y);
                        ((Point) cell.slot2).set(array.ptObjPoint[0].point.x, array.ptObjPoint[0].point.y);
                        ((Point) cell.slot1).set(array.ptObjPoint[2].point.x, array.ptObjPoint[2].point.y);
                        break;
                    }
                    // View mode 2 anchors slot3 at the range end. With no object points, slots 2
                    // and 1 are parked at (-100, -100), so their 30 px hit squares span -130 to
                    // -70 on both axes.
                    case 2: {
                        Point names = (Point) cell.names;
                        ((Point) cell.slot3).set(names.x, names.y);
                        if (array.nObjPointCnt != 0) {
                            ((Point) cell.slot2).set(array.ptObjPoint[0].point.x, array.ptObjPoint[0].point.y);
                            ((Point) cell.slot1).set(array.ptObjPoint[1].point.x, array.ptObjPoint[1].point.y);
                        } else {
                            ((Point) cell.slot2).set(-100, -100);
                            ((Point) cell.slot1).set(-100, -100);
                        }

                        // Bit 0x1000 of the raw type marks handle 3 as grabbed.
                        if ((array.ptObjRange.nObjectType & 0x1000) != 0) {
                            this.selectedObject.rotation = 3;
                        }

                        // Marking rectangles are capped at 600 so that count * 4 fits the
                        // 2400-short basePath; mode takes the engine's returned count.
                        if (array.ptObjRange.nMarkingRectCount > 0) {
                            int count = array.ptObjRange.nMarkingRectCount;
                            if (count > 600) {
                                count = 600;
                            }
                            cell.mode = EvInterface.getInterface().IGetCellMarkRectInfo((short[]) cell.basePath, count * 4);
                        } else {
                            cell.mode = 0;
                        }
                        break;
                    }
                    // View modes 11 and 12 set three handle slots from the first three object
                    // points, and differ only in whether point 0 goes to slot1 or slot2.
                    case 11:
                        ((Point) cell.slot1).set(array.ptObjPoint[0].point.x, array.ptObjPoint[0].point.y);
                        ((Point) cell.slot4).set(array.ptObjPoint[1].point.x, array.ptObjPoint[1].point.y);
                        ((Point) cell.slot3).set(array.ptObjPoint[2].point.x, array.ptObjPoint[2].point.y);
                        break;

                    case 12:
                        ((Point) cell.slot2).set(array.ptObjPoint[0].point.x, array.ptObjPoint[0].point.y);
                        ((Point) cell.slot4).set(array.ptObjPoint[1].point.x, array.ptObjPoint[1].point.y);
                        ((Point) cell.slot3).set(array.ptObjPoint[2].point.x, array.ptObjPoint[2].point.y);
                        break;

                    default:
                        break;
                }
                break;
            }
            case 2: {
                // For frames, dirty stores the rotation-enabled flag and visible stores the resize
                // flag; drawCropHandles and selectHandleAt read both.
                this.frameState.dirty = array.ptObjRange.bRotationEnabled != 0;
                this.frameState.visible = array.ptObjRange.bResizeEnabled != 0;

                // The engine's editing state picks the geometry. 0 uses the object range and
                // rotate angle, 1 and 2 use the editing rectangle, and 3 uses the object range
                // with the editing angle; other values keep the previous frame.
                switch (this.selectedObject.pendingCount) {
                    case 0: {
                        this.frameState.origin.set(this.selectedObject.origin.x, this.selectedObject.origin.y);
                        this.frameState.anchor.set(this.selectedObject.scrollOffset.x, this.selectedObject.scrollOffset.y);
                        this.frameState.pointCount = array.ptObjRange.nRotateAngle;
                        break;
                    }
                    case 1:
                    case 2: {
                        this.frameState.origin.set(this.selectedObject.selectionStart.x, this.selectedObject.selectionStart.y);
                        this.frameState.anchor.set(this.selectedObject.selectionEnd.x, this.selectedObject.selectionEnd.y);
                        this.frameState.pointCount = array.ptObjRange.nRotateAngle;
                        break;
                    }
                    case 3: {
                        this.frameState.origin.set(this.selectedObject.origin.x, this.selectedObject.origin.y);
                        this.frameState.anchor.set(this.selectedObject.scrollOffset.x, this.selectedObject.scrollOffset.y);
                        this.frameState.pointCount = array.ptObjRange.nEditingAngle;
                        break;
                    }
                }

                // Handle points are derived once per update, so drawing reads them from
                // frameState.points without recomputing them.
                this.computeHandlePoints(this.frameState.points, this.frameState.origin, this.frameState.anchor, this.frameState.pointCount);
                this.frameState.columnCount = array.nSmartGuidesCnt;

                // All 20 smart guide slots are copied whatever nSmartGuidesCnt is, and
                // drawSmartGuides draws only the first columnCount.
                for (int i = 0; i < 20; ++i) {
                    this.frameState.columnWidths[i] = array.ptSmartGuidesType[i].nSmartGuideType;

                    this.frameState.rowPoints[i].x = array.ptSmartGuidesType[i].startPoint.x;
                    this.frameState.rowPoints[i].y = array.ptSmartGuidesType[i].startPoint.y;
                    this.frameState.cellPoints[i].x = array.ptSmartGuidesType[i].endPoint.x;
                    this.frameState.cellPoints[i].y = array.ptSmartGuidesType[i].endPoint.y;
                }

                this.frameState.selectionEnd = array.ptAdjustHandleCnt;

                for (int i = 0; i < 10; ++i) {
                    this.frameState.handles[i].set(array.ptAdjustHandle[i].point.x, array.ptAdjustHandle[i].point.y);
                }

                System.arraycopy(array.ptAnimationOrder, 0, this.frameState.handleSizes, 0, 10);
                this.frameState.focusIndex = array.nAnimationCount;

                this.frameState.rowCount = array.ptObjRange.nFrameID;
                this.frameState.selectionStart = array.ptObjRange.nParentFrameID;

                // While editing, the adjust handle and animation counts become -1, which hides the
                // adjust handles until the edit ends.
                if (this.selectedObject.pendingCount != 0) {
                    this.frameState.selectionEnd = -1;
                    this.frameState.focusIndex = -1;
                }
                break;
            }
            case 3: {
                this.updateTextRegions(array);
                this.updateObjectMarkRects(array);
                break;
            }
            case 4: {
                this.selectionState.pageWidth = array.ptObjRange.nRotateAngle;
                this.selectionState.valid = array.ptObjRange.bResizeEnabled != 0;

                // In editMode 2 the end points are rotated by the line's angle about their
                // midpoint and written back into the engine's array, replacing the Point objects
                // in ptObjRange.
                if (this.editMode == 2) {
                    Point center = new Point((array.ptObjRange.startPoint.x + array.ptObjRange.endPoint.x) / 2,
                            (array.ptObjRange.startPoint.y + array.ptObjRange.endPoint.y) / 2);
                    array.ptObjRange.startPoint = rotatePoint(array.ptObjRange.startPoint, center, this.selectionState.pageWidth);
                    array.ptObjRange.endPoint = rotatePoint(array.ptObjRange.endPoint, center, this.selectionState.pageWidth);

                    center = new Point((array.ptObjRange.ptEditingStart.x + array.ptObjRange.ptEditingEnd.x) / 2,
                            ((array.ptObjRange.ptEditingStart.y + array.ptObjRange.ptEditingEnd.y) / 2));
                    array.ptObjRange.ptEditingStart = rotatePoint(array.ptObjRange.ptEditingStart, center, this.selectionState.pageWidth);
                    array.ptObjRange.ptEditingEnd = rotatePoint(array.ptObjRange.ptEditingEnd, center, this.selectionState.pageWidth);
                }

                // width and height here hold the right and bottom coordinates, so origin and
                // scrollOffset become the normalised bounding box. This lets hitTest's padded box
                // work for lines drawn in any direction. For example, start (200, 50) and end
                // (100, 150) give origin (100, 50) and scrollOffset (200, 150).
                int left = Math.min(array.ptObjRange.startPoint.x, array.ptObjRange.endPoint.x);
                int width = Math.max(array.ptObjRange.startPoint.x, array.ptObjRange.endPoint.x);
                int top = Math.min(array.ptObjRange.startPoint.y, array.ptObjRange.endPoint.y);
                int height = Math.max(array.ptObjRange.startPoint.y, array.ptObjRange.endPoint.y);

                this.selectionState.topLeft.set(array.ptObjRange.startPoint.x, array.ptObjRange.startPoint.y);
                this.selectionState.topRight.set(array.ptObjRange.endPoint.x, array.ptObjRange.endPoint.y);
                this.selectedObject.origin.set(left, top);
                this.selectedObject.scrollOffset.set(width, height);

                // The editing end points get the same normalisation into selectionStart and
                // selectionEnd.
                left = Math.min(array.ptObjRange.ptEditingStart.x, array.ptObjRange.ptEditingEnd.x);
                width = Math.max(array.ptObjRange.ptEditingStart.x, array.ptObjRange.ptEditingEnd.x);
                top = Math.min(array.ptObjRange.ptEditingStart.y, array.ptObjRange.ptEditingEnd.y);
                height = Math.max(array.ptObjRange.ptEditingStart.y, array.ptObjRange.ptEditingEnd.y);

                this.selectionState.bottomRight.set(array.ptObjRange.ptEditingStart.x, array.ptObjRange.ptEditingStart.y);
                this.selectionState.bottomLeft.set(array.ptObjRange.ptEditingEnd.x, array.ptObjRange.ptEditingEnd.y);
                this.selectedObject.selectionStart.set(left, top);
                this.selectedObject.selectionEnd.set(width, height);

                this.frameState.columnCount = array.nSmartGuidesCnt;

                for (int i = 0; i < 20; ++i) {
                    this.frameState.columnWidths[i] = array.ptSmartGuidesType[i].nSmartGuideType;

                    this.frameState.rowPoints[i].x = array.ptSmartGuidesType[i].startPoint.x;
                    this.frameState.rowPoints[i].y = array.ptSmartGuidesType[i].startPoint.y;
                    this.frameState.cellPoints[i].x = array.ptSmartGuidesType[i].endPoint.x;
                    this.frameState.cellPoints[i].y = array.ptSmartGuidesType[i].endPoint.y;
                }

                // Adjust handles and connection points are copied into all ten slots, while
                // pageHeight and rotation carry the counts that limit drawing.
                this.selectionState.pageHeight = array.ptAdjustHandleCnt;

                for (int i = 0; i < 10; ++i) {
                    this.selectionState.cornerPoints[i].x = array.ptAdjustHandle[i].point.x;
                    this.selectionState.cornerPoints[i].y = array.ptAdjustHandle[i].point.y;
                }

                System.arraycopy(array.ptAnimationOrder, 0, this.frameState.handleSizes, 0, 10);
                this.frameState.focusIndex = array.nAnimationCount;
                this.frameState.rowCount = array.ptObjRange.nFrameID;
                this.frameState.selectionStart = array.ptObjRange.nParentFrameID;

                this.selectionState.rotation = array.nConnectionPointCnt;

                for (int i = 0; i < 10; ++i) {
                    this.selectionState.edgePoints[i].x = array.ptConnectionPoint[i].point.x;
                    this.selectionState.edgePoints[i].y = array.ptConnectionPoint[i].point.y;
                }

                this.selectionState.pageIndex = array.ptObjRange.nIsLineEndPointLock;
                this.selectionState.zoom = array.ptObjRange.nIsLineStartPointLock;
                break;
            }
            case 5:
            case 7: {
                this.objectInfoArray.selectedIndex = array.ptObjRange.eEditing;
                // Per-object points come from a separate engine call, and drawObject iterates over
                // them up to pointCount.
                this.objectInfoArray.points = EvInterface.getInterface().IGetMultiSelectPointInfoEx();
                break;
            }
            case 6: {
                // Category 6 never offers the rotation handle, so dirty stays false. Unlike
                // category 2, there is no editing-angle case and no adjust handle count.
                this.frameState.dirty = false;
                this.frameState.visible = array.ptObjRange.bResizeEnabled != 0;

                switch (this.selectedObject.pendingCount) {
                    case 0: {
                        this.frameState.origin.set(this.selectedObject.origin.x, this.selectedObject.origin.y);
                        this.frameState.anchor.set(this.selectedObject.scrollOffset.x, this.selectedObject.scrollOffset.y);
                        this.frameState.pointCount = array.ptObjRange.nRotateAngle;
                        break;
                    }
                    case 1:
                    case 2: {
                        this.frameState.origin.set(this.selectedObject.selectionStart.x, this.selectedObject.selectionStart.y);
                        this.frameState.anchor.set(this.selectedObject.selectionEnd.x, this.selectedObject.selectionEnd.y);
                        this.frameState.pointCount = array.ptObjRange.nRotateAngle;
                        break;
                    }
                }

                this.computeHandlePoints(this.frameState.points, this.frameState.origin, this.frameState.anchor, this.frameState.pointCount);
                this.frameState.columnCount = array.nSmartGuidesCnt;

                for (int i = 0; i < 20; ++i) {
                    this.frameState.columnWidths[i] = array.ptSmartGuidesType[i].nSmartGuideType;
                    this.frameState.rowPoints[i].x = array.ptSmartGuidesType[i].startPoint.x;
                    this.frameState.rowPoints[i].y = array.ptSmartGuidesType[i].startPoint.y;
                    this.frameState.cellPoints[i].x = array.ptSmartGuidesType[i].endPoint.x;
                    this.frameState.cellPoints[i].y = array.ptSmartGuidesType[i].endPoint.y;
                }

                System.arraycopy(array.ptAnimationOrder, 0, this.frameState.handleSizes, 0, 10);
                this.frameState.focusIndex = array.nAnimationCount;
                this.frameState.rowCount = array.ptObjRange.nFrameID;
                break;
            }
            default:
                break;
        }

        // updateObjectMode and the keypad check run last, after the new type and category are
        // stored.
        this.updateObjectMode();
        this.notifyKeypadState(prevObjectType, objType);
    }

    public Rect getSelectionRect() {
        return null;
    }

    /**
     * Editable means not in view mode, and category 7 drawing depends on it.
     */
    public boolean isEditable() {
        return !this.isInViewMode();
    }

    /**
     * Categories 2, 4 and 6 are the rotatable ones; smart guides and the snapping guide are drawn
     * only for them.
     */
    public boolean isRotatableMode() {
        int pageIndex = this.selectedObject.pageIndex;
        return pageIndex == 2 || pageIndex == 4 || pageIndex == 6;
    }

    public boolean isFocusBlocked() {
        return false;
    }

    /**
     * Shows the add-text hint only outside the multi-select action mode. It is skipped for view
     * modes 15, 96 and 144, in view mode, and for a read-only document.
     */
    public final void showTextToast() {
        if (this.getActionMode() != ActionMode2.MULTI_SELECT) {
            int viewMode = this.selectedObject.viewMode;
            if (viewMode != 15 && viewMode != 96 && viewMode != 144 && !this.isInViewMode()
                    && !this.openInfo.getDocInfo().isReadOnly()) {
                ToastManager.INSTANCE.show(this.hostFragment, ResourceIds.string.po_new_ppt_add_text);
            }
        }
    }

    /**
     * Clears the holder of the current category, then the caret rectangles and the shared layout,
     * including the category itself and the grabbed handle. It reads pageIndex first, so it has to
     * run before a new category is stored. Categories 6 and 7 have no branch of their own, so
     * their holders keep their values.
     */
    public final void resetState() {
        switch (this.selectedObject.pageIndex) {
            case 1: {
                ClipboardCache cell = this.pointState;
                ((Point) cell.data).set(0, 0);
                ((Point) cell.names).set(0, 0);
                ((Point) cell.slot0).set(0, 0);
                ((Point) cell.slot1).set(0, 0);
                ((Point) cell.slot2).set(0, 0);
                ((Point) cell.slot3).set(0, 0);
                cell.loaded = false;
                ((Point) cell.slot4).set(0, 0);
                cell.dirty = false;
                cell.mode = 0;

                // The marking coordinates are zeroed along with their count.
                Arrays.fill((short[]) cell.basePath, (short) 0);
                break;
            }
            case 2: {
                this.frameState.origin.set(0, 0);
                this.frameState.anchor.set(0, 0);
                this.frameState.pointCount = 0;
                this.frameState.dirty = false;
                this.frameState.visible = false;

                for (int i = 0; i < 10; ++i) {
                    this.frameState.points[i].set(0, 0);
                }

                this.frameState.focusIndex = -1;
                this.frameState.selectionEnd = -1;
                this.frameState.columnCount = -1;
                this.frameState.rowCount = -1;
                this.frameState.selectionStart = -1;
                break;
            }
            case 3: {
                this.textMarkRegion.bounds.setEmpty();
                this.textMarkRegion.visibleBounds.setEmpty();
                this.textMarkRegion.rectCount = 0;

                Arrays.fill(this.textMarkRegion.rectData, (short) 0);

                this.textMarkRegion.capacity = 0;

                Arrays.fill(this.textMarkRegion.backupRectData, (short) 0);

                this.textMarkRegion.dirty = true;
                break;
            }
            case 4: {
                this.selectionState.topLeft.set(0, 0);
                this.selectionState.topRight.set(0, 0);
                this.selectionState.bottomRight.set(0, 0);
                this.selectionState.bottomLeft.set(0, 0);
                this.selectionState.pageWidth = 0;
                this.selectionState.pageHeight = -1;
                this.selectionState.rotation = -1;
                this.selectionState.zoom = -1;
                this.selectionState.pageIndex = -1;
                this.selectionState.valid = false;
                break;
            }
            case 5: {
                this.objectInfoArray.pointCount = 0;
                this.objectInfoArray.selectedIndex = 0;
                this.objectInfoArray.points = null;
                break;
            }
        }

        ((Rect) this.caretHandle.caretRect).setEmpty();
        ((Rect) this.caretHandle.handleRect).setEmpty();

        this.selectedObject.viewMode = 0;
        this.selectedObject.pageIndex = 0;
        this.selectedObject.rotation = 0;
        this.selectedObject.columnCount = 0;
        this.selectedObject.origin.set(0, 0);
        this.selectedObject.scrollOffset.set(0, 0);
        this.selectedObject.cursorPosition.set(0, 0);
        this.selectedObject.selectionStart.set(0, 0);
        this.selectedObject.selectionEnd.set(0, 0);
        this.selectedObject.pendingCount = 0;
        this.selectedObject.zoomLevel = 0;
        this.selectedObject.isVisible = false;
        this.zoomInfo.isDml = false;
        this.zoomInfo.isSupport3d = false;
        this.zoomInfo.isSupport3dBevel = false;
    }

    public void onClipChanged(int type, Rect targetRect) {
    }

    public void onPointsChanged(int type, int[] xPoints, int[] yPoints) {
    }

    /**
     * Draws adjust handles centred on the first count positions. A count of 0 or -1 draws nothing,
     * and count may not exceed the length of handles.
     */
    public final void drawTransformHandles(Canvas canvas, int count, Point[] handles, Resources res) {
        if (count > 0 && handles != null) {
            Bitmap bmp = AppHelper.getInstance().loadBitmap(res, IndicatorStyle.TRANSFORM_NORMAL, 0);
            int halfW = bmp.getWidth() / 2;
            int halfH = bmp.getHeight() / 2;
            for (int i = 0; i < count; i++) {
                if (this.canDrawTransform(handles[i])) {
                    Point pt = handles[i];
                    canvas.drawBitmap(bmp, pt.x - halfW, pt.y - halfH, null);
                }
            }
        }
    }

    /**
     * Draws a cell range (view mode 2): first its marking rectangles from pointState, then its
     * four handle bitmaps. Other view modes draw nothing here.
     */
    public void drawSelectionHandles(Canvas canvas, Resources res) {
        if (this.selectedObject.viewMode != 2) {
            return;
        }

        Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (!B2BConfig.USE_TEXT_MARK_REVERSE()) {
            pen.setColor(this.hostFragment.getResources().getColor(ResourceIds.color.text_selection, null));
        } else {
            float array[] = {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0};
            pen.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(array)));
        }

        Rect rc = new Rect();
        for (int i = 0; i < this.pointState.mode; i++) {
            short[] marks = (short[]) this.pointState.basePath;
            rc.left = marks[i * 4];
            rc.top = marks[i * 4 + 1];
            rc.right = marks[i * 4 + 2];
            rc.bottom = marks[i * 4 + 3];

            if (!B2BConfig.USE_TEXT_MARK_REVERSE()) {
                canvas.drawRect(rc, pen);
            } else {
                // The private bitmap is read while holding surface.mBitmapLock. Without a surface
                // or a bitmap, the loop over the marks ends.
                PhSurfaceView surface = this.surfaceView;
                if (surface == null) {
                    break;
                }
                synchronized (surface.mBitmapLock) {
                    Bitmap privateBitmap = this.surfaceView.getPrivateBitmap();
                    if (privateBitmap == null) {
                        break;
                    }
                    // The mark is intersected with the bitmap bounds less one pixel, and that
                    // region is copied and drawn through the inverting filter. Bitmap.createBitmap
                    // may return the source itself, which is why the copy is recycled only when it
                    // differs. An OutOfMemoryError skips that mark after logging.
                    Rect visible = new Rect(0, 0, privateBitmap.getWidth() - 1, privateBitmap.getHeight() - 1);
                    if (visible.intersect(rc) && visible.width() > 0 && visible.height() > 0) {
                        try {
                            Bitmap bitmap = Bitmap.createBitmap(privateBitmap, visible.left, visible.top, visible.width(),
                                    visible.height());
                            if (bitmap != null) {
                                canvas.drawBitmap(bitmap, visible.left, visible.top, pen);
                                if (bitmap != privateBitmap) {
                                    bitmap.recycle();
                                }
                            }
                        } catch (OutOfMemoryError e) {
                            CMLog.trace(e.getStackTrace());
                        }
                    }
                }
            }
        }

        // handles of the touched end are drawn in the transform style
        int touched = this.selectedObject.rotation;
        Bitmap rangeEnd;
        Bitmap secondMark;
        Bitmap firstMark;
        Bitmap rangeStart;
        // The grabbed handle (1 to 4) decides which bitmap variables are loaded. A null variable
        // makes the drawing below fall back to a sibling loaded with the same style.
        if (touched == 1 || touched == 2) {
            rangeEnd = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.DEFAULT_NORMAL, 0);
            firstMark = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.TRANSFORM_NORMAL, 0);
            secondMark = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.TRANSFORM_NORMAL, 0);
            rangeStart = null;
        } else if (touched == 3 || touched == 4) {
            rangeStart = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.DEFAULT_NORMAL, 0);
            rangeEnd = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.DEFAULT_NORMAL, 0);
            firstMark = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.TRANSFORM_NORMAL, 0);
            secondMark = null;
        } else {
            rangeStart = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.DEFAULT_NORMAL, 0);
            rangeEnd = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.DEFAULT_NORMAL, 0);
            firstMark = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.TRANSFORM_NORMAL, 0);
            secondMark = AppHelper.getInstance().loadBitmap(res, TableIndicatorStyle.TRANSFORM_NORMAL, 0);
        }

        Point slot2 = (Point) this.pointState.slot2;
        Point slot1 = (Point) this.pointState.slot1;
        Point names = (Point) this.pointState.names;
        Point data = (Point) this.pointState.data;
        // The two inner marks at slot2 and slot1 are left out in view mode. The range ends at
        // names and data are always drawn, centred by halving the bitmap sizes.
        if (!this.isInViewMode()) {
            canvas.drawBitmap(firstMark, slot2.x - (firstMark.getWidth() >> 1),
                    slot2.y - (firstMark.getHeight() >> 1), null);
            if (secondMark != null) {
                canvas.drawBitmap(secondMark, slot1.x - (secondMark.getWidth() >> 1),
                        slot1.y - (secondMark.getHeight() >> 1), null);
            } else {
                canvas.drawBitmap(firstMark, slot1.x - (firstMark.getWidth() >> 1),
                        slot1.y - (firstMark.getHeight() >> 1), null);
            }
        }
        canvas.drawBitmap(rangeEnd, names.x - (rangeEnd.getWidth() >> 1),
                names.y - (rangeEnd.getHeight() >> 1), null);
        if (rangeStart != null) {
            canvas.drawBitmap(rangeStart, data.x - (rangeStart.getWidth() >> 1),
                    data.y - (rangeStart.getHeight() >> 1), null);
            return;
        }
        canvas.drawBitmap(rangeEnd, data.x - (rangeEnd.getWidth() >> 1),
                data.y - (rangeEnd.getHeight() >> 1), null);
    }

    /**
     * On phones, for a document fragment outside view mode, asks the fragment to recheck its
     * keypad button when the object type changed. A sheet editor also rechecks for type 1 even
     * when the type is unchanged.
     */
    public final void notifyKeypadState(int from, int to) {
        if (this.openInfo instanceof DocumentFragment && Utils.isPhone(this.hostFragment) && !this.isInViewMode()) {
            if (from != to) {
                ((DocumentFragment) this.openInfo).checkKeypadButtonEnable();
                return;
            }
            if (this.openInfo instanceof SheetEditorFragment && to == 1) {
                ((DocumentFragment) this.openInfo).checkKeypadButtonEnable();
            }
        }
    }

    /**
     * Draws the two line end points. They come from the object end points when the engine reports
     * no editing, and from the editing end points otherwise. zoom holds the start-point lock flag
     * and pageIndex the end-point lock flag.
     */
    public final void drawMagneticHandles(Canvas canvas, Resources res) {
        IndicatorStyle style = IndicatorStyle.DEFAULT_NORMAL;
        Bitmap norm = AppHelper.getInstance().loadBitmap(res, style, 0);
        DrawableIndicator magStyle = DrawableIndicator.MAGNETIC_NORMAL;
        Bitmap mag = AppHelper.getInstance().loadBitmap(res, magStyle, 0);
        if (norm == null || mag == null) return;

        int halfW = norm.getWidth() / 2;
        int halfH = norm.getHeight() / 2;
        Point handle1 = new Point();
        Point handle2 = new Point();
        if (this.selectedObject.pendingCount == 0) {
            handle1.set(this.selectionState.topLeft.x, this.selectionState.topLeft.y);
            handle2.set(this.selectionState.topRight.x, this.selectionState.topRight.y);
        } else {
            handle1.set(this.selectionState.bottomRight.x, this.selectionState.bottomRight.y);
            handle2.set(this.selectionState.bottomLeft.x, this.selectionState.bottomLeft.y);
        }

        // locked line end points use the magnetic image
        if (this.canDrawMagnetic(handle1)) {
            canvas.drawBitmap(this.selectionState.zoom > 0 ? mag : norm, handle1.x - halfW, handle1.y - halfH, null);
        }

        if (this.canDrawMagnetic(handle2)) {
            canvas.drawBitmap(this.selectionState.pageIndex > 0 ? mag : norm, handle2.x - halfW, handle2.y - halfH, null);
        }
    }

    /**
     * Fills every memo text rectangle except the last entry with the selection colour, while the
     * current memo flag (isVisible) is set.
     */
    public final void drawMemoRects(Canvas canvas, Resources res) {
        if (this.memoRects != null && this.selectedObject.isVisible) {
            Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
            pen.setColor(res.getColor(ResourceIds.color.text_selection, null));
            for (int i = 0; i < this.memoRectCount; ++i) {
                canvas.drawRect(this.memoRects[i], pen);
            }
        }
    }
}
