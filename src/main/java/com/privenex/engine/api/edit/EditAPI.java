/*
 * Abstract editing interface. getInstance creates and returns one shared EditAPIImpl, and that
 * implementation sends each editing, page-move and status call to the engine. getDocType and
 * getDocCategory are inherited from the types above EditAPI; the implementation uses them to
 * choose its engine calls.
 */
package com.privenex.engine.api.edit;

import unnamed.DocumentTypeResolver;

public abstract class EditAPI extends DocumentTypeResolver {
    public enum PageMoveType {
        FIRST,
        PREV,
        NEXT,
        LAST,
        SETPAGE;

        /**
         * values() returns a new array on each call, so a caller can change the result without
         * affecting the enum.
         */
        public static EditAPI.PageMoveType[] all() {
            return EditAPI.PageMoveType.values();
        }
    }

    public abstract void selectAll(boolean orderMove);                                           // 전체선택
    public abstract void movePage(EditAPI.PageMoveType move_type, int a_nPageNumber);          // 다중 페이지 이동
    public abstract void deleteCurrent();                                                            // 커서위치의 문자,객체 삭제
    public abstract void clearFormat();
    public abstract void applyFormatPaste();

    public abstract EditAPI.EditStatusInfo getOpInfo();
    public abstract long getEditStatus();

    public abstract String getMarkString();
    public abstract boolean isDocumentModified();

    /**
     * Double-checked locking. The volatile field makes other threads see a fully constructed
     * EditAPIImpl, and the second null check stops two threads that both passed the first check
     * from each creating one.
     */
    public static EditAPI getInstance() {
        if (instance == null) {
            synchronized (EditAPI.class) {
                if (instance == null) {
                    instance = new EditAPIImpl();
                }
            }
        }
        return instance;
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing EditAPI instance.
     * getOpInfo fills these fields from the engine's operation info.
     */
    public class EditStatusInfo {
        public int     statusOp;
        public int     statusOpEx;
        public int     caretMode;
        public int     objectType;
    }

    public static volatile EditAPI instance;
}
