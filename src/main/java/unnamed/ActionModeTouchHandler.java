/*
 * Reacts to touches and draws the selected object for the surface view's current action mode,
 * using the surfaceView, handleEditor and inlineMenu fields it inherits through EvViewController.
 * handleTouch does one thing: outside the pen, TTS and EDIT_PANNING modes, it releases the inline
 * menu when the handle editor's object type is 3. draw first decides whether the document type
 * counts as supported, then for each action mode either calls handleEditor.drawObject or draws
 * nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.privenex.office.ActionMode2;
import com.privenex.office.docview.EvBaseView;
import com.privenex.porting.B2BConfig;

public class ActionModeTouchHandler extends EvViewController {
    public ActionModeTouchHandler(PhSurfaceView phSurfaceView) {
        super(phSurfaceView);
    }

    @Override
    public void handleTouch(MotionEvent motionEvent) {
        // Pen modes and TTS return here without touching the handle editor or the inline menu.
        if (this.surfaceView.getActionMode() == ActionMode2.PEN_DRAW || this.surfaceView.getActionMode() == ActionMode2.PEN_HIGHLIGHT || this.surfaceView.getActionMode() == ActionMode2.PEN_RULER || this.surfaceView.getActionMode() == ActionMode2.PEN_LASSO || this.surfaceView.getActionMode() == ActionMode2.PEN_ERASE || this.surfaceView.getActionMode() == ActionMode2.TTS) {
            return;
        }
        // EDIT_PANNING also leaves the inline menu open, even when the object type is 3.
        if (this.surfaceView.getActionMode() == ActionMode2.EDIT_PANNING) {
            return;
        }
        // FIND and PAGE_MOVE end the same way as the remaining modes: the inline menu is released
        // only when the object type is 3.
        if (this.surfaceView.getActionMode() == ActionMode2.FIND || this.surfaceView.getActionMode() == ActionMode2.PAGE_MOVE) {
            if (this.handleEditor.getObjectType() == 3) {
                this.inlineMenu.release();
                return;
            }
            return;
        }
        if (this.handleEditor.getObjectType() == 3) {
            this.inlineMenu.release();
        }
    }

    @Override
    public void draw(Canvas canvas, EvBaseView evBaseView) {
        int docTypeCode = this.surfaceView.getDocInfo().getDocTypeCode();
        // Whether the document type is drawn in the basic action modes
        boolean supportedDocType = true;
        // Codes 1, 2, 3, 6, 7, 8 and 10 are supported outright and the switch handles the rest: 17
        // to 22 are supported, 16 only when B2BConfig.USE_CSVEditor() is true, and any other code,
        // such as 5, is not.
        if (docTypeCode != 1 && docTypeCode != 2 && docTypeCode != 3 && docTypeCode != 6 && docTypeCode != 7
                && docTypeCode != 8 && docTypeCode != 10) {
            switch (docTypeCode) {
                case 16:
                    if (B2BConfig.USE_CSVEditor()) {
                        break;
                    }
                    supportedDocType = false;
                    break;
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    break;
                default:
                    supportedDocType = false;
                    break;
            }
        }
        // Without a handle editor nothing is drawn, whatever the mode or document type.
        if (this.handleEditor == null) {
            return;
        }
        switch (this.surfaceView.getActionMode()) {
            case NORMAL:
            case PAGE_MOVE:
            case SHEET_CHART_DATA_RANGE:
            case SHEET_RESIZE_TABLE:
            case SHEET_CF_SCOPE_CHANGE:
                if (supportedDocType) {
                    this.handleEditor.drawObject(canvas);
                }
                break;
            case FIND:
            case PEN_LASSO:
                // Drawing is skipped for FIND on a sheet document, and for PEN_LASSO when the
                // object type is 6 and the 11, 12 or supported test also passes; because the type
                // is then 6, that test comes down to supportedDocType. Every other FIND or
                // PEN_LASSO case draws, even for an unsupported document type.
                if (this.surfaceView.getActionMode() == ActionMode2.FIND && this.surfaceView.getDocInfo().isSheetDocType()
                        || (this.handleEditor.getObjectType() == 11 || this.handleEditor.getObjectType() == 12 || supportedDocType)
                        && this.surfaceView.getActionMode() == ActionMode2.PEN_LASSO
                        && this.handleEditor.getObjectType() == 6) {
                    break;
                }
                this.handleEditor.drawObject(canvas);
                return;
            case INSERT_DRAG_TEXT_BOX:
            case TTS:
            case MULTI_SELECT:
            case CROP:
                this.handleEditor.drawObject(canvas);
                return;
            // Modes without a case here, such as EDIT_PANNING or the pen modes other than
            // PEN_LASSO, draw nothing.
            default:
                break;
        }
    }
}
