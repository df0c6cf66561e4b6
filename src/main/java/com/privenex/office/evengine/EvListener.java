/*
 * Declares one nested callback interface for preview mode: drawing the preview, supplying a bitmap
 * of a requested size, and exiting with a mode value.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

/** Groups the engine listener interfaces. */
public class EvListener {

    public interface PreviewListener {

    	public void onDrawPreviewBitmap();
	
    	public Bitmap onGetPreviewBitmap(int iBmpWidth, int iBmpHeight);
	
    	public void onExitPreviewMode(int iMode);
	
    }
}
