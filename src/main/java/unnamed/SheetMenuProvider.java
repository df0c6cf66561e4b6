/*
 * Base inline menu for sheet editing. It reads the selected text from the sheet editor fragment
 * and places the menu anchor according to the selection's object type. addSelectionMenuItems adds
 * a dial button for a non-empty selection. When external copy/paste is configured, it also adds
 * share, search and translate buttons.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;

public abstract class SheetMenuProvider extends MainInlineMenu {

    public SheetEditorFragment sheetEditorFragment;

    @Override
    public final String getSelectedText() {
        // Returns null when no fragment is attached. Object type 3 reads the engine's marked
        // string, and every other type reads the current cell text.
        return sheetEditorFragment == null ? null
            : selectionInfo.getObjectType() == 3 ? EvInterface.getInterface().IGetMarkString()
            : sheetEditorFragment.getCellText();
    }

    @Override
    public final boolean canShow() {
        ScreenLayoutInfo info = null;
        int mode;
        // Type 3 anchors to the union of the text-mark region. Types 11 and 12 use values from the
        // gesture processor. Every other type uses the selected object's origin and scroll offset.
        switch (mode = selectionInfo.getObjectType()) {
            case 3:
            EditorObjectController selectionInfo = this.selectionInfo;
            Rect rect = selectionInfo.textMarkRegion.unionBounds();
            if (!updateAnchorRect(rect.left, rect.top, rect.right, rect.bottom))
                return false;
            // anchorMode is set only for type 3, and only after the anchor update succeeded.
            anchorMode = 3;
            return true;
            case 11:
            case 12:
            // anchor collapses to a single point
            int state = ((GestureProcProvider) viewerFragment.getScreenView()).getGestureProc().getScrollState();
            int gestureMode = ((GestureProcProvider) viewerFragment.getScreenView()).getGestureProc().getMode();
            if (!updateAnchorRect(state, gestureMode, state, gestureMode))
                return false;
            return true;
        }
        info = selectionInfo.selectedObject;
        // The corners come from info.origin and info.scrollOffset, in that order. The update
        // result is returned as it is.
        boolean res =
            updateAnchorRect(info.origin.x, info.origin.y, info.scrollOffset.x, info.scrollOffset.y);
        return (boolean) res;
    }

    public final void addSelectionMenuItems() {
        // getSelectedText may return null. TextUtils.isEmpty treats null like an empty string, so
        // no buttons are added in that case.
        if (!TextUtils.isEmpty(getSelectedText())) {
            addInlineButton(EditAction.DIAL);
            if (B2BConfig.USE_ExternalCopyPaste()) {
                addInlineButton(EditAction.TEXT_SHARE);
                addInlineButton(EditAction.ONLINE_SEARCH);
                addInlineButton(EditAction.TRANSLATE);
            }
        }
    }

    public SheetMenuProvider(EvBaseViewerFragment fragment, View view){
        super(fragment,view);
    }
}
