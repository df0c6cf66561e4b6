/*
 * Callbacks for PDF annotation import results and for text and choice widget annotations.
 */
package com.privenex.office.evengine;

public interface EvPdfAnnotListener {

	public void OnPDFAnnotImportResult(int result);


	public void OnPDFWidgetTxtAnnotation(EV.PDF_ANNOT_ITEM option);


	public void OnPDFWidgetChoiceAnnotation(int choiceType, EV.PDF_ANNOT_ITEM option, int selectedItem, boolean selected);
}
