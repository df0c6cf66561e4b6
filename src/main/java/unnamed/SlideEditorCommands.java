/*
 * Builds the inline context menu for the slide editor from engine state and runs the chosen
 * actions. onShow reads the engine's operation info and caret info. It fills buttons in two
 * passes: first by caret mode, where a caret inside an object can reset the object type to 0, then
 * by that object type. canShow decides whether the menu appears, and centres it on the anchor view
 * when the caret mode is 0. execute leaves multi-select mode before it handles any action other
 * than saving as an image.
 */
package unnamed;

import android.view.View;

import com.privenex.document.slide.PPTMainFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;

/**
 * The private helpers each add at most one or two buttons, in the order they are called, so call
 * order sets button order.
 */
public final class SlideEditorCommands extends MemoMenuBase
{
    /**
     * Receives the exit-mode command and answers clipboard queries; canPaste and object type 2
     * check it for null before use, other paths call it directly.
     */
    public PPTMainFragment mainFragment;

    /**
     * With multi-select active, EXIT_MODE is sent and the mode is set to NORMAL before the action
     * runs, so the action applies to a single selection.
     */
    @Override
    public final void execute(EditAction editAction) {
        if (editAction != EditAction.SAVE_AS_IMAGE && isMultiSelect()) {
            this.mainFragment.onCommand(CommandIds.EXIT_MODE, KeyboardUtils.createBundle());
            this.mainFragment.setActionMode(ActionMode2.NORMAL);
        }

        switch (editAction) {
            // Page deletion goes straight to the engine edit call and then closes the menu; every
            // other action is left to the base class.
            case DELETE_PAGE:
                ((EngineFlagOption) InstanceHolderBase.getInstance()).evInterface.IEditDocument(5, 0, null, 0);
                dismiss();
                break;
            default:
                super.execute(editAction);
                break;
        }
    }

    /**
     * In view mode the base class builds the menu. Otherwise both the operation info and the caret
     * info are required, and if either is null no buttons are added at all.
     */
    @Override
    public final void onShow() {
        if (isViewMode()) {
            super.onShow();
            return;
        }
        EV.BWP_OP_INFO opInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();
        if (opInfo == null) {
            return;
        }
        EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
        if (caretInfo == null) {
            return;
        }

        // statusOp and statusOpEx are bit sets; single bits such as 0x800000 for CUT and 0x400000
        // for COPY gate the buttons below.
        int caretMode = opInfo.nCaretMode;
        int statusOp = opInfo.nStatusOP;
        int statusOpEx = opInfo.nStatusOPEx;
        int objectType = selectionInfo.getObjectType();
        PPTMainFragment fragment = this.mainFragment;
        // The label lets the mixed-lock loop in object type 113 leave this whole first switch in
        // one step.
        caretItems:
        switch (caretMode) {
            // Caret modes 1 and 2 add the same clipboard buttons; paste also goes through
            // canPaste, so bit 0x200 must be set for it.
            case 1:
                if ((statusOp & 0x800000) != 0) {
                    addInlineButton(EditAction.CUT);
                }
                if ((statusOp & 0x400000) != 0) {
                    addInlineButton(EditAction.COPY);
                }
                if (canPaste(statusOp)) {
                    addInlineButton(EditAction.PASTE);
                }
                break;
            case 2:
                if ((statusOp & 0x800000) != 0) {
                    addInlineButton(EditAction.CUT);
                }
                if ((statusOp & 0x400000) != 0) {
                    addInlineButton(EditAction.COPY);
                }
                if (canPaste(statusOp)) {
                    addInlineButton(EditAction.PASTE);
                }
                break;
            // Mode 4 adds CUT, COPY and DELETE, then falls through into mode 6 and may add more
            // items for the same object.
            case 4:
                if ((statusOp & 0x800000) != 0) {
                    addInlineButton(EditAction.CUT);
                }
                if ((statusOp & 0x400000) != 0) {
                    addInlineButton(EditAction.COPY);
                }
                addInlineButton(EditAction.DELETE);
                // fall through
            case 6:
                // Object type 2 skips the rest of this pass; its buttons come only from the second
                // switch.
                if (objectType == 2) {
                    break;
                }
                // With a caret present, SELECT_ALL_TEXT needs frame type 2, 4 or 5, bit 0x400 set
                // and bit 0 of statusOpEx clear. PASTE here depends only on the clipboard, not on
                // canPaste.
                if (caretInfo.bCaret == 1) {
                    int frameType = caretInfo.nFrameType;
                    if ((frameType == 2 || frameType == 4 || frameType == 5) && (statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                        addInlineButton(EditAction.SELECT_ALL_TEXT);
                    }
                    if (fragment.hasClipboardData()) {
                        addInlineButton(EditAction.PASTE);
                    }
                    // A caret inside an object is treated as plain text from here on
                    objectType = 0;
                    break;
                }
                // Without a caret, the buttons depend on the selected object's type.
                switch (objectType) {
                    // These two types return at once, so the second switch, onKeyShortcut and
                    // AI_WRITE are all skipped.
                    case 128:
                    case 144:
                        return;
                    case 0:
                        if ((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                            addInlineButton(EditAction.SELECT_ALL);
                        }
                        if ((statusOp & 0x800000) != 0) {
                            addInlineButton(EditAction.CUT);
                        }
                        if ((statusOp & 0x400000) != 0) {
                            addInlineButton(EditAction.COPY);
                        }
                        if (canPaste(statusOp)) {
                            addInlineButton(EditAction.PASTE);
                        }
                        addInlineButton(EditAction.INSERT_MEMO);
                        break;
                    case 14:
                        addInlineButton(EditAction.DELETE);
                        break;
                    // CUT and COPY here follow selectionInfo's editability instead of the status
                    // bits.
                    case 113: {
                        if ((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                            addInlineButton(EditAction.SELECT_ALL);
                        }
                        if (selectionInfo.isSelectionEditable()) {
                            addInlineButton(EditAction.CUT);
                            addInlineButton(EditAction.COPY);
                        }
                        if (canPaste(statusOp)) {
                            addInlineButton(EditAction.PASTE);
                        }
                        addInlineButton(EditAction.DELETE);
                        // Mixed lock states among the selected objects offer both lock and unlock
                        PointInfoHolder selection = selectionInfo.objectInfoArray;
                        // Compares each point's resize flag with the first one. For flags [1, 0]
                        // the loop stops at index 1, adds both LOCK and UNLOCK, and skips
                        // addObjectLockItem. points[0] is read directly, so the selection must
                        // hold at least one entry.
                        int resizeEnabled = selection.points[0].bResizeEnabled;
                        for (int index = 1; index < selection.pointCount; index++) {
                            if (selection.points[index].bResizeEnabled != resizeEnabled) {
                                addInlineButton(EditAction.SLIDE_OBJECT_LOCK);
                                addInlineButton(EditAction.SLIDE_OBJECT_UNLOCK);
                                break caretItems;
                            }
                        }
                        addObjectLockItem();
                        break;
                    }
                    case 196:
                        if ((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                            addInlineButton(EditAction.SELECT_ALL);
                        }
                        if ((statusOp & 0x800000) != 0) {
                            addInlineButton(EditAction.CUT);
                        }
                        if ((statusOp & 0x400000) != 0) {
                            addInlineButton(EditAction.COPY);
                        }
                        if (canPaste(statusOp)) {
                            addInlineButton(EditAction.PASTE);
                        }
                        addInlineButton(EditAction.DELETE);
                        break;
                    // For type 19, CUT and COPY are added without checking the status bits, along
                    // with the animation and lock items.
                    case 19:
                        if ((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                            addInlineButton(EditAction.SELECT_ALL);
                        }
                        addInlineButton(EditAction.CUT);
                        addInlineButton(EditAction.COPY);
                        if (canPaste(statusOp)) {
                            addInlineButton(EditAction.PASTE);
                        }
                        addInlineButton(EditAction.DELETE);
                        addInlineButton(EditAction.ADD_ANIMATION);
                        addEditAnimationItem();
                        addObjectLockItem();
                        break;
                    // These types add nothing in the caret pass; type 20 gets its memo buttons in
                    // the second switch.
                    case 20:
                    case 194:
                    case 768:
                    case 769:
                    case 770:
                        break;
                    // Frame types 2 and 4 get SELECT_ALL_TEXT and other frames get SELECT_ALL,
                    // both under the same bit 0x400 and statusOpEx test.
                    default: {
                        int frameType = caretInfo.nFrameType;
                        if (frameType != 2 && frameType != 4) {
                            if ((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                                addInlineButton(EditAction.SELECT_ALL);
                            }
                        } else if ((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                            addInlineButton(EditAction.SELECT_ALL_TEXT);
                        }
                        if ((statusOp & 0x800000) != 0) {
                            addInlineButton(EditAction.CUT);
                        }
                        if ((statusOp & 0x400000) != 0) {
                            addInlineButton(EditAction.COPY);
                        }
                        if (canPaste(statusOp)) {
                            addInlineButton(EditAction.PASTE);
                        }
                        addInlineButton(EditAction.DELETE);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        // Second pass. It uses objectType, which is 0 whenever a caret was found in the mode 4 or
        // 6 branch, so that case is handled as plain text.
        switch (objectType) {
            case 0:
                addCellAndFormatItems(statusOp);
                // In the text case, INSERT_MEMO is added here only for caret mode 1;
                // addCellAndFormatItems may already have added it through bit 0x40000.
                if (caretMode == 1) {
                    addInlineButton(EditAction.INSERT_MEMO);
                }
                addHyperlinkButtons();
                break;
            case 1:
                // Cell status bit 0x20 gates all four cell buttons; DUPLICATE also needs the
                // shared instance to be ready.
                if ((EvInterface.getInterface().IGetBWPCellStatusInfo() & 0x20) != 0) {
                    if (InstanceHolderBase.getInstance().isReady()) {
                        addInlineButton(EditAction.DUPLICATE);
                    }
                    addInlineButton(EditAction.INSERT);
                    addInlineButton(EditAction.SPLIT);
                    addInlineButton(EditAction.FORMAT_DELETE);
                    addInlineButton(EditAction.INSERT_MEMO);
                }
                break;
            case 2:
                if ((statusOp & 0x400) != 0 && (statusOpEx & 1) != 1) {
                    addInlineButton(EditAction.SELECT_ALL);
                }
                if ((statusOp & 0x800000) != 0) {
                    addInlineButton(EditAction.CUT);
                }
                if ((statusOp & 0x400000) != 0) {
                    addInlineButton(EditAction.COPY);
                }
                if (fragment != null && fragment.hasClipboardData()) {
                    addInlineButton(EditAction.PASTE);
                }
                addInlineButton(EditAction.DELETE);
                addInlineButton(EditAction.INSERT);
                // Cell status bit 0x100 picks MERGE, and its absence picks SPLIT, so exactly one
                // of the two appears.
                if ((EvInterface.getInterface().IGetBWPCellStatusInfo() & 0x100) != 0) {
                    addInlineButton(EditAction.MERGE);
                } else {
                    addInlineButton(EditAction.SPLIT);
                }

                addInlineButton(EditAction.INSERT_MEMO);
                break;
            case 3:
                // The format and hyperlink items are left out in mobile mode, but the dial items
                // are always added, and spell check is added whenever the fragment enables it.
                if (!isMobileMode()) {
                    addCellAndFormatItems(statusOp);
                    addInlineButton(EditAction.INSERT_MEMO);
                    addHyperlinkButtons();
                }
                addDialItems();
                if (fragment != null && fragment.getInlineMenuEnable(EditAction.SPELL_CHECK)) {
                    addInlineButton(EditAction.SPELL_CHECK);
                }
                break;
            case 4:
            case 27:
                // DUPLICATE is offered here only when there is no caret in the object.
                if (InstanceHolderBase.getInstance().isReady() && caretInfo.bCaret == 0) {
                    addInlineButton(EditAction.DUPLICATE);
                }
                addInlineButton(EditAction.INSERT_MEMO);
                break;
            case 5:
            case 25:
                if (InstanceHolderBase.getInstance().isReady()) {
                    addInlineButton(EditAction.DUPLICATE);
                }
                addInlineButton(EditAction.ADD_ANIMATION);
                addEditAnimationItem();
                addHyperlinkButtons();
                addInlineButton(EditAction.INSERT_MEMO);
                addInlineButton(EditAction.IMAGE_SHARE);
                addObjectLockItem();
                break;
            case 6:
            case 7:
            case 9:
            case 18:
            case 96:
            case 196:
                // Re-reads the selection type, so only type 6 of this group can get DUPLICATE, and
                // only with a single selection, a text wrap type other than 1 and a ready
                // instance.
                if (6 == selectionInfo.getObjectType() && !isMultiSelect() && EvInterface.getInterface().IGetTextWrapType() != 1 && InstanceHolderBase.getInstance().isReady()) {
                    addInlineButton(EditAction.DUPLICATE);
                }
                addInlineButton(EditAction.ADD_ANIMATION);
                addEditAnimationItem();
                addInlineButton(EditAction.INSERT_MEMO);
                addHyperlinkButtons();
                addObjectLockItem();
                break;
            case 8:
                if (InstanceHolderBase.getInstance().isReady()) {
                    addInlineButton(EditAction.DUPLICATE);
                }
                addInlineButton(EditAction.ADD_ANIMATION);
                addEditAnimationItem();
                addInlineButton(EditAction.INSERT_MEMO);
                addHyperlinkButtons();
                addObjectLockItem();
                break;
            case 10:
                if (InstanceHolderBase.getInstance().isReady()) {
                    addInlineButton(EditAction.DUPLICATE);
                }
                // The animation items are added only for a single selection.
                if (!isMultiSelect()) {
                    addInlineButton(EditAction.ADD_ANIMATION);
                    addEditAnimationItem();
                }
                addInlineButton(EditAction.INSERT_MEMO);
                addObjectLockItem();
                break;
            case 13:
                addInlineButton(EditAction.ADD_ANIMATION);
                addEditAnimationItem();
                addInlineButton(EditAction.INSERT_MEMO);
                break;
            case 15:
                addInlineButton(EditAction.ADD_ANIMATION);
                addEditAnimationItem();
                addHyperlinkButtons();
                addObjectLockItem();
                break;
            case 16:
                if (InstanceHolderBase.getInstance().isReady()) {
                    addInlineButton(EditAction.DUPLICATE);
                }
                addInlineButton(EditAction.ADD_ANIMATION);
                addEditAnimationItem();
                addInlineButton(EditAction.INSERT_MEMO);
                addObjectLockItem();
                break;
            case 20:
                addInlineButton(EditAction.INSERT_MEMO);
                addInlineButton(EditAction.EDIT_MEMO);
                break;
            default:
                break;
        }
        // Receives objectType after any reset to 0, not the type the selection reports.
        onKeyShortcut(objectType);
        // AI_WRITE comes last, only for type 3 outside mobile mode.
        if (!isMobileMode() && objectType == 3) {
            addInlineButton(EditAction.AI_WRITE);
        }
    }

    /**
     * In view mode this defers to the base class. Otherwise super.canShow() is always evaluated
     * first, and its result is returned unless caret mode 0 and an anchor view force the menu to
     * show.
     */
    @Override
    public final boolean canShow() {
        if (isViewMode()) {
            return super.canShow();
        }
        boolean superCanShow = super.canShow();
        EV.BWP_OP_INFO opInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();
        if (opInfo == null) {
            return false;
        }
        // A null anchor or a nonzero caret mode keeps the base class's answer.
        if (opInfo.nCaretMode != 0 || this.anchorView == null) {
            return superCanShow;
        }
        // The anchor rect becomes a single centre point. An 800 by 600 anchor gives (400, 300,
        // 400, 300), with integer division, and the method returns true whatever the base class
        // said.
        int width = this.anchorView.getWidth();
        int height = this.anchorView.getHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        updateAnchorRect(centerX, centerY, centerX, centerY);
        return true;
    }

    /**
     * Adds nothing in view mode. Otherwise the buttons go in this order: cell mark, format copy,
     * format paste, format delete, memo.
     */
    public final void addCellAndFormatItems(int statusOp) {
        if (!isViewMode()) {
            if ((EvInterface.getInterface().IGetBWPCellStatusInfo() & 0x20) != 0) {
                addInlineButton(EditAction.CELL_MARK);
            }
            // Bit 0x8000 gates both FORMAT_COPY and FORMAT_DELETE, so the two always appear
            // together.
            int formatCopyBit = statusOp & 0x8000;
            if (formatCopyBit == 32768) {
                addInlineButton(EditAction.FORMAT_COPY);
            }
            if ((statusOp & 0x10000) == 65536) {
                addInlineButton(EditAction.FORMAT_PASTE);
            }
            if (formatCopyBit == 32768) {
                addInlineButton(EditAction.FORMAT_DELETE);
            }
            if ((statusOp & 0x40000) == 262144) {
                addInlineButton(EditAction.INSERT_MEMO);
            }
        }
    }

    /**
     * Bit 0x200 is required. After that, either clipboard data in a non-null fragment is enough,
     * or memory-open mode with bit 0x1000000 set. For example, 0x1000200 with memory-open mode
     * returns true even with no fragment.
     */
    public final boolean canPaste(int statusOp) {
        if ((statusOp & 0x200) != 0) {
            PPTMainFragment fragment = this.mainFragment;
            if (fragment != null && fragment.hasClipboardData() || B2BConfig.USE_MemoryOpen() && (0x1000000 & statusOp) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * EDIT_ANIMATION appears only when the animation manager reports a count above zero for these
     * arguments.
     */
    public final void addEditAnimationItem() {
        if (AnimationManager.getInstance().getAnimationCount(2, 0) > 0) {
            addInlineButton(EditAction.EDIT_ANIMATION);
        }
    }

    /**
     * UNLOCK is offered only when move, resize and rotation are all locked. If any one of them is
     * free, such as rotation alone, LOCK is offered.
     */
    public final void addObjectLockItem() {
        EV.OBJECT_LOCKS locks = EvInterface.getInterface().IGetObjectLocks();
        if (locks.bNoMove && locks.bNoResize && locks.bNoRot) {
            addInlineButton(EditAction.SLIDE_OBJECT_UNLOCK);
        } else {
            addInlineButton(EditAction.SLIDE_OBJECT_LOCK);
        }
    }

    /**
     * mainFragment is not set here, so it has to be assigned before onShow or execute runs.
     */
    public SlideEditorCommands(EvBaseViewerFragment owner, View anchor, int menuId) {
        super(owner, anchor, menuId);
    }
}
