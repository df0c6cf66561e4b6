package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.privenex.office.ActionMode2;
import com.privenex.office.docview.EvBaseView;
import com.privenex.office.evengine.EvInterface;

/**
 * Base gesture and key handling for a document surface. Subclasses supply draw and override
 * the no-op hooks they need.
 */
public abstract class EvViewController extends GestureHolder {

    /**
     * ev's context must be an Activity, because it is cast below. A single detector receives both
     * touch and hover events.
     */
    public EvViewController(PhSurfaceView ev) {
        super();
        Context ctx = ev.getContext();
        this.gestureState = 1;
        this.zoomEnabled = true;
        this.scrollState = 0;
        this.zoomScale = 1.0f;
        this.lastTouchPoint = new PointF(0.0f, 0.0f);
        this.lastTouchTime = 0L;
        this.pinchDistance = 0.0f;
        this.viewPoint = new Point();
        // Read once here; this class never refreshes it.
        this.documentMode = EvInterface.getInterface().EV().isDocumentMode();
        // The engine's config struct, which the pinch zoom reads its ratio and limits from
        this.configInfo = EvInterface.getInterface().EV().getConfigInfo();
        ev.setOnTouchListener(this.gestureHandler = new EvAdvanceGestureDetector(ctx, ev, this));
        ev.setOnHoverListener(this.gestureHandler);
        this.tapState = 0;
        this.scrollEnabled = true;
        this.scrolling = false;
        this.viewMode = 1;
        this.activity = (Activity) ev.getContext();
        this.surfaceView = ev;
        this.evInterface = EvInterface.getInterface();
    }

    public int getEditMode() {
        return 0;
    }

    public void resetInput() {
    }

    /** The fragment's own edit field sent a change to the engine: the surface is redrawn. */
    public void refreshEditView() {
        surfaceView.invalidate();
    }

    /** The fragment's own edit field finished a change (its afterTextChanged). */
    public void onAfterEditTextChanged() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isViewer() {
        // True only for ViewerGestureHandler and its subclasses.
        return this instanceof ViewerGestureHandler;
    }

    public void onRectChanged(int i, Rect rect) {
    }

    public void onTouchBegin(int i, int[] xs, int[] ys) {
    }

    /** The overlay this controller draws over the page: its draw. */
    public void drawOverlay(Canvas canvas, EvBaseView evBaseView) {
        draw(canvas, evBaseView);
    }

    /**
     * Zoom and scroll are re-enabled on every call, so only INSERT_FREEFORM_SHAPES leaves them
     * off. The switch reads the mode back from the view. PEN_DRAW sets penDrawMode and leaves
     * penActive unchanged; any other mode clears both pen flags.
     */
    public void setActionMode(ActionMode2 actionMode) {
        PhSurfaceView view = this.surfaceView;
        view.setActionMode(actionMode);
        this.zoomEnabled = true;
        this.scrollEnabled = true;
        switch (view.getActionMode()) {
            case PEN_DRAW:
                this.gestureHandler.penDrawMode = true;
                return;
            case INSERT_FREEFORM_SHAPES:
                this.zoomEnabled = false;
                this.scrollEnabled = false;
                return;
            default: {
                EvAdvanceGestureDetector detector = this.gestureHandler;
                detector.penActive = false;
                detector.penDrawMode = false;
                return;
            }
        }
    }

    public void setPrevText(CharSequence text) {
    }

    /** The IME finished its composition; a controller that mirrors it commits its own. */
    public boolean finishComposing() {
        return false;
    }

    /** The smallest zoom ratio a pinch may reach. */
    public int getMinZoom() {
        return this.configInfo.nMinZoom;
    }

    public void setComposingText(boolean flag, CharSequence text, int first, int second, int third) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN is handled; every other action returns false.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyEvent.isCtrlPressed() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Ctrl+Up is consumed here, before the page keys are checked.
            this.surfaceView.getGestureCallback().onActivityMsgProc(62, 0, 0, 0, 0, null);
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_PAGE_UP:
                EvInterface.getInterface().IScroll(0, -2, 0, 0, 0);
                return true;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                EvInterface.getInterface().IScroll(1, -2, 0, 0, 0);
                return true;
            default:
                return false;
        }
    }

    public void onTouchEnd(int i, int[] xs, int[] ys) {
    }

    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        return false;
    }

    public void onModeChanged(int i) {
    }

    /**
     * By default there is no point info; subclasses may override this.
     */
    public PointInfoHolder getPointInfo() {
        return null;
    }

    public boolean isTextInputEnabled() {
        return false;
    }

    public int getImeOptions() {
        return 0;
    }
}
