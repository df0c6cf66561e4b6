/*
 * Gesture handler for a document Fragment that uses a WordViewerKeyHandler for key input and makes
 * the Fragment claim the engine on each touch down. It passes viewport changes on only while the
 * Fragment holds the engine, and ends a text-box insert drag on tap.
 */
package unnamed;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;

public final class InsertDragPresenter extends DocumentGestureHandler {

    /**
     * Creates a gesture presenter for the given Fragment.
     *
     * @param fragment The document-viewer Fragment that owns this presenter.
     */
    public InsertDragPresenter(DocumentFragment fragment,
                               PhSurfaceView surfaceView, int docType) {
        super(fragment, surfaceView, docType);
    }

    /**
     * The fragment has to be an EvBaseViewerFragment; it is passed to the handler twice and also
     * stored as its viewerFragment.
     */
    @Override
    public final void initInputProc(DocumentFragment fragment,
                                 PhSurfaceView renderer) {
        EvBaseViewerFragment evFragment =
                (EvBaseViewerFragment) fragment;
        WordViewerKeyHandler keyProc =
                new WordViewerKeyHandler(
                        this, evFragment, renderer, evFragment);
        keyProc.viewerFragment = evFragment;
        this.inputOnKeyProc = keyProc;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        boolean handled = super.onSingleTapUp(e);

        // In insert-drag text-box mode the tap is always reported as handled, even when the base
        // handler returned false.
        if (fragment != null &&
                fragment.getActionMode() ==
                ActionMode2.INSERT_DRAG_TEXT_BOX) {
            // The caret is queried only after message 55 has been sent with zero arguments.
            fragment.onActivityMsgProc(
                    55,
                    0, 0, 0, 0, null);

            // Show the keyboard when the engine reports a caret
            if (EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1)
                onShowIme(true);
            return true;
        }
        return handled;
    }

    /**
     * Claims the engine before the base handler runs, so the down event is handled against this
     * Fragment's engine.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        ((EvBaseViewerFragment) fragment)
                .checkAndSwitchEngine();
        return super.onDown(e);
    }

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
