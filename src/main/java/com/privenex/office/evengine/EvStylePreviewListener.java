/*
 * Callback that hands over the style preview buffers when drawing ends.
 */
package com.privenex.office.evengine;

public interface EvStylePreviewListener {

	public void onDrawPreviewStyleEnd(EV.STYLE_TYPE_PREVIEW_BUFFER[] sPreviewBuffer);
}
