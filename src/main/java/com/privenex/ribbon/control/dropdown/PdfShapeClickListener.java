/*
 * A click listener that applies the color chosen in the more-colors view to a shape annotation. An
 * index of 0 applies it to the border; any other index applies it to the fill.
 */
package com.privenex.ribbon.control.dropdown;

import android.view.View;

public final class PdfShapeClickListener implements android.view.View.OnClickListener
{
	public final int index;
	public final DdPDFShapeAnnotation ddPDFShapeAnnotation;
	public final DdMoreColors ddMoreColors;

	public PdfShapeClickListener(DdPDFShapeAnnotation ddPDFShapeAnnotation, DdMoreColors ddMoreColors, int index)
	{
		this.index = index;
		this.ddPDFShapeAnnotation = ddPDFShapeAnnotation;
		this.ddMoreColors = ddMoreColors;
	}

	@Override
	public final void onClick(View view)
	{
		switch(index)
		{
		default:
			DdPDFShapeAnnotation.applyFillColorFromMore(ddPDFShapeAnnotation, ddMoreColors, view);
			return;

		case 0:
			DdPDFShapeAnnotation.applyBorderColorFromMore(ddPDFShapeAnnotation, ddMoreColors, view);
			break;
		}
	}
}
