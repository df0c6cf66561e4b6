/*
 * Hosts the text editor: onCreate sets the text activity layout, and getDocumentFragment later
 * finds the TextEditorFragment in that layout by id.
 */
package com.privenex.document.text.fragment;

import android.os.Bundle;

import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.branovex.ResourceIds;

import unnamed.DocumentActivity;

public class TextActivity extends DocumentActivity {
    public TextEditorFragment editorFragment = null;

    @Override
    public EvBaseEditorFragment getDocumentFragment() {
        // A null lookup is not cached, so the search repeats on each call until the fragment
        // exists.
        if(editorFragment == null) {
           editorFragment = (TextEditorFragment) getSupportFragmentManager().findFragmentById(ResourceIds.id.text_fragment);
        }
        return editorFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.text_activity_layout);
    }
}
