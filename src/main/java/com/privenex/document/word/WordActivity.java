/*
 * Word-editor screen: onCreate inflates main_word_activity, and getDocumentFragment later finds
 * the editor fragment in that layout by its id and keeps it for later calls.
 */
package com.privenex.document.word;

import android.os.Bundle;

import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.branovex.ResourceIds;

import unnamed.DocumentActivity;

public class WordActivity extends DocumentActivity {

    public EvBaseEditorFragment documentFragment;

    @Override
    public EvBaseEditorFragment getDocumentFragment() {
        // The fragment is looked up on first use and cached. If this runs before the layout holds
        // the fragment, findFragmentById returns null, nothing is cached, and the next call
        // searches again.
        if(documentFragment == null) {
            documentFragment = (EvBaseEditorFragment) getSupportFragmentManager().findFragmentById(ResourceIds.id.fragment);
        }
        return documentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.main_word_activity);
    }
}
