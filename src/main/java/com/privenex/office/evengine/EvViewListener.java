/*
 * Declares the callbacks a view-mode host implements: print mode and printed count, text-to-speech
 * text, PDF annotation creation, selection, moves, removal and undo results, hyperlinks, idle
 * status, thumbnails, screen changes and single taps. Besides onGetResStringID, only
 * GetThumbnailBitmap returns a value; it supplies a bitmap to the engine.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

import unnamed.ResStringProvider;

public interface EvViewListener extends ResStringProvider {

    void onPrintMode(String szCmd);

    void onPrintedCount(int iPageNo);

    void onTextToSpeechString(String szText);

    // Listener for PDF
    public void OnPDFCreateAnnotation(EV.PDF_ANNOT_ITEM pdfAnnotOption);

    public void OnPDFCantThumbnail();

    public void OnPDFHyperLink(String szURL, int startPos, int startTopY, int endPos, int endBottomY);

    public void OnPDFMoveAnnotation(long annotHandler, float left, float top, float right, float bottom);

    public void OnPDFRemoveAnnotation(boolean auto);

    public void OnSelectAnnotation(int page, int x, int y, int width, boolean visible, float rotation, boolean editable, int height, boolean locked, int type, boolean bSelected, float theta);

    public void OnPDFIdleStatus();

    public void OnSetAnnotation(EV.PDF_ANNOT_ITEM annotItem);  //선택된 Annotation 정보 셋팅

    public void OnPDFRemoveAnnotations(boolean auto, int[] annotHandles);

    public void OnPDFUndoRedoResult(int type, int[] annotHandles);

    // Listener for View Mode
    public Bitmap GetThumbnailBitmap(int page, int safeAreaStartX, int safeAreaStartY);

    public void OnDrawThumbnailBitmap(int page);

    public void OnChangeScreenEnd();

    public void OnSingleTap(int safeAreaStartX, int safeAreaStartY);

    /**
     * Redeclared from ResStringProvider, so one implementation satisfies both interfaces.
     */
    @Override
    public String onGetResStringID(int resId);

}
