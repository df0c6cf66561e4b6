/*
 * Hosts the slide editor screen, inflating its layout and handing out the editor fragment that the
 * layout declares, looked up on first request and cached after that.
 */
package com.privenex.document.slide;

import android.os.Bundle;
import android.view.Window;

import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.branovex.ResourceIds;

import unnamed.DocumentActivity;

public class PPTActivity extends DocumentActivity
{
	public EvBaseEditorFragment editorFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this comes before the
		// superclass and the layout.
		requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layout.main_slide_view_activity);
	}

	@Override
	public EvBaseEditorFragment getDocumentFragment()
	{
		if(editorFragment == null)
		{
			editorFragment = (EvBaseEditorFragment)getSupportFragmentManager().findFragmentById(ResourceIds.id.fragment);
		}
		return editorFragment;
	}

}
