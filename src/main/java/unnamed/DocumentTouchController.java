/*
 * Touch controller for document viewer fragments. It installs a ViewerKeyHandler as the key
 * processor and lets a tap finish a drag-text-box insertion. It also checks the engine on each
 * press and forwards viewport changes only while the engine is occupied. The fragment must be an
 * EvBaseViewerFragment, since several methods cast to it.
 */
package unnamed;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;

public final class DocumentTouchController extends DocumentGestureHandler {

    @Override
    public final void initInputProc(DocumentFragment documentFragment, PhSurfaceView phSurfaceView) {
        EvBaseViewerFragment viewerFragment = (EvBaseViewerFragment) documentFragment;
        ViewerKeyHandler keyHandler = new ViewerKeyHandler(this, viewerFragment, phSurfaceView, viewerFragment);
        keyHandler.viewer = viewerFragment;
        this.inputOnKeyProc = keyHandler;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        boolean bRet = super.onSingleTapUp(motionEvent);
        if (this.fragment.getActionMode() == ActionMode2.INSERT_DRAG_TEXT_BOX) {
            // In INSERT_DRAG_TEXT_BOX mode the tap is always consumed: message 55 goes to the
            // fragment, and the soft keyboard opens only if the editor then reports a caret
            // (bCaret == 1).
            this.fragment.onActivityMsgProc(55, 0, 0, 0, 0, null);
            if(EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1 ) {
                this.onShowIme(true);
            }
            return true;
        } else {
            return bRet;
        }
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        ((EvBaseViewerFragment)this.fragment).checkAndSwitchEngine();
        return super.onDown(motionEvent);
    }

    @Override
    public final void onViewportChanged(int id, int width, int height) {
        // Viewport updates are dropped entirely unless the engine is occupied.
        if(((EvBaseViewerFragment)this.fragment).isEngineOccupied())
            super.onViewportChanged(id, width, height);
        return;
    }

    public DocumentTouchController(DocumentFragment fragment, PhSurfaceView phSurfaceView, int viewMode) {
        super(fragment, phSurfaceView, viewMode);
    }
}
