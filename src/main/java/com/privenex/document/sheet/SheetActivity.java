/*
 * Hosts the spreadsheet screen. onCreate inflates the sheet layout, and getDocumentFragment looks
 * up the editor fragment in that layout by id, then keeps it after the first lookup that finds it.
 */
package com.privenex.document.sheet;

import android.os.Bundle;

import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.branovex.ResourceIds;

import unnamed.DocumentActivity;

public class SheetActivity extends DocumentActivity
{
    public EvBaseEditorFragment fragment = null;

    @Override
    public EvBaseEditorFragment getDocumentFragment()
    {
        // A null result is not kept, so each later call tries the lookup again.
        if(null == fragment)
            fragment = (EvBaseEditorFragment) getSupportFragmentManager().findFragmentById(ResourceIds.id.fragment);
        return fragment;
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( ResourceIds.layout.main_sheet_activity );
    }
}
