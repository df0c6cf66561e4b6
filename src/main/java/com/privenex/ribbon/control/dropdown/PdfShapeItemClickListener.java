/*
 * A list item click listener for a shape annotation's color list. An index of 0 picks the border
 * color item; any other index picks the fill color item, and the event's arguments are passed on
 * unchanged.
 */
package com.privenex.ribbon.control.dropdown;

import android.view.View;
import android.widget.AdapterView;

public final class PdfShapeItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	public final int index;
	public final DdPDFShapeAnnotation ddPDFShapeAnnotation;

	public PdfShapeItemClickListener(DdPDFShapeAnnotation ddPDFShapeAnnotation, int index)
	{
		this.index = index;
		this.ddPDFShapeAnnotation = ddPDFShapeAnnotation;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		switch(index)
		{
		default:
			DdPDFShapeAnnotation.selectFillColorItem(ddPDFShapeAnnotation, parent, view, position, id);
			return;

		case 0:
			DdPDFShapeAnnotation.selectBorderColorItem(ddPDFShapeAnnotation, parent, view, position, id);
			break;
		}
	}
}
