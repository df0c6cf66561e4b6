/*
 * Hosts the PDF document screen. onCreate inflates the PDF layout, and getDocumentFragment looks
 * up the document fragment in that layout by id, then keeps it after the first lookup that finds
 * it.
 */
package com.privenex.document.pdf;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.branovex.ResourceIds;

import unnamed.DocumentActivity;

public class PdfActivity extends DocumentActivity
{
    public DocumentFragment fragment = null;

    @Override
    public DocumentFragment getDocumentFragment()
    {
        // A null result is not kept, so each later call tries the lookup again.
        if(null == fragment)
            fragment = (DocumentFragment) getSupportFragmentManager().findFragmentById(ResourceIds.id.fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView( ResourceIds.layout.main_pdf_activity);
    }
}
