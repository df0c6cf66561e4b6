/*
 * Inline menu for the text editor. In view mode it defers to the base onShow. Otherwise it reads
 * the engine's editor operation flags, adds the select-all, cut, copy and paste buttons those
 * flags allow, and then adds spell-check and dial items depending on the selection's object type.
 */
package unnamed;

import android.view.View;

import com.privenex.document.text.fragment.TextEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;

public final class TextEditorMenu extends MemoMenuBase {

    public TextEditorFragment textEditor;

    @Override
    public final void onShow() {
        if(isViewMode()){
            super.onShow();
        } else {
            // A null info adds no buttons at all, not even spell-check.
            EV.BWP_OP_INFO info = EvInterface.getInterface().IGetBWPOpInfo_Editor();
            if (info != null) {
                int nStatusOP = info.nStatusOP;
                int nStatusOPEx = info.nStatusOPEx;
                int nCaretMode = info.nCaretMode;
                EditAction editAction = EditAction.PASTE;
                final EditAction copy = EditAction.COPY;
                final EditAction cut = EditAction.CUT;
                final EditAction selectAll = EditAction.SELECT_ALL;
                // Caret modes 1 and 2 run the same flag tests, except that mode 2 also hides
                // select-all in find mode. Any other caret mode adds none of the four edit buttons
                // but still reaches the spell-check step.
                if (nCaretMode != 1) {
                    if (nCaretMode == 2) {
                        // Select-all needs bit 0x400 set in nStatusOP and the low bit clear in
                        // nStatusOPEx. For example, nStatusOP 0x400 with nStatusOPEx 0 shows it,
                        // while nStatusOPEx 1 hides it.
                        if (!super.isFindMode() && (nStatusOP & (0x400)) != 0 && (nStatusOPEx & 1) != 1)
                            addInlineButton(selectAll);
                        if ((nStatusOP & (0x800000)) != 0)
                            addInlineButton(cut);
                        if ((nStatusOP & (0x400000)) != 0)
                            addInlineButton(copy);
                        if (canPaste(nStatusOP))
                            addInlineButton(editAction);
                    }
                } else {
                    if ((nStatusOP & (0x400)) != 0 && (nStatusOPEx & 1) != 1)
                        addInlineButton(selectAll);
                    if ((nStatusOP & (0x800000)) != 0)
                        addInlineButton(cut);
                    if ((nStatusOP & (0x400000)) != 0)
                        addInlineButton(copy);
                    if (canPaste(nStatusOP))
                        addInlineButton(editAction);
                }
                EditAction editAction1 = EditAction.SPELL_CHECK;
                // Object type 0 adds spell-check if the editor enables it. Type 3 adds the dial
                // items first and then checks spell-check the same way. Other types add nothing
                // here.
                switch (selectionInfo.getObjectType()) {
                    case 0:
                    if (textEditor != null && textEditor.getInlineMenuEnable(editAction1))
                        addInlineButton(editAction1);
                    break;
                    case 3:
                    addDialItems();
                    if (textEditor != null && textEditor.getInlineMenuEnable(editAction1))
                        addInlineButton(editAction1);
                    break;
                }
            }
        }
    }

    /**
     * Paste needs bit 0x200, plus either clipboard data in the editor or, with memory-open
     * configured, bit 0x1000000. For example, 0x200 alone with an empty clipboard and memory-open
     * off gives false.
     */
    public final boolean canPaste(int extra){
        return (extra & (0x200)) != 0 && (
                (textEditor != null && textEditor.hasClipboardData()) ||
                (B2BConfig.USE_MemoryOpen() && (extra & (0x1000000)) != 0));
    }

    public TextEditorMenu(EvBaseViewerFragment fragment, View view, int type){
        super(fragment,view,type);
    }
}
