package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Preview-mode callbacks, handed to the native layer through EvInterfacePrev.ISetPreviewListener.
 */
public interface EvListener$PreviewListener {

	public void onDrawPreviewBitmap();
	
	public Bitmap onGetPreviewBitmap(int iBmpWidth, int iBmpHeight);
	
	public void onExitPreviewMode(int iMode);
	
}
