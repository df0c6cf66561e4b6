/*
 * Lists the commands a document screen can be asked to run: switching between view and edit mode,
 * updating or deleting the engine handle, page thumbnails, help, save, save-as and inserting
 * images, movies, videos, camera shots and tables.
 */
package com.privenex.office;

public enum DocCommand {

    CHANGE_VIEW_MODE,
    CHANGE_EDIT_MODE,
    UPDATE_ENGINE_HANDLE,
    DELETE_ENGINE_HANDLE,
    GET_PAGE_THUMBNAIL,
    GET_PAGE_THUMBNAIL_WITH_PEN,

    DOC_BITMAP,
    DOC_HELP,                                // 도움말 호출
    DOC_SAVE,                                // 저장
    DOC_SAVE_AS,                                // 다른이름으로 저장

    DOC_INSERT_IMAGE,                            // Image 삽입
    DOC_INSERT_MOVIE,                            // 동영상 삽입
    DOC_INSERT_VIDEO,
    DOC_INSERT_CAMERA,                            // 카메라 삽입
    DOC_INSERT_TABLE;                            // 테이블 삽입

    /**
     * Returns a new values() array on each call.
     */
    public static DocCommand[] all() {
        return DocCommand.values();
    }
}
