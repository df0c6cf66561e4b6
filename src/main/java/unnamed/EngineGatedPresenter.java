package unnamed;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;

/**
 * Gesture handler that makes sure this Fragment owns the engine before it
 * handles touches or engine messages.
 */
public final class EngineGatedPresenter
        extends DocumentGestureHandler {

    public EngineGatedPresenter(DocumentFragment fragment,
                                PhSurfaceView renderer, int docType) {
        super(fragment, renderer, docType);
    }

    // ======================================================================
    // Input procedure
    // ======================================================================

    /**
     * Creates the {@link TextViewerKeyHandler} key handler for this presenter.
     *
     * @param fragment The document-viewer Fragment.
     * @param renderer The {@link PhSurfaceView} rendering surface.
     */
    @Override
    public final void initInputProc(DocumentFragment fragment,
                              PhSurfaceView renderer) {
        // fragment has to be an EvBaseViewerFragment, or this cast throws. The same fragment is
        // passed as both the third and fifth argument.
        EvBaseViewerFragment evFragment =
                (EvBaseViewerFragment) fragment;
        TextViewerKeyHandler keyProc =
                new TextViewerKeyHandler(
                        this, evFragment, renderer, evFragment);
        keyProc.viewerFragment = evFragment;
        this.inputOnKeyProc = keyProc;
    }

    // ======================================================================
    // Gesture overrides — engine ownership guard
    // ======================================================================

    /**
     * Switches to this Fragment's engine if needed, then handles the touch
     * as usual.
     *
     * @param e The MotionEvent describing the touch.
     * @return true if the event was consumed.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        ((EvBaseViewerFragment) fragment)
                .checkAndSwitchEngine();
        return super.onDown(e);
    }

    /**
     * Passes the view's orientation or size change on only while this Fragment holds the engine.
     */
    @Override
    public final void onViewportChanged(int landscape, int width, int height) {
        EvBaseViewerFragment evFragment =
                (EvBaseViewerFragment) fragment;
        // Changes that arrive while another Fragment holds the engine are dropped, not queued.
        if (evFragment.isEngineOccupied()) {
            super.onViewportChanged(landscape, width, height);
        }
    }
}
