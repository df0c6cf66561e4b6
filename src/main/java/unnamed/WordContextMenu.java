/*
 * Builds the word editor's inline context menu from engine state and adjusts how its actions run.
 * onShow reads the op info and caret info. It then adds a first group of buttons chosen by caret
 * mode (and, in caret mode 6, by bCaret, frame type and object type), then a second group chosen
 * by object type alone, and finally shortcuts and AI_WRITE. Bits of statusOp and statusOpEx gate
 * most buttons, and the helpers add shared clipboard, memo and format groups. execute leaves
 * multi-select mode and may warn about cut before delegating to the base class.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.privenex.common.toast.ToastManager;
import com.privenex.document.word.WordEditorFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;

public final class WordContextMenu extends DocumentViewerBase {
    /**
     * execute reads this without a null check, and so does addFormatItems when bit 32768 is set;
     * canPaste and onShow's clipboard checks accept null.
     */
    public WordEditorFragment editorFragment;

    public WordContextMenu(EvBaseViewerFragment evBaseViewerFragment, View view) {
        super(evBaseViewerFragment, view);
    }

    /**
     * Frame types 2, 4 and 25 get SELECT_ALL_TEXT instead of SELECT_ALL. Either needs bit 1024 in
     * statusOp and bit 1 clear in statusOpEx.
     */
    public final void addClipboardItems(int statusOp, int statusOpEx, int frameType) {
        if (frameType == 2 || frameType == 4 || frameType == 25) {
            // For example, frame type 4 with statusOp 1024 and statusOpEx 2 adds SELECT_ALL_TEXT,
            // since 2 & 1 is 0; statusOpEx 3 adds nothing.
            if ((statusOp & 1024) != 0 && (statusOpEx & 1) != 1) {
                this.addInlineButton(EditAction.SELECT_ALL_TEXT);
            }
        } else if ((statusOp & 1024) != 0 && (statusOpEx & 1) != 1) {
            this.addInlineButton(EditAction.SELECT_ALL);
        }
        // Cut is gated by bit 8388608 (1 << 23) and copy by bit 4194304 (1 << 22), each on its
        // own; for example, statusOp 12582912 has both, while 4194304 gives COPY only.
        if ((statusOp & 8388608) != 0) {
            this.addInlineButton(EditAction.CUT);
        }
        if ((statusOp & 4194304) != 0) {
            this.addInlineButton(EditAction.COPY);
        }
        if (this.canPaste(statusOp)) {
            this.addInlineButton(EditAction.PASTE);
        }
    }

    /**
     * INSERT_MEMO requires edit mode and bit 262144 (1 << 18) of n; EDIT_MEMO ignores both and
     * depends only on MemoChecker being enabled.
     */
    public final void addMemoItems(int n) {
        boolean bl = this.isViewMode();
        if (!bl && (n & 262144) == 262144) {
            this.addInlineButton(EditAction.INSERT_MEMO);
        }
        if (MemoChecker.getInstance().isEnabled()) {
            this.addInlineButton(EditAction.EDIT_MEMO);
        }
    }

    /**
     * CELL_MARK depends on the engine's cell status bit 32, not on n. FORMAT_COPY follows bit
     * 32768 and FORMAT_PASTE follows bit 65536. FORMAT_DELETE reuses bit 32768 and is withheld for
     * read-only documents, so editorFragment is dereferenced only when that bit is set and must
     * then be non-null.
     */
    public final void addFormatItems(int n) {
        if ((EvInterface.getInterface().IGetBWPCellStatusInfo() & 32) != 0) {
            this.addInlineButton(EditAction.CELL_MARK);
        }
        if ((n & 32768) == 32768) {
            this.addInlineButton(EditAction.FORMAT_COPY);
        }
        if ((n & 65536) == 65536) {
            this.addInlineButton(EditAction.FORMAT_PASTE);
        }
        if ((n & 32768) == 32768 && !this.editorFragment.getDocInfo().isReadOnly()) {
            this.addInlineButton(EditAction.FORMAT_DELETE);
        }
    }

    /**
     * Bit 512 is required. Paste is then allowed if the fragment exists and holds clipboard data,
     * or if B2BConfig.USE_MemoryOpen() is true and bit 16777216 (1 << 24) is set. For example, n =
     * 512 with an empty clipboard and memory open off gives false. n = 16777728 (512 + 16777216)
     * with memory open on gives true, and 16777216 alone gives false.
     */
    public final boolean canPaste(int n) {
        if ((n & 512) != 0) {
            WordEditorFragment editorFragment = this.editorFragment;
            if (editorFragment != null && editorFragment.hasClipboardData() || B2BConfig.USE_MemoryOpen() && (n & 16777216) != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void execute(EditAction editAction) {
        // Every action except SAVE_AS_IMAGE first ends multi-select: CANCEL_MODE is sent to the
        // fragment with a bundle from KeyboardUtils.createBundle, then the action mode is set to
        // NORMAL.
        if (editAction != EditAction.SAVE_AS_IMAGE && this.isMultiSelect()) {
            String command = CommandIds.CANCEL_MODE;
            Bundle bundle = KeyboardUtils.createBundle();
            WordEditorFragment wordEditorFragment = this.editorFragment;
            wordEditorFragment.onCommand(command, bundle);
            wordEditorFragment.setActionMode(ActionMode2.NORMAL);
        }
        if (editAction == EditAction.CUT) {
            EV.BWP_OP_INFO opInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();
            // The op info is fetched again when the action runs, and a null result skips the
            // toast; with or without the toast, CUT still goes on to super.execute.
            if (opInfo != null && (8388608 & opInfo.nStatusOP) == 0) {
                ToastManager.INSTANCE.show(this.activity, ResourceIds.string.word_cannot_cut);
            }
        }
        super.execute(editAction);
    }

    @Override
    public final void onShow() {
        // View mode uses only the base menu, and the engine is not queried.
        if (this.isViewMode()) {
            super.onShow();
            return;
        }
        EV.BWP_OP_INFO opInfo = EvInterface.getInterface().IGetBWPOpInfo_Editor();
        // If either the op info or the caret info is null, this method adds no button and does not
        // call onKeyShortcut.
        if (opInfo != null) {
            EV.CARET_INFO caretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
            if (caretInfo != null) {
                int caretMode = opInfo.nCaretMode;
                int statusOp = opInfo.nStatusOP;
                int statusOpEx = opInfo.nStatusOPEx;
                // objectType is a local copy, so rewriting it below affects only this call's
                // second stage and its shortcut handling.
                int objectType = this.selectionInfo.getObjectType();
                WordEditorFragment wordEditorFragment = this.editorFragment;
                EditAction selectAll = EditAction.SELECT_ALL;
                EditAction copy = EditAction.COPY;
                EditAction cut = EditAction.CUT;
                EditAction paste = EditAction.PASTE;
                EditAction delete = EditAction.DELETE;
                // First stage, by caret mode. Mode 1 adds the clipboard group. Mode 2 adds select
                // all outside mobile mode, plus cut, copy and paste. Mode 4 adds cut and copy and
                // always adds DELETE. Mode 6 adds a selection-dependent set unless objectType is
                // 2. Any other mode adds nothing in this stage.
                if (caretMode != 1) {
                    if (caretMode != 2) {
                        if (caretMode != 4) {
                            // With caret mode 6 and objectType 2 this stage adds nothing; the
                            // second stage's case 2 then adds select all, cut, copy, paste and
                            // DELETE.
                            if (caretMode == 6 && objectType != 2) {
                                int bCaret = caretInfo.bCaret;
                                EditAction selectAllText = EditAction.SELECT_ALL_TEXT;
                                // When bCaret is 1, only SELECT_ALL_TEXT (frame types 2, 4 and 25
                                // with bit 1024 set and statusOpEx bit 0 clear) and a
                                // clipboard-based PASTE can be added; canPaste's bit 512 check is
                                // not used.
                                if (bCaret == 1) {
                                    int frameType = caretInfo.nFrameType;
                                    if ((frameType == 2 || frameType == 4 || frameType == 25)
                                            && (statusOp & 1024) != 0 && (statusOpEx & 1) != 1) {
                                        this.addInlineButton(selectAllText);
                                    }
                                    if (wordEditorFragment != null && wordEditorFragment.hasClipboardData()) {
                                        this.addInlineButton(paste);
                                    }
                                    // Rewriting objectType to 0 sends the second stage to case 0
                                    // and passes 0 to onKeyShortcut, whatever object was reported;
                                    // for example, a reported type 5 then gets format and spell
                                    // check items instead of IMAGE_SHARE.
                                    objectType = 0;
                                } else if (objectType != 0) {
                                    if (objectType != 14) {
                                        if (objectType != 19) {
                                            if (objectType != 113) {
                                                // Object types 194 and 768 to 770 add nothing in
                                                // this stage.
                                                if (objectType != 194) {
                                                    switch (objectType) {
                                                        case 768:
                                                        case 769:
                                                        case 770:
                                                            break;
                                                        // Every other object type gets the same buttons as
                                                        // addClipboardItems(statusOp, statusOpEx,
                                                        // frameType), followed by DELETE.
                                                        default: {
                                                            int frameType = caretInfo.nFrameType;
                                                            if (frameType != 2 && frameType != 4 && frameType != 25) {
                                                                if ((statusOp & 1024) != 0 && (statusOpEx & 1) != 1) {
                                                                    this.addInlineButton(selectAll);
                                                                }
                                                            } else if ((statusOp & 1024) != 0 && (statusOpEx & 1) != 1) {
                                                                this.addInlineButton(selectAllText);
                                                            }
                                                            if ((statusOp & 8388608) != 0) {
                                                                this.addInlineButton(cut);
                                                            }
                                                            if ((statusOp & 4194304) != 0) {
                                                                this.addInlineButton(copy);
                                                            }
                                                            if (this.canPaste(statusOp)) {
                                                                this.addInlineButton(paste);
                                                            }
                                                            this.addInlineButton(delete);
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                // For object type 113, CUT and COPY depend on
                                                // selectionInfo.isSelectionEditable rather than on
                                                // the status bits.
                                                if ((statusOp & 1024) != 0 && (statusOpEx & 1) != 1) {
                                                    this.addInlineButton(selectAll);
                                                }
                                                if (this.selectionInfo.isSelectionEditable()) {
                                                    this.addInlineButton(cut);
                                                    this.addInlineButton(copy);
                                                }
                                                if (this.canPaste(statusOp)) {
                                                    this.addInlineButton(paste);
                                                }
                                                this.addInlineButton(delete);
                                            }
                                        } else {
                                            // For object type 19, CUT and COPY are added without
                                            // checking the status bits.
                                            if ((statusOp & 1024) != 0 && (statusOpEx & 1) != 1) {
                                                this.addInlineButton(selectAll);
                                            }
                                            this.addInlineButton(cut);
                                            this.addInlineButton(copy);
                                            if (this.canPaste(statusOp)) {
                                                this.addInlineButton(paste);
                                            }
                                            this.addInlineButton(delete);
                                        }
                                    } else {
                                        // Object type 14 gets only DELETE.
                                        this.addInlineButton(delete);
                                    }
                                } else {
                                    // When objectType is 0 and bCaret is not 1, the clipboard
                                    // group is added, plus DELETE.
                                    this.addClipboardItems(statusOp, statusOpEx, caretInfo.nFrameType);
                                    this.addInlineButton(delete);
                                }
                            }
                        } else {
                            // Caret mode 4 adds no select all or paste, but DELETE is always
                            // added.
                            if ((statusOp & 8388608) != 0) {
                                this.addInlineButton(cut);
                            }
                            if ((statusOp & 4194304) != 0) {
                                this.addInlineButton(copy);
                            }
                            this.addInlineButton(delete);
                        }
                    } else {
                        // Caret mode 2 adds SELECT_ALL only outside mobile mode, and never adds
                        // DELETE.
                        if (!this.isMobileMode() && (statusOp & 1024) != 0 && (statusOpEx & 1) != 1) {
                            this.addInlineButton(selectAll);
                        }
                        if ((statusOp & 8388608) != 0) {
                            this.addInlineButton(cut);
                        }
                        if ((statusOp & 4194304) != 0) {
                            this.addInlineButton(copy);
                        }
                        if (this.canPaste(statusOp)) {
                            this.addInlineButton(paste);
                        }
                    }
                } else {
                    // Caret mode 1 adds the shared clipboard group, without DELETE.
                    this.addClipboardItems(statusOp, statusOpEx, caretInfo.nFrameType);
                }
                // Second stage, reached for every caret mode, adds extras by objectType. Types 18
                // and 96 add memo and hyperlink buttons, 113 adds memo only, and 196 adds memo
                // then hyperlink. Type 211 adds format and hyperlink outside mobile mode, plus
                // spell check. Types 0 to 10 use the switch below, and any other type adds
                // nothing.
                if (objectType != 18 && objectType != 96) {
                    if (objectType != 113) {
                        if (objectType == 196) {
                            this.addMemoItems(statusOp);
                            this.addHyperlinkButtons();
                        } else {
                            EditAction spellCheck = EditAction.SPELL_CHECK;
                            if (objectType == 211) {
                                if (!this.isMobileMode()) {
                                    this.addFormatItems(statusOp);
                                    this.addHyperlinkButtons();
                                }
                                EvBaseEditorFragment editorFragment2 = this.editorFragment;
                                // SPELL_CHECK is added only when the fragment exists and reports
                                // that inline item as enabled.
                                if (editorFragment2 != null && editorFragment2.getInlineMenuEnable(spellCheck)) {
                                    this.addInlineButton(spellCheck);
                                }
                            } else {
                                EditAction split = EditAction.SPLIT;
                                EditAction insert = EditAction.INSERT;
                                switch (objectType) {
                                    case 0: {
                                        this.addFormatItems(statusOp);
                                        // Frame type 25 keeps the format and hyperlink buttons but
                                        // skips memo and spell check.
                                        if (caretInfo.nFrameType != 25) {
                                            this.addMemoItems(statusOp);
                                            EvBaseEditorFragment editorFragment2 = this.editorFragment;
                                            if (editorFragment2 != null && editorFragment2.getInlineMenuEnable(spellCheck)) {
                                                this.addInlineButton(spellCheck);
                                            }
                                        }
                                        this.addHyperlinkButtons();
                                        break;
                                    }
                                    case 1: {
                                        // Insert, split and memo all require the engine's cell
                                        // status bit 32; without it, case 1 adds nothing.
                                        if ((EvInterface.getInterface().IGetBWPCellStatusInfo() & 32) != 0) {
                                            this.addInlineButton(insert);
                                            this.addInlineButton(split);
                                            this.addMemoItems(statusOp);
                                        }
                                        break;
                                    }
                                    case 2: {
                                        if ((statusOp & 1024) != 0 && (statusOpEx & 1) != 1) {
                                            this.addInlineButton(selectAll);
                                        }
                                        if ((statusOp & 8388608) != 0) {
                                            this.addInlineButton(cut);
                                        }
                                        if ((statusOp & 4194304) != 0) {
                                            this.addInlineButton(copy);
                                        }
                                        // Unlike canPaste, this checks only the fragment's
                                        // clipboard, not bit 512 or the memory-open rule.
                                        if (wordEditorFragment != null && wordEditorFragment.hasClipboardData()) {
                                            this.addInlineButton(paste);
                                        }
                                        this.addInlineButton(delete);
                                        this.addInlineButton(insert);
                                        // Cell status bit 256 picks MERGE over SPLIT, so exactly
                                        // one of the two is added.
                                        if ((EvInterface.getInterface().IGetBWPCellStatusInfo() & 256) != 0) {
                                            this.addInlineButton(EditAction.MERGE);
                                        } else {
                                            this.addInlineButton(split);
                                        }
                                        this.addMemoItems(statusOp);
                                        break;
                                    }
                                    case 3: {
                                        // Outside mobile mode, format, memo and hyperlink buttons
                                        // come first; dial items and spell check follow in every
                                        // mode.
                                        if (!this.isMobileMode()) {
                                            this.addFormatItems(statusOp);
                                            this.addMemoItems(statusOp);
                                            this.addHyperlinkButtons();
                                        }
                                        this.addDialItems();
                                        EvBaseEditorFragment editorFragment2 = this.editorFragment;
                                        if (editorFragment2 == null || !editorFragment2.getInlineMenuEnable(spellCheck)) {
                                            break;
                                        }
                                        this.addInlineButton(spellCheck);
                                        break;
                                    }
                                    case 4:
                                    case 8: {
                                        this.addMemoItems(statusOp);
                                        break;
                                    }
                                    case 5: {
                                        this.addMemoItems(statusOp);
                                        this.addHyperlinkButtons();
                                        // Case 5 is the only place in this class where IMAGE_SHARE
                                        // is added.
                                        this.addInlineButton(EditAction.IMAGE_SHARE);
                                        break;
                                    }
                                    case 6:
                                    case 7:
                                    case 9: {
                                        this.addMemoItems(statusOp);
                                        this.addHyperlinkButtons();
                                        break;
                                    }
                                    case 10: {
                                        // Adds the same buttons as cases 6, 7 and 9, in reverse
                                        // order.
                                        this.addHyperlinkButtons();
                                        this.addMemoItems(statusOp);
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        this.addMemoItems(statusOp);
                    }
                } else {
                    this.addMemoItems(statusOp);
                    this.addHyperlinkButtons();
                }
                // Runs for every caret mode once both engine infos were found, and receives the
                // objectType as it stands after any rewrite.
                this.onKeyShortcut(objectType);
                // AI_WRITE is added last, only outside mobile mode and only for caret modes 1 and
                // 2.
                if (!this.isMobileMode() && (caretMode == 1 || caretMode == 2)) {
                    this.addInlineButton(EditAction.AI_WRITE);
                }
            }
        }
    }
}
