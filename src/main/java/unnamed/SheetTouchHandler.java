/*
 * Sheet gesture handler. On a single tap it stores in touchOnObject whether handleEditor's hit
 * test finds an object at the tap point, using coordinates truncated to int, before the base class
 * handles the tap.
 */
package unnamed;

import android.view.MotionEvent;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.SheetEditorFragment;

public abstract class SheetTouchHandler extends EditGestureProc {
    public SheetEditorFragment sheetEditor = null;
    public boolean touchOnObject = false;

    public SheetTouchHandler(DocumentFragment fragment, PhSurfaceView view) {
        super(fragment, view);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        this.touchOnObject = this.handleEditor.hitTest((int) e.getX(), (int) e.getY());
        return super.onSingleTapUp(e);
    }
}
