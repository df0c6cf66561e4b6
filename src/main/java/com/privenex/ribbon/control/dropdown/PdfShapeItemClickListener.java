package com.privenex.ribbon.control.dropdown;

import android.view.View;
import android.widget.AdapterView;

/**
 * index 0 routes clicks to the border colour list. Any other value routes them to the fill colour
 * list.
 */
public final class PdfShapeItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	public final int index;
	public final DdPDFShapeAnnotation ddPDFShapeAnnotation;

	public PdfShapeItemClickListener(DdPDFShapeAnnotation ddpdfshapeannotation, int i)
	{
		index = i;
		ddPDFShapeAnnotation = ddpdfshapeannotation;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		switch(index)
		{
		default:
			DdPDFShapeAnnotation.selectFillColorItem(ddPDFShapeAnnotation, adapterview, view, i, l);
			return;

		case 0:
			DdPDFShapeAnnotation.selectBorderColorItem(ddPDFShapeAnnotation, adapterview, view, i, l);
			break;
		}
	}
}
