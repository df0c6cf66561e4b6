/*
 * Builds the HWP editor's inline context menu from the engine's state. `onShow` reads op info and
 * caret info from `EvInterface` and first adds clipboard buttons by caret mode. It then adds
 * object-specific buttons (format, memo, hyperlink, table) by the selection's object type, and
 * ends with `onKeyShortcut` and `AI_WRITE`. Bits of `nStatusOP` gate each button: cut 0x800000,
 * copy 0x400000, select all 0x400 unless bit 0 of `nStatusOPEx` is set, and paste per `canPaste`.
 * For a multi-select, `execute` drops back to normal action mode before the base class runs the
 * action.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.privenex.document.hwp.HwpEditorFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;

public final class HwpContextMenuController extends MemoMenuBase
{

    /**
     * Its clipboard state gates paste and its settings gate spell check; `execute` calls it
     * without a null check, so it must be set before a multi-select action runs.
     */
    public HwpEditorFragment hwpEditor;

    @Override
    public final void execute(EditAction editaction)
    {
        // For every action but `SAVE_AS_IMAGE` while several items are selected, the editor gets
        // `COMMAND_ID` with an empty bundle and is set to `NORMAL` action mode before the base
        // class handles the action.
        if(editaction != EditAction.SAVE_AS_IMAGE && isMultiSelect())
        {
            Bundle bundle = KeyboardUtils.emptyBundle();
            hwpEditor.onCommand(CommandIds.COMMAND_ID, bundle);
            hwpEditor.setActionMode(ActionMode2.NORMAL);
        }
        super.execute(editaction);
    }

    @Override
    public final void onShow()
    {
        // In view mode the base class builds the menu and the engine is not queried.
        if(isViewMode())
        {
            super.onShow();
            return;
        }
        EV.BWP_OP_INFO bwp_op_info = EvInterface.getInterface().IGetBWPOpInfo_Editor();
        // Without op info or caret info the menu gets no buttons at all.
        if(bwp_op_info == null)
            return;
        EV.CARET_INFO caret_info = EvInterface.getInterface().IGetCaretInfo_Editor();
        if(caret_info == null)
            return;
        int caretMode = bwp_op_info.nCaretMode;
        int statusOp = bwp_op_info.nStatusOP;
        int statusOpEx = bwp_op_info.nStatusOPEx;
        int objectType = selectionInfo.getObjectType();
        HwpEditorFragment hwpeditorfragment = hwpEditor;
        EditAction copy = EditAction.COPY;
        EditAction cut = EditAction.CUT;
        EditAction paste = EditAction.PASTE;
        EditAction delete = EditAction.DELETE;
        // Caret mode 1 gets the full selection set, mode 2 the same but with no select all in find
        // mode, mode 4 cut/copy plus delete, and mode 6 depends on the object type; other modes
        // add nothing here.
        switch(caretMode)
        {
        case 1:
            addSelectionItems(statusOp, statusOpEx);
            break;

        case 2:
            // Example: `statusOp` 0x400 with `statusOpEx` 1 hides select all; with `statusOpEx` 0
            // it shows, unless in find mode.
            if(!isFindMode() && (statusOp & 0x400) != 0 && (statusOpEx & 1) != 1)
                addInlineButton(EditAction.SELECT_ALL);
            if((statusOp & 0x800000) != 0)
                addInlineButton(cut);
            if((statusOp & 0x400000) != 0)
                addInlineButton(copy);
            if(canPaste(statusOp))
                addInlineButton(paste);
            break;

        case 4:
            if((statusOp & 0x800000) != 0)
                addInlineButton(cut);
            if((statusOp & 0x400000) != 0)
                addInlineButton(copy);
            addInlineButton(delete);
            break;

        case 6:
            // Type 2 adds no buttons here; its cut, copy, paste and delete come from the second
            // switch below.
            if(objectType == 2)
                break;
            if(caret_info.bCaret == 1)
            {
                // Unlike `canPaste`, this paste test ignores the status bits and checks only the
                // editor's clipboard.
                if(hwpeditorfragment != null && hwpeditorfragment.hasClipboardData())
                    addInlineButton(paste);
                // A plain caret inside the object gets the text menu items below
                objectType = 0;
            } else
            if(objectType == 0)
            {
                addSelectionItems(statusOp, statusOpEx);
                addInlineButton(delete);
                // Returning here means an object-level selection of type 0 gets no format, memo,
                // shortcut or `AI_WRITE` items.
                return;
            } else
            if(objectType == 14)
            {
                addInlineButton(delete);
            } else
            if(objectType == 19)
            {
                if((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1)
                    addInlineButton(EditAction.SELECT_ALL);
                // Type 19 shows cut and copy without checking their status bits.
                addInlineButton(cut);
                addInlineButton(copy);
                if(canPaste(statusOp))
                    addInlineButton(paste);
                addInlineButton(delete);
            } else
            if(objectType == 113)
            {
                if((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1)
                    addInlineButton(EditAction.SELECT_ALL);
                // Type 113 shows cut and copy only when the selection is editable, and then still
                // only when their bits are set.
                if(selectionInfo.isSelectionEditable())
                {
                    if((statusOp & 0x800000) != 0)
                        addInlineButton(cut);
                    if((statusOp & 0x400000) != 0)
                        addInlineButton(copy);
                }
                if(canPaste(statusOp))
                    addInlineButton(paste);
                addInlineButton(delete);
            } else
            {
                if((statusOp & 0x800000) != 0)
                    addInlineButton(cut);
                if((statusOp & 0x400000) != 0)
                    addInlineButton(copy);
                if(canPaste(statusOp))
                    addInlineButton(paste);
                addInlineButton(delete);
            }
            break;

        default:
            break;
        }
        // Types 18 and 96 get memo and hyperlink items, type 113 only memo items, and every other
        // type goes through the switch.
        if(objectType != 18 && objectType != 96)
        {
            if(objectType != 113)
            {
                EditAction split = EditAction.SPLIT;
                EditAction insert = EditAction.INSERT;
                EditAction spellCheck = EditAction.SPELL_CHECK;
                switch(objectType)
                {
                case 0:
                    addFormatItems(statusOp);
                    addMemoMenuItems(statusOp);
                    if(hwpEditor != null && hwpEditor.getInlineMenuEnable(spellCheck))
                        addInlineButton(spellCheck);
                    addHyperlinkButtons();
                    break;

                case 1:
                    // Cell status bit 0x20 must be set for type 1 to get insert, split and memo
                    // items; otherwise it adds nothing.
                    if((EvInterface.getInterface().IGetBWPCellStatusInfo() & 0x20) != 0)
                    {
                        addInlineButton(insert);
                        addInlineButton(split);
                        addMemoMenuItems(statusOp);
                    }
                    break;

                case 2:
                    if((statusOp & 0x800000) != 0)
                        addInlineButton(cut);
                    if((statusOp & 0x400000) != 0)
                        addInlineButton(copy);
                    if(hwpeditorfragment != null && hwpeditorfragment.hasClipboardData())
                        addInlineButton(paste);
                    addInlineButton(delete);
                    addInlineButton(insert);
                    // Cell status bit 0x100 swaps split for merge, so only one of the two is ever
                    // shown.
                    if((EvInterface.getInterface().IGetBWPCellStatusInfo() & 0x100) != 0)
                        addInlineButton(EditAction.MERGE);
                    else
                        addInlineButton(split);
                    addMemoMenuItems(statusOp);
                    break;

                case 3:
                    // In find mode type 3 keeps only the dial items and spell check.
                    if(!isFindMode())
                    {
                        addFormatItems(statusOp);
                        addMemoMenuItems(statusOp);
                        addHyperlinkButtons();
                    }
                    addDialItems();
                    if(hwpEditor != null && hwpEditor.getInlineMenuEnable(spellCheck))
                        addInlineButton(spellCheck);
                    break;

                case 4:
                case 8:
                    addMemoMenuItems(statusOp);
                    break;

                case 5:
                    addInlineButton(EditAction.INSERT_MEMO);
                    addHyperlinkButtons();
                    addInlineButton(EditAction.IMAGE_SHARE);
                    break;

                case 6:
                case 7:
                case 9:
                    addMemoMenuItems(statusOp);
                    addHyperlinkButtons();
                    break;

                case 10:
                    // Only wrap type 1 runs the checks below; other wrap types go straight to the
                    // hyperlink and memo items.
                    if(EvInterface.getInterface().IGetTextWrapType() == 1)
                    {
                        EditorObjectController controller = selectionInfo;
                        // Returns with no items, and without caret items or AI_WRITE, when the
                        // object is type 10 and cannot be rotated, or when there are no points.
                        if(controller.selectedObject.viewMode == 10 && !controller.frameState.dirty || controller.objectInfoArray.points == null)
                            return;
                        // No menu when any selected object cannot be rotated
                        for(int index = 0; index < controller.objectInfoArray.pointCount; index++)
                            if(controller.objectInfoArray.points[index].bRotationEnabled == 0)
                                return;

                    }
                    addHyperlinkButtons();
                    addMemoMenuItems(statusOp);
                    break;

                default:
                    break;
                }
            } else
            {
                addMemoMenuItems(statusOp);
            }
        } else
        {
            addMemoMenuItems(statusOp);
            addHyperlinkButtons();
        }
        // Gets the possibly reset object type, so a plain caret in mode 6 is handled as type 0
        // here.
        onKeyShortcut(objectType);
        // `AI_WRITE` is added last, and only for caret modes 1 and 2 outside find mode.
        if(!isFindMode() && (caretMode == 1 || caretMode == 2))
        {
            addInlineButton(EditAction.AI_WRITE);
            return;
        }
    }

    /**
     * `INSERT_MEMO` needs bit 0x40000 and no mobile mode; `EDIT_MEMO` depends only on
     * `MemoChecker` being enabled, not on the status bits.
     */
    public final void addMemoMenuItems(int i)
    {
        if(!isMobileMode() && (i & 0x40000) == 0x40000)
            addInlineButton(EditAction.INSERT_MEMO);
        if(MemoChecker.getInstance().isEnabled())
            addInlineButton(EditAction.EDIT_MEMO);
    }

    /**
     * Format copy and delete share bit 0x8000, and paste uses 0x10000; for example `i` = 0x18000
     * adds copy, paste and delete in that order, and 0x10000 adds only paste.
     */
    public final void addFormatItems(int i)
    {
        // `CELL_MARK` depends on cell status bit 0x20, not on the passed status.
        if((EvInterface.getInterface().IGetBWPCellStatusInfo() & 0x20) != 0)
            addInlineButton(EditAction.CELL_MARK);
        int formatFlag = i & 0x8000;
        if(formatFlag == 0x8000)
            addInlineButton(EditAction.FORMAT_COPY);
        if((i & 0x10000) == 0x10000)
            addInlineButton(EditAction.FORMAT_PASTE);
        if(formatFlag == 0x8000)
            addInlineButton(EditAction.FORMAT_DELETE);
    }

    /**
     * Needs bit 0x200, plus either clipboard data in the editor or, with `USE_MemoryOpen` on, bit
     * 0x1000000; for example 0x1000200 with an empty clipboard pastes only when memory open is on.
     */
    public final boolean canPaste(int i)
    {
        return (i & 0x200) != 0 && (hwpEditor != null && hwpEditor.hasClipboardData() || B2BConfig.USE_MemoryOpen() && (0x1000000 & i) != 0);
    }

    /**
     * Same gating as caret mode 2 but without the find-mode check on select all.
     */
    public final void addSelectionItems(int i, int j)
    {
        if((i & 0x400) != 0 && (j & 1) != 1)
            addInlineButton(EditAction.SELECT_ALL);
        if((0x800000 & i) != 0)
            addInlineButton(EditAction.CUT);
        if((0x400000 & i) != 0)
            addInlineButton(EditAction.COPY);
        if(canPaste(i))
            addInlineButton(EditAction.PASTE);
    }

    public HwpContextMenuController(EvBaseViewerFragment evbaseviewerfragment, View view, int i)
    {
        super(evbaseviewerfragment, view, i);
    }
}
