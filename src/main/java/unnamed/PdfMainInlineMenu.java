/*
 * Builds and gates the inline popup menu shown over a PDF selection. onShow picks buttons from the
 * selected object type and then from menuState. Every button passes through addInlineButton, which
 * drops it when the engine or B2BConfig does not allow that action. canShow positions the menu by
 * object type, and onHide resets menuState and clears the saved anchor.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;

/**
 * inline menu controller for pdf
 */
public final class PdfMainInlineMenu extends CaretMenuController
{
    /**
     * Set to 1 by onHide and read in onShow through PdfInlineMenuSwitchMaps.menuStates.
     */
    public int menuState;
    /**
     * May stay null; canShow's default branch uses it only when it is set.
     */
    public Rect anchorRect;

    public PdfMainInlineMenu(final EvBaseViewerFragment fragment, final View anchorView) {
        super(fragment, anchorView);
    }

    @Override
    public final void addInlineButton(final EditAction action) {
        // An early return drops the button; only a break reaches super.addInlineButton.
        switch (action) {
        case PDF_TEXT_COPY:
            // Text copy needs the copy permission and then the same annotation checks as the cases
            // below.
            if (!EvInterface.getInterface().IIsPDFCopyAble()) {
                return;
            }
            // falls through: also needs the annotation checks below
        case ADD_STICKY_NOTE:
        case DELETE_ANNOTATION:
        case EDIT_ANNOTATION:
        case PROPERTIES_ANNOTATION:
            if (!EvInterface.getInterface().IIsPDFAddnoteAble()) {
                return;
            }

            if (!B2BConfig.USE_EDITOR() || B2BConfig.USE_ReadOnly()) {
                return;
            }

            if( !B2BConfig.USE_Annotation() ) {
                return;
            }
            break;
        // Bookmarks need add-note permission, editor mode without read-only, and the bookmark
        // flag.
        case INSERT_PDF_BOOKMARK:
            if (!EvInterface.getInterface().IIsPDFAddnoteAble()) {
                return;
            }

            if (!B2BConfig.USE_EDITOR() || B2BConfig.USE_ReadOnly()) {
                return;
            }

            if( !B2BConfig.USE_PdfBookMark() ) {
                return;
            }
            break;
        default:
            break;
        }
        super.addInlineButton(action);
    }

    @Override
    public final void execute(final EditAction action) {
        // Image share goes to the viewer fragment instead of the base controller, and the menu is
        // closed afterwards. With no fragment, only an error is logged.
        if (action == EditAction.IMAGE_SHARE) {
            DocumentFragment fragment = this.viewerFragment;
            if (fragment == null) {
                CMLog.e("PdfViewerMainInlineMenu", "[execute] fragment is null.");
            } else {
                fragment.onInlineMenuEvent(action);
                dismiss();
            }
        } else {
            super.execute(action);
        }
    }

    /**
     * anchorRect is emptied only when it has been assigned. canShow's default
     * branch then finds an empty rect.
     */
    @Override
    public final void onHide() {
        super.onHide();
        menuState = 1;
        if (anchorRect != null) {
            anchorRect.setEmpty();
        }
    }

    @Override
    public final void onShow() {
        // With no selection, no buttons are added.
        if (selectionInfo != null) {
            int objectType = selectionInfo.getObjectType();
            CMLog.e("PdfViewerMainInlineMenu", "[setMainInlineMenuItem] objectType : " + objectType);
            switch (objectType) {
            case 0:
                addInlineButton(EditAction.SELECT_ALL);
                if (!isMobileMode()) {
                    addInlineButton(EditAction.ADD_STICKY_NOTE);
                }
                addInlineButton(EditAction.INSERT_PDF_BOOKMARK);
                addHyperlinkButtons();
                break;
            case 3:
                // In find mode, COPY is offered without checking PDF copy permission, because COPY
                // is not one of the actions gated in addInlineButton.
                if (isFindMode()) {
                    addInlineButton(EditAction.COPY);
                } else {
                    if (EvInterface.getInterface().IIsPDFCopyAble()) {
                        addInlineButton(EditAction.COPY);
                    }
                    addHyperlinkButtons();
                }

                if (!B2BConfig.USE_BlackBerryApp())
                    addDialItems();
                break;
            case 5:
                addInlineButton(EditAction.SELECT_ALL);
                if (!isMobileMode()) {
                    addInlineButton(EditAction.ADD_STICKY_NOTE);
                }
                addInlineButton(EditAction.INSERT_PDF_BOOKMARK);
                addHyperlinkButtons();
                addInlineButton(EditAction.IMAGE_SHARE);
                break;
            case 6:
            case 9:
            case 19:
            case 112:
            case 256:
            case 257:
                // Delete is offered for every annotation type here. Edit and properties depend on
                // annotItem.style, and any unlisted style keeps delete only.
                addInlineButton(EditAction.DELETE_ANNOTATION);
                EV.PDF_ANNOT_ITEM annotItem = AnnotationState.annotItem;
                if (annotItem != null) {
                    switch (annotItem.style) {
                    case 10:
                    case 15:
                        addInlineButton(EditAction.EDIT_ANNOTATION);
                        addInlineButton(EditAction.PROPERTIES_ANNOTATION);
                        break;
                    case 17:
                        addInlineButton(EditAction.EDIT_ANNOTATION);
                        break;
                    case 26:
                        addInlineButton(EditAction.EDIT_ANNOTATION);
                        break;
                    case 27:
                    case 28:
                    case 29:
                        addInlineButton(EditAction.EDIT_ANNOTATION);
                        addInlineButton(EditAction.PROPERTIES_ANNOTATION);
                        break;
                    default:
                        break;
                    }
                }
                break;
            case 258:
                // Returns before the menuState step, so this type gets no buttons.
                return;
            default:
                break;
            }

            switch (PdfInlineMenuSwitchMaps.menuStates[AppUtils.toZeroBased(menuState)]) {
            case 1:
                // reset runs after the buttons above were added, so in this state the menu holds
                // only RUN_HYPERLINK.
                reset();
                addInlineButton(EditAction.RUN_HYPERLINK);
                break;
            case 2:
                addInlineButton(EditAction.DELETE_ANNOTATION);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public final boolean canShow() {
        // selectionInfo is read here without the null check that onShow makes, so it must be set
        // before this is called.
        switch (selectionInfo.getObjectType()) {
        case 3:
            if (EvInterface.getInterface().IIsPDFCopyAble() || isFindMode()) {
                ScreenLayoutInfo info = selectionInfo.selectedObject;
                if (updateAnchorRect(info.origin.x, info.origin.y, info.scrollOffset.x, info.scrollOffset.y)) {
                    // anchorMode 3 is set only for the text case; type 5 leaves it as it was.
                    anchorMode = 3;
                    return true;
                }
            }
            break;
        case 5:
            ScreenLayoutInfo info = selectionInfo.selectedObject;
            if (!updateAnchorRect(info.origin.x, info.origin.y, info.scrollOffset.x, info.scrollOffset.y))
                break;
            return true;
        default:
            Rect rect = anchorRect;
            // The saved rect's four edges are passed in the origin and scroll offset positions
            // that the other cases use.
            if (rect == null || !updateAnchorRect(rect.left, rect.top, rect.right, rect.bottom)) {
                break;
            }
            return true;
        }
        return false;
    }

}
