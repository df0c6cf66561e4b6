/*
 * Hosts the RTF viewer screen. onCreate sets the activity layout, and getDocumentFragment finds
 * the fragment with id fragment in it on first use and caches it in a public field. If the lookup
 * returns null, nothing is cached and the next call searches again.
 */
package com.privenex.document.viewer;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.branovex.ResourceIds;

import unnamed.DocumentActivity;

public class RtfActivity extends DocumentActivity {
    public DocumentFragment documentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.main_rtf_activity);
    }

    @Override
    public DocumentFragment getDocumentFragment() {
        if(documentFragment == null)
            documentFragment = (DocumentFragment)getSupportFragmentManager().findFragmentById(ResourceIds.id.fragment);

        return documentFragment;
    }
}
