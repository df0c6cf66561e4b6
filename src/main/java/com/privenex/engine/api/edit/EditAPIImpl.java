/*
 * Sends each editing request to evInterface and picks the engine arguments from the document
 * category or type. getOpInfo copies the engine's operation info into a single EditStatusInfo that
 * it reuses. Callers therefore get the same object each time, and its values change on the next
 * call.
 */
package com.privenex.engine.api.edit;

import com.privenex.office.evengine.EV;

public class EditAPIImpl extends EditAPI {
    /**
     * A single instance that every getOpInfo call overwrites and returns. A caller that keeps it
     * sees the values change later.
     */
    public EditAPI.EditStatusInfo statusInfo = new EditAPI.EditStatusInfo();

    @Override
    public void selectAll(boolean orderMove) {
        // For any category other than 2, the frame set is cleared before selecting, unless
        // orderMove is true. Example: category 1 with orderMove false calls IClearFrameSet and
        // then ISelectAll. Category 2 always goes straight to ISelectAll.
        if (getDocCategory() != 2 && !orderMove) {
            evInterface.IClearFrameSet();
        }
        evInterface.ISelectAll();
    }

    @Override
    public void movePage(EditAPI.PageMoveType move_type, int a_nPageNumber) {
        // Maps the move to the engine's codes: FIRST 0, PREV 1, NEXT 3, LAST 5, SETPAGE 6. Every
        // constant is listed, so -1 is never sent. A null move_type throws NullPointerException at
        // the switch.
        int move = -1;
        switch(move_type) {
            case FIRST:
                move = 0;
                break;
            case PREV:
                move = 1;
                break;
            case NEXT:
                move = 3;
                break;
            case LAST:
                move = 5;
                break;
            case SETPAGE:
                move = 6;
                break;
        }
        evInterface.IMovePage(move, a_nPageNumber);
    }

    @Override
    public void deleteCurrent() {
        // The engine call is chosen by document type. Types 2 and 8 send ICharInsert(2, 46, 1, 0),
        // type 3 sends ICharInsert(2, 8, 0, 0), and the sheet types use their own calls. A type
        // that is not listed does nothing.
        switch(getDocType()) {
            case 11:
                evInterface.ISheetInsertRows(0, 1, 0);
                break;
            case 20:
                evInterface.ISheetDeleteCommentText();
                break;
            case 1:
                evInterface.ISheetClear(0);
                break;
            case 2:
            case 8:
                evInterface.ICharInsert(2, 46, 1, 0);
                break;
            case 3:
                evInterface.ICharInsert(2, 8, 0, 0);
                break;
            case 12:
                evInterface.ISheetInsertColumns(0, 1, 0);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 25:
            case 26:
            case 27:
            case 768:
            case 769:
            case 770:
                // In lasso view mode this calls ISetObjDelete. Otherwise it sends the same
                // ICharInsert as type 3.
                if (evInterface.IsLassoViewMode_Editor()) {
                    evInterface.ISetObjDelete();
                } else {
                    evInterface.ICharInsert(2, 8, 0, 0);
                }
                break;
            case 96:
            case 113:
            case 196:
            case 512:
                // Same branch as the group above, repeated for these type codes.
                if (evInterface.IsLassoViewMode_Editor()) {
                    evInterface.ISetObjDelete();
                } else {
                    evInterface.ICharInsert(2, 8, 0, 0);
                }
                break;
        }
    }

    @Override
    public void clearFormat() {
        evInterface.IClearAllFormat();
    }

    @Override
    public void applyFormatPaste() {
        // Category 2 goes through IEditDocument with command 20. Every other category uses
        // ISetFormCopyPaste(0, 3).
        if (getDocCategory() == 2) {
            evInterface.IEditDocument(20, 0, null, 0);
        } else {
            evInterface.ISetFormCopyPaste(0, 3);
        }
    }

    @Override
    public EditStatusInfo getOpInfo(){
        // When the engine returns null, this method returns null and statusInfo keeps its previous
        // values, so callers must check for null.
        EV.BWP_OP_INFO editStatus = evInterface.IGetBWPOpInfo_Editor();
        if(editStatus != null) {
            this.statusInfo.caretMode = editStatus.nCaretMode;
            this.statusInfo.statusOp = editStatus.nStatusOP;
            this.statusInfo.objectType = editStatus.nObjectType;
            this.statusInfo.statusOpEx = editStatus.nStatusOPEx;
            return this.statusInfo;
        }
        return null;
    }

    @Override
    public long getEditStatus() {
        return evInterface.IGetEditStauts_Editor();
    }

    @Override
    public String getMarkString() {
        return evInterface.IGetMarkString();
    }

    @Override
    public boolean isDocumentModified() {
        return evInterface.IDocumentModified_Editor();
    }
}
