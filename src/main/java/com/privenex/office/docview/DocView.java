/*
 * Inflates the doc_view layout into itself, finds its EvBaseView and sets a new
 * ActionModeTouchHandler for that view as its gesture handler. Every constructor funnels into the
 * three-argument one, which calls initViews.
 */
package com.privenex.office.docview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;

import unnamed.ActionModeTouchHandler;

public class DocView extends RelativeLayout{
	
	public View contentView = null;
	public EvBaseView evBaseView;
	public ActionModeTouchHandler gestureHandler;
	
	public DocView(Context context) {
		this(context, null, 0);
	}

	public DocView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DocView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews( context );
	}
	
	public final void initViews(Context context) {
	
		// The null check keeps a repeated initViews call from inflating a second copy of the
		// layout; the lookup and handler setup below still run again.
		if( contentView == null ) { contentView = LayoutInflater.from(context).inflate(ResourceIds.layout.doc_view, this); }

		evBaseView = contentView.findViewById( ResourceIds.id.EvBaseView );

        EvInterface.getInterface(context);
        gestureHandler = new ActionModeTouchHandler( evBaseView );
		evBaseView.setGesture(gestureHandler);
	}
	
	
}
