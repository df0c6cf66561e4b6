package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;

import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;

/**
 * Base of the document surface's gesture controllers (EvViewController and its subclasses): the
 * touch state they share and the hooks the surface calls. The hooks do nothing here; controllers
 * override the ones they need.
 */
public abstract class GestureHolder extends TouchGestureHandler {

    public EvInterface evInterface;
    public Activity activity;
    /** The surface the gestures act on. */
    public PhSurfaceView surfaceView;
    public MainInlineMenu inlineMenu;
    public ObjectHandleEditor handleEditor;
    /** A popup over the caret, closed when the text changes: the inline menu (setInlineMenu). */
    public Showable popup;

    public int viewMode;
    public int penMode;
    public int tapState;
    public int scrollState;
    public boolean zoomEnabled;
    public boolean scrollEnabled;
    public boolean scrolling;
    public boolean documentMode;
    public float zoomScale;
    public float pinchDistance;
    public PointF lastTouchPoint;
    public long lastTouchTime;
    public Point viewPoint;

    public void release() {
    }

    /** The last touch point's x and y (onDown keeps it), where a menu anchored on the touch opens. */
    public int getScrollState() {
        return lastPoint == null ? 0 : lastPoint.x;
    }

    public int getMode() {
        return lastPoint == null ? 0 : lastPoint.y;
    }

    public boolean isViewer() {
        return false;
    }

    public void setInlineMenu(MainInlineMenu inlineMenu) {
        this.inlineMenu = inlineMenu;
        this.popup = inlineMenu;
    }

    public void draw(Canvas canvas, EvBaseView view) {
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    }

    public void onGestureUpdate(int action, int[] xs, int[] ys) {
    }

    public void onGestureAction(int action, int[] xs, int[] ys) {
    }

    public void onPageChanged(int pageNumber) {
    }

    /**
     * The view's orientation or size changed (landscape flag, width, height): an inline menu
     * anchored at the old layout is closed.
     */
    public void onViewportChanged(int landscape, int width, int height) {
        if (inlineMenu != null) {
            inlineMenu.dismiss();
        }
    }

    public void onComposing(boolean composing, CharSequence text, int start, int before, int count) {
    }
}
